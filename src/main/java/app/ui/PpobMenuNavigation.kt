/*
 * Starts PpobMenuActivity with an explicit Intent built from the given context.
 */
package app.ui

import android.content.Context
import android.content.Intent
import com.selvinor.ppob_menu.PpobMenuActivity

fun openPpobMenu(context: Context) {
    context.startActivity(Intent(context, PpobMenuActivity::class.java))
}
