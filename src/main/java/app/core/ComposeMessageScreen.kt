/*
 * Builds the compose-message screen as stateless Compose UI: ComposeMessageContent lays out a
 * Scaffold with a back toolbar, a send button fixed at the bottom, and ListComposeMessageScreen as
 * the body. Every value shown comes from ComplaintUiState, and every edit or click goes straight
 * to a caller callback, so the screen changes only when the caller supplies a new state. The body
 * stacks the subject and message fields, then one AttachmentItem card per attachment, then an add
 * button gated by the state.
 */
@file:JvmName("ComposeMessageScreen")

package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.attachment.picker.AttachmentModel
import app.complaint.ComplaintUiState

/**
 * Holds no state of its own. The send button sits in the bottomBar slot, so it stays in place
 * while the body scrolls, and the Scaffold's insets are passed down as paddingValues.
 */
@Composable
fun ComposeMessageContent(
    uiState: ComplaintUiState,
    onNavigationBack: () -> Unit,
    onRemoveAttachment: (AttachmentModel) -> Unit,
    onAddAttachment: () -> Unit,
    onSubjectChanged: (String) -> Unit,
    onMessageChanged: (String) -> Unit,
    onBtnSendClicked: () -> Unit
) {
    Scaffold(
        topBar = {
            GeneralToolbar(
                onBackPressed = onNavigationBack,
                stringRes = R.string.list_compose_message_title
            )
        },
        bottomBar = {
            ButtonPrimary(
                text = Strings.get(R.string.list_compose_message_send),
                onClick = onBtnSendClicked
            )
        },
        content = { paddingValues ->
            ListComposeMessageScreen(
                paddingValues = paddingValues,
                uiState = uiState,
                subjectTextChanged = onSubjectChanged,
                messageTextChanged = onMessageChanged,
                onRemoveAttachment = onRemoveAttachment,
                onAddAttachment = onAddAttachment
            )
        }
    )
}

/**
 * Draws one attachment as a card with its file name and a remove button. Tapping the button passes
 * this card's own model back, so the caller decides what to remove.
 */
@Composable
fun AttachmentItem(
    modifier: Modifier,
    attachmentModel: AttachmentModel,
    onRemoveAttachment: (AttachmentModel) -> Unit
) {
    // The card is at least 56 dp tall and grows with its content, inside the 16 dp top and bottom
    // padding.
    ElevatedCard(
        modifier = modifier.heightIn(min = 56.dp),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = dimensionResource(R.dimen.spacing16),
                        top = dimensionResource(R.dimen.spacing16),
                        bottom = dimensionResource(R.dimen.spacing16),
                        end = dimensionResource(R.dimen.spacing8)
                    )
            ) {
                // Shows only the text after the last '/' of the path, so
                // "/storage/Pictures/receipt.jpg" becomes "receipt.jpg". A path with no '/' is
                // shown whole, and a long name stops at two lines with an ellipsis.
                Text(
                    text = attachmentModel.path.substringAfterLast('/'),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // Declared after the Text inside the Box, so it is drawn above the text at the
                // card's right edge, fixed at 48 dp and centred vertically.
                IconButton(
                    modifier = Modifier.size(48.dp).align(Alignment.CenterEnd),
                    onClick = { onRemoveAttachment(attachmentModel) }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_delete_circle_outline),
                        contentDescription = "",
                        tint = DesignTokens.colorSecondary
                    )
                }
            }
        },
    )
}

/**
 * The subject and message fields, then one row a picked attachment and the button that adds
 * another while more are allowed.
 */
@Composable
fun ListComposeMessageScreen(
    paddingValues: PaddingValues,
    uiState: ComplaintUiState,
    subjectTextChanged: (String) -> Unit,
    messageTextChanged: (String) -> Unit,
    onRemoveAttachment: (AttachmentModel) -> Unit,
    onAddAttachment: () -> Unit
) {
    // Modifier order matters here. The Scaffold padding is applied outside the scroll, so content
    // never slides under the toolbar or the send button. The 16 dp padding comes after
    // verticalScroll, so it scrolls with the fields.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(R.dimen.spacing16))
    ) {
        // Marked as an error only when the state flags an invalid field and this field is blank.
        // Whitespace-only text such as "  " counts as blank, and a blank subject shows no error
        // until the flag is raised.
        ReviewTextField(
            modifier = Modifier.fillMaxWidth(),
            value = uiState.subject,
            onValueChange = subjectTextChanged,
            label = stringResource(R.string.list_compose_message_subject),
            isError = uiState.isSomeFieldInvalid && uiState.subject.isBlank(),
            singleLine = true
        )
        // Unlike the subject, this field is not single-line, so it grows with multi-line text and
        // the column scrolls to fit it.
        ReviewTextField(
            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.spacing8)),
            value = uiState.body,
            onValueChange = messageTextChanged,
            label = stringResource(R.string.list_compose_message_body),
            isError = uiState.isSomeFieldInvalid && uiState.body.isBlank()
        )
        // Draws one card per attachment in list order, each 8 dp below the previous element; an
        // empty list adds nothing.
        uiState.attachmentData.forEach { attachment ->
            AttachmentItem(
                modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.spacing8)),
                attachmentModel = attachment,
                onRemoveAttachment = onRemoveAttachment
            )
        }
        // The add button is hidden, not disabled, when the state disallows more attachments, so
        // the limit depends on whatever computes canAddImage.
        if (uiState.canAddImage) {
            TextButton(onClick = onAddAttachment) {
                Text(text = stringResource(R.string.list_compose_message_add_attachment))
            }
        }
    }
}
