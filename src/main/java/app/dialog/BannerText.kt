package app.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The text line of the connection banner, callable from the banner's Java composable. */
object BannerText {
    @Composable
    fun text(value: String) {
        Text(value)
    }
}
