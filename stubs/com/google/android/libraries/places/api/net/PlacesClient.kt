/*
 * Stand-in for the Google Places SDK (see api/Places.kt). With no places service here, the device's current
 * place is never known: the answer holds no likely places.
 */
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PlacesClient internal constructor() {
    fun findCurrentPlace(request: FindCurrentPlaceRequest): Task<FindCurrentPlaceResponse> =
        Tasks.forResult(FindCurrentPlaceResponse(emptyList()))
}
