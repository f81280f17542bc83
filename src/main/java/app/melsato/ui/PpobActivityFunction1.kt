/*
 * Extension functions that each return a lambda capturing the PpobActivity, so the activity can
 * hand them out as callbacks. The lambdas open a URL externally, load a URL in the page, share
 * formatted text through a chooser, or show an error dialog.
 */
package app.melsato.ui

import android.content.Intent
import android.net.Uri
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import com.selvinor.ppob_menu.PpobActivity
import com.selvinor.ppob_menu.R

fun PpobActivity.payIntent(): (String) -> Unit = { url ->
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException, and
        // this lambda does not catch it.
        startActivity(this)
    }
}

fun PpobActivity.loadUrl(): (String?) -> Unit = { url ->
    if (url != null) {
        loadUrl(url, null)
    }
}

fun PpobActivity.shareIntent(): (String) -> Unit = { shareText ->
    Intent().run {
        action = Intent.ACTION_SEND
        // Inside run, plain this is the Intent, so this@shareIntent is needed to reach the
        // activity's getString.
        putExtra(Intent.EXTRA_TEXT, this@shareIntent.getString(R.string.coupon_detail_share_description_message, shareText))
        type = "text/plain"
        val shareIntent = Intent.createChooser(this, this@shareIntent.getString(R.string.text_view_quickbook_detail_button_share))

        startActivity(shareIntent)
    }
}

fun PpobActivity.showErrorDialog(): (ErrorInfo2?) -> Unit = { errorInfo ->
    DialogHelper.showResultWithDefaults(this, supportFragmentManager, errorInfo)
}
