/*
 * Holds two pieces. The first is a screen whose top bar is only a close button, which calls
 * onNavigationBack, over an empty Box placed inside the Scaffold's padding. The second builds
 * ApprovalRequiredData from an ApprovalDetail together with the request ids, service description
 * and ticket flag the caller supplies.
 */
@file:JvmName("ReferralScreens")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.approval.ApprovalRequiredData
import items.ItemList
import app.loyalty2.LoyaltyPointsHistoryModel
import order.ApprovalDetail

@Composable
fun TopBarScreen(
    itemList: ItemList,
    onNavigationBack: () -> Unit
) {
    Scaffold(
        topBar = {
            IconButton(
                onClick = onNavigationBack
            ) {
                // The close icon alone forms the top bar, so the screen shows no title.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) { }
    }
}

/**
 * Maps [ApprovalDetail] to [ApprovalRequiredData].
 */
fun ApprovalDetail.toUiModel(
    requestId: String,
    extReqID: String,
    customerExtReqID: String,
    approvalServiceDescription: String,
    isNewTicket: Boolean
): ApprovalRequiredData {
    // A missing faceCam gives an empty list. When faceCam is present the list always has two
    // entries, each made with toString.
    val images = faceCam
        ?.let { cam -> listOf(cam.firstImage.toString(), cam.secondImage.toString()) }
        ?: emptyList()
    // vehicle is always null here. extReqID comes from the argument, while extReqId, which differs
    // only in case, comes from the detail's serviceRequestId.
    return ApprovalRequiredData(
        requestId = requestId,
        extReqID = extReqID,
        customerName = approvalServiceDescription,
        licensePlate = customerExtReqID,
        isTicket = isNewTicket,
        images = images,
        approvalStatus = approvalStatus,
        approvalStatusImageUrl = approvalStatusImageUrl,
        customerNameTitle = customerNameTitle,
        serviceName = serviceName,
        isNoGrantsAvailable = isNoGrantsAvailable,
        freeOtherGrantEnable = freeOtherGrantEnable,
        allowEmailOnlyFieldsUpdate = allowEmailOnlyFieldsUpdate,
        vehicle = null,
        allowHoursOrSessions = allowHoursOrSessions,
        extReqId = serviceRequestId,
        allowForceCameraUpload = allowForceCameraUpload,
        complimentaryUpgrades = complimentaryUpgrades
    )
}
