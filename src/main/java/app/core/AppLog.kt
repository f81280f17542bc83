/*
 * Wraps android.util.Log so that each call first shortens its tag on older API levels and then
 * passes one level check before logging. That check reads the mutable logLevel threshold, which
 * every logging method shares. The file also turns an on-street ticket payment response into the
 * app's payment model, grouping its flat payment-method and vehicle fields into Wallet and
 * VehicleInfo objects.
 */
package app.core

import android.os.Build
import android.util.Log
import app.ovo.Wallet
import app.parking.OnStreetTicketPayment
import app.violations.VehicleInfo
import com.selvinor.on_street_data.dto.OnStreetTicketPaymentResponse

object AppLog {

    /**
     * Threshold shared by every logging method: a message passes when this value is at or below
     * the message's level, so the DEBUG default lets debug, warn and error calls all through.
     */
    var logLevel: Int = Log.DEBUG

    fun debug(tag: String, message: String) {
        // The shortened tag shadows the parameter, so the check and the Log call below use the
        // same string.
        val tag = tag.truncateTag()
        if (isLoggable(Log.DEBUG, tag)) {
            Log.d(tag, message)
        }
    }

    fun warn(tag: String, message: String) {
        val tag = tag.truncateTag()
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, message)
        }
    }

    fun warnWithThrowable(tag: String, message: String, throwable: Throwable) {
        val tag = tag.truncateTag()
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, message, throwable)
        }
    }

    fun error(tag: String, message: String) {
        val tag = tag.truncateTag()
        if (isLoggable(Log.ERROR, tag)) {
            Log.e(tag, message)
        }
    }

    fun errorWithThrowable(tag: String, message: String, throwable: Throwable) {
        val tag = tag.truncateTag()
        if (isLoggable(Log.ERROR, tag)) {
            Log.e(tag, message, throwable)
        }
    }

    fun isDebugLoggable(tag: String): Boolean {
        return isLoggable(Log.DEBUG, tag.truncateTag())
    }

    /**
     * Passes when the app threshold allows the level or, failing that, when Android's per-tag
     * setting does; e.g. with logLevel set to Log.WARN (5), a debug call (3) fails 5 <= 3 and logs
     * only if the device enables that tag for DEBUG.
     */
    fun isLoggable(logLevel: Int, tag: String): Boolean {
        return this.logLevel <= logLevel || Log.isLoggable(tag, logLevel)
    }

    // Tags are cut to 23 characters on API 25 and below.
    fun String.truncateTag(): String {
        // A 30-character tag on API 25 becomes its first 23 characters; on API 26 and up, or at 23
        // characters or fewer, the string is returned unchanged.
        return if (Build.VERSION.SDK_INT <= 25 && 23 < length) substring(0, 23) else this
    }
}

/**
 * Arguments are positional, so they must follow the OnStreetTicketPayment constructor order. Every
 * value read from the nested onStreetTicket becomes null when the response has no ticket, and
 * VehicleInfo is still built with those nulls.
 */
fun OnStreetTicketPaymentResponse.toOnStreetTicketPayment(): OnStreetTicketPayment {
    return OnStreetTicketPayment(
        id,
        onStreetTicket?.uuid,
        uuid,
        activityType,
        activityStatus,
        onStreetTicket?.ticketNumber,
        startAt,
        endAt,
        durationInMinutes?.toLong(),
        paymentRefNumber,
        paymentStatus,
        Wallet(
            paymentMethod = paymentMethod,
            paymentMethodName = paymentMethodName
        ),
        statusMessage,
        appliedDiscountAmount,
        subAmount,
        paymentUrl,
        onStreetFee,
        extensionFee,
        mdrFee,
        convenienceFee,
        totalAmount,
        VehicleInfo(
            vehicleType = onStreetTicket?.vehicleType,
            plateNumber = onStreetTicket?.vehiclePlateNumber,
            vehicleId = onStreetTicket?.vehicleId
        ),
        onStreetTicket?.locationName,
        platformFee = platformFee,
        actualPlatformFee = actualPlatformFee
    )
}
