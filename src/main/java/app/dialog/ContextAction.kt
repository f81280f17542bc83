/*
 * Maps an integer kind to one action run on invoke: kinds 0 and 2 open a fixed store URL with a
 * VIEW intent, and every other kind closes the context, which then has to be an activity.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri

/** Kinds 0 and 2 open the store listing, 1 finishes an [Activity], all others finish an [AppCompatActivity]. */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2,
            0 -> {
                val intent = Intent(
                    "android.intent.action.VIEW".toString(),
                    "https://play.google.com/store/apps/details?id=com.example.app".toUri()
                )
                context.startActivity(intent)
            }
            1 -> {
                // The cast throws ClassCastException if the context is not an Activity, and the
                // else branch needs an AppCompatActivity in the same way.
                val activity = context as Activity
                activity.finish()
            }
            else -> {
                (context as AppCompatActivity).finish()
            }
        }
    }
}
