/*
 * Draws the location detail screen for a LocationDetailActivity passed as target, from one state
 * flow on its view model. Five state fields each drive an effect that is rebuilt when uiState or
 * activity reports a change. The navigation effect also keys on the Context read from
 * LocalContext. A coordinates dialog follows, then nine callbacks keyed on activity alone. These,
 * with one state snapshot, go to LocationDetailScreen.render.
 */
package app.ui2

import G0.N_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.activitycallbacks.ActivityCallback
import app.dialog.DialogHost
import app.location.detail.LocationDetailAction
import app.location.detail.LocationDetailUiState
import app.locationdetail.LocationErrorEffect
import app.locationdetail.LocationMapsEffect
import app.locationdetail.LocationMessageEffect
import app.locationdetail.LocationNavigationEffect
import app.locationdetail.LocationShareEffect
import app.screens.LocationDetailScreen
import com.selvinor.location_detail.LocationDetailActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object LocationDetailPiece {

    fun renderLocationDetail(target: Any?, p1: Any?, p2: Any?): Any? {
        val empty = k_2.a
        val composer = p1 as o
        // With p2 equal to 2 or 6 and composer.x() true, only composer.K() runs. Any value whose
        // low two bits are not 2 builds the full body.
        if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            // context is read first because the navigation effect both captures it and keys on it,
            // so a different Context object rebuilds that effect.
            val context = composer.k(LocalContext) as Context
            // target is cast to LocationDetailActivity without a check, so any other type throws
            // ClassCastException here.
            val activity = target as LocationDetailActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            // Each effect reads its field from uiState.value, casting to LocationDetailUiState
            // every time. It passes that field and the remembered effect to N_2.d.
            val messageRes = (uiState.value as LocationDetailUiState).messageRes
            composer.Q(652436663)
            // The message, error, maps and share effects key only on uiState and activity, and
            // each is built with null as its last argument.
            var changed = composer.f(uiState) or composer.h(activity)
            var remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationMessageEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onMessage = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, messageRes, onMessage)
            val errorRes = (uiState.value as LocationDetailUiState).errorRes
            composer.Q(652446310)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationErrorEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onError = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, errorRes, onError)
            val openMapsEvent = (uiState.value as LocationDetailUiState).openMapsEvent
            composer.Q(652455317)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationMapsEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onOpenMaps = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, openMapsEvent, onOpenMaps)
            val shareEvent = (uiState.value as LocationDetailUiState).shareEvent
            composer.Q(652463537)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationShareEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onShare = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, shareEvent, onShare)
            val navigationEvent = (uiState.value as LocationDetailUiState).navigationEvent
            composer.Q(652472102)
            // This is the only effect keyed on context, and context is also its first constructor
            // argument, ahead of activity.
            changed = composer.f(uiState) or composer.h(context) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationNavigationEffect(context, activity, uiState, null)
                composer.a0(remembered)
            }
            val onNavigation = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, navigationEvent, onNavigation)
            // Two groups open here (652486919 and 1845451132). The p(false) after
            // onCoordinatesDismiss closes the inner one, and the p(false) after
            // titledMessageDialog closes the outer one.
            composer.Q(652486919)
            val coordinates = (uiState.value as LocationDetailUiState).coordinates
            // coordinates.first and coordinates.second must both be Numbers. A null or
            // non-numeric element throws here, before the coordinates dialog or the screen
            // is drawn.
            val latitude = (coordinates.first as Number).toDouble()
            val longitude = (coordinates.second as Number).toDouble()
            val dialogs = DialogHost
            // Zero stands for "no coordinate": a latitude of 0.0 or -0.0 gives "". For
            // example, (0.0, 106.8) shows "" and "106.8". A point exactly on the equator
            // or the prime meridian is blanked the same way.
            val latitudeText = if (latitude == 0.0) "" else latitude.toString()
            // Only exact zeros are blanked. A NaN coordinate fails both tests and shows as "NaN",
            // and a tiny value such as 1.0E-9 is shown as its toString().
            val longitudeText = if (longitude != 0.0) longitude.toString() else ""
            composer.Q(1845451132)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationDetailAction(activity, 0)
                composer.a0(remembered)
            }
            val onCoordinatesDismiss = remembered as () -> Unit
            composer.p(false)
            // latitudeText and longitudeText are the third and fourth arguments of
            // titledMessageDialog, with LocationDetailAction(activity, 0) as its dismiss callback.
            dialogs.titledMessageDialog(0, composer, latitudeText, longitudeText, onCoordinatesDismiss)
            composer.p(false)
            composer.Q(652501493)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationDetailAction(activity, 1)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            // state is read after the coordinates dialog and handed unchanged to
            // LocationDetailScreen.render.
            val state = uiState.value as LocationDetailUiState
            composer.Q(652504151)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // onTabSelected is the only one-argument callback here, and the only one built
                // from ActivityCallback(activity, 22) rather than LocationDetailAction.
                remembered = ActivityCallback(activity, 22)
                composer.a0(remembered)
            }
            val onTabSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(652506940)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // LocationDetailAction numbers 0 to 8 each appear at exactly one site, so each
                // callback is its own remembered object.
                remembered = LocationDetailAction(activity, 2)
                composer.a0(remembered)
            }
            val onDirectionsClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(652509619)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationDetailAction(activity, 3)
                composer.a0(remembered)
            }
            val onShareClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(652512118)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationDetailAction(activity, 4)
                composer.a0(remembered)
            }
            val onCoordinatesClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(652514908)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationDetailAction(activity, 5)
                composer.a0(remembered)
            }
            val onBookClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(652517785)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationDetailAction(activity, 6)
                composer.a0(remembered)
            }
            val onRateClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(652520470)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationDetailAction(activity, 7)
                composer.a0(remembered)
            }
            val onCallClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(652523197)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LocationDetailAction(activity, 8)
                composer.a0(remembered)
            }
            val onRetryClick = remembered as () -> Unit
            composer.p(false)
            // onBack comes first and state second, followed by the other eight callbacks in the
            // order they were built. Swapping two callbacks of the same function type would still
            // compile.
            LocationDetailScreen.render(
                onBack, state, onTabSelected, onDirectionsClick, onShareClick, onCoordinatesClick,
                onBookClick, onRateClick, onCallClick, onRetryClick, composer, 0
            )
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit
    }
}
