/*
 * Prepares the exit confirmation screen from one ApprovalRequiredData. It stores the data on the
 * view model and posts the countdown in milliseconds, the auto-close flag, the title and body
 * pair, and the image flag to the view model's state holders. It also saves the transaction UUID
 * under a fixed key and sends two analytics events. rejectExitFlow later reads its actionUrl from
 * the stored data. LoadApprovalData wraps the function as a suspend (CoroutineScope) -> Unit and
 * ignores its scope and continuation arguments.
 */
package app.renberia.exit

import app.approval.ApprovalRequiredData
import org.threeten.bp.Instant
import org.threeten.bp.Duration
import com.selvinor.wuzz_approval.GarnoVelViewModel
import org.threeten.bp.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the approval data, publishes the auto-approve countdown and the
 * screen state, and sends the load analytics events.
 */
suspend fun loadApprovalData(
    approvalData: ApprovalRequiredData,
    viewModel: GarnoVelViewModel
) {
    // Stored first so later flows that read garnoVelRequiredData see this data.
    viewModel.garnoVelRequiredData = approvalData

    // -------------------------
    // AUTO-APPROVE COUNTDOWN
    // -------------------------
    val approveTime = approvalData.autoApproveTimeoutTime

    // With no timeout time, neither buttonState nor toastState is set.
    if (approveTime != null) {
        val receiveTime = approvalData.actualReceiveNotificationTime
        // Instant.parse accepts only ISO-8601 instant text and throws DateTimeParseException on
        // anything else.
        val deadline = Instant.parse(approveTime)

        // The reference moment is the notification receive time in epoch milliseconds when
        // present, else the current clock, cut to whole seconds.
        val now = (if (receiveTime == null) Instant.now() else Instant.ofEpochMilli(receiveTime))
            .truncatedTo(ChronoUnit.SECONDS)
        val diff = Duration.between(now, deadline)

        val remain = diff.seconds

        // A passed deadline signals buttonState with a new object, while a remain of exactly zero
        // still takes the countdown branch and posts 0.
        if (remain < 0) {
            viewModel.buttonState.setValue(Any())
        } else {
            // Remaining time in milliseconds
            val span = Duration.ofSeconds(remain)

            // Because span is built from whole seconds, its nano part is 0 and the value is remain
            // × 1000, so a deadline 30 s after the reference gives 30000; multiplyExact and
            // addExact throw ArithmeticException on overflow.
            viewModel.toastState.setValue(
                Math.addExact(Math.multiplyExact(1000, span.seconds), (span.nano / 1000000).toLong())
            )
        }
    }

    // -------------------------
    // AUTO CLOSE
    // -------------------------
    val shouldClose = approvalData.autoApproveSetting == "ACCEPT"
    // Close is requested only when autoApproveSetting equals ACCEPT exactly, and null or any other
    // value posts false.
    viewModel.closeState.setValue(shouldClose)

    // -------------------------
    // SAVE LATEST TRANSACTION UUID
    // -------------------------
    viewModel.password.platformRepository.holder.putString(
        "LATEST_TRANSACTION_UUID_DATA",
        approvalData.ticketUuid ?: ""
    )

    // -------------------------
    // TITLE + BODY
    // -------------------------
    val title = approvalData.title ?: ""
    // Null title or body are posted as empty strings in the pair.
    val body = approvalData.body ?: ""

    viewModel.toastEvents.setValue(
        title to body
    )

    // -------------------------
    // IMAGE FLAG
    // -------------------------
    val showImage = approvalData.showSmartTagExitImage
    viewModel.confirmState.setValue(showImage)

    // -------------------------
    // INITIAL LOAD ANALYTICS
    // -------------------------
    viewModel.resourceProvider.fillDeviceInfo(
        "Wuzz - Initial Load",
        hashMapOf(
            "page" to "Wuzz exit confirmation page"
        ),
        true
    )

    // -------------------------
    // PAYMENT CONFIRMATION ANALYTICS
    // -------------------------
    viewModel.resourceProvider.fillDeviceInfo(
        "Wuzz - Payment confirmation",
        hashMapOf(
            "ticketNumber" to (approvalData.wuzzNumber ?: "-"),
            "locationName" to (approvalData.locationName ?: "-"),
            "vehicleNumber" to (approvalData.plateNumber ?: "-"),
            "checkinTime" to (approvalData.checkInTime ?: "-"),
            "checkoutTime" to (approvalData.checkOutTime ?: "-"),
            "vehicleType" to (approvalData.vehicleType ?: ""),
            "totalParkingFee" to (approvalData.totalParkingFee ?: 0)
        ),
        true
    )
}

/** [loadApprovalData] as the screen launches it in the view model's scope (continuation: none). */
class LoadApprovalData(
    private val approvalData: ApprovalRequiredData,
    private val viewModel: GarnoVelViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadApprovalData(approvalData, viewModel)
}
