/*
 * Renders the account tab's body for an AccountScreen. It collects the view model's ui state,
 * shows the loading, retry, confirmation and error dialogs from that state's flags, and starts
 * LaunchedEffects for the launch, deleted, reauth and logout events. It then passes the state and
 * cached callbacks to ProfileScreen. Each callback and effect block is an AccountAction,
 * AccountCallback or effect object kept in the composer's remembered slots and rebuilt only when
 * its inputs change. The groups must run in the same order on every pass, because remembered
 * values are matched by position.
 */
package app.ui2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import app.account.AccountAction
import app.account.AccountCallback
import app.account.AccountDeletedEffect
import app.account.AccountEventEffect
import app.account.AccountLauncherEffect
import app.account.AccountLogoutEffect
import app.account.AccountScreen
import app.compose.call
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHost
import app.lifecycle.LifecycleEffects
import app.loading.LoadingDialog
import app.profile.ui.AccountUiState
import app.profile.ui.ProfileScreen
import kotlinx.coroutines.CoroutineScope

/**
 * The account tab in its compiled form: piece 14 of the app's screen pieces, moved here from
 * [ScreenContentLambda], whose case 14 calls it.
 */
@Suppress("UNCHECKED_CAST")
object AccountTabContent {

    /**
     * Account body. target must be an AccountScreen. Two launchers are created before the effects
     * that use them.
     */
    fun renderAccount(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // composerArg and changedArg arrive untyped and are cast here, so a value of any other
        // type throws.
        val composer = composerArg as Composer
        // The low two bits of changedArg carry the caller's change flags, and only the value 2
        // lets an unchanged pass be skipped. For example, changedArg 6 gives 6 and 3 = 2 and skips
        // when the composer is skipping, while 5 gives 1 and always runs the body.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A target of any other type throws ClassCastException here, before anything is
            // composed.
            val screen = target as AccountScreen
            // uiState is the State from collectAsState, so each uiState.value read below sees this
            // pass's value, and a new emission recomposes the body.
            val uiState = composer.call { screen.viewModel.uiState.collectAsState() }
            composer.call { LoadingDialog.Show((uiState.value as AccountUiState).isLoading) }
            val firstContract = ActivityResultContracts.StartActivityForResult()
            composer.startReplaceGroup(1711643722)
            // Each remembered callback is rebuilt only when a different screen instance arrives or
            // the slot is still empty on the first pass; otherwise the same object is reused, so
            // launchers and dialogs keep a stable callback.
            var changed = composer.changedInstance(screen)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 0)
                composer.updateRememberedValue(remembered)
            }
            val onFirstResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            val firstLauncher = composer.call { rememberLauncherForActivityResult(firstContract, onFirstResult) }
            val secondContract = ActivityResultContracts.StartActivityForResult()
            composer.startReplaceGroup(1711652362)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 3)
                composer.updateRememberedValue(remembered)
            }
            val onSecondResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // Both launchers are registered on every pass in the same order, and moving either
            // call would shift the remembered slots after it.
            val secondLauncher = composer.call { rememberLauncherForActivityResult(secondContract, onSecondResult) }
            val dialogs = DialogHost
            // The retry dialog's visibility comes straight from showRetryDialog on each pass, and
            // its retry action is AccountAction 4.
            val showRetryDialog = (uiState.value as AccountUiState).showRetryDialog
            composer.startReplaceGroup(1711659120)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 4)
                composer.updateRememberedValue(remembered)
            }
            val onRetry = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.call { dialogs.retryDialog(onRetry, showRetryDialog) }
            // The builder is not remembered, so a fresh one is configured on every pass; only its
            // click and dismiss callbacks are cached.
            val builder = ComposeDialogBuilder()
            composer.call { builder.setTitle(composer.call { stringResource(2131951846) }, null) }
            composer.call { builder.setMessage(composer.call { stringResource(2131951847) }, null) }
            val positiveText = composer.call { stringResource(2131952793) }
            composer.startReplaceGroup(1711669679)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 5)
                composer.updateRememberedValue(remembered)
            }
            val onPositiveClick = remembered as () -> Unit
            composer.endReplaceGroup()
            // The title, message and both button labels are resolved from string resources on each
            // pass before being handed to the builder.
            builder.setPositiveButton(positiveText, onPositiveClick)
            val cancelText = composer.call { stringResource(2131952317) }
            // The negative button gets only a label here, and cancelListener is cleared to null on
            // each pass.
            builder.negativeText = cancelText
            builder.cancelListener = null
            composer.startReplaceGroup(1711675352)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 6)
                composer.updateRememberedValue(remembered)
            }
            val onConfirmDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            builder.setDismissListener(onConfirmDismiss)
            // The confirmation dialog is shown by showConfirmDialog. Its positive action is
            // AccountAction 5 and its dismiss is AccountAction 6.
            composer.call { builder.Content((uiState.value as AccountUiState).showConfirmDialog, false, false) }
            // hasError and error are read separately from the same state; a non-null error both
            // shows the dialog and supplies its content, and dismissal goes to AccountAction 7.
            val hasError = (uiState.value as AccountUiState).error != null
            val error = (uiState.value as AccountUiState).error
            composer.startReplaceGroup(1711683702)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 7)
                composer.updateRememberedValue(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.call { dialogs.errorDialog(hasError, error, null, onErrorDismiss, null) }
            val launchEvent = (uiState.value as AccountUiState).launchEvent.first
            composer.startReplaceGroup(1711689978)
            // launchEvent.first is the event value. The effect also gets firstLauncher, whose
            // results reach AccountCallback(screen, 0).
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(firstLauncher)
            remembered = composer.rememberedValue()
            // The effect block is rebuilt when uiState, screen or firstLauncher changes, so it
            // never keeps an outdated launcher.
            if (changed || remembered === empty) {
                remembered = AccountEventEffect(screen, firstLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onLaunchEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            // LaunchedEffect restarts whenever its key changes, so a new launchEvent value cancels
            // any running block and starts it again, while an equal value leaves it running.
            composer.call { LaunchedEffect(launchEvent, onLaunchEvent as suspend CoroutineScope.() -> Unit) }
            val deletedEvent = (uiState.value as AccountUiState).deletedEvent
            composer.startReplaceGroup(1711754297)
            // The deleted and logout effects are keyed only on uiState and screen, since they take
            // no launcher.
            changed = composer.changed(uiState) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountDeletedEffect(screen, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onDeletedEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            // deletedEvent, reauthEvent and logoutEvent serve as effect keys the same way, and
            // each change restarts only its own effect.
            composer.call { LaunchedEffect(deletedEvent, onDeletedEvent as suspend CoroutineScope.() -> Unit) }
            val reauthEvent = (uiState.value as AccountUiState).reauthEvent
            composer.startReplaceGroup(1711761823)
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(secondLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // reauthEvent uses secondLauncher, whose results reach AccountCallback(screen, 3).
                remembered = AccountLauncherEffect(screen, secondLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onReauthEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(reauthEvent, onReauthEvent as suspend CoroutineScope.() -> Unit) }
            val logoutEvent = (uiState.value as AccountUiState).logoutEvent
            composer.startReplaceGroup(1711770461)
            changed = composer.changed(uiState) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountLogoutEffect(screen, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onLogoutEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(logoutEvent, onLogoutEvent as suspend CoroutineScope.() -> Unit) }
            // One snapshot of the state is taken here and passed to ProfileScreen together with
            // the callbacks built below.
            val state = uiState.value as AccountUiState
            composer.startReplaceGroup(1711784143)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 8)
                composer.updateRememberedValue(remembered)
            }
            // The group keys around these callbacks are not in ascending order; what matters is
            // that the same sequence runs on every pass, since remembered slots are matched by
            // position.
            val onBack = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1711787004)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 0)
                composer.updateRememberedValue(remembered)
            }
            val onEditProfileClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1711778183)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 1)
                composer.updateRememberedValue(remembered)
            }
            val onChangePasswordClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1711780939)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 2)
                composer.updateRememberedValue(remembered)
            }
            val onDeleteAccountClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1711792702)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 1)
                composer.updateRememberedValue(remembered)
            }
            // onSettingChange is the only one-argument callback passed to ProfileScreen; it is
            // AccountCallback 1, while the others are no-argument AccountActions.
            val onSettingChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1711789281)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 3)
                composer.updateRememberedValue(remembered)
            }
            val onLogoutClick = remembered as () -> Unit
            composer.endReplaceGroup()
            // The callbacks are positional, and the five no-argument ones share one function type,
            // so swapping two of them would send taps to the wrong action without a compile error.
            composer.call { ProfileScreen(
                state, onBack, onEditProfileClick, onChangePasswordClick, onDeleteAccountClick, onSettingChange,
                onLogoutClick
            ) }
            composer.startReplaceGroup(1711821508)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 2)
                composer.updateRememberedValue(remembered)
            }
            val onLifecycleEvent = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // The lifecycle observer is registered after AccountContent, as the last call in this
            // body.
            composer.call { LifecycleEffects.observe(onLifecycleEvent) }
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit
    }
}
