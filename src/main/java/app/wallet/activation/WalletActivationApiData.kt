package app.wallet.activation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What WalletActivationActivity needs to link a wallet, handed over as the
 * "WalletActivationApiData" extra: the id of a wallet already created, walletNumber the payment
 * method and mailId its display name; the account name and mail are set only after an OVO profile
 * was created.
 */
@Parcelize
data class WalletActivationApiData(
    val id: Int?,
    val walletNumber: String,
    val mailId: String,
    val accountName: String?,
    val accountMail: String?,
) : Parcelable {
    /** The wallet's display name, shown in the activation screen's title. */
    val title: String
        get() = mailId
}
