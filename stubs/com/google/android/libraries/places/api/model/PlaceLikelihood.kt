/*
 * Stand-in for the Google Places SDK (see api/Places.kt): a place and how likely the device is there.
 */
package com.google.android.libraries.places.api.model

class PlaceLikelihood(val place: Place, val likelihood: Double)
