/*
 * Finds the name of the device's most likely current place with the Google Places SDK, doing the
 * blocking work on the IO dispatcher. It returns an empty string in place of an error.
 */
package app.location

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PlaceNameFetcher {

    suspend fun fetchCurrentPlace(
        context: Context,
        latitude: String,
        longitude: String,
        mapsApiKey: String
    ): String {

        // Returns early without initializing or calling Places.
        if (latitude.isEmpty() || longitude.isEmpty()) {
            return ""
        }

        return withContext(Dispatchers.IO) {

            // Places is set up once per process with the given key; later calls reuse that setup.
            if (!Places.isInitialized()) {
                Places.initialize(context, mapsApiKey)
            }

            val placesClient = Places.createClient(context)

            val placeFields = listOf(Place.Field.NAME)
            val request = FindCurrentPlaceRequest.newInstance(placeFields)

            try {
                // Blocks until the task completes; this runs on the IO dispatcher.
                val response = Tasks.await(placesClient.findCurrentPlace(request))

                // Takes the first likelihood. An empty list throws here and falls into the catch
                // below.
                response.placeLikelihoods[0].place.name

            } catch (e: Exception) {
                // Any failure, including a failed task rethrown by Tasks.await, is printed and
                // turned into an empty name.
                e.printStackTrace()

                ""
            }
        }
    }
}
