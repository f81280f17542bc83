/*
 * Turns payment errors and ErrorInfo2 results into dialogs in two parallel forms: fragment-hosted
 * dialogs built with DialogBuilder and shown immediately, and composables built with
 * ComposeDialogBuilder whose visibility the caller drives through a visible flag. PaymentError
 * values go through showUiState or UiStateContent, which handle three exception subtypes
 * themselves and pass every other value on, cast to ErrorInfo2, to showResult or ResultContent.
 * Those map each result subtype to a message dialog, an info dialog or no dialog. Alongside, it
 * checks through PackageManager whether WhatsApp or Google Maps is installed and enabled, prompts
 * when WhatsApp is missing, builds a WhatsApp chat link and picks a vehicle icon.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.compose.screens.RunCallback
import app.error.ErrorInfo2
import app.error.GenericError
import app.error.InfoError
import app.error.NoInternetError
import app.error.OtherError
import app.error.SuccessInfo
import app.onboarding.OnboardingScreens
import app.payment4.OvoSessionExpiredException
import app.payment4.PaymentError
import app.payment4.PaymentMethodUnavailableException
import app.payment4.TicketByPlateNumberCouponException

/**
 * Holds no fields; each method builds a new builder, so no dialog configuration carries over
 * between calls.
 */
object DialogHelper {

    /**
     * onClick is used only for an expired session, and onCancel only in the fallback branch: the
     * other two special cases show an OK dialog with no dismiss callback, unlike their Compose
     * twins in UiStateContent.
     */
    fun showUiState(
        context: Context,
        fragmentManager: FragmentManager,
        uiState: PaymentError,
        onClick: ((String, String) -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ) {
        // Any uiState that is none of the three subtypes must also be an ErrorInfo2, or the cast
        // in the fallback branch throws ClassCastException.
        when (uiState) {
            is OvoSessionExpiredException -> {
                // For an expired session, onClick is not tied to a button. It reaches the caller
                // through the dismiss listener with the session's regenerateUrl and "OVO" (OvoCallback).
                showMessageDialog(
                    context = context,
                    fragmentManager = fragmentManager,
                    message = uiState.message,
                    onCancel = { OvoCallback(onClick, uiState, 0).invoke() }
                )
            }
            is PaymentMethodUnavailableException -> {
                val builder = DialogBuilder(fragmentManager).apply {
                    setTitle(context.getString(R.string.payment_method_not_available))
                    setMessage(uiState.message)
                    val name = context.getString(R.string.okay_title)
                    // An explicitly typed null, so the OK button is set with no action of its own.
                    val action: (() -> Unit)? = null
                    setPositiveButton(name, action)
                }
                builder.show()
            }
            is TicketByPlateNumberCouponException -> {
                val builder = DialogBuilder(fragmentManager).apply {
                    setTitle(context.getString(R.string.dialog_alert_title))
                    setMessage(uiState.message)
                    val name = context.getString(R.string.okay_title)
                    val action: (() -> Unit)? = null
                    setPositiveButton(name, action)
                }
                builder.show()
            }
            else -> showResult(
                context = context,
                fragmentManager = fragmentManager,
                result = uiState as ErrorInfo2,
                onCancel = onCancel
            )
        }
    }

    /**
     * Returns true only for a package that is installed and enabled; on false it has already shown
     * the install prompt, so callers need only return. A disabled WhatsApp counts as missing.
     */
    fun isWhatsAppInstalled(context: Context,
                            fragmentManager: FragmentManager,
                            sanitize: (() -> Unit)? = null): Boolean {
        return try {
            val pm = context.packageManager

            val isInstalled =
                try {
                    // API 33 added the ApplicationInfoFlags overload and deprecated the int-flag
                    // one; both pass flags 0. A missing package makes the lookup throw, and the
                    // catch turns that into false.
                    if (Build.VERSION.SDK_INT >= 33) {
                        pm.getApplicationInfo("com.whatsapp", PackageManager.ApplicationInfoFlags.of(0)).enabled
                    } else {
                        pm.getApplicationInfo("com.whatsapp", 0).enabled
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }

            if (isInstalled) {
                true
            } else {
                // sanitize becomes the prompt's dismiss callback, not a button action.
                showInstallPrompt(context, fragmentManager, sanitize)
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure outside the inner lookup also counts as missing and shows the same prompt.
            showInstallPrompt(context,fragmentManager, sanitize)
            false
        }
    }

    /**
     * When WhatsApp is absent nothing happens beyond the prompt, and this check passes no
     * sanitize, so that prompt gets no callback from this caller.
     */
    fun openWhatsAppChat(context: Context,
                                      fragmentManager: FragmentManager,
                                      phoneNumber: String?,
                                      message: String? = null) {
        // Ensure WhatsApp is installed
        if (!isWhatsAppInstalled(context, fragmentManager)) return

        val intent = Intent(Intent.ACTION_VIEW).apply {
            val sb = StringBuilder("http://api.whatsapp.com/send?")

            phoneNumber?.let { sb.append("phone=$it") }
            message?.let { sb.append("&text=$it") }

            data = Uri.parse(sb.toString())
        }

        context.startActivity(intent)
    }

    /**
     * onSanitize is the OK action and onCancel the dismiss listener; the default title is resolved
     * from context at each call.
     */
    fun showMessageDialog(context: Context,
                          fragmentManager: FragmentManager,
                          message: String,
                          title: String = context.getString(R.string.dialog_alert_title),
                          onSanitize: (() -> Unit)? = null,
                          onCancel: (() -> Unit)? = null) {
        val builder = DialogBuilder(fragmentManager).apply {
            setTitle(title)
            setMessage(message)
            val name = context.getString(R.string.okay_title)
            setPositiveButton(name, onSanitize)
            setDismissListener(onCancel)
        }
        builder.show()
    }

    /**
     * The buy button's action is a ContextAction of kind 0 built from this context, the cancel
     * button has none, and onCancel is the dismiss listener.
     */
    fun showInfoDialog(context: Context,
                       fragmentManager: FragmentManager,
                       onCancel: (() -> Unit)?) {
        val builder = DialogBuilder(fragmentManager).apply {
            setTitle(context.resources.getString(R.string.add_amount_title))
            setImageContent(R.drawable.amount_added_img)
            setMessage(context.resources.getString(R.string.add_amount_message))
            setPositiveButton(
                context.resources.getString(R.string.buy_add_amount_button),
                ContextAction(context = context, kind = 0)
            )
            setNegativeButton(
                context.resources.getString(R.string.dialog_cancel),
                null
            )
            setDismissListener(onCancel)
        }
        builder.show()
    }

    fun setVehicleIcon(context: Context,
                       imageView: ImageView,
                       vehicleType: String) {
        // Matching is exact and case-sensitive: "TRUCK" gives truck_ic, while "truck", "VAN" or an
        // empty string fall through to car_ic.
        val dc = when (vehicleType) {
            "PICKUP" -> R.drawable.pickup_ic
            "TRUCK" -> R.drawable.truck_ic
            "MOTORCYCLE" -> R.drawable.bike_ic
            else -> R.drawable.car_ic
        }

        imageView.setImageDrawable(
            ContextCompat.getDrawable(context, dc)
        )
    }

    /**
     * sanitize runs from the positive button; dismissing does not call the caller but a
     * ContextAction of kind 1, so the two paths behave differently.
     */
    fun showConfirmDialog(context: Context,
                          fragmentManager: FragmentManager,
                          sanitize: () -> Unit) {
        val builder = DialogBuilder(fragmentManager).apply {
            setTitle(context.getString(R.string.handover_detected))
            setImageContent(R.drawable.hand_img)
            setMessage(context.getString(R.string.handed_over_vehicle_message))
            setPositiveButton(
                context.getString(R.string.handed_over_button),
                { sanitize() }
            )
            setDismissListener(ContextAction(context, 1))
        }
        builder.show()
    }

    /**
     * Same layout as showConfirmDialog with the open-gate strings, except that dismissal runs the
     * caller's onCancel instead of a ContextAction.
     */
    fun showConfirmDialogWithCancel(context: Context,
                                    fragmentManager: FragmentManager,
                                    sanitize: () -> Unit,
                                    onCancel: (() -> Unit)?) {
        val builder = DialogBuilder(fragmentManager).apply {
            setTitle(context.getString(R.string.open_gate_title))
            setImageContent(R.drawable.hand_img)
            setMessage(context.getString(R.string.open_gate_message))
            setPositiveButton(
                context.getString(R.string.open_gate_button),
                { sanitize() }
            )
            setDismissListener(onCancel)
        }
        builder.show()
    }

    /**
     * Has no buttons, only a title, message and dismiss listener; onCancel, possibly null, is
     * wrapped in RunCallback with 18 before being set.
     */
    fun showInstallPrompt(context: Context,
                          fragmentManager: FragmentManager,
                          onCancel: (() -> Unit)?) {
        val builder = DialogBuilder(fragmentManager).apply {
            setTitle(context.getString(R.string.install_whatsapp_title))
            setMessage(context.getString(R.string.install_whatsapp_message))
            @Suppress("UNCHECKED_CAST")
            setDismissListener(RunCallback(onCancel, 18) as () -> Unit)
        }
        builder.show()
    }

    /**
     * Shows a warning with the builder's image animation and no buttons; onCancel is the only
     * callback, run on dismiss.
     */
    fun showAlertDialog(context: Context,
                        fragmentManager: FragmentManager,
                        onCancel: (() -> Unit)?) {
        val builder = DialogBuilder(fragmentManager).apply {
            setTitle(context.getString(R.string.warning_title))
            setMessage(context.getString(R.string.warning_message))
            setImageAnimationResource()
            setDismissListener(onCancel)
        }
        builder.show()
    }

    /**
     * Keeps two remembered flags: mapsInstalled, refreshed from PackageManager on every
     * composition, and showDialog, which controls GoogleDialog. Both, together with the context
     * and the coordinates, go to OpenMapIntentCoroutine, which runs inside the effect.
     */
    @Composable
    fun OpenInMaps(latitude: String,
                   longitude: String,
                   onMapsAppOpened: () -> Unit) {
        val showDialog = remember { mutableStateOf(false) }
        val mapsInstalled = remember { mutableStateOf(false) }
        val context = LocalContext.current

        // Keyed on mapsInstalled.value, which is read before the assignment below: a first
        // composition keys on the initial false, and when the check then yields true the state
        // change recomposes and restarts the effect with the new key.
        LaunchedEffect( mapsInstalled.value ) {
            OpenMapIntentCoroutine(latitude, longitude, context, mapsInstalled, onMapsAppOpened, showDialog)(this)
        }

        // This writes state during composition; when the value is unchanged, no recomposition
        // follows, so the effect is not relaunched.
        mapsInstalled.value =
            try {
                // Same API 33 split as in isWhatsAppInstalled; a missing package or a failing
                // lookup yields false.
                if (android.os.Build.VERSION.SDK_INT >= 33) {
                    context.packageManager.getApplicationInfo("com.google.android.apps.maps", PackageManager.ApplicationInfoFlags.of(0)).enabled
                } else {
                    context.packageManager.getApplicationInfo("com.google.android.apps.maps", 0).enabled
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }


        // Dismissing the warning clears showDialog, which hides it until something sets the flag
        // again.
        GoogleDialog(showDialog.value) {
            showDialog.value = false
        }
    }

    /**
     * Compose form of showResult. NoInternetError, GenericError and OtherError show a
     * MessageDialog with sanitize as the OK action and onCancel as dismiss; InfoError shows
     * IconDialog with no callbacks; SuccessInfo draws nothing, and onSuccess is not called here.
     */
    @Composable
    fun ResultContent(visible: Boolean,
                      result: ErrorInfo2,
                      sanitize: (() -> Unit)? = null,
                      onCancel: (() -> Unit)? = null,
                      onSuccess: (() -> Unit)? = null) {
        when (result) {
            is NoInternetError ->
                MessageDialog(
                    visible = visible,
                    message = OnboardingScreens.resolveString(R.string.generic_network_message),
                    onSanitize = sanitize,
                    onCancel = onCancel
                )
            is GenericError -> {
                MessageDialog(
                    visible = visible,
                    message = "Something went wrong",
                    onSanitize = sanitize,
                    onCancel = onCancel
                )
            }
            is InfoError ->
                IconDialog(
                    visible = visible
                )
            is OtherError -> {
                MessageDialog(
                    visible = visible,
                    message = result.message,
                    onSanitize = sanitize,
                    onCancel = onCancel
                )
            }
            is SuccessInfo -> {}
        }
    }

    /**
     * Compose form of showUiState; unlike it, both special payment cases pass onCancel as their
     * dismiss listener. Values of other types must be ErrorInfo2 for the cast to ResultContent to
     * succeed.
     */
    @Composable
    fun UiStateContent(visible: Boolean,
                       uiState: PaymentError,
                       onClick: ((String, String) -> Unit)? = null,
                       onCancel: (() -> Unit)? = null) {
        when (uiState) {
            is OvoSessionExpiredException ->
                MessageDialog(
                    visible = visible,
                    message = uiState.message,
                    onCancel = { OvoCallback(onClick, uiState, 0).invoke() }
                )
            is PaymentMethodUnavailableException ->
                ComposeDialogBuilder().apply {
                    setTitle(OnboardingScreens.resolveString(R.string.payment_method_not_available), null)
                    setMessage(uiState.message, null)
                    setPositiveButton(OnboardingScreens.resolveString(R.string.okay_title), null)
                    setDismissListener(onCancel)
                }.Content(visible,false,false)
            is TicketByPlateNumberCouponException ->
                ComposeDialogBuilder().apply {
                    setTitle(OnboardingScreens.resolveString(R.string.dialog_alert_title), null)
                    setMessage(uiState.message, null)
                    setPositiveButton(OnboardingScreens.resolveString(R.string.okay_title), null)
                    setDismissListener(onCancel)
                }.Content(visible, false,false)
            else -> ResultContent(
                visible = visible,
                result = uiState as ErrorInfo2,
                onCancel = onCancel
            )
        }
    }

    /**
     * Location prompt with an image and a single OK button without an action; cb runs on dismiss.
     */
    @Composable
    fun DisplayDialog(visible: Boolean,
                      cb: () -> Unit) {
        ComposeDialogBuilder().apply {
            setImageContent(R.drawable.enable_location_img)
            setImageRatio(null)
            setTitle(OnboardingScreens.resolveString(R.string.enable_location_title), null)
            setMessage(OnboardingScreens.resolveString(R.string.enable_location_message), null)
            setPositiveButton(OnboardingScreens.resolveString(R.string.okay_title), null)
            setDismissListener(cb)
        }.Content(visible, false,false)
    }

    /**
     * onCancel has no default, so every caller must pass it, even as null; onSanitize is the OK
     * action.
     */
    @Composable
    fun MessageDialog(visible: Boolean,
                      message: String,
                      title: String = OnboardingScreens.resolveString(R.string.dialog_alert_title),
                      onSanitize: (() -> Unit)? = null,
                      onCancel: (() -> Unit)?) {
        ComposeDialogBuilder().apply {
            setTitle(title, null)
            setMessage(message, null)
            setPositiveButton(OnboardingScreens.resolveString(R.string.okay_title), onSanitize)
            setDismissListener(onCancel)
        }.Content(visible,false, false)
    }

    @Composable
    fun GoogleDialog(visible: Boolean, sanitize: () -> Unit) {
        // Both format arguments are the literal "Google".
        val message = OnboardingScreens.resolveFormattedString(R.string.open_in_maps_warning, arrayOf("Google", "Google"))
        ComposeDialogBuilder().apply {
            setTitle(OnboardingScreens.resolveString(R.string.dialog_alert_title), null)
            setMessage(message, null)
            setPositiveButton(OnboardingScreens.resolveString(R.string.okay_title), null)
            setDismissListener(sanitize)
        }.Content(visible,false, false)
    }

    /**
     * Compose form of showInfoDialog, but the buy action is a ContextAction of kind 2 rather than
     * 0.
     */
    @Composable
    fun IconDialog(
        visible: Boolean,
        onCancel: (() -> Unit)? = null) {
        // Read from the composition so the buy action can be built with the current context.
        val context = LocalContext.current
        ComposeDialogBuilder().apply {
            setTitle(OnboardingScreens.resolveString(R.string.add_amount_title), null)
            setImageContent(R.drawable.amount_added_img)
            setImageRatio(null)
            setMessage(OnboardingScreens.resolveString(R.string.add_amount_message), null)
            setPositiveButton(
                OnboardingScreens.resolveString(R.string.buy_add_amount_button),
                ContextAction(context = context, kind = 2)
            )
            setNegativeButton(
                OnboardingScreens.resolveString(R.string.dialog_cancel),
                null
            )
            setDismissListener(onCancel)
        }.Content(visible,false,false)
    }

    /**
     * Maps each result subtype to a dialog or a callback; SuccessInfo shows nothing and only
     * invokes onSuccess if one is given.
     */
    fun showResult(context: Context,
                   fragmentManager: FragmentManager,
                   result: ErrorInfo2,
                   sanitize: (() -> Unit)? = null,
                   onCancel: (() -> Unit)? = null,
                   onSuccess: (() -> Unit)? = null) {
        // InfoError ignores sanitize and onCancel: the info dialog gets a null dismiss listener
        // whatever the caller passed.
        when (result) {
            is NoInternetError ->
                showMessageDialog(
                    context = context,
                    fragmentManager = fragmentManager,
                    message = context.getString(R.string.generic_network_message),
                    onSanitize = sanitize,
                    onCancel = onCancel
                )
            is GenericError ->
                showMessageDialog(
                    context = context,
                    fragmentManager = fragmentManager,
                    message = "Something went wrong",
                    onSanitize = sanitize,
                    onCancel = onCancel
                )
            is InfoError ->
                showInfoDialog(
                    context = context,
                    fragmentManager = fragmentManager,
                    onCancel = null
                )
            is OtherError ->
                showMessageDialog(
                    context = context,
                    fragmentManager = fragmentManager,
                    message = result.message,
                    onSanitize = sanitize,
                    onCancel = onCancel
                )
            is SuccessInfo ->
                onSuccess?.invoke()
        }
    }

    /**
     * [showResult] as its callers mostly call it, with the trailing callbacks optional: [onRetry]
     * is the dialog's positive action and [onCancel] its dismiss action. A null result shows
     * nothing.
     */
    fun showResultWithDefaults(context: Context,
                               fragmentManager: FragmentManager,
                               result: ErrorInfo2?,
                               onRetry: (() -> Unit)? = null,
                               onCancel: (() -> Unit)? = null) {
        // Positional arguments put onRetry into sanitize and leave onSuccess null, so a
        // SuccessInfo result does nothing here.
        showResult(context, fragmentManager, result ?: return, onRetry, onCancel)
    }
}
