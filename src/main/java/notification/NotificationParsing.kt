package notification

import app.payment.action.InboxActivityAdditionalData
import com.selvinor.in_app_notification_data.dto.TransactionNotificationDto
import com.squareup.moshi.Moshi
import org.json.JSONObject

/**
 * additionalData of an inbox or transaction notification, read by its actionType: a
 * PAYMENT_METHOD_NOT_AVAILABLE notification carries the activity it points at; any other keeps the
 * object's plain key/value map.
 */
fun parseActionData(actionType: String?, data: JSONObject): Any? = when (actionType) {
    "PAYMENT_METHOD_NOT_AVAILABLE" -> InboxActivityAdditionalData(data.optString("actionTypeActivity"))
    else -> Moshi.Builder().build().adapter(Map::class.java).fromJson(data.toString())
}

/** One transaction notification object; its additionalData is read as [parseActionData] does. */
fun parseTransactionNotification(item: JSONObject): TransactionNotificationDto {
    val dto = Moshi.Builder().build().adapter(TransactionNotificationDto::class.java).fromJson(item.toString())!!
    if (!item.isNull("additionalData")) {
        dto.additionalData = parseActionData(dto.actionType, item.getJSONObject("additionalData"))
    }
    return dto
}
