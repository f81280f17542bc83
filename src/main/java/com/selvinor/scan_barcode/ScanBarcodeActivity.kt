/*
 * Hosts the barcode scan screen. Creation starts a ScanTicketCoroutine in the view model's scope,
 * requests notification permission and sets the Compose content. inject fills apiService and
 * scanBarcodeNavigation at most once. ShowDialog and ShowErrorMessage are composables that build
 * dialogs from string resources, and their arguments decide whether each dialog shows.
 * checkNavigation throws until inject has assigned scanBarcodeNavigation.
 */
package com.selvinor.scan_barcode

import app.callbacks.ActionRunner
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.charging.session.ActivityCallback
import com.selvinor.base_features.CustomActivity
import app.core2.ApplicationComponent
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHelper
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import app.AppHelper
import app.compose2.ScanActivityAction
import app.compose2.ScanTicketCoroutine
import app.compose.screens.ScreenComposables

class ScanBarcodeActivity : CustomActivity() {
    val viewModel: ScanBarcodeViewModel by viewModels()
    var injected = false
    lateinit var scanBarcodeNavigation: AppHelper

    init {
        addOnContextAvailableListener(ActivityCallback(this, 19))
    }

    // Runs only once, when the context first becomes available
    override fun inject() {
        // The injected flag makes repeat calls do nothing, so apiService and scanBarcodeNavigation
        // are assigned at most once per activity instance.
        if (!injected) {
            injected = true
            val component = generatedComponent()
            // Both casts throw ClassCastException if the generated component does not implement
            // ApplicationComponent.
            val dependentStateFlows = component as ApplicationComponent
            val orangeApplication = dependentStateFlows as ApplicationComponent
            val valueOf = orangeApplication.createApiService()
            apiService = valueOf
            scanBarcodeNavigation = AppHelper(0)
        }
    }

    @Composable
    fun ShowDialog(selectionCallback: ActivityResultLauncher<String>, showDialog: Boolean) {
        val dialogInfo = ComposeDialogBuilder().apply {
            val disTitleCallback = getString(R.string.title_enable_camera)
            setTitle(disTitleCallback, null)
            setImageContent(R.drawable.ic_camera_permission)
            imageAnimation = null
            setMessage(getString(R.string.desc_camera_permission), null)
            val positiveText = getString(R.string.btn_allow)
            val activityAction = ActionRunner(11, this@ScanBarcodeActivity, selectionCallback)
            setPositiveButton(positiveText, activityAction)
            // Keeps the dialog open after the positive button is pressed; closing goes through the
            // dismiss listener set below.
            setIsDismissAfterOkClick(false)
            val disActAction = ScanActivityAction(this@ScanBarcodeActivity, 0)
            setDismissListener(disActAction)
        }
        dialogInfo.Content(showDialog, false, false)
    }

    @Composable
    fun ShowErrorMessage(hashCode: Int?) {
        // Only code 6 picks the subsidiary message: 6 gives it, while 3 or null gives the general
        // one.
        val msgResIdCallback = if (hashCode != null && hashCode == 6) {
            R.string.txt_ticket_history_error_subsidiary_message
        } else {
            R.string.txt_ticket_payment_error_general_message
        }
        // A null code hides the dialog; any other value shows it.
        val messageValueState = hashCode != null
        val text = getString(msgResIdCallback)
        DialogHelper.MessageDialog(messageValueState, text, onCancel = ScanActivityAction(this@ScanBarcodeActivity, 3))
    }

    override fun onCreate(savedBundle: Bundle?) {
        super.onCreate(savedBundle)
        val vm = viewModel
        // Launched in viewModelScope, so the coroutine is cancelled when the view model is
        // cleared, not when this activity instance is destroyed.
        vm.viewModelScope.launch(block = ScanTicketCoroutine(vm, null))
        requestNotificationPermission()
        setContent(content = ScreenComposables(this, 18))
    }

    fun checkNavigation() {
        // Throws the same exception Kotlin raises when an unset lateinit property is read, so
        // callers fail before inject has run.
        if (!::scanBarcodeNavigation.isInitialized) {
            throw UninitializedPropertyAccessException("lateinit property scanBarcodeNavigation has not been initialized")
        }
    }

}
