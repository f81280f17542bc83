package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Text helpers of the screens that show formatted copy. */
object ImageLoader {

    /** The styled text of the HTML string [html] (bold, links, colours), as a TextView shows it. */
    fun parseHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
