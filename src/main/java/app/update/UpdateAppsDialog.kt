package app.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.R
import app.dialog.DialogBuilder

/**
 * The "update the app" prompt, shown where a tapped notification needs a newer app than this one (the inbox's
 * showUpdateAppsEvent). Its button opens the app's store page; [onDismiss] runs whenever the prompt closes, so the
 * caller can clear the event.
 */
fun showUpdateAppsDialog(context: Context, fragmentManager: FragmentManager, onDismiss: () -> Any?) {
    val builder = DialogBuilder(fragmentManager).apply {
        setTitle(context.getString(R.string.update_apps_title))
        setMessage(context.getString(R.string.update_apps_message))
        setPositiveButton(context.getString(R.string.update_apps_button)) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            )
        }
        setDismissListener { onDismiss() }
    }
    builder.show()
}
