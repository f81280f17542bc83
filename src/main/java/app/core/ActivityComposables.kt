/*
 * Renders one user-activity entry as a card, the shimmer placeholders shown while entries load,
 * and a form that asks for a date range and an email address. ActivityItem picks the card type and
 * builds its shape. ActivityDetail fills the card and reports where its divider lands after
 * layout. That position is written into state owned by ActivityItem, and the card shape is rebuilt
 * from it on the next composition. The status and action-type strings on the model decide the
 * badge colour, whether the action is ignored, and whether the receipt link shows.
 * DateRangeEmailForm keeps only the typed email as its own state and passes every tap up through
 * its callbacks.
 */
@file:JvmName("ActivityComposables")
@file:JvmMultifileClass

package app.core

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.components.ActivityItemShimmer
import app.components.AppButton
import app.components.AppOutlinedButton
import app.core.StatusColor
import app.compose.content2.TabShape
import app.theme.AppColors
import app.theme.borderStroke
import app.ui.DateFormatter
import app.useractivity.UserActivityModel
import kotlin.math.roundToInt

/**
 * Wraps ActivityDetail in a card and owns the divider-offset state that the card shape depends on.
 * The three model callbacks pass straight through, except the action tap, which is filtered by the
 * in-process check first.
 */
@Composable
fun ActivityItem(
    modifier: Modifier = Modifier,
    index: Int,
    model: UserActivityModel,
    onActionClicked: (UserActivityModel) -> Unit,
    onViewReceiptClicked: (UserActivityModel) -> Unit,
    onDirectionClicked: (UserActivityModel) -> Unit,
) {
    // Position of the divider inside the card, used by the card shape
    val dividerOffset = remember { mutableIntStateOf(0) }
    // Starts at 0, so the first frame is drawn with the divider offset at the top edge. Once the
    // divider is laid out, the state changes, and ActivityItem recomposes with the measured y
    // value in pixels.
    val currentDividerOffset by rememberUpdatedState(dividerOffset.intValue)
    // TabShape is passed the divider's y offset and the theme's large top-start corner size. It is
    // rebuilt on every recomposition, so it follows each new offset.
    val ticketShape = TabShape(currentDividerOffset, MaterialTheme.shapes.large.topStart)
    // Only this exact pair of action type and status counts as in process. ActivityDetail repeats
    // the same test to dim the action row and to enable the receipt link, so both copies must
    // change together.
    val isInProcess =
        model.actionType == "TICKET_EZITAMA" && model.status == "INPROCESS"
    // While in process, taps on the card and on the action row do nothing. The same lambda is used
    // for both, so neither path can fire onActionClicked.
    val onClick = { if (!isInProcess) onActionClicked(model) }
    // The test tag uses the list index rather than the model, so tags follow position in the list.
    val cardModifier = modifier.clickable(onClick = onClick).testTag("activityItem$index")

    // On API level 29 and above the card is elevated. Below that it is an outlined card with a
    // 2-wide border in AppColors.cardBorder. Both branches give the same content and callbacks.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ElevatedCard(
            modifier = cardModifier,
            shape = ticketShape,
        ) {
            // The divider callback rounds the divider's y position within its parent to a whole
            // pixel and stores it, which drives the shape rebuild described above.
            ActivityDetail(
                model = model,
                index = index,
                onActionClicked = onClick,
                onViewReceiptClicked = onViewReceiptClicked,
                onDirectionClicked = onDirectionClicked,
                onDividerPositioned = { dividerOffset.intValue = it.positionInParent().y.roundToInt() }
            )
        }
    } else {
        OutlinedCard(
            modifier = cardModifier,
            shape = ticketShape,
            border = borderStroke(2, AppColors.cardBorder),
        ) {
            ActivityDetail(
                model = model,
                index = index,
                onActionClicked = onClick,
                onViewReceiptClicked = onViewReceiptClicked,
                onDirectionClicked = onDirectionClicked,
                onDividerPositioned = { dividerOffset.intValue = it.positionInParent().y.roundToInt() }
            )
        }
    }
}


/**
 * Lays out the card body in order: title with status chip, divider, label with optional direction
 * icon, date line with right-hand text, full-width action row, and receipt link. onActionClicked
 * arrives already filtered by ActivityItem, so it takes no model.
 */
@Composable
fun ActivityDetail(
    model: UserActivityModel,
    index: Int,
    onActionClicked: () -> Unit,
    onViewReceiptClicked: (UserActivityModel) -> Unit,
    onDirectionClicked: (UserActivityModel) -> Unit,
    onDividerPositioned: (LayoutCoordinates) -> Unit,
) {
    // The divider Spacer must stay a direct child of this Column. Its position in its parent is
    // what becomes the card shape's offset, so wrapping it in another layout would change the
    // reported y.
    Column {
        val isInProcess =
            model.actionType == "TICKET_EZITAMA" && model.status == "INPROCESS"

        // Title and status
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_default))
                .padding(top = dimensionResource(R.dimen.spacing_default)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is held in local state because the RFID branch below shortens it on each
            // layout pass.
            var title by remember { mutableStateOf(model.title ?: "") }
            // Only these two action types have their title trimmed. Other titles are cut off with
            // an ellipsis instead.
            val isRfidTicket =
                model.actionType == "TICKET_RFID" || model.actionType == "TICKET_RFID_MEMBERSHIP"
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextLayout = { result ->
                    // RFID numbers are shortened until they fit on one line
                    if (isRfidTicket && result.hasVisualOverflow) {
                        // Each overflowing layout drops one character. That change to state
                        // triggers a new layout, so the loop runs until the text fits on one line.
                        // For example, a 20-character number that fits in 17 takes three passes.
                        title = title.dropLast(1)
                    }
                },
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_default)))
            // Unknown statuses fall to the else branch and show grey, and a null status does too.
            // Only ONGOING, PAID, PENALTY and RESERVED get a colour other than grey.
            val badgeColor = when (model.status) {
                "UNPAID" -> StatusColor.GREY
                "SCANNED" -> StatusColor.GREY
                "ONGOING" -> StatusColor.YELLOW
                "PAID" -> StatusColor.GREEN
                "PENALTY" -> StatusColor.RED
                "PENDING" -> StatusColor.GREY
                "INPROCESS" -> StatusColor.GREY
                "RESERVED" -> StatusColor.BLUE
                else -> StatusColor.GREY
            }
            // A null status shows an empty chip rather than skipping it.
            StatusChip(
                text = model.status ?: "",
                color = badgeColor
            )
        }

        // This spacer is the divider whose measured position drives the card shape.
        // onGloballyPositioned runs after each layout, so the offset stays current when the title
        // row changes height.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.divider_height))
                .onGloballyPositioned { onDividerPositioned(it) }
        )

        // Location and direction
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_default))
        ) {
            // The label takes the remaining width by weight, so the direction icon stays at the
            // end of the row.
            Text(
                text = model.label ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_default)))
            // The direction icon appears, and is clickable, only when toggleType is exactly
            // DIRECTION.
            if (model.toggleType == "DIRECTION") {
                Image(
                    painter = painterResource(R.drawable.ic_direction),
                    contentDescription = "direction sign",
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable { onDirectionClicked(model) }
                )
            }
        }

        // Dates
        Row(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_large))
        ) {
            // The localized today label is read once and used for both ends of the range.
            val today = stringResource(R.string.today)
            // Builds the line "<day>, HH:mm" for check-in, and adds " - <day>, HH:mm" for
            // check-out when there is one. A stay that starts and ends today reads, for example,
            // "Today, 08:30 - Today, 17:45".
            val dateText = StringBuilder().apply {
                val checkInTime = model.checkInTime.toString()
                // The check-in time formatted as dd MMM is compared with
                // DateFormatter.currentDate(). When they match, the today label replaces the date.
                // Otherwise the date is shown with a two-digit year as dd MMM yy.
                append(
                    if (DateFormatter.currentDate() == DateFormatter.formatDate(checkInTime, "dd MMM")) today
                    else DateFormatter.formatDate(checkInTime, "dd MMM yy")
                )
                append(", ")
                append(DateFormatter.formatDate(checkInTime, "HH:mm"))
                val checkOutTime = model.checkOutTime
                // A null or empty check-out time leaves the line with the check-in part only.
                if (!checkOutTime.isNullOrEmpty()) {
                    append(" - ")
                    append(
                        if (DateFormatter.currentDate() == DateFormatter.formatDate(checkOutTime, "dd MMM")) today
                        else DateFormatter.formatDate(checkOutTime, "dd MMM yy")
                    )
                    append(", ")
                    append(DateFormatter.formatDate(checkOutTime, "HH:mm"))
                }
            }.toString()
            // The date text is weighted, so it gives up width and ends in an ellipsis before the
            // right-hand text does.
            Text(
                text = dateText,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = dimensionResource(R.dimen.spacing_default))
                    .weight(1f),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
            // The right-hand text has no weight and wraps its content, so it keeps its full width
            // at the end of the row.
            Text(
                text = model.rightContent ?: "",
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(end = dimensionResource(R.dimen.spacing_default)),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // This gap separates the date row from the action row.
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_default)))

        // Action button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(
                    color = MaterialTheme.colorScheme.primary.copy(alpha = if (isInProcess) 0.2f else 1.0f),
                    shape = RectangleShape
                )
                .clickable(onClick = onActionClicked)
                .testTag("buttonDetailActivity" + model.identifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is drawn in onPrimary over the primary background. The row behind it fades
            // to 20% alpha while the activity is in process, though the text colour itself stays
            // the same.
            Text(
                text = model.buttonLabel ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = dimensionResource(R.dimen.spacing_default))
                    .weight(1f),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.spacing_default)))
            // The arrow is capped at 32dp high and padded inside the 48dp row.
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "direction sign",
                modifier = Modifier
                    .height(32.dp)
                    .padding(
                        top = dimensionResource(R.dimen.spacing_small),
                        end = dimensionResource(R.dimen.spacing_default)
                    )
            )
        }

        // Receipt Button
        val isReceiptEnabled =
            (model.status != "PENDING" && model.status != "SCANNED" && model.status != "UNPAID" &&
                model.status != "INPROCESS") || isInProcess
        // The receipt link is on for any status except PENDING, SCANNED, UNPAID and INPROCESS. The
        // in-process pair switches it back on. So status INPROCESS with action type TICKET_EZITAMA
        // shows the link, and INPROCESS with any other action type hides it. A null status counts
        // as enabled.
        val receiptText = if (isReceiptEnabled) stringResource(R.string.view_receipt) else ""
        // When disabled, the link has empty text, and its click handler checks the flag again
        // before calling onViewReceiptClicked.
        TextLinkButton(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.End)
                .padding(horizontal = dimensionResource(R.dimen.spacing_small))
                .padding(bottom = dimensionResource(R.dimen.spacing_bottom))
                .testTag("buttonViewReceiptActivity$index"),
            enabled = isReceiptEnabled,
            text = receiptText,
            onClick = { if (isReceiptEnabled) onViewReceiptClicked(model) }
        )
    }
}


/**
 * Shows three stacked cards, each holding an ActivityItemShimmer. A large spacer above the first
 * card offsets them from the top.
 */
@Composable
fun ActivityPlaceholders() {

    Column {
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_large)))
        // The count is fixed at three, no matter how many items will load.
        repeat(3) {
            ElevatedCard(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.spacing_default),
                    vertical = dimensionResource(R.dimen.spacing_large)
                )
            ) {
                ActivityItemShimmer()
            }
        }
    }
}

/**
 * Fills all the space it is given with a Surface, so the placeholders hide whatever lies
 * underneath.
 */
@Composable
fun LoadingIndicator() {

    Surface(modifier = Modifier.fillMaxSize()) {
        ActivityPlaceholders()
    }
}


/**
 * The form asks for a start date, an end date and an email, followed by Cancel and Share buttons.
 * The date fields only report taps, and the parent is expected to open its own picker.
 */
@Composable
fun DateRangeEmailForm(
    onStartDateClicked: () -> Unit,
    onEndDateClicked: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onCloseClicked: () -> Unit,
    onSendClicked: () -> Unit,
) {
    // The form keeps only the typed email text as its own state. Field edits and taps are
    // reported through the callbacks.
    var email by remember { mutableStateOf("") }
    // Horizontal padding is set once here, so every child lines up with the title.
    Column(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_default))
    ) {
        Text(
            text = stringResource(R.string.download_history_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.displayMedium
        )
        Text(
            text = stringResource(R.string.download_history_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.spacing_small),
                    bottom = dimensionResource(R.dimen.spacing_default)
                ),
            style = MaterialTheme.typography.bodyMedium
        )
        // Because the overlay is the last child of the Box, it is drawn on top, and
        // matchParentSize makes it cover exactly the field's bounds.
        Box {
            ReviewTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                value = DateFormatter.formatEpochDate("dd MMM yyyy", 0),
                label = stringResource(R.string.start_date),
                trailingIconRes = R.drawable.ic_calendar,
                readOnly = true,
                singleLine = true
            )
            // Covers the read-only field so a tap opens the date picker
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable { onStartDateClicked() }
                    .testTag("boxIconCalendar")
            )
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_default)))
        // The end date uses the same overlay as the start field but reports to onEndDateClicked.
        // Both overlays share one test tag, so tests can only tell them apart by order.
        Box {
            ReviewTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                value = "",
                label = stringResource(R.string.end_date),
                trailingIconRes = R.drawable.ic_calendar,
                readOnly = true,
                singleLine = true
            )
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable { onEndDateClicked() }
                    .testTag("boxIconCalendar")
            )
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_default)))
        // Each edit updates the local email state first, so the field shows the new text, and then
        // passes it to onEmailChanged. No check on the email format happens here.
        ReviewTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .testTag("filledTextFieldEmail"),
            value = email,
            label = stringResource(R.string.email_address),
            onValueChange = { email = it; onEmailChanged(it) },
            isError = false,
            errorMessage = null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
        )
        Text(
            text = stringResource(R.string.billed_email),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.spacing_small)),
            style = MaterialTheme.typography.bodySmall
        )
        // The two buttons each get weight 1f. The cancel button's end padding is the only gap
        // between them.
        Row(
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.spacing_default))
        ) {
            AppOutlinedButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.spacing_large))
                    .testTag("outlinedButtonCancel"),
                text = stringResource(R.string.cancel),
                onClick = { onCloseClicked() }
            )
            // The send button shows the share string, is never in a loading state here, and only
            // calls onSendClicked.
            AppButton(
                modifier = Modifier
                    .weight(1f)
                    .testTag("buttonSend"),
                text = stringResource(R.string.share),
                isLoading = false,
                onClick = { onSendClicked() }
            )
        }


    }
}
