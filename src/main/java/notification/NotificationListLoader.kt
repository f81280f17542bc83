/*
 * Fetches one kind of notification list through NotificationApi and turns it into app models, with
 * the endpoint chosen by the type given at construction. Each branch first checks the Response and
 * wraps the error body in Failure through ProviderHelpers. On success, the untyped body is
 * serialized back to JSON text with Moshi and reparsed with org.json, so items can be read as
 * JSONObjects. Inbox items are decoded into DTOs, get their additionalData parsed for their action
 * type, and are copied into InboxNotification. Transaction and priority items go through
 * NotificationRouter.parseTransactionNotification and SdkUtils.toNotificationModel.
 */
package notification

import app.common.util.SdkUtils
import app.core2.ProviderHelpers
import app.db.statements.NotificationRouter
import app.payment.action.InboxNotification
import app.result.Failure
import app.result.Success

import com.selvinor.in_app_notification_data.dto.InboxNotificationDto
import com.selvinor.in_app_notification_data.dto.TransactionNotificationDto

import com.squareup.moshi.Moshi

import org.json.JSONArray
import org.json.JSONObject

// type: 0 = inbox, 1 = transaction, anything else = priority inbox (of the ticket [ticketUuid] when given)
class NotificationListLoader @JvmOverloads constructor(private val repository: NotificationRouter, private val type: Int, private val ticketUuid: String? = null) {

    /** The inbox (type 0) as a plain list; a failed load gives an empty list. */
    suspend fun fetchInboxNotifications(): List<InboxNotification> =
        @Suppress("UNCHECKED_CAST") ((load() as? Success)?.value as? List<InboxNotification> ?: emptyList())

    /**
     * Returns Success or Failure typed as Any. repository.primary must implement NotificationApi,
     * or the cast throws ClassCastException.
     */
    suspend fun load(): Any {
        return when (type) {
            0 -> {
                val response = (repository.primary as NotificationApi).getInboxNotifications()

                // A success status with a null body also becomes Failure, built from errorBody,
                // which may itself be null then.
                if (!response.isSuccessful || response.body() == null) {
                        Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            } else {
                    @Suppress("UNCHECKED_CAST")
                    val list = response.body() as List<Any?>
                // serializeNulls writes null fields as explicit JSON nulls rather than dropping
                // them.
                val adapter = Moshi.Builder()
                    .build()
                    .adapter(List::class.java)
                    .serializeNulls()
                // The round trip goes from untyped list to JSON text to JSONArray, so each element
                // can be read as a JSONObject.
                val jsonArray = JSONArray(adapter.toJson(list))
                val inboxDtoList = ArrayList<InboxNotificationDto>()
                    for (i in 0 until jsonArray.length()) {
                        // This throws JSONException if an element is not a JSON object.
                        val jsonObject = jsonArray.getJSONObject(i)
                        val adapter = Moshi.Builder()
                            .build()
                            .adapter(InboxNotificationDto::class.java)
                            .serializeNulls()
                        val item = adapter.fromJson(jsonObject.toString())!!
                        // additionalData is parsed apart from the DTO because its shape depends on
                        // actionType. The DTO value is replaced only when the key exists and is
                        // not null.
                        if (!jsonObject.isNull("additionalData")) {
                            item.additionalData = NotificationRouter.parseActionData(
                                item.actionType, jsonObject.getJSONObject("additionalData")
                            )
                        }
                        inboxDtoList.add(item)
                    }

                    // Copies each DTO field by field into InboxNotification, keeping response
                    // order.
                    val data = inboxDtoList.map { model ->
                        InboxNotification(
                            model.title,
                            model.content,
                            model.createdAt,
                            model.actionType,
                            model.status,
                            model.notificationUrl,
                            model.entityUuid,
                            model.additionalData
                        )
                    }
                Success(data)
            }
            }
            1 -> {
                val response = (repository.primary as NotificationApi).getTransactionNotifications()

                if (!response.isSuccessful || response.body() == null) {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                    } else {
                    @Suppress("UNCHECKED_CAST")
                    val list = response.body() as List<Any?>

                    val adapter = Moshi.Builder()
                        .build()
                        .adapter(List::class.java)
                        .serializeNulls()

                    val jsonArray = JSONArray(adapter.toJson(list))
                    val notificationsInbox = ArrayList<TransactionNotificationDto>()

                    // Unlike the inbox branch, each raw JSONObject goes straight to
                    // parseTransactionNotification, with no Moshi DTO adapter.
                    for (i in 0 until jsonArray.length()) {
                        val item = jsonArray.getJSONObject(i)!!
                        notificationsInbox.add(
                            NotificationRouter.parseTransactionNotification(
                                item
                            )
                        )
                    }

                    // Gives a list of app models in the same order as the response.
                    val data = notificationsInbox.map { SdkUtils.toNotificationModel(it) }
                    Success(data)
                }
            }
            else -> {
                val api = repository.primary as NotificationApi
                // A non-null ticketUuid selects the per-ticket endpoint. Otherwise the general
                // priority inbox is fetched.
                val response = if (ticketUuid != null) api.getPriorityInboxByTicket(ticketUuid) else api.getPriorityInbox()

                if (!response.isSuccessful || response.body() == null) {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                    } else {
                    @Suppress("UNCHECKED_CAST")
                    val map = response.body() as Map<String, Any?>

                    val adapter = Moshi.Builder()
                        .build()
                        .adapter(Map::class.java)
                        .serializeNulls()

                    var jsonObject = JSONObject(adapter.toJson(map))

                    // The payload sits under "data". getJSONObject throws JSONException if that
                    // key is missing or is not an object.
                    jsonObject = jsonObject.getJSONObject("data")
                    jsonObject.isNull("data")

                    val notificationInbox = NotificationRouter.parseTransactionNotification(
                        (jsonObject) as JSONObject
                    )

                    val data = SdkUtils.toNotificationModel(notificationInbox)
                    // Here Success wraps a single model rather than a list, so
                    // fetchInboxNotifications gives an empty list for this type.
                    Success(data)
                }
            }
        }
    }
}
