/*
 * Launches PinActivity with an isTransaction extra. start always passes false and ignores results,
 * while startForResult passes the caller's flag through the given launcher.
 */
package app.pin

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selvinor.pin.PinActivity

object PinNavigator {
    @JvmStatic
    fun start(context: Context?) {
        // A null context makes start do nothing.
        context?.startActivity(Intent(context, PinActivity::class.java).apply {
            putExtra("isTransaction", false)
        })
    }

    @JvmStatic
    fun startForResult(
        context: Context,
        transaction: Boolean,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(context, PinActivity::class.java)
        intent.putExtra("isTransaction", transaction)
        activityResultLauncher.launch(intent)
    }
}
