package app.ui

import android.content.Context
import android.content.Intent
import com.selvinor.user_wuzz.WuzzListActivity

/** Opens the Wuzz smart tag list (the home's Wuzz entry). */
object WuzzListNavigator {
    fun openWuzzList(context: Context) {
        context.startActivity(Intent(context, WuzzListActivity::class.java))
    }
}
