package backend

import app.db.statements.CompositeTask
import app.db.statements.EntryDao
import app.location.ParkingApi
import app.location.ParkingLocationRepository
import app.location.PlaceApi
import auth2.ApiErrorHandler
import com.selvinor.base_local.AppDatabase
import config.ConfigStore
import org.robolectric.RuntimeEnvironment

/** The location repository as the app's AppComponent builds it, its two APIs pointed at this stand-in. */
fun BackendServer.locationRepository(database: AppDatabase, store: ConfigStore? = null): ParkingLocationRepository {
    val retrofit = retrofit(null)
    return ParkingLocationRepository(
        retrofit.create(PlaceApi::class.java), retrofit.create(ParkingApi::class.java),
        CompositeTask(9, store, null), EntryDao(database), CompositeTask(3, database, null),
        ApiErrorHandler(), RuntimeEnvironment.getApplication()
    )
}
