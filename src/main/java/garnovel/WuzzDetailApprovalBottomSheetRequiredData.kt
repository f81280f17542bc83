/*
 * Input for the approval detail sheet; the photo list is required, and every other field may be
 * null.
 */
package garnovel

import exitgate.ExitGatePhotoModel

data class WuzzDetailApprovalBottomSheetRequiredData(
    val ticketUuid: String?,
    val plateNumber: String?,
    val exitGateName: String?,
    val locationName: String?,
    val checkOutTime: String?,
    val exitGatePhotosUrl: ArrayList<ExitGatePhotoModel>,
)
