/*
 * Renders one history entry as a clickable card, a three-card loading placeholder, and a text
 * field selection handle with a check for whether that handle is visible. HistoryItem owns an int
 * height state that HistoryItemDetails fills from the layout of its middle row, and each new
 * height rebuilds the card's TabShape. The first composition therefore builds the shape with
 * height 0, and a later recomposition corrects it. Receipt taps from the card and from the footer
 * button both go to the same onViewReceiptClicked callback with the same HistoryModel.
 * SelectionGestureHandler and isHandleInBounds both read handle positions from the same
 * TextFieldSelectionManager.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.material3.Card
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.action.HistoryModel
import app.theme.AppTextStyles
import app.compose.content2.TabShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.text.selection.SelectionHandle
import app.theme.colorBorder
import app.theme.colorGreen
import app.core.StatusColor
import app.common.util.SdkUtils
import app.ui.RatingStarsRow
import app.ui.DateFormatter
import androidx.compose.material3.HorizontalDivider
import app.core.StatusChip

/**
 * HistoryItemComposables.kt - Compose UI pieces for one history row.
 *
 * PURPOSE
 * - Display a single history entry with its dates, total, rating or status, and a receipt action.
 *
 * KEY CONCEPTS
 * - The card outline is a shape that depends on the measured height of the item details.
 * - A rating prompt is shown only when a review exists but has no rating yet.
 *
 * BLOCK INDEX
 * 1) ReceiptHistoryPlaceholder: lightweight item background placeholder.
 * 2) HistoryItem: Card shell, clickable to open the receipt.
 * 3) HistoryItemDetails: date/total header, item details, check-in/out times, rating or status, receipt button.
 * 4) HistoryLoadingList: placeholder cards while the history loads.
 * 5) SelectionGestureHandler: text field selection handle with its drag handling.
 * 6) isHandleInBounds: checks whether a selection handle lies inside the visible text field bounds.
 */

//************************************************************** 1 **************************************************************//
// ReceiptHistoryPlaceholder: Lightweight placeholder surface for history item loading states.
// fun ReceiptHistoryPlaceholder(): Compose entry point (explicit composable).
//************************************************************** 1 **************************************************************//
@Composable
fun ReceiptHistoryPlaceholder() {
    // The content lambda is empty, so only the surface colour is drawn, and its size comes from
    // the constraints that the enclosing card passes down.
    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {}
}

//************************************************************** 2 **************************************************************//
// HistoryItem: Card shell for a single history item; tapping the card opens its receipt.
// fun HistoryItem(modifier, receiptIndex, history, onStarClicked, onViewReceiptClicked): Compose entry point (explicit composable).
//************************************************************** 2 **************************************************************//
@Composable
fun HistoryItem(
    modifier: Modifier,
    receiptIndex: Int,
    history: HistoryModel,
    onStarClicked: (HistoryModel, Int) -> Unit,
    onViewReceiptClicked: (HistoryModel) -> Unit,
) {
    // Height of the details, reported back by HistoryItemDetails and used by the card shape.
    val itemHeight = remember { mutableIntStateOf(0) }
    // Reading intValue here subscribes HistoryItem to the height state, so each newly reported
    // height recomposes this function and rebuilds the shape; writing an equal height does not
    // trigger recomposition.
    val currentHeight by rememberUpdatedState(itemHeight.intValue)
    // Only the top-start CornerSize of the theme's large shape is taken and handed to TabShape,
    // not the whole shape.
    val cornerShape = MaterialTheme.shapes.large.topStart
    // A new TabShape is built on every composition from the latest measured height, which starts
    // at 0 before the details row has been laid out.
    val shape = TabShape(currentHeight, cornerShape)
    // The click and test tag sit on the card itself, so tapping anywhere on the row opens the
    // receipt; for example, receiptIndex 3 gives the tag "historyItem3".
    val clickableModifier =
        modifier
            .clickable(onClick = { onViewReceiptClicked(history) })
            .testTag("historyItem$receiptIndex")
    // On Android Q (API 29) and above the card is elevated; below that, a plain Card is used with
    // a 2dp colorBorder outline instead.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        ElevatedCard(
            modifier = clickableModifier,
            shape = shape,
        ) {
            // Both branches pass identical arguments; the height lambda writes straight into the
            // itemHeight state owned by HistoryItem.
            HistoryItemDetails(
                history = history,
                receiptIndex = receiptIndex,
                onStarClicked = onStarClicked,
                onViewReceiptClicked = onViewReceiptClicked,
                onHeightMeasured = { height -> itemHeight.intValue = height },
            )
        }
    } else {
        // This is the pre-Q variant: same modifier and shape, with the visible edge drawn by the
        // border instead of elevation.
        Card(
            modifier = clickableModifier,
            shape = shape,
            border = BorderStroke(2.dp, colorBorder),
        ) {
            HistoryItemDetails(
                history = history,
                receiptIndex = receiptIndex,
                onStarClicked = onStarClicked,
                onViewReceiptClicked = onViewReceiptClicked,
                onHeightMeasured = { height -> itemHeight.intValue = height },
            )
        }
    }
}

//************************************************************** 3 **************************************************************//
// HistoryItemDetails: Renders the header row, item details, check-in/out times, rating or status and the receipt button.
// fun HistoryItemDetails(history, receiptIndex, onStarClicked, onViewReceiptClicked, onHeightMeasured): Compose entry point (explicit composable).
//************************************************************** 3 **************************************************************//
@Composable
fun HistoryItemDetails(
    history: HistoryModel,
    receiptIndex: Int,
    onStarClicked: (HistoryModel, Int) -> Unit,
    onViewReceiptClicked: (HistoryModel) -> Unit,
    onHeightMeasured: (Int) -> Unit,
) {
    // Sections stack top to bottom: header, divider, details row (the only measured part),
    // divider, rating prompt, footer.
    Column {
        Row(
            modifier = Modifier.padding(dimensionResource(2131166022)),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The header shows the check-out date, and "-" replaces the formatter's result
            // whenever it comes back empty.
            Text(
                text = DateFormatter.formatDate(history.checkOutTime.toString(), "dd MMM yyyy").ifEmpty { "-" },
                style = MaterialTheme.typography.headlineMedium,
            )
            // weight(1f) gives this inner row all the width left after the date text, and
            // Arrangement.End pushes the label and total to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(2131952046),
                    color = colorGreen,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = SdkUtils.formatLongWithCommas(history.totalFee.toString()),
                    modifier = Modifier.padding(start = dimensionResource(2131166027)),
                    color = colorGreen,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
        }
        // This divider separates the header from the measured details row.
        HorizontalDivider(thickness = 2.dp, modifier = Modifier.fillMaxWidth())
        // Only this row's height in pixels is reported, excluding the header, dividers and footer.
        // onGloballyPositioned can fire again after any layout or position change, but repeating
        // the same value causes no recomposition.
        Row(
            modifier = Modifier.onGloballyPositioned { coordinates -> onHeightMeasured(coordinates.size.height) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 0.6 and 0.4 weights split the row width between the description column and the
            // check-in/out times; weight, not fillMaxWidth, decides the share.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.6f)
                    .padding(vertical = dimensionResource(2131166022), horizontal = dimensionResource(2131166025)),
            ) {
                // Kept in remembered state, keyed to history.detail, so the trimmed text survives
                // recompositions but starts over for another entry's detail. Trimming edits this
                // copy, never history.detail.
                var detailText by remember(history.detail) { mutableStateOf(history.detail ?: "-") }
                // Trimming applies only when ticketType equals exactly one of these two strings;
                // any other type, including null, keeps the ellipsis behaviour.
                val isRfidTicket = history.ticketType == "TICKET_RFID" || history.ticketType == "TICKET_RFID_MEMBERSHIP"
                Text(
                    text = history.description ?: "-",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // This shows the remembered detailText rather than history.detail, so a trimmed
                // value replaces the original once onTextLayout has shortened it.
                Text(
                    text = detailText,
                    modifier = Modifier.padding(top = dimensionResource(2131166027)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = { layoutResult ->
                        // RFID ticket values are cut to what fits on the first line.
                        if (isRfidTicket && layoutResult.hasVisualOverflow) {
                            detailText = detailText.take(layoutResult.getLineEnd(0, visibleEnd = true))
                        }
                    },
                    style = AppTextStyles.bodyStyle(),
                )
            }
            // The right-hand region holds two columns side by side: check-in on the left,
            // check-out on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.4f)
                    .padding(dimensionResource(2131166022)),
                horizontalArrangement = Arrangement.Start,
            ) {
                Column(
                    modifier = Modifier.padding(end = dimensionResource(2131166022)),
                ) {
                    // Each column is a label, then an HH:mm time, then a dd MMM yyyy date, with
                    // every line capped at one ellipsised line.
                    Text(
                        text = stringResource(2131952050),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Check-in time and date are formatted separately from the same checkInTime
                    // string, each falling back to "-" on an empty result.
                    Text(
                        text = DateFormatter.formatDate(history.checkInTime.toString(), "HH:mm").ifEmpty { "-" },
                        modifier = Modifier.padding(top = dimensionResource(2131166027)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTextStyles.bodyStyle(),
                    )
                    Text(
                        text = DateFormatter.formatDate(history.checkInTime.toString(), "dd MMM yyyy").ifEmpty { "-" },
                        modifier = Modifier.padding(top = dimensionResource(2131166027)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Column {
                    // The check-out column mirrors the check-in column, using the label resource
                    // above it.
                    Text(
                        text = stringResource(2131952357),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        text = DateFormatter.formatDate(history.checkOutTime.toString(), "HH:mm").ifEmpty { "-" },
                        modifier = Modifier.padding(top = dimensionResource(2131166027)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTextStyles.bodyStyle(),
                    )
                    // This repeats the header's check-out date with the same pattern and fallback.
                    Text(
                        text = DateFormatter.formatDate(history.checkOutTime.toString(), "dd MMM yyyy").ifEmpty { "-" },
                        modifier = Modifier.padding(top = dimensionResource(2131166027)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // This divider closes the details section before the rating prompt and footer.
        HorizontalDivider(thickness = 2.dp, modifier = Modifier.fillMaxWidth())
        // Qualified call so the plain AnimatedVisibility is used instead of the ColumnScope one.
        androidx.compose.animation.AnimatedVisibility(
            visible = history.reviewId != null && history.rating == null,
        ) {
            // The prompt is shown only while a review exists without a rating, and changes to
            // those fields animate it in or out. The tapped value is passed on to onStarClicked
            // together with this history entry.
            RatingStarsRow(
                Modifier,
                Modifier,
                2,
                rating = 0,
                onRatingClicked = { rating -> onStarClicked(history, rating) },
            )
        }
        // The footer chooses a rating display or a status chip on the left, then the receipt
        // action on the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Reading reviewId and status into locals lets the branches below test each value
            // once.
            val reviewId = history.reviewId
            val status = history.status
            // Of the three cases, a rated review shows read-only stars and no review shows the
            // status chip. A review without a rating shows neither here, because the prompt above
            // covers it.
            if (reviewId != null && history.rating != null) {
                RatingStarsRow(
                    Modifier.wrapContentSize().padding(dimensionResource(2131166022)),
                    Modifier.size(12.dp),
                    2,
                    history.rating ?: 0,
                )
            }
            else if (reviewId == null){
                // A null status shows empty chip text. Only "REFUNDED" and "CANCELED" turn the
                // chip red; every other value, including null, is grey.
                StatusChip(
                    modifier = Modifier.wrapContentWidth().padding(dimensionResource(2131166022)),
                    text = status ?: "",  // default to empty string if null
                    color = if (status != "REFUNDED" && status != "CANCELED") StatusColor.GREY else StatusColor.RED,
                )
            }
            // The weighted spacer takes all leftover width, so the receipt action ends up at the
            // row's end even though the row uses SpaceEvenly.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(Color.White)
            )
            // The button is hidden only when status is "EXPIRED_UNPAID" and totalFee is null or
            // not above 0. EXPIRED_UNPAID with a fee of 5000 still shows it, and EXPIRED_UNPAID
            // with a fee of 0 hides it.
            if (status != "EXPIRED_UNPAID" || (history.totalFee ?: 0) > 0) {
                // The indexed tag lets tests target each row's receipt button separately from the
                // card's own tag.
                TextAction(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = dimensionResource(2131166027))
                        .padding(vertical = dimensionResource(2131166023))
                        .testTag("buttonViewReceiptHistory$receiptIndex"),
                    text = stringResource(2131952744),
                    onClick = { onViewReceiptClicked(history) },
                )
            }
        }
    }
}

//************************************************************** 4 **************************************************************//
// HistoryLoadingList: Shows placeholder cards while the history list loads.
// fun HistoryLoadingList(): Compose entry point (explicit composable).
//************************************************************** 4 **************************************************************//
@Composable
fun HistoryLoadingList() {
    // A fixed layout is used with no data, so it can stand in for the list while history loads.
    Column {
        Spacer(modifier = Modifier.height(dimensionResource(2131166029)))
        // Exactly three placeholder cards are drawn, whatever the eventual number of entries.
        repeat(3) {
            ElevatedCard(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(2131166022), vertical = dimensionResource(2131166029)),
            ) {
                // Each card's content is the empty placeholder surface, so the card shows only its
                // outline and surface colour.
                ReceiptHistoryPlaceholder()
            }
        }
    }
}

//************************************************************** 5 **************************************************************//
// SelectionGestureHandler: Draws a text field selection handle and routes its drags to the selection manager.
// fun SelectionGestureHandler(isStartHandle: Boolean, direction: ResolvedTextDirection, manager: TextFieldSelectionManager): Compose entry point (explicit composable).
//************************************************************** 5 **************************************************************//
@Composable
fun SelectionGestureHandler(
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    manager: TextFieldSelectionManager,
) {
    // The observer is remembered per manager and handle side, so the pointerInput below, which is
    // keyed on it, restarts gesture detection only when one of those changes.
    val observer = remember(isStartHandle, manager) { manager.handleDragObserver(isStartHandle) }
    // The provider calls getHandlePosition every time it is asked, so the handle follows the
    // selection without this composable having to recompose.
    val offsetProvider = remember(manager, isStartHandle) {
        OffsetProvider { manager.getHandlePosition(isStartHandle) }
    }
    // A reversed selection (start offset after end offset) tells SelectionHandle that the handles
    // have crossed; it is re-read from manager.value on every composition.
    val handlesCrossed = manager.value.selection.reversed
    SelectionHandle(
        offsetProvider,
        isStartHandle,
        direction,
        handlesCrossed,
        DpSize.Zero,
        Modifier.pointerInput(observer) {
            // Down, drag and up events are forwarded to the manager's observer for this handle
            // side, which updates the selection.
            detectDownAndDragGesturesWithObserver(observer)
        },
    )
}

//************************************************************** 6 **************************************************************//
// isHandleInBounds: Checks whether the selection handle lies inside the visible bounds of the text field.
// fun isHandleInBounds(manager: TextFieldSelectionManager, isStartHandle: Boolean): Boolean
//************************************************************** 6 **************************************************************//
fun isHandleInBounds(
    manager: TextFieldSelectionManager,
    isStartHandle: Boolean,
): Boolean {
    // Without text field state or layout coordinates there is nothing to compare, so the handle
    // counts as out of bounds.
    val layoutCoordinates = manager.state?.layoutCoordinates ?: return false
    // visibleBounds gives the part of the field's layout that is actually visible; the handle
    // position is compared against it directly, in the same coordinate space.
    val visibleBounds = layoutCoordinates.visibleBounds()
    val handlePosition = manager.getHandlePosition(isStartHandle)
    val x = handlePosition.x
    // Both edges are inclusive. With left 0 and right 300, x = 300 counts as inside, while x = -1
    // returns false without checking y.
    if (visibleBounds.left <= x && x <= visibleBounds.right) {
        val y = handlePosition.y
        return visibleBounds.top <= y && y <= visibleBounds.bottom
    }
    return false
}
