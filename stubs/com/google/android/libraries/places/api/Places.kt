/*
 * Stand-in for the Google Places SDK (com.google.android.libraries.places, not served): the members the app's
 * PlaceNameFetcher calls. Initialising only records the key; the client it creates has no places service behind
 * it (see PlacesClient). The app's place search itself goes through PlaceApi and the backend stand-in.
 */
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var apiKey: String? = null

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return PlacesClient()
    }
}
