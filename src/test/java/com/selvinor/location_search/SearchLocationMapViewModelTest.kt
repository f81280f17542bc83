package com.selvinor.location_search

import backend.StandInWithDatabase
import org.junit.Rule
import android.app.Application
import app.account3.AccountApi
import app.location.search.FetchLocationsLambda
import app.location.search.LocationPredictionModel
import app.location2.ItemFetcher
import app.location2.PageFetcher
import app.ticket.dispatch.Dispatcher
import backend.locationRepository
import backend.retrofit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Searching a place to park near: typing a name lists the matching places, and picking one gives its
 * coordinates to the map; when the place search cannot be reached the screen gets the error instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchLocationMapViewModelTest {

    @get:Rule
    val standIn = StandInWithDatabase()
    private val server = standIn.server
    private val database = standIn.database

    /** The view model as the app's DI builds it, over one location repository pointed at the backend stand-in. */
    private fun viewModel(): SearchLocationMapViewModel {
        val retrofit = server.retrofit(null)
        val repository = server.locationRepository(database)
        return SearchLocationMapViewModel(
            PageFetcher(repository), ItemFetcher(repository), PageFetcher(repository), ItemFetcher(repository),
            retrofit.create(AccountApi::class.java), Dispatcher()
        )
    }

    @Test
    fun findsThePlaceAndHandsOnItsCoordinates() = runBlocking {
        val model = viewModel()
        val found = mutableListOf<List<LocationPredictionModel>>()
        FetchLocationsLambda(model, "harbour")(FlowCollector { found += it })
        val place = found.single().single()
        assertEquals("Harbour Tower Parking", place.placeDescription?.first)

        model.loadLocation("harbour", place.placeId!!)
        assertEquals("harbour" to ("-6.9667" to "110.4167"), model.locationFound.value)
        assertFalse(model.isLoading.value!!)

        server.stop()
        model.loadLocation("grand", "location-1")
        assertEquals("harbour" to ("-6.9667" to "110.4167"), model.locationFound.value)
        assertFalse(model.locationError.value.isNullOrEmpty())
        assertFalse(model.isLoading.value!!)
    }
}
