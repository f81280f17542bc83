/*
 * Renders one text section of a FAQ article from a DetailFaqUiState: index 0 gives the title, 1
 * the body and any other value a last-update line. Each section reads its text style from the
 * local content style and passes the modifier through d_2.d at full weight and a_2.h with the
 * spacing001 dimension. A null article falls back to empty text. The date line is built from a
 * string resource plus, when editedAt is non-empty, a date reformatted into the device's time
 * zone.
 */
package app.faq.detail

import format.CoordinateFormatter
import app.compose.content.BasicText
import app.compose.content.LocalConfigurationKey
import app.compose.content.LocalContentStyle
import app.compose.content.LocalContentStyleKey
import app.compose.content.ThemeColors
import resources.DimensionResources
import runtime.Composer
import strings.StringResources
import text.ComposeNodeFactory
import time.Clock
import time.ZoneId
import time.ZonedDateTime
import ui.ModifierCompanion

/** Title, body or last-update line of the article, chosen by [index]. */
class FaqSectionContent(private val state: DetailFaqUiState, private val index: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val modifier = ModifierCompanion.INSTANCE
        val str = " "
        // Returns early without drawing when the changed bits show nothing new and the composer
        // allows skipping, so the previous output stays.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        when (index) {
            0 -> {
                // Only the title takes its color from the value provided under
                // LocalConfigurationKey; the body and date sections pass 0L in that position.
                val color = (composer.consume(LocalConfigurationKey.local) as ThemeColors).value
                val titleStyle = (composer.consume(LocalContentStyleKey.local) as LocalContentStyle).titleStyle
                val title: String = state.article?.title ?: ""
                BasicText.text(
                    title,
                    androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0F),
                        DimensionResources.dimensionResource(app.phone.R.dimen.spacing001, composer)
                    ),
                    color,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    titleStyle,
                    composer,
                    0,
                    0,
                    65528
                )
            }
            1 -> {
                val bodyStyle = (composer.consume(LocalContentStyleKey.local) as LocalContentStyle).bodyStyle
                val body: String = state.article?.body ?: ""
                // The body is turned into an annotated string before drawing, while the title and
                // date are passed as plain strings.
                BasicText.annotatedText(
                    ComposeNodeFactory.toAnnotatedString(body),
                    androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0F),
                        DimensionResources.dimensionResource(app.phone.R.dimen.spacing001, composer),
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null,
                    bodyStyle,
                    composer,
                    0,
                    0,
                    131068,
                )
            }
            else -> {
                val txt: StringBuilder = StringBuilder()
                txt.append(StringResources.stringResource(app.phone.R.string.last_update, composer))
                // Only a non-empty editedAt adds the separator and date; a null article, a null
                // editedAt or an empty string leaves just the resource text.
                if (state.article?.editedAt?.isNotEmpty() == true) {
                    txt.append(str)

                    val editedAt = (state.article?.editedAt).toString()
                    var date = ""
                    try {
                        // The dd MMM yyyy pattern gives a two-digit day, a short month name and a
                        // four-digit year, taken in the system default zone.
                        date = CoordinateFormatter.ofPattern("dd MMM yyyy").format(ZonedDateTime.ofInstant(Clock.parse(editedAt), ZoneId.systemDefault()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    txt.append("● $date")
                }
                val dateStyle = (composer.consume(LocalContentStyleKey.local) as LocalContentStyle).dateStyle
                BasicText.text(
                    txt.toString(),
                    androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0F),
                        DimensionResources.dimensionResource(app.phone.R.dimen.spacing001, composer)
                    ),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    dateStyle,
                    composer,
                    0,
                    0,
                    65532
                )
            }
        }
    }
}
