/*
 * Turns a payment push notification into an opened screen and a posted notification. The message
 * JSON's "data" object is decoded with Moshi into ParkingTicketPaymentResponse and mapped to a
 * ParkingTicketPayment. That result decides the path: on success it enqueues ResetQiqoWorker and
 * opens an approved screen, on failure it opens a declined screen, and in any other state it opens
 * the agent ticket screen. In every case where decoding works, the same intent is attached to the
 * notification. If decoding fails, only a notification with no intent is shown.
 */
package app.payment.navigation

import android.content.Context
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import androidx.work.OneTimeWorkRequest
import app.core.AgentTicketIntentFactory
import app.core.getWorkManager
import app.core.WorkDatabaseMapper
import app.core.createPaymentDeclinedIntent as createParkingTicketDeclinedIntent
import app.core.UiStateMapper
import app.location.LocationUseCaseHolder
import app.notification.AgentTicketNotificationNavigation
import notification2.NotificationData
import app.parking3.ParkingTicketPayment
import app.ui.createPaymentApprovedIntent
import app.ui.createPaymentDeclinedIntent
import app.ui.toTicketModel
import app.ui3.showNotification
import android.content.Intent
import notifications.NotificationChannelType
import app.wallet3.WalletRepository
import com.selvinor.base_shared_preferences.worker.ResetQiqoWorker
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import javax.inject.Inject
import org.json.JSONObject

/**
 * workManagerProvider is only read for its walletRepository, whose context is used to get the
 * WorkManager.
 */
class PaymentResultNavigator(
    val context: Context,
    val workManagerProvider: LocationUseCaseHolder
) {

    /**
     * Set by field injection and must be assigned before processPaymentResult runs. Every branch
     * after a decode reads it, so an unset field throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var agentTicketNotificationNavigation: AgentTicketNotificationNavigation

    suspend fun processPaymentResult(notification: NotificationData) {
        // A null message skips decoding and leaves paymentResult null.
        val paymentResult: ParkingTicketPayment? = notification.message?.let { message ->
            try {
                // Expects a payload shaped like {"data": {...}}. Invalid JSON or a missing "data"
                // key throws JSONException, which the catch below turns into null.
                val data = JSONObject(message).getJSONObject("data").toString()
                val responseAdapter = Moshi.Builder()
                    .build()
                    .adapter<ParkingTicketPaymentResponse>(
                        ParkingTicketPaymentResponse::class.java,
                        Util.NO_ANNOTATIONS,
                        null
                    )
                    .serializeNulls()

                // A null from fromJson also yields a null paymentResult, so nothing is mapped.
                responseAdapter.fromJson(data)?.let {
                    WorkDatabaseMapper.mapParkingTicketPayment(
                        it
                    )
                }
            } catch (e: Exception) {
                // Any exception during decoding or mapping is logged and swallowed, so the user
                // still gets the fallback notification.
                e.printStackTrace()
                null
            }
        }

        // With no decoded result there is no screen to open, so the notification is posted without
        // a tap intent.
        if (paymentResult == null) {
            showNotification(context, notification, NotificationChannelType(1), intent = null)
            return
        }

        when {
            paymentResult.isSuccess() -> {
                // The reset worker is enqueued before the approved screen is started, and it runs
                // only on the success path.
                getWorkManager((workManagerProvider.walletRepository as WalletRepository).context)
                    .enqueue(
                        OneTimeWorkRequest.Builder(ResetQiqoWorker::class.java).build()
                    )

                val intent = when {
                    // isQiqo picks the approved screen. That path builds its model with
                    // toTicketModel, while the other path uses UiStateMapper.toModel.
                    paymentResult.isQiqo() -> {
                        // Fails fast if the navigation has not been injected
                        agentTicketNotificationNavigation
                        createPaymentApprovedIntent(
                            context,
                            paymentResult.toTicketModel()
                        )
                    }

                    else -> {
                        agentTicketNotificationNavigation
                        ParkingTicketPaymentApprovedActivity.getIntent(
                            context,
                            UiStateMapper.toModel(paymentResult),
                            false
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                // The screen opens at once, and the same intent is attached to the notification so
                // tapping it reopens that screen.
                context.startActivity(intent)
                showNotification(context, notification, NotificationChannelType(1), intent = intent)
            }


            paymentResult.isFailed() -> {
                val intent = when {
                    paymentResult.isQiqo() -> {
                        agentTicketNotificationNavigation
                        createPaymentDeclinedIntent(
                            context,
                            paymentResult.toTicketModel()
                        )
                    }

                    else -> {
                        agentTicketNotificationNavigation
                        // This is the aliased app.core declined intent, as distinct from the
                        // app.ui createPaymentDeclinedIntent used for Qiqo above.
                        createParkingTicketDeclinedIntent(context, UiStateMapper.toModel(paymentResult))
                    }
                }
                context.startActivity(intent)
                showNotification(context, notification, NotificationChannelType(1), intent = intent)
            }

            else -> {
                // Reached when the payment is neither successful nor failed, and it opens the
                // agent ticket screen built by AgentTicketIntentFactory.
                val intent = AgentTicketIntentFactory.createAgentTicketIntent(agentTicketNotificationNavigation, context)
                context.startActivity(intent)
                showNotification(context, notification, NotificationChannelType(1), intent = intent)
            }
        }
    }
}
