package com.selvinor.location_detail.review

import backend.StandInWithDatabase
import org.junit.Rule
import android.app.Application
import android.os.Looper
import app.location2.ItemFetcher
import backend.locationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import review.ReviewsUiState

/**
 * Reading a location's reviews as the reviews screen does: its view model loads them from the backend into the
 * state the screen shows. The screen's activity waits on the app's base activity, so the view model is made here
 * as the app's DI makes it, over an ItemFetcher of the location repository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlviNorViewModelTest {

    @get:Rule
    val standIn = StandInWithDatabase()
    private val server = standIn.server
    private val database = standIn.database

    private fun viewModel(): AlviNorViewModel {
        return AlviNorViewModel(
            ItemFetcher(
                server.locationRepository(database)
            )
        )
    }

    /** Runs the main thread's work until the load has finished. */
    private fun loaded(viewModel: AlviNorViewModel): ReviewsUiState {
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.reviewsStateFlow.value.isLoading && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.reviewsStateFlow.value
    }

    @Test
    fun showsTheLocationsReviews() {
        val viewModel = viewModel()
        viewModel.loadReviews(3)
        val state = loaded(viewModel)
        assertEquals(listOf("Sari"), state.reviews?.map { it.accountName })
        assertEquals(3, state.reviews?.single()?.rating)
        assertTrue(state.initial)
        assertFalse(state.error)
    }

    @Test
    fun aFailedLoadShowsTheError() {
        val viewModel = viewModel()
        viewModel.loadReviews(99)
        val state = loaded(viewModel)
        assertNull(state.reviews)
        assertTrue(state.error)
    }
}
