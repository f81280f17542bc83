/*
 * Converts outside types into the app's own types: a camera access error becomes a
 * CameraUnavailableException, and a quick-book payment response becomes a QuickBookPayment. Both
 * are plain extension functions that share no state.
 */
package app.core

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import app.ovo.Wallet
import app.parking4.QuickBookPayment
import app.violations.VehicleInfo
import com.selvinor.quick_book_data.dto.QuickBookPaymentResponse

// Maps the camera access error reason to a CameraUnavailableException reason, 0 when unknown
fun CameraAccessExceptionCompat.toCameraUnavailableException(): CameraUnavailableException {
    // Reasons 1 through 5 keep their number, 10001 becomes 6, and any other value, for example 7,
    // falls through to 0.
    val reason = when (this.reason) {
        1 -> {
            1
        }

        2 -> {
            2
        }

        3 -> {
            3
        }

        4 -> {
            4
        }

        5 -> {
            5
        }

        10001 -> {
            6
        }

        else -> {
            0
        }
    }
    // The source exception is passed as the cause, so its message and stack trace stay attached to
    // the new exception.
    return CameraUnavailableException(reason, this)
}

/**
 * The ticket, vehicle and location fields are read from the nested quickbook object and are all
 * null when it is absent, but VehicleInfo and Wallet are still built. A null durationInMinutes
 * becomes 0L, and every other field is copied across unchanged.
 */
fun QuickBookPaymentResponse.toQuickBookPayment() = QuickBookPayment(
    id = id,
    ticketUuid = quickbook?.uuid,
    activityUuid = uuid,
    activityType = activityType,
    activityStatus = activityStatus,
    vehicle = VehicleInfo(
        vehicleType = quickbook?.vehicleType,
        plateNumber = quickbook?.vehiclePlateNumber,
        vehicleId = quickbook?.vehicleId,
    ),
    locationName = quickbook?.locationName,
    locationSlotNumber = quickbook?.locationSlotName,
    startAt = startAt,
    endAt = endAt,
    durationInMinutes = durationInMinutes?.toLong() ?: 0L,
    paymentRefNumber = paymentRefNumber,
    paymentStatus = paymentStatus,
    wallet = Wallet(
        paymentMethod = paymentMethod,
        paymentMethodName = paymentMethodName
    ),
    statusMessage = statusMessage,
    paymentUrl = paymentUrl,
    appliedDiscountAmount = appliedDiscountAmount,
    subAmount = subAmount,
    mdrFee = mdrFee,
    quickbookFee = quickbookFee,
    extensionFee = extensionFee,
    penaltyFee = penaltyFee,
    convenienceFee = convenienceFee,
    totalAmount = totalAmount,
    platformFee = platformFee,
    actualPlatformFee = actualPlatformFee,
)
