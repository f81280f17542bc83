package app.renberia.list

/**
 * Data class representing a single entry of the wuzz list.
 *
 * @property wuzzId ID of the wuzz.
 * @property vehicleType Vehicle type.
 * @property platNumber Plate number.
 * @property smartTagIdentifier Smart tag identifier.
 * @property wuzzStatus Status of the wuzz.
 * @property uuid Unique ID of the wuzz.
 * @property payBeforeDate Due date for payment.
 * @property paymentUrl URL for payment.
 */
data class WuzzListModel(
    val wuzzId: Int?,
    val vehicleType: String?,
    val platNumber: String?,
    val smartTagIdentifier: String?,
    val wuzzStatus: String?,
    val uuid: String?,
    val payBeforeDate: String?,
    val paymentUrl: String?
)
