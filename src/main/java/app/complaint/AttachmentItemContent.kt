/*
 * Renders one attachment as a full-width row: a 32dp thumbnail, the file name, and a 36dp
 * clickable box with a close icon that reports removal. The class is itself the composable content
 * lambda for a column, and the ColumnScope it receives is not used. Both branches of `kind` build
 * the same row. The only difference is the first argument handed to RemoveAttachmentCallback, 0 or
 * 1, so whatever that callback does with it is the sole effect of `kind` here.
 */
package app.complaint

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.attachment.picker.AttachmentModel
import com.selvinor.faq.R
import imageloading.ImageFromModel
import java.io.File

/**
 * `kind` chooses the branch, `attachment` supplies the content string for the thumbnail and the
 * name, and `onRemove` is passed through untouched to RemoveAttachmentCallback.
 */
class AttachmentItemContent(
    private val kind: Int,
    private val attachment: AttachmentModel,
    private val onRemove: Function1<*, *>,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(p1: ColumnScope) {
        // Any `kind` other than 0 falls into the else branch, so a value such as 5 behaves like 1.
        when (kind) {
            0 -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The start padding and fixed 32dp size keep the thumbnail the same width
                    // whatever the name's length.
                    val imageModifier = Modifier
                        .padding(start = dimensionResource(R.dimen.size_measurement_4))
                        .size(32.dp)

                    // Remote attachments are loaded by URL, local ones from the file path
                    val data = if (attachment.content.startsWith("https")) {
                        attachment.content
                    } else {
                        File(attachment.content)
                    }

                    // ImageFromModel receives either the String URL or a File, depending on the
                    // prefix check just above.
                    ImageFromModel(data, null, imageModifier)

                    val fileName = try {
                        Uri.parse(attachment.content).lastPathSegment ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    // weight(1f) lets the name take only the width left between the thumbnail and
                    // the remove box, so long names are cut to one ellipsized line rather than
                    // pushing the button out.
                    Text(
                        fileName,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = dimensionResource(R.dimen.size_measurement_2)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The test tag identifies the remove box in UI tests. Both branches use the
                    // same tag.
                    val removeImageModifier = Modifier
                        .padding(start = dimensionResource(R.dimen.size_measurement_4))
                        .size(36.dp)
                        .testTag("BoxRemoveAttachmentItem")
                    // Keyed on onRemove and attachment, so the click handler is rebuilt only when
                    // one of them changes, not on every recomposition.
                    val onRemoveClick = remember(onRemove, attachment) {
                        RemoveAttachmentCallback(0, attachment, onRemove)
                    }
                    Box(
                        modifier = removeImageModifier.clickable(onClick = onRemoveClick),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 12dp icon sits centered inside the 36dp box, so the touch area is
                        // larger than the visible icon.
                        val iconModifier = Modifier.size(12.dp)
                        Image(
                            painterResource(R.drawable.ic_close),
                            null,
                            iconModifier
                        )
                    }
                }
            }
            else -> {
                // Same row as branch 0, except that the remove callback is built with 1 instead of
                // 0.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val imageModifier = Modifier
                        .padding(start = dimensionResource(R.dimen.size_measurement_4))
                        .size(32.dp)

                    // Remote attachments are loaded by URL, local ones from the file path
                    val data = if (attachment.content.startsWith("https")) {
                        attachment.content
                    } else {
                        File(attachment.content)
                    }

                    ImageFromModel(data, null, imageModifier)

                    val fileName = try {
                        Uri.parse(attachment.content).lastPathSegment ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    Text(
                        fileName,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = dimensionResource(R.dimen.size_measurement_2)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    val removeImageModifier = Modifier
                        .padding(start = dimensionResource(R.dimen.size_measurement_4))
                        .size(36.dp)
                        .testTag("BoxRemoveAttachmentItem")
                    val onRemoveClick = remember(onRemove, attachment) {
                        RemoveAttachmentCallback(1, attachment, onRemove)
                    }
                    Box(
                        modifier = removeImageModifier.clickable(onClick = onRemoveClick),
                        contentAlignment = Alignment.Center
                    ) {
                        val iconModifier = Modifier.size(12.dp)
                        Image(
                            painterResource(R.drawable.ic_close),
                            null,
                            iconModifier
                        )
                    }
                }
            }
        }
    }
}
