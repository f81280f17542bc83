/*
 * Routes a broadcast to one of two actions chosen by kind, treating source as the screen to act
 * on. Kind 0 casts source to OtpActivity and passes a six-digit code from the "OTP_SMS_DATA" extra
 * to its view model. Kind 6 casts source to CustomTabActivity and finishes it. Every other kind
 * does nothing, and a source of the wrong type makes the cast throw ClassCastException.
 */
package app.compose

import app.dialog.DialogHelper
import app.parking2.ParkingTicketFragment
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.util.Log
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.facebook.login.widget.LoginButton
import com.google.firebase.messaging.FirebaseMessaging
import com.selvinor.R
import com.selvinor.otp.OtpActivity
import timber.log.Timber

class MultiActionReceiver(
    var source: Any?,
    val kind: Int
) : BroadcastReceiver() {

    /**
     * Dispatches the broadcast to the handler selected by [kind].
     */
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        when (kind) {
          0 -> {
                val activity = source as OtpActivity
                val viewModel = activity.viewModel
                val smsData = intent?.getStringExtra("OTP_SMS_DATA")
                if (smsData != null) {
                    // The first run of six digits is taken, so "Code 123456 expires" gives
                    // "123456", and "1234567" also gives "123456".
                    val matchResult = Regex("[0-9]{6}").find(smsData)
                    // When no six-digit run is found, the view model is not called.
                    val otp = matchResult?.let { it.value } ?: return
                    viewModel.onOtpEntered(otp, false)
                }
                return
            }
          6 -> {
                (source as CustomTabActivity).finish()
                return
            }
        }
    }
}
