/*
 * Stand-in for the Google Places SDK (see api/Places.kt): the places the device may be at, most likely first.
 */
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.PlaceLikelihood

class FindCurrentPlaceResponse(val placeLikelihoods: List<PlaceLikelihood>)
