/*
 * Acts on the web view's current page address when a membership toolbar item is tapped; kind,
 * fixed at construction, picks copying, opening in a browser, or sharing through the system
 * chooser.
 */
package membershipactions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import com.selvinor.user_membership.MembershipActivity

/**
 * The membership toolbar items, each on the page now shown: 0 copies its link, 1 opens it in
 * the browser, 2 shares it.
 */
class MembershipMenuClickListener(
    private val activity: MembershipActivity,
    private val kind: Int,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // With no page loaded, the tap is still reported as handled and nothing happens.
        val url = activity.binding.webView.url ?: return true
        when (kind) {
            0 -> (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("membership", url))
            1 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            else -> activity.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url),
                    null,
                )
            )
        }
        // Returning true marks the tap as consumed, so no other menu handling runs.
        return true
    }
}
