/*
 * Base for screens that must implement onStart and onStop, with a no-op reset and no dismissal by
 * default. Its companion holds shared composables for a description, a title and a share bar.
 */
package app.core

import android.text.Html
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.Scaffold as Scaffold2
import androidx.compose.material3.Surface as Surface2
import app.history.ContentItem
import app.history.TicketStatusContent
import app.list.ItemList

abstract class ScreenScaffold {

    open fun onReset() {}

    abstract fun onStart()
    abstract fun onStop()

    open fun isDismissable(): Boolean {
        return false
    }

    companion object {

        @Composable
        fun showContent(data: ContentItem) {
            Surface2 {
                // Parses legacyDescription as legacy-mode HTML and keeps only the plain text, so
                // tags and styling are dropped.
                Text(Html.fromHtml(data.legacyDescription, Html.FROM_HTML_MODE_LEGACY).toString())
            }
        }

        @Composable
        fun showTitle(name: String) {
            Surface2 {
                Text(name)
            }
        }

        @Composable
        fun showShareBar(itemList: ItemList, onShareClicked: () -> Unit) {
            // The coupon button sits in the bottom bar, and the ticket status content fills the
            // rest.
            Scaffold2(
                bottomBar = {
                    buildUseCouponButton(onShareClicked = onShareClicked)
                },
                content = {
                    TicketStatusContent(itemList)
                }
            )
        }
    }
}
