/*
 * Row content that draws text upper-cased in the theme's primary color and, when iconRes is set, a
 * spacer and then that icon after the text; invoke receives the row scope, the composer and a
 * change mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.content2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.call
import java.util.Locale

class TextButtonContent(
    @JvmField val text: String,
    @JvmField val withoutPadding: Boolean,
    @JvmField val textAlign: Int,
    @JvmField val style: TextStyle,
    @JvmField val iconRes: Int?
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        p1: Int
    ) {
        // When the masked change bits equal 16 and the composer can skip, nothing is redrawn and
        // the previous group is kept.
        if ((p1 and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Locale.ROOT keeps the upper-casing independent of the device language.
            val upperText = text.uppercase(Locale.ROOT)
            val color = composer.consume(LocalColorScheme).primary
            val n3 = Modifier
            composer.call {
                // Horizontal padding is 2 dp, or 0 when withoutPadding is set; textAlign is
                // wrapped as a TextAlign value.
                Text(
                    upperText,
                    n3.wrapContentSize().padding(horizontal = (if (withoutPadding) 0.0f else 2.0f).dp),
                    color, textAlign = TextAlign(textAlign), style = style
                )
            }
            val icon = iconRes
            // A null iconRes leaves only the text; the image gets no content description.
            if (icon != null) {
                composer.call { Spacer(n3.width(dimensionResource(2131166029))) }
                composer.call { Image(painterResource(icon), null) }
            }
        }
    }
}
