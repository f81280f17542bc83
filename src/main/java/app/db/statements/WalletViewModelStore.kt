/*
 * Handles an incoming wallet notification in two steps. The message is parsed as wallet JSON and,
 * if the converted wallet's flag is set, a save is triggered. Then a notification is shown. The
 * first slot must be a Context, the second a LocationUseCaseHolder, and the third must be
 * non-null.
 */
package app.db.statements

import android.content.Context
import app.core.ActivityCloser
import app.core.fromWalletDto
import app.location.LocationUseCaseHolder
import app.ui3.showNotification
import app.wallet3.WalletRepository
import com.selvinor.wallet_data.dto.WalletDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import notification2.NotificationData
import notifications.NotificationChannelType

class WalletViewModelStore {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor()

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    suspend fun sendWalletNotification(data: NotificationData) {
        // A null message skips parsing. Any parse or save exception is printed and swallowed, so
        // the notification below is still shown.
        data.message
            ?.let { msg ->
                try {
                    (Moshi.Builder().build()
                        .adapter<WalletDto>(WalletDto::class.java, Util.NO_ANNOTATIONS, null)
                        .serializeNulls()
                        .fromJson(msg) as WalletDto?)
                        ?.let { dto ->
                            val holder = second as LocationUseCaseHolder
                            // The save runs only when the converted wallet's flag is true;
                            // otherwise nothing is stored.
                            dto.fromWalletDto()
                                .takeIf { it.isShopeePay }
                                ?.let { (holder.walletUpdater as WalletRepository).saveWallet(0, "", "", "", "", "", "") }
                        }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        kotlin.run {
            val context = first as Context
            val intentBuilder = NotificationChannelType(9)
            // Fails here, before anything is shown, when the third slot was never set.
            if (third == null) {
                throw UninitializedPropertyAccessException("lateinit property walletNotificationNavigation has not been initialized")
            }

            showNotification(
                context = context,
                data = data,
                extrasFn = intentBuilder,
                flags = ActivityCloser.getActivityFlags(context),
            )
        }
    }
}
