/*
 * Extension functions that each return a lambda capturing PpobHistoryActivity, for use as
 * callbacks. They open a URL in an external app, load a URL in the page, share formatted text
 * through a chooser, or show an error dialog built by DialogHelper.
 */
package app.melsato.ui

import android.content.Intent
import android.net.Uri
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import com.selvinor.ppob_menu.PpobHistoryActivity
import com.selvinor.ppob_menu.R

fun PpobHistoryActivity.payIntent(): (String) -> Unit = { url ->
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * The URL is non-nullable here, so no null check is needed.
 */
fun PpobHistoryActivity.loadUrl(): (String) -> Unit = { url ->
    loadUrl(url, null)
}

fun PpobHistoryActivity.shareIntent(): (String) -> Unit = { singleUseToken ->
    Intent().run {
        action = Intent.ACTION_SEND
        // The lambda's argument fills the share message format; inside run, this is the Intent,
        // hence this@shareIntent for getString.
        putExtra(Intent.EXTRA_TEXT, this@shareIntent.getString(R.string.coupon_detail_share_description_message, singleUseToken))
        type = "text/plain"
        val shareIntent = Intent.createChooser(this, this@shareIntent.getString(R.string.text_view_quickbook_detail_button_share))

        startActivity(shareIntent)
    }
}

fun PpobHistoryActivity.showErrorDialog(): (ErrorInfo2?) -> Unit = { errorInfo ->
    DialogHelper.showResultWithDefaults(this, supportFragmentManager, errorInfo)
}
