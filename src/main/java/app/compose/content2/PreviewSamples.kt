/*
 * Draws one of a fixed set of small UI samples, chosen by an integer index given at construction.
 * Invoking it branches on that index and draws an icon, a filled or outlined text field from
 * app.core in some configuration, or a tinted image. Any index without a branch draws a thin bar
 * instead. The companion object holds one named instance for each index from 0 to 14, so each
 * sample can be referred to by name.
 */
package app.compose.content2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core.OutlinedReviewTextField
import app.core.ReviewTextField
import app.theme.DesignTokens

/**
 * The index never changes after construction, so an instance draws the same sample on every
 * composition.
 */
internal class PreviewSamples( private val index: Int) {
    @Composable
    operator fun invoke() {
        // The text-field cases come in pairs with matching arguments: 1 and 8 pass a helper text,
        // 2 and 10 pass only a label, 3 and 12 a prefix, 4 and 13 the same iconRes, and 5 and 7 an
        // error state. Any index outside 0 to 13, negative ones included, falls to the else
        // branch. That branch draws a 3 dp high, full-width bar in the border colour.
        when (index) {
            0 -> Icon(
                Icons.Filled.Error,
                contentDescription = "Error",
                tint = MaterialTheme.colorScheme.error
            )
            1 -> ReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                label = "Halo",
                helperText = "Abc"
            )
            2 -> ReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                label = "Halo"
            )
            3 -> ReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                label = "Halo",
                prefix = "+62"
            )
            4 -> ReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                label = "Halo",
                iconRes = 2131230962
            )
            // This case and case 7 leave out the 16 dp padding that the other text-field cases
            // add, so they run edge to edge.
            5 -> ReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                label = "Halo",
                isError = true,
                helperText = "Error Error"
            )
            // No tint is passed, so the icon takes the default tint Icon applies from the current
            // content colour.
            6 -> Icon(painterResource(2131231093), contentDescription = "Search")
            7 -> OutlinedReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                label = "Halo",
                isError = true,
                helperText = "Error Error"
            )
            8 -> OutlinedReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                label = "Halo",
                helperText = "Abc"
            )
            // The image is clipped to a 20 dp circle and tinted with SrcOut blending. That
            // blending keeps the tint colour only where the icon has no pixels, giving a coloured
            // disc with the cross cut out.
            9 -> Image(
                painter = rememberVectorPainter(Icons.Filled.Clear),
                contentDescription = null,
                modifier = Modifier.size(20.dp).clip(CircleShape),
                colorFilter = ColorFilter.tint(colorResource(2131099806), BlendMode.SrcOut)
            )
            10 -> OutlinedReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                label = "Halo"
            )
            // This case alone passes onClick and readOnly, here an empty lambda and true.
            11 -> OutlinedReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                onClick = {},
                label = "Search",
                readOnly = true
            )
            12 -> OutlinedReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                label = "Halo",
                prefix = "+62"
            )
            13 -> OutlinedReviewTextField(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
                label = "Halo",
                iconRes = 2131230962
            )
            else -> {
                // Thin full-width colored bar
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                        .background(DesignTokens.colorBorder, RectangleShape)
                ) {
                }
            }
        }
    }
    /**
     * There are fifteen instances, one for each index from 0 to 14. Index 14 has no branch of its
     * own, so COLUMN_LAYOUT draws the else-branch bar.
     */
    companion object {
        val ERROR_ALERT = PreviewSamples(0)
        val FILLED_TEXT_FIELD = PreviewSamples(1)
        val PLAIN_TEXT_FIELD = PreviewSamples(2)
        val PREFIX_TEXT_FIELD = PreviewSamples(3)
        val TRAILING_ICON_TEXT_FIELD = PreviewSamples(4)
        val ERROR_TEXT_FIELD = PreviewSamples(5)
        val SEARCH_ICON = PreviewSamples(6)
        val OUTLINED_ERROR_TEXT_FIELD = PreviewSamples(7)
        val OUTLINED_ABC_TEXT_FIELD = PreviewSamples(8)
        val CLEAR_ICON = PreviewSamples(9)
        val OUTLINED_PLAIN_TEXT_FIELD = PreviewSamples(10)
        val SEARCH_FIELD = PreviewSamples(11)
        val OUTLINED_PREFIX_TEXT_FIELD = PreviewSamples(12)
        val OUTLINED_TRAILING_ICON_TEXT_FIELD = PreviewSamples(13)
        val COLUMN_LAYOUT = PreviewSamples(14)
    }
}
