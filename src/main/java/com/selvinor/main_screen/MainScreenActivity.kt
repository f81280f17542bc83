/*
 * Hosts the main screen. onCreate sets the Compose content, turns one-shot intent extras into
 * flags in the view model's uiState, and starts the grace-period and referral coroutines in
 * viewModelScope. Each dialog composable takes a show flag. Its buttons call activity methods that
 * either write a new event to uiState or leave the screen for the store page, app settings,
 * vehicle editing, or onboarding after logout. Dismissal resets the flags through clearDialog,
 * except for the success dialog. The two local broadcast receivers are registered in onStart and
 * unregistered in onStop, and each onDestroy enqueues a picture clean-up job.
 */
package com.selvinor.main_screen

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHelper
import app.dialog.LocationActivity
import com.selvinor.base_shared_preferences.worker.CleanAllPicturesWorker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mainscreen.MainScreenContent
import app.mainscreen.MainScreenReceiver
import navigation.LoginNavigation
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.core.VehicleNavigator
import app.core2.ApplicationComponent
import com.selvinor.on_boarding.OnBoardingActivity
import androidx.work.Constraints

@AndroidEntryPoint
class MainScreenActivity : LocationActivity() {

    @Inject
    lateinit var mainScreenNavigation: LoginNavigation

    /**
     * Scoped to this activity, so the same view model and its uiState outlive configuration
     * changes, while this activity's instance is recreated.
     */
    val viewModel: MainScreenViewModel by viewModels()

    /**
     * Runs before the field is used. The assignment happens only when injection has not already
     * filled the field, so an injected instance is never replaced.
     */
    override fun inject() {
        super.inject()
        // Kind 4 marks the main screen's handle; the other screens use kinds 0 to 3.
        if (!::mainScreenNavigation.isInitialized) mainScreenNavigation = LoginNavigation(4)
    }

    /**
     * Turns a missing navigation object into an immediate exception at the call site.
     * handleConfirmAction calls this before it navigates.
     */
    fun checkNavigationInitialized() {
        if (!::mainScreenNavigation.isInitialized) {
            throw UninitializedPropertyAccessException(
                "lateinit property mainScreenNavigation has not been initialized"
            )
        }
    }

    /**
     * Kept as fields because unregisterReceiver needs the very instances that were registered. The
     * two differ only in the int passed with this activity.
     */
    val versionReceiver = MainScreenReceiver(this, 1)
    val violationReceiver = MainScreenReceiver(this, 0)

    /**
     * Registration is symmetric: onStart registers both receivers and onStop unregisters both.
     * Broadcasts are therefore received only between those two callbacks.
     */
    fun registerReceivers(isRegister: Boolean) {
        LocalBroadcastManager.getInstance(this).apply {
            if (isRegister) {
                registerReceiver(versionReceiver, IntentFilter("VERSION_INTENT_FILTER"))
                registerReceiver(violationReceiver, IntentFilter("VEHICLE_VIOLATION_FILTER"))
            } else {
                unregisterReceiver(versionReceiver)
                unregisterReceiver(violationReceiver)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MainScreenContent(this, 1)()
        }
        viewModel.apply {
            // A missing extra yields the default 0, which fails the check below. For example, an
            // extra of 15 sets showGracePeriodEvent to (true, 15), while 0 or a negative value
            // leaves the state as it is.
            val gracePeriodValue = intent.getIntExtra("EXTRA_GRACE_PERIOD", DEFAULT_GRACE_PERIOD_FLAG)
            if (gracePeriodValue > DEFAULT_GRACE_PERIOD_FLAG) {
                uiState.update {
                    it.copy(showGracePeriodEvent = true to gracePeriodValue)
                }
            }
            // Each extra is removed right after it is read, so later reads of this intent do not
            // fire the same event again.
            intent.removeExtra("EXTRA_GRACE_PERIOD")

            if (intent.getBooleanExtra("EXTRA_IS_FROM_NOTIFICATION", false)) {
                showActivityMenu()
            }
            intent.removeExtra("EXTRA_IS_FROM_NOTIFICATION")

            if (intent.getBooleanExtra("EXTRA_IS_SELECT_ACCOUNT_MENU", false)) {
                uiState.update {
                    it.copy(menu = "ACCOUNT MENU")
                }
            }
            intent.removeExtra("EXTRA_IS_SELECT_ACCOUNT_MENU")

            val showSuccessLogInDialog = intent.getBooleanExtra(
                "EXTRA_SHOW_SUCCESS_LOG_IN_DIALOG",
                false
            )
            // Written unconditionally, so a launch without the extra sets this flag to false
            // rather than keeping an earlier value.
            uiState.update { it.copy(showSuccessLoginDialogEvent = showSuccessLogInDialog) }
            intent.removeExtra("EXTRA_SHOW_SUCCESS_LOG_IN_DIALOG")

            val isFromLogIn = intent.getBooleanExtra("EXTRA_IS_FROM_LOGIN", false)
            intent.removeExtra("EXTRA_IS_FROM_LOGIN")

            if (isFromLogIn) {
                // viewModelScope ties this work to the view model rather than to this activity
                // instance, so a configuration change does not cancel it.
                viewModel.viewModelScope.launch {
                    app.mainscreen.GracePeriodDismissLambda(viewModel)()
                }
            }

            // Started on every onCreate, including after recreation, with or without any extras.
            viewModel.viewModelScope.launch {
                app.mainscreen.ReferralCheckLambda(viewModel)()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration changes. WorkManager keeps the job until
        // the battery is not low.
        val workManager = WorkManager.getInstance(applicationContext)
        val requestBuilder = OneTimeWorkRequest.Builder(CleanAllPicturesWorker::class.java)
        val constraintsBuilder = Constraints.Builder()
        constraintsBuilder.setRequiresBatteryNotLow(true)
        requestBuilder.setConstraints(constraintsBuilder.build())
        workManager.enqueue(requestBuilder.build())
    }

    override fun onStart() {
        super.onStart()
        registerReceivers(isRegister = true)
    }

    override fun onStop() {
        super.onStop()
        registerReceivers(isRegister = false)
    }

    /**
     * Called by LocationActivity. The account state is reloaded in viewModelScope.
     */
    override fun onLocationActivated() {
        viewModel.viewModelScope.launch {
            app.mainscreen.RefreshAccountState(viewModel)()
        }
    }

    // Opens the store page through the market event, which OpenUrlEffect launches.
    fun rateApp() {
        viewModel.uiState.update {
            it.copy(goToMarketStoreEvent = true to "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    fun openAccountMenu() {
        viewModel.uiState.update { it.copy(menu = "ACCOUNT MENU") }
    }

    // Opens this app's details screen in system settings.
    fun openAppSettings() {
        startActivity(
            android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", packageName, null))
        )
    }

    /**
     * Ends the session on this device and goes back to onboarding; the logout dialog runs it on dismissal (the
     * trailing lambda is MessageDialog's onCancel). Only showSuccessLoginDialogEvent opens that dialog, and no caller
     * of the main screen sets it.
     */
    fun logout() {
        // The onboarding activity starts only after clearAllSessionUseCase().execute() returns in
        // this coroutine. NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to this
        // screen.
        lifecycleScope.launch {
            (generatedComponent() as ApplicationComponent).appComponent.clearAllSessionUseCase().execute()
            startActivity(
                Intent(this@MainScreenActivity, OnBoardingActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    /**
     * The violation dialog's OK: opens the edit screen of vehicle [vehicleUuid], warning of its
     * violation when [isViolationWarning].
     */
    fun handleConfirmAction(vehicleUuid: String, isViolationWarning: Boolean) {
        checkNavigationInitialized()
        VehicleNavigator.startEditVehicle(this, vehicleUuid, isViolationWarning)
    }

    @Composable
    fun ShowRateAppDialog(showDialog: Boolean) {
        ComposeDialogBuilder().apply {
            setTitle(stringResource(2131952577))
            setImageContent(2131231118)
            setMessage(stringResource(2131952555))
            // The positive button only sets the store event. The dismiss listener's clearDialog
            // leaves that event in place, so OpenUrlEffect can still act on it.
            setPositiveButton(stringResource(2131952577)) { rateApp() }
            setNegativeButton(stringResource(2131952593), cancelListener = null)
            setDismissListener { viewModel.clearDialog() }
        }.Content(showDialog, false, false)
    }

    @Composable
    fun ShowLogoutDialog(showDialog: Boolean) {
        val title: String = stringResource(2131952843)
        val message: String = stringResource(2131952842)

        DialogHelper.MessageDialog(showDialog, message, title) { logout() }
    }

    @Composable
    fun ShowPermissionDialog(showDialog: Boolean) {
        // The positive button leaves the app for its system settings page. The negative button has
        // no action, and dismissal clears the dialog flags.
        ComposeDialogBuilder().apply {
            setTitle(stringResource(2131952312))
            setImageContent(2131231122)
            setIsDismissAfterOkClick(true)
            setMessage(stringResource(2131952313))
            setPositiveButton(stringResource(2131952721)) { openAppSettings() }
            setNegativeButton(stringResource(2131951746), cancelListener = null)
            setDismissListener { viewModel.clearDialog() }
        }.Content(showDialog, false, false)
    }

    @Composable
    fun ShowSelectAccountDialog(showDialog: Boolean) {
        // Has no negative button. Confirming only switches the menu to the account menu.
        ComposeDialogBuilder().apply {
            setTitle(stringResource(2131951852))
            setImageContent(2131231057)
            setMessage(stringResource(2131952803))
            setPositiveButton(stringResource(2131952507)) { openAccountMenu() }
            setDismissListener { viewModel.clearDialog() }
        }.Content(showDialog, false, false)
    }

    @Composable
    fun ShowConfirmDialog(
        positiveCallback: String,
        title: String,
        msg: String,
        dismissAfterOkClick: Boolean,
        showDialog: Boolean
    ) {
        ComposeDialogBuilder().apply {
            setTitle(title)
            setImageContent(2131231005)
            setMessage(msg)
            setPositiveButton(stringResource(2131952348)) {
                // The positionally named arguments are passed on as they are: positiveCallback
                // becomes the vehicle UUID, and dismissAfterOkClick becomes isViolationWarning.
                handleConfirmAction(positiveCallback, dismissAfterOkClick)
            }
            setDismissListener { viewModel.clearDialog() }
        }.Content(showDialog, false, false)
    }

    @Composable
    fun ShowSuccessDialog(showDialog: Boolean, maxParkingDuration: Int?) {
        // The message resource takes the theme's primary color as an HTML hex color
        val primaryColor = MaterialTheme.colorScheme.primary.toArgb()
        // The 0xFFFFFF mask drops alpha and %06X zero-pads. For example, 0xFF0000FF gives
        // "#0000FF", and 0xFF6750A4 gives "#6750A4".
        val primaryColorHex = String.format("#%06X", 0xFFFFFF and primaryColor)
        // A null maxParkingDuration is shown as "0". The formatted resource string is then parsed
        // as HTML, so the color placeholder takes effect.
        val message = AnnotatedString.fromHtml(
            stringResource(2131952815, primaryColorHex, (maxParkingDuration ?: 0).toString())
        )
        ComposeDialogBuilder().apply {
            setImageContent(2131231005)
            setTitle(stringResource(2131951695))
            setMessage(message)
            // The button has no action of its own. Closing the dialog goes through the dismiss
            // listener below.
            setPositiveButton(stringResource(2131952338), null)
            setDismissListener {
                // Dismissing this dialog clears only its own flag. clearDialog leaves
                // showGracePeriodEvent untouched.
                viewModel.uiState.update { it.copy(showGracePeriodEvent = false to 0) }
            }
        }.Content(showDialog, false, false)
    }

    companion object {
        /**
         * Serves both as the default value for a missing grace-period extra and as the threshold
         * that a value must exceed to show the dialog.
         */
        private const val DEFAULT_GRACE_PERIOD_FLAG = 0
    }
}
