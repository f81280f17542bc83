package app.payment.reference

import app.account.ProfileInfoProvider
import app.db.statements.CompositeTask
import app.ovo.Wallet
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.ChronoUnit

/**
 * Builds the "#"-separated reference string for a payment request.
 */
class PaymentReferenceBuilder(
    private val referenceService: ProfileInfoProvider,
    private val platformRepository: CompositeTask,
) {
    /**
     * Builds the reference string.
     *
     * @param wallet         The wallet whose [Wallet.paymentMethod] drives the method code.
     * @param useSameName    Whether the "same name" flag is set.
     * @param agentId        Appended as is, or empty when null.
     * @param qrType         Mapped to a QR type code, or empty when unknown.
     * @param agencyId       Appended last, or empty when null.
     */
    suspend fun buildReference(
        referenceId: String?,
        wallet: Wallet,
        useSameName: Boolean,
        agentId: String?,
        vehicleType: String?,
        plateNumber: String?,
        qrType: String?,
        agencyId: String?,
    ): String {
        val phoneNumber: String = referenceService.fetchInfo().toString()
        // The finished string has eleven "#"-separated fields in this order: phone, plate, vehicle
        // code, method code, same-name flag, agent id, reference id, time, member id, QR code,
        // agency id.
        val baseReference = StringBuilder().apply {
            // A leading "62" is dropped from the phone value, so "628123" becomes "8123". Other
            // values are kept as they are.
            append(if (phoneNumber.startsWith("62")) phoneNumber.substring(2) else phoneNumber)
            append("#")
            // The plate is uppercased and its spaces removed, so "b 1234 cd" becomes "B1234CD".
            append(plateNumber.toString().uppercase().replace(" ", ""))
            append("#")
            // Any vehicle type not listed, including null, gives 1000.
            append(
                when (vehicleType.toString()) {
                    "TRUCK" -> 1
                    "PICKUP" -> 2
                    "MOTORCYCLE" -> 3
                    "CAR" -> 0
                    else -> 1000
                },
            )
            append("#")
            // Any payment method not listed, including null, gives 1000.
            append(
                when (wallet.paymentMethod.toString()) {
                    "DANA" -> 0
                    "MIDTRANS" -> 1
                    "GOPAY" -> 2
                    "TCASH" -> 3
                    "OVO" -> 4
                    "SHOPEEPAY" -> 5
                    else -> 1000
                },
            )
            append("#")
            append(
                if (useSameName) {
                    1
                } else {
                    0
                },
            )
            append("#")
            append(agentId ?: "")
            append("#")
            append(referenceId)
            // This separator ends the first seven fields. The time field that follows is appended
            // after the remark time is worked out.
            append("#")
        }

        // remark time, 90 seconds ahead; moved on when seconds or millis are left over
        val zoneId = ZoneId.systemDefault()
        val instant = Instant.now()
        val zonedDateTime90 = ZonedDateTime.ofInstant(instant, zoneId).plus(90, ChronoUnit.SECONDS)
        val millis = zonedDateTime90.get(ChronoField.MILLI_OF_SECOND)
        val remark = if (zonedDateTime90.second > 0 || (millis > 0 && zonedDateTime90.second == 0)) {
            zonedDateTime90.plusMinutes(1)
        } else {
            zonedDateTime90
        }
        val displayDateTime = remark.format(DateTimeFormatter.ofPattern("HH:mm"))

        return baseReference.apply {
            // append date time
            append(displayDateTime)
            append("#")

            // append member id
            val memberId = platformRepository.getMemberId()
            append(memberId)
            append("#")

            // append qr type
            append(
                when (qrType ?: "") {
                    "AGENT" -> 0
                    "SELVINOR" -> 1
                    else -> ""
                },
            )

            // append agency id
            append("#")
            append(agencyId ?: "")
        }.toString()
    }
}
