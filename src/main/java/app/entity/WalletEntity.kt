/*
 * Holds one wallet record as immutable values; being a data class, it gets equality, hashing, copy
 * and destructuring over every constructor field.
 */
package app.entity

/**
 * Only the two image URLs may be null; every other field, deletedAt included, must be supplied.
 */
data class WalletEntity(
    val id: Int,
    val walletId: Int,
    val createdAt: String,
    val updatedAt: String,
    val deletedAt: String,
    val paymentMethod: String,
    val accountId: Int,
    val deviceId: String,
    val defaultWallet: Boolean,
    val mandateId: String,
    val payerRefNo: String,
    val largeImageUrl: String?,
    val smallImageUrl: String?,
    val identifier: String,
    val walletUrl: String,
    val balance: String,
    val topUpUrl: String,
    val transactionUrl: String,
    val walletStatus: String,
    val clientMaskIdentifier: String,
    val available: Boolean,
    val requirePin: Boolean,
    val paymentMethodName: String,
    val balancePoints: String,
)
