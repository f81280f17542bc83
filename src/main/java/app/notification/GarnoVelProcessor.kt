package app.notification

import android.content.Context
import android.content.Intent
import app.approval.ApprovalRequiredData
import app.ui3.showNotification
import com.selvinor.wuzz_notification.GarnoVelNotificationResponse
import com.squareup.moshi.Moshi
import notification2.NotificationData
import notifications.NotificationChannelType

/**
 * Handles a SMART_TAG_CHALLENGE push (a smart tag asks its member to allow the exit of a ticket, or of a membership
 * when [processApproval] gets isMembership): the notification opens the approval screen
 * (com.selvinor.wuzz_approval.GarnoVelActivity, extra "SmartTagApprovalRequiredData") with the challenge it read from
 * the message; a message that can't be read still posts the notification, opening the app.
 */
class GarnoVelProcessor(val context: Context) {

    suspend fun processApproval(notification: NotificationData, isMembership: Boolean) {
        val response = try {
            notification.message?.let { Moshi.Builder().build().adapter(GarnoVelNotificationResponse::class.java).fromJson(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val intent = response?.let {
            val approval = ApprovalRequiredData(
                title = it.title,
                body = it.content,
                ticketUuid = it.ticketUuid,
                actionUrl = it.smartTagChallengeUrl,
                isMembership = isMembership,
                exitImage = listOf(it.smartTagExitImage?.faceCam, it.smartTagExitImage?.vehicleCam),
                plateNumber = it.plateNumber,
                locationName = it.locationName,
                exitGateName = it.smartTagExitImage?.exitGateName,
                checkOutTime = it.checkOutTime,
                showSmartTagExitImage = it.showSmartTagExitImage ?: false,
                autoApproveTimeoutTime = it.autoApproveTimeoutTime,
                autoApproveSetting = it.autoApproveSetting,
                actualReceiveNotificationTime = System.currentTimeMillis(),
                wuzzNumber = it.wuzzNumber,
                checkInTime = it.checkInTime,
                totalParkingFee = it.totalParkingFee,
                vehicleType = it.vehicleType,
            )
            Intent().setClassName(context, "com.selvinor.wuzz_approval.GarnoVelActivity")
                .putExtra("SmartTagApprovalRequiredData", approval)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        showNotification(context, notification, NotificationChannelType(0), intent = intent)
    }
}
