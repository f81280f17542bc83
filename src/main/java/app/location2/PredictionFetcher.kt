/*
 * Fetches price predictions for a time window. Both ends become strings, and the place name and id
 * come from the dispatcher's repository. A RemoteCallLambda built from these values then runs
 * through the location store's settingsStore. A Failure becomes an empty list, so callers cannot
 * tell a failed call from a window with no predictions.
 */
package app.location2

import app.location.ParkingLocationRepository
import app.location.RemoteCallLambda
import app.result.Failure
import app.result.Success
import app.ticket.dispatch.Dispatcher
import cg.g_2
import cg.q_2
import cg.t_2
import eg.b_2

class PredictionFetcher(
    private val api: Dispatcher,
    private val store: ParkingLocationRepository
) {
    suspend fun fetchPredictions(start: g_2, end: g_2): List<PricePrediction> {
        // Start and end pass through the same chain of calls, so both strings share one format.
        val formattedStart = b_2.g.a(
            t_2.p(
                start,
                q_2.q(),
                null
            ).m()
        )
        val formattedEnd = b_2.g.a(
            t_2.p(
                end,
                q_2.q(),
                null
            ).m()
        )
        // Name and id come from a single getCoordinates call, so they always belong to the same
        // pair.
        val coordinates = api.repository.getCoordinates()
        val placeName = coordinates.first
        val placeId = coordinates.second

        return when (val result = store.settingsStore.execute(
            RemoteCallLambda(
                store,
                placeName,
                placeId,
                formattedStart,
                formattedEnd,
                null,
                0
            )
        )) {
            is Failure -> {
                emptyList()
            }

            is Success -> result.value
        }

    }
}
