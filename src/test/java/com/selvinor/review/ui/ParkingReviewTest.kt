/*
 * Tests rating a parking through ParkingReviewViewModel. The view model is built over the review
 * API of a local backend and a fresh preference store. Each test opens a review on the server and
 * loads its submit model into the view model through ReviewStateUpdateLambda. Optional form
 * actions come next, then SubmitReviewAction, and the test checks uiState. One test shows that a
 * review is accepted once and then refused. The other shows that dismissing the result reports the
 * stored rating and clears it.
 */
package com.selvinor.review.ui

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import api.ApiHolder
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.analytics.ProfileTracker
import app.db.statements.CompositeTask
import app.error.OtherError
import app.melsato.ResolverRepository
import androidx.compose.runtime.mutableStateOf
import app.review.ReviewStateUpdateLambda
import app.review.ReviewTask
import app.review.ReviewUiActionLambda
import app.review.SubmitReviewAction
import app.review.SubmitReviewModel
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.retrofit
import config.ConfigStore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import review.ReviewClient

/** Rating a parking after its receipt: the review form's actions, then SubmitReviewAction through the review API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingReviewTest {

    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    /** The view model as the app's DI builds it: PpobUseCase(TicketSource(6, review API, handler), 13). */
    private fun viewModel(): ParkingReviewViewModel {
        val context: Context = RuntimeEnvironment.getApplication()
        // A random file name gives every built view model its own preferences file, so stored
        // profile state does not leak between tests.
        val store = CompositeTask(ConfigStore(PreferenceDataStoreFactory.create {
            File(context.filesDir, "${UUID.randomUUID()}.preferences_pb")
        }), context)
        // The Retrofit client is built without a token, so the review calls are sent
        // unauthenticated.
        val api = server.retrofit(null).create(ReviewClient::class.java)
        return ParkingReviewViewModel(
            ResolverRepository(ApiHolder(6, api, ApiErrorHandler()), 13),
            ProfileTracker(
                SignupActions(store, 3), ProfileInfoProvider(store, 0), SignupActions(store, 0),
                ProfileInfoProvider(store, 1), AppStateRepository(store, 0), AppStateRepository(store, 0),
            ),
        )
    }

    @Test
    fun ratesTheParkingOnceOnly() = runBlocking {
        val reviewId = server.locations.openReview(1, "Andi")
        val model = viewModel()
        // The lambda is run with this runBlocking scope and loads the review's submit model, with
        // rating 5, into the view model.
        ReviewStateUpdateLambda(true, model, SubmitReviewModel(reviewId, 5, "B 1234 XY", "Grand Mall Parking", "QR1", "TICKET_AGENT"))(this)
        // Action kind 0 sets the rating to 4, which replaces the 5 from the submit model. That is
        // why the success pair below holds 4.
        ReviewUiActionLambda(model, 0)(4)
        ReviewUiActionLambda(model, 3)("Fast exit")

        SubmitReviewAction(model, "Clean and bright", "")()
        // A successful submit stores the review id paired with the rating that was sent, and
        // leaves no error and no loading flag.
        assertEquals(reviewId to 4, model.uiState.value.successReview)
        assertNull(model.uiState.value.isError)
        assertFalse(model.uiState.value.isLoading)

        // The review is rated now: a second submission is refused.
        SubmitReviewAction(model, "Clean and bright", "")()
        // The server refuses the second submission, which shows up as OtherError with loading
        // cleared again.
        assertTrue(model.uiState.value.isError is OtherError)
        assertFalse(model.uiState.value.isLoading)
    }

    @Test
    fun closingTheResultReportsTheRatingAndClearsIt() = runBlocking {
        val reviewId = server.locations.openReview(3, "Andi")
        val model = viewModel()
        // No rating action is sent here, so the submitted rating is the 3 from the submit model.
        ReviewStateUpdateLambda(true, model, SubmitReviewModel(reviewId, 3, null, "Harbour Tower Parking", "QR2", "QUICKBOOK"))(this)
        SubmitReviewAction(model, "Fine", "")()
        assertEquals(reviewId to 3, model.uiState.value.successReview)

        // The result dialog's dismissal (ReviewTask kind 0): the stored rating goes to onRatingSuccess, then the
        // result is cleared and the dialog closed.
        val reported = mutableListOf<Any?>()
        var dismissed = false
        // The state snapshot is taken after the submission, so it still holds the success pair
        // that the dismissal reports.
        ReviewTask({ rating: Any? -> reported += rating }, model, { dismissed = true }, mutableStateOf(model.uiState.value), 0).invoke()
        // The callback is called exactly once, with the rating alone and not the review id.
        assertEquals(listOf<Any?>(3), reported)
        assertNull(model.uiState.value.successReview)
        assertTrue(dismissed)
    }
}
