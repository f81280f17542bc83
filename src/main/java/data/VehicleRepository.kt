package data

import auth2.ApiErrorHandler
import vehicledata.VehicleApi

/**
 * The user's vehicles: the backend's [first] VehicleApi, the local copy in the [second] vehicle DAO, and the
 * [third] handler every remote call goes through. The vehicle use cases (app.violations) and the vehicledata
 * calls read these three.
 */
class VehicleRepository(
    @JvmField val first: VehicleApi,
    @JvmField val second: Any?,
    @JvmField val third: ApiErrorHandler,
)
