/*
 * Stand-in for the Google Places SDK (see api/Places.kt): which fields of the current place to return.
 */
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

class FindCurrentPlaceRequest private constructor(val placeFields: List<Place.Field>) {
    companion object {
        @JvmStatic
        fun newInstance(placeFields: List<Place.Field>): FindCurrentPlaceRequest = FindCurrentPlaceRequest(placeFields)
    }
}
