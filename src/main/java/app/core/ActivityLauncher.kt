/*
 * Starts TelleRiaActivity from the Context the caller passes, using an explicit Intent with no
 * extras or flags.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.selvinor.e_samsat.TelleRiaActivity

object ActivityLauncher {

    @JvmField
    var launcher: ActivityLauncher? = null


    fun startSamsatActivity(context: Context) {
        val intent = Intent(
            context,
            TelleRiaActivity::class.java
        )
        context.startActivity(intent)
    }
}
