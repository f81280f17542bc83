package location

import app.location.ParkingLocationRepository
import app.ticket.dispatch.Dispatcher

/**
 * Where the parking map starts and who looks at it: the position the app saved last, and whether a member
 * is signed in (only a member opens a location's detail from the map).
 */
class LocationProvider(@JvmField val repository: ParkingLocationRepository, private val session: Dispatcher) {

    /** True when a sign-in token is stored. */
    suspend fun hasContent(): Boolean = session.hasContent()
}
