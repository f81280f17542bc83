/*
 * Turns the current HomeUiState of a HomeScreen into the home UI. It reads every field through
 * uiState.value, so each pass sees the latest state. Each callback and effect is made by the same
 * step: a new object is built when a key check with composer.h or composer.f reports a change, or
 * when composer.G() returns the same object as empty. That object goes to composer.a0, and
 * otherwise the stored one is reused. Callbacks key on screen alone, and effects also key on
 * uiState and on any launcher they capture. Launchers exist before the effects that take them, and
 * HomeContent comes after all dialogs and effects.
 */
package app.ui2

import G0.N_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import H5.O3_2
import androidx.fragment.app.d0_2
import app.bicallbacks.ActivityBiCallback
import app.components.DetailSheet
import app.components.HomeContent
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHost
import app.home.HomeAction
import app.home.HomeCallback
import app.home.HomeCameraEffect
import app.home.HomeDetailEffect
import app.home.HomeExtendEffect
import app.home.HomeGalleryEffect
import app.home.HomeMessageEffect
import app.home.HomeNavigationEffect
import app.home.HomePaymentEffect
import app.home.HomeReceiptEffect
import app.home.HomeRefreshEffect
import app.home.HomeReloadEffect
import app.home.HomeScreen
import app.home.HomeUiState
import app.lifecycle.LifecycleEffects
import app.loading.LoadingIndicators
import app.model.ListingDetail
import app.sheet.SheetDetails

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object HomePiece {

    /**
     * Home body. target must be a HomeScreen. It collects state and both ticket lists, sets up two
     * launchers, then draws dialogs, effects and HomeContent.
     */
    fun renderHome(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // composerArg and changedArg are cast without a check, so a wrong type throws
        // ClassCastException before anything is built. For example, changedArg 6 (binary 110)
        // masks to 2, so if composer.x() is true only composer.K() runs. changedArg 7 masks to 3
        // and always runs the full body.
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            // target is cast to HomeScreen once here and again when the reload effect is built, so
            // any other type throws at this line first.
            val screen = target as HomeScreen
            // Every later read of the state goes through uiState.value and is cast to HomeUiState
            // at that point, so a value of another type throws at the first cast.
            val uiState = N7.c_2.q(screen.viewModel.uiState, composer)
            // Both ticket lists are collected from view model flows. They feed HomeContent and
            // also act as keys for the reload effect below.
            val activeTickets = Y2.g_2.a(screen.viewModel.activeTickets, null, composer, 1)
            val ticketHistory = Y2.g_2.a(screen.viewModel.ticketHistory, null, composer, 1)
            // Each launcher gets its own d0_2(3) value, made just before that launcher, and is
            // paired with its own remembered result callback in O3_2.a.
            val cameraContract = d0_2(3)
            composer.Q(-2104481299)
            var changed = composer.h(screen)
            var remembered = composer.G()
            val empty = k_2.a
            // When changed is true or remembered is the same object as empty, a fresh
            // HomeCallback(screen, 2) is built and passed to composer.a0. Otherwise the object
            // returned by composer.G() is used as it is. Every callback and effect below repeats
            // this step and differs only in its keys and constructor.
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 2)
                composer.a0(remembered)
            }
            val onCameraResult = remembered as (Any?) -> Unit
            composer.p(false)
            // cameraLauncher is a key of both the camera and gallery effects, so a new launcher
            // object here rebuilds both of them on this pass.
            val cameraLauncher = O3_2.a(cameraContract, onCameraResult, composer)
            val detailContract = d0_2(3)
            composer.Q(-2104473354)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 10)
                composer.a0(remembered)
            }
            val onDetailResult = remembered as (Any?) -> Unit
            composer.p(false)
            // detailLauncher is a key of the detail, receipt, payment and extend effects, so a new
            // launcher object rebuilds all four at once.
            val detailLauncher = O3_2.a(detailContract, onDetailResult, composer)
            // A new ComposeDialogBuilder is made on every pass. Title, icon, iconTint, message,
            // onDismiss and the secondary button are all set on it before show() runs, so show()
            // always sees this pass's values.
            val builder = ComposeDialogBuilder()
            builder.setTitle(screen.getString(2131952519), null, composer, 2)
            builder.iconRes = 2131231161
            builder.iconTint = null
            val messageFormat = screen.getString(2131952832)
            // The message is formatted on every pass, even when pendingTicketNumber is null. The
            // dialog stays hidden then, because show() receives pendingTicketNumber != null.
            builder.setMessage(String.format(messageFormat, *arrayOf<Any?>((uiState.value as HomeUiState).pendingTicketNumber)), null, composer, 2)
            composer.Q(-2104454913)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 0)
                composer.a0(remembered)
            }
            // onPendingDismiss is HomeAction(screen, 0), so dismissing the pending-ticket dialog
            // calls back into screen and not into the view model directly.
            val onPendingDismiss = remembered as () -> Unit
            composer.p(false)
            builder.onDismiss = onPendingDismiss
            val pendingButtonText = screen.getString(2131951902)
            composer.Q(-2104447001)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 1)
                composer.a0(remembered)
            }
            val onPendingClick = remembered as () -> Unit
            composer.p(false)
            builder.secondaryButtonText = pendingButtonText
            builder.onSecondaryClick = onPendingClick
            // The pending-ticket dialog is shown exactly when pendingTicketNumber is non-null. Its
            // only action button is the secondary one, wired to onPendingClick.
            builder.show((uiState.value as HomeUiState).pendingTicketNumber != null, false, false, composer, 4096)
            // The loading overlay is drawn after the pending-ticket dialog and takes isLoading
            // straight from the state, with no remembered callback.
            LoadingIndicators.overlay.show(48, composer, (uiState.value as HomeUiState).isLoading)
            val dialogs = DialogHost
            // hasError and error are both read from the same error field. errorDialog gets
            // hasError true exactly when error is non-null, along with the error value and
            // HomeAction(screen, 2) as its dismiss callback.
            val hasError = (uiState.value as HomeUiState).error != null
            val error = (uiState.value as HomeUiState).error
            composer.Q(-2104434986)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 2)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val cameraEvent = (uiState.value as HomeUiState).cameraEvent
            composer.Q(-2104430614)
            // The camera effect has three keys. uiState is checked with composer.f, and screen and
            // cameraLauncher with composer.h. A change in any one of them builds a new
            // HomeCameraEffect.
            changed = composer.f(uiState) or composer.h(screen) or composer.h(cameraLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCameraEffect(screen, cameraLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onCameraEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            // The event value and the remembered effect go to N_2.d together. Every effect in this
            // body is built with null as its last constructor argument.
            N_2.d(composer, cameraEvent, onCameraEvent)
            val galleryEvent = (uiState.value as HomeUiState).galleryEvent
            composer.Q(-2104410099)
            // galleryEvent is handled with cameraLauncher, the same launcher the camera event
            // uses, whose results reach HomeCallback(screen, 2).
            changed = composer.f(uiState) or composer.h(screen) or composer.h(cameraLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeGalleryEffect(screen, cameraLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onGalleryEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, galleryEvent, onGalleryEvent)
            val refreshEvent = (uiState.value as HomeUiState).refreshEvent
            composer.Q(-2104391780)
            // The refresh, message and navigation effects capture no launcher, so their only keys
            // are uiState and screen.
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeRefreshEffect(screen, uiState, null)
                composer.a0(remembered)
            }
            val onRefreshEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, refreshEvent, onRefreshEvent)
            // Only .first of messageEvent is passed on as the key, and navigationEvent below is
            // handled the same way. The other event fields are passed whole.
            val messageEvent = (uiState.value as HomeUiState).messageEvent.first
            composer.Q(-2104378702)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeMessageEffect(screen, uiState, null)
                composer.a0(remembered)
            }
            val onMessageEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, messageEvent, onMessageEvent)
            val navigationEvent = (uiState.value as HomeUiState).navigationEvent.first
            composer.Q(-2104370924)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeNavigationEffect(screen, uiState, null)
                composer.a0(remembered)
            }
            val onNavigationEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, navigationEvent, onNavigationEvent)
            // showLocationDialog is passed straight to simpleDialog, with HomeAction(screen, 3) as
            // its dismiss callback.
            val showLocationDialog = (uiState.value as HomeUiState).showLocationDialog
            composer.Q(-2104360226)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 3)
                composer.a0(remembered)
            }
            val onLocationDialogDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.simpleDialog(showLocationDialog, onLocationDialogDismiss, composer, 0, 0)
            val detailSheet = (uiState.value as HomeUiState).detailSheet
            // detailSheet.first must be a ListingDetail, .second a Number and .third a Boolean.
            // The sheet details are built on every pass, even while .third keeps the sheet hidden.
            val detail = detailSheet.first as ListingDetail
            val detailIndex = (detailSheet.second as Number).toInt()
            val showDetailSheet = detailSheet.third as Boolean
            val iconId = detail.iconId
            // Nulls are replaced before SheetDetails is built. A missing iconId becomes 0 and a
            // missing title or subtitle becomes "". For example, a detail with all three null
            // gives icon 0 and two empty strings.
            val iconValue = if (iconId != null) iconId.toInt() else 0
            val detailTitle = detail.title
            val title = if (detailTitle == null) "" else detailTitle
            val detailSubtitle = detail.subtitle
            val subtitle = if (detailSubtitle == null) "" else detailSubtitle
            // primaryInfo and secondaryInfo go into SheetDetails as they are, with no null
            // replacement, unlike icon, title and subtitle. detailIndex sits between the icon and
            // the two info values.
            val sheetDetails = SheetDetails(iconValue, detailIndex, detail.primaryInfo, detail.secondaryInfo, title, subtitle)
            composer.Q(-2104339849)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 4)
                composer.a0(remembered)
            }
            // The dismiss callback takes no argument (HomeAction), while the sheet action takes
            // one (HomeCallback(screen, 3)). Both key only on screen.
            val onDetailDismiss = remembered as () -> Unit
            composer.p(false)
            composer.Q(-2104336104)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 3)
                composer.a0(remembered)
            }
            val onDetailAction = remembered as (Any?) -> Unit
            composer.p(false)
            // showDetailSheet is the fifth argument of DetailSheet.render. sheetDetails is built
            // whether or not it is true.
            DetailSheet.render(sheetDetails, onDetailDismiss, onDetailAction, null, showDetailSheet, composer, 0)
            val reloadEvent = (uiState.value as HomeUiState).reloadEvent
            composer.Q(-2104331026)
            changed = composer.f(uiState) or composer.h(activeTickets) or composer.h(ticketHistory) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // target as HomeScreen is the same object as screen. The reload effect is rebuilt
                // when uiState, either ticket list or screen fails its check.
                remembered = HomeReloadEffect(activeTickets, ticketHistory, target as HomeScreen, uiState, null)
                composer.a0(remembered)
            }
            val onReloadEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, reloadEvent, onReloadEvent)
            val detailEvent = (uiState.value as HomeUiState).detailEvent
            composer.Q(-2104315798)
            // The detail effect keys on uiState, screen and detailLauncher. The receipt, payment
            // and extend effects after it use exactly the same three keys and differ only in their
            // constructor.
            changed = composer.f(uiState) or composer.h(screen) or composer.h(detailLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeDetailEffect(screen, detailLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onDetailEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, detailEvent, onDetailEvent)
            val receiptEvent = (uiState.value as HomeUiState).receiptEvent
            composer.Q(-2104300008)
            // Detail, receipt, payment and extend events all launch through detailLauncher, so
            // every one of their results reaches HomeCallback(screen, 10).
            changed = composer.f(uiState) or composer.h(screen) or composer.h(detailLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeReceiptEffect(screen, detailLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onReceiptEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, receiptEvent, onReceiptEvent)
            val paymentEvent = (uiState.value as HomeUiState).paymentEvent
            composer.Q(-2104284606)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(detailLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomePaymentEffect(screen, detailLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onPaymentEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, paymentEvent, onPaymentEvent)
            val extendEvent = (uiState.value as HomeUiState).extendEvent
            composer.Q(-2104268928)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(detailLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeExtendEffect(screen, detailLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onExtendEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, extendEvent, onExtendEvent)
            // Two groups open here (-2104254357 and -1120933173). The p(false) after onInfoDismiss
            // closes the inner one, and the p(false) after titledMessageDialog closes the outer
            // one.
            composer.Q(-2104254357)
            // infoMessage.first and .second are cast to String?, so null passes through to
            // titledMessageDialog, but a non-String value throws here.
            val infoMessage = (uiState.value as HomeUiState).infoMessage
            val infoTitle = infoMessage.first as String?
            val infoText = infoMessage.second as String?
            composer.Q(-1120933173)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 5)
                composer.a0(remembered)
            }
            val onInfoDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.titledMessageDialog(0, composer, infoTitle, infoText, onInfoDismiss)
            composer.p(false)
            // state is a fresh read of uiState.value, taken after all dialogs and effects. It is
            // the state HomeContent receives.
            val state = uiState.value as HomeUiState
            composer.Q(-2104241520)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 4)
                composer.a0(remembered)
            }
            // Each of the eight HomeContent callbacks below keys on screen alone. They are
            // HomeCallback 4 to 8 for one-argument callbacks, HomeAction 6 and 7 for no-argument
            // ones, and ActivityBiCallback(screen, 12) for the two-argument ticket action.
            val onTabSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-2104233800)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 5)
                composer.a0(remembered)
            }
            val onActiveTicketClick = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-2104237892)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 6)
                composer.a0(remembered)
            }
            val onHistoryTicketClick = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-2104229898)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 7)
                composer.a0(remembered)
            }
            val onPayClick = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-2104222502)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 6)
                composer.a0(remembered)
            }
            val onScanClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-2104218430)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ActivityBiCallback(screen, 12)
                composer.a0(remembered)
            }
            val onTicketAction = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            composer.Q(-2104212929)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 8)
                composer.a0(remembered)
            }
            val onExtendClick = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-2104226352)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 7)
                composer.a0(remembered)
            }
            val onRetryClick = remembered as () -> Unit
            composer.p(false)
            // HomeContent gets activeTickets and ticketHistory exactly as returned by Y2.g_2.a,
            // then state, then the eight callbacks in a fixed order. Reordering arguments of the
            // same function type would compile and silently swap handlers.
            HomeContent.render(
                activeTickets, ticketHistory, state, onTabSelected, onActiveTicketClick, onHistoryTicketClick,
                onPayClick, onScanClick, onTicketAction, onExtendClick, onRetryClick, composer, 72, 0
            )
            composer.Q(-2104208382)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // Each HomeCallback number (2 to 10) and each HomeAction number (0 to 7) appears
                // at exactly one site in this body, so each site builds its own object.
                remembered = HomeCallback(screen, 9)
                composer.a0(remembered)
            }
            val onLifecycleEvent = remembered as (Any?) -> Unit
            composer.p(false)
            // The lifecycle observer is registered after HomeContent, as the last call in this
            // body.
            LifecycleEffects.observe(onLifecycleEvent, composer, 0)
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit
    }
}
