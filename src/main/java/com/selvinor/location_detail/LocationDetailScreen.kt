/*
 * Data flows one way. Clicks write the view model's state or run an action, the state is collected
 * here, and every change restarts a single effect that tries each navigation helper in turn.
 */
package com.selvinor.location_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.dialog.OpenMapIntentCoroutine
import app.location.detail.LocationDetailAction
import app.location.detail.openPhotoViewer
import app.location.detail.openQuickBook
import app.location.detail.openReview
import app.location.detail.openTerms
import app.location.detail.scanBarcode
import app.ui.DetailScreen

/**
 * The location detail screen: the view model's state drawn by DetailScreen, whose clicks run the activity's
 * LocationDetailActions; each navigation the state then asks for is carried out once and reset.
 */
@Composable
fun LocationDetailScreen(activity: LocationDetailActivity) {
    val state = activity.viewModel.stateFlow.collectAsState()
    val mapsError = remember { mutableStateOf(false) }
    // action(k) returns a click handler that builds and runs a fresh LocationDetailAction of kind
    // k on each tap.
    val action = { kind: Int -> { LocationDetailAction(activity, kind).invoke(); Unit } }
    // If the clicked image url is not in imageUrls, indexOf gives -1, which is coerced to 0, so
    // the viewer opens at the first photo.
    DetailScreen(
        onNavigationBack = action(1),
        uiState = state.value,
        onImageClicked = { url ->
            val urls = state.value.imageUrls
            activity.viewModel.state.value = state.value.copy(goToPhotoViewer = urls to urls.indexOf(url).coerceAtLeast(0))
        },
        onBtnQbAccessClicked = action(2),
        onTncClicked = action(3),
        onBtnPayClicked = action(4),
        onSectionAboutClicked = action(5),
        onSectionQbClicked = action(6),
        onRatingClicked = action(7),
        onDirectionClicked = action(8)
    )
    // Because the effect is keyed on the whole state, it is cancelled and restarted on every new
    // state value.
    LaunchedEffect(state.value) {
        openQuickBook(activity, state)
        openTerms(activity, state)
        scanBarcode(activity, state)
        openReview(activity, state)
        openPhotoViewer(activity, activity, state)
        val (latitude, longitude) = state.value.goToGoogleMapDirectionEvent
        // A (0.0, 0.0) pair means no direction request, so a target lying exactly at zero never
        // opens the map.
        if (latitude != 0.0 || longitude != 0.0) {
            // It is invoked with the effect's CoroutineScope, so it is cancelled if the state
            // changes first.
            OpenMapIntentCoroutine(latitude.toString(), longitude.toString(), activity, mutableStateOf(true),
                { activity.viewModel.reset() }, mapsError)(this)
        }
    }
}
