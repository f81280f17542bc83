/*
 * Renders a parking ticket receipt as a Compose column with a vehicle and QR card on top, followed
 * by optional caller content, duration rows, slot and fee rows, the total and an optional refund,
 * each separated by a thin spacer in the background colour. ReceiptContent turns the nullable
 * fields of QuickBookTicketReceiptUiState into display strings with fallbacks and passes them to
 * VehicleQrCard, DurationDetails, SlotFeeDetails and PaymentHistoryList, forwarding click
 * callbacks unchanged. handleUncaughtCoroutineException runs each handler in exceptionHandlers,
 * then reports the exception to the current thread's uncaught-exception handler unless a handler
 * throws ExceptionSuccessfullyProcessed. The file-level suppression lets the file reference
 * declarations that are otherwise invisible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.coroutines.ExceptionHandler
import app.coroutines.internal.exceptionHandlers
import quickbook.QuickBookTicketReceiptUiState
import app.theme.AppShapes
import app.theme.sectionLabelStyle
import app.ui.sectionLabelColor
import app.util.formatIdr
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlin.coroutines.CoroutineContext
import java.util.Locale

/**
 * Null fields fall back to "N/A", "Unknown" for the location, "0" for the extension and penalty
 * fees, and "" for the extra detail. The header lambda is not drawn at the top but is passed to
 * SlotFeeDetails, which places it between the parking fee and extension fee rows.
 */
@Composable
fun ReceiptContent(
    uiState: QuickBookTicketReceiptUiState,
    onCopyClicked: () -> Unit,
    header: @Composable () -> Unit,
    showExtra: Boolean,
    extraContent: (@Composable () -> Unit)?,
    onQrClicked: () -> Unit
) {
    // The vehicle card sits in this outer, non-scrolling column, so it stays fixed while the inner
    // column below scrolls.
    Column {
        // Vehicle Section
        Surface {
            VehicleQrCard(
                vehicleNumber = uiState.vehicleNumber ?: "N/A",
                locationName = uiState.locationName ?: "Unknown",
                onQrClicked = onQrClicked
            )
        }

        // The remaining sections scroll when showExtra is set
        Column(
            modifier = if (showExtra) {
                // rememberScrollState keeps the scroll offset across recompositions; when
                // showExtra is false the inner column gets no scroll modifier at all.
                Modifier.verticalScroll(rememberScrollState())
            } else {
                Modifier
            }
        ) {
            // Extra container
            extraContent?.let {
                // This leading gap is emitted only together with extraContent, so a null
                // extraContent leaves just the single spacer that follows.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.spacing_small))
                        .background(MaterialTheme.colorScheme.background)
                )
                it()
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.spacing_small))
                    .background(MaterialTheme.colorScheme.background)
            )

            // Duration Section
            Surface {
                // The note row is shown only for a non-empty qbExtraDetail; for example, both null
                // and "" set showExtra to false and hide the row.
                DurationDetails(
                    startTime = uiState.startTime ?: "N/A",
                    endTime = uiState.endTime ?: "N/A",
                    duration = uiState.duration ?: "N/A",
                    extraDetail = uiState.qbExtraDetail ?: "",
                    showExtra = !uiState.qbExtraDetail.isNullOrEmpty()
                )
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.spacing_small))
                    .background(MaterialTheme.colorScheme.background)
            )

            // Slot Section
            Surface {
                SlotFeeDetails(
                    slotNumber = uiState.slotNumber ?: "N/A",
                    quickBookNumber = uiState.quickBookNumber ?: "N/A",
                    quickBookFee = uiState.quickBookFee ?: "N/A",
                    parkingFee = uiState.parkingFee ?: "N/A",
                    extensionFee = uiState.extensionFee ?: "0",
                    penaltyFee = uiState.penaltyFee ?: "0",
                    onCopyClicked = onCopyClicked,
                    extraContent = header
                )
            }

            // After this gap, PaymentHistoryList shows the refund row only when status equals
            // exactly "REFUNDED", compared case-sensitively. The refund amount is the formatIdr
            // text with a leading minus sign added by String.format.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.spacing_small))
                    .background(MaterialTheme.colorScheme.background)
            )

            // Payment History
            PaymentHistoryList(
                paymentHistories = uiState.payments ?: emptyList(),
                totalFee = formatIdr(uiState.totalFee),
                refundFee = String.format("-%s", formatIdr(uiState.refundAmount)),
                showRefund = (uiState.status == "REFUNDED")
            )

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.spacing_small))
                    .background(MaterialTheme.colorScheme.background)
            )
        }
    }
}

/**
 * The 104dp square card has square corners on its start side and AppShapes.medium corners on its
 * end side. Tapping the QR thumbnail calls onQrClicked. Labels are uppercased with Locale.ROOT, so
 * the result does not change with the device language.
 */
@Composable
fun VehicleQrCard(
    vehicleNumber: String,
    locationName: String,
    onQrClicked: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ElevatedCard(
            modifier = Modifier
                .testTag("elevatedCardQr")
                .padding(vertical = dimensionResource(R.dimen.spacing_medium))
                .size(104.dp),
            shape = RoundedCornerShape(
                topStart = CornerSize(0.dp),
                topEnd = AppShapes.medium.topEnd,
                bottomStart = CornerSize(0.dp),
                bottomEnd = AppShapes.medium.bottomEnd
            )
        ) {
            QrCodeThumbnail(onClick = onQrClicked)
        }
        Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_medium))) {
            Text(
                text = stringResource(R.string.vehicle_no).uppercase(Locale.ROOT),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.spacing_medium_small)),
                color = sectionLabelColor(),
                style = sectionLabelStyle()
            )
            Text(
                text = vehicleNumber,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.spacing_medium))
            )
            Text(
                text = stringResource(R.string.location_upper).uppercase(Locale.ROOT),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.spacing_medium_small)),
                color = sectionLabelColor(),
                style = sectionLabelStyle()
            )
            Text(
                text = locationName,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}

/**
 * label and content are parallel lists read by the same index, and the i == 4 and i == 1 checks
 * depend on their order. Inserting or reordering an entry means updating both lists and both
 * checks, or the caller's content and the copy icon will land on the wrong rows.
 */
@Composable
fun SlotFeeDetails(
    slotNumber: String,
    quickBookNumber: String,
    quickBookFee: String,
    parkingFee: String,
    extensionFee: String,
    penaltyFee: String,
    onCopyClicked: () -> Unit,
    extraContent: @Composable () -> Unit
) {
    Column {
        Text(
            text = stringResource(R.string.slot_fee_details).uppercase(Locale.ROOT),
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_medium)),
            color = sectionLabelColor(),
            style = sectionLabelStyle()
        )

        // The 0 at index 4 is never passed to stringResource, because the loop renders
        // extraContent at that index instead of a row.
        val label = listOf(
            R.string.data_slot,
            R.string.data_quick_book_number,
            R.string.data_quick_book_fee,
            R.string.data_parking_fee,
            0,
            R.string.data_extension_fee,
            R.string.data_penalty_fee
        )

        val content = listOf(
            slotNumber,
            quickBookNumber,
            quickBookFee,
            parkingFee,
            "",
            extensionFee,
            penaltyFee
        )

        // Seven entries give indices 0 through 6, and each one is followed by a spacer, including
        // the caller's slot.
        for (i in 0..label.lastIndex) {
            // Index 4 is a slot for the caller's content instead of a label/value row
            if (i == 4) {
                extraContent()
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(label[i]),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The value takes the width left after the label, aligns to the end and is cut
                    // to one ellipsized line, so a long booking number cannot push the copy icon
                    // off the row.
                    Text(
                        text = content[i],
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Only the quick book number row, index 1, gets a copy icon, which triggers
                    // onCopyClicked; the icon has no content description.
                    if (i == 1) {
                        Image(
                            painter = painterResource(R.drawable.ic_copy),
                            contentDescription = null,
                            modifier = Modifier
                                .testTag("imageCopyQbNumber")
                                .clickable { onCopyClicked() }
                                .padding(start = dimensionResource(R.dimen.spacing_small))
                        )
                    }
                }
            }
            // Rows are separated by the small spacing, and only the last index, 6 here, gets the
            // medium spacing to close the section.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        dimensionResource(
                            if (i == label.lastIndex) R.dimen.spacing_medium else R.dimen.spacing_small
                        )
                    )
            )
        }
    }
}

/**
 * Three fixed rows are built, and a note row is appended to both lists only when showExtra is
 * true, keeping label and content the same length.
 */
@Composable
fun DurationDetails(
    startTime: String,
    endTime: String,
    duration: String,
    extraDetail: String,
    showExtra: Boolean
) {
    Column {
        Text(
            text = stringResource(R.string.section_parking_duration).uppercase(Locale.ROOT),
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_medium)),
            color = sectionLabelColor(),
            style = sectionLabelStyle()
        )

        val label = mutableListOf(
            R.string.data_entrance,
            R.string.data_exit,
            R.string.data_parking_duration
        )

        val content = mutableListOf(
            startTime,
            endTime,
            duration
        )

        // Appending to both lists together keeps indices aligned; lastIndex becomes 3 instead of
        // 2, so the closing medium spacer moves below the note.
        if(showExtra) {
            label.add(R.string.data_note)
            content.add(extraDetail)
        }

        for (i in 0..label.lastIndex) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.spacing_medium)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(label[i]),
                    style = MaterialTheme.typography.bodyMedium
                )
                // Unlike the fee rows, these values have no line limit, so a long note wraps
                // instead of being ellipsized.
                Text(
                    text = content[i],
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        dimensionResource(
                            if (i == label.lastIndex) R.dimen.spacing_medium else R.dimen.spacing_small
                        )
                    )
            )
        }

    }
}

/**
 * As a ColumnScope extension, it emits its surfaces straight into the caller's column, so they
 * scroll with the rest of the receipt. The order is the total, then the history items, then the
 * optional refund. The refund reuses TotalFeeSection and receives the already-signed refund
 * string.
 */
@Composable
fun ColumnScope.PaymentHistoryList(
    paymentHistories: List<Any>,
    totalFee: String,
    refundFee: String,
    showRefund: Boolean
) {

    Surface {
        TotalFeeSection(totalFee)
    }

    Surface {
        ItemListPlaceholder(items = paymentHistories)
    }

    // Refund Payment
    if (showRefund) {
        // This gap exists only with the refund, so a receipt without one ends directly after the
        // history items.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.spacing_small))
                .background(MaterialTheme.colorScheme.background)
        )
        Surface {
            TotalFeeSection(refundFee)
        }
    }
}

/**
 * Handlers run in list order. A handler that throws ExceptionSuccessfullyProcessed ends the whole
 * call, so later handlers and the thread handler never see the exception. Any other failure is
 * reported at once and the loop moves on to the next handler.
 */
fun handleUncaughtCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Each registered handler may mark the exception as fully processed
    for (handler: ExceptionHandler in exceptionHandlers) {
        try {
            handler.handleException(context, exception)
        } catch (processed: ExceptionSuccessfullyProcessed) {
            return
        } catch (t: Throwable) {
            // If the handler rethrew the same exception, it is reported unchanged. Otherwise the
            // handler's failure is wrapped in a RuntimeException, with the original exception
            // attached as suppressed so both stack traces appear.
            val reported = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                    addSuppressed(exception)
                }
            }
            val thread = Thread.currentThread()
            // When no handler is set on the thread, Thread.getUncaughtExceptionHandler returns the
            // thread's group, so this call still has a receiver.
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }
    }
    try {
        // Attaching the coroutine context as a suppressed exception lets the final report show
        // which context failed.
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (ignored: Throwable) {
        // Attaching the context is best effort only
    }
    val thread = Thread.currentThread()
    // This final report is reached only when no handler claimed the exception as processed, even
    // if some handlers failed and were reported above.
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}
