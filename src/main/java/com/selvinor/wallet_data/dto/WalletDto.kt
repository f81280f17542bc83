/*
 * Describes a wallet record as it appears in JSON, so Moshi can convert between the two through an
 * adapter generated at compile time; amounts such as balance and all timestamps stay as strings.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only defaultWallet, id and mdrRate are non-nullable and have no defaults, so the generated
 * adapter throws JsonDataException when any of them is missing or null. Every other field simply
 * becomes null when absent, which means callers must null-check before using them.
 */
@JsonClass(generateAdapter = true)
data class WalletDto(
    @Json(name = "accountId") val accountId: Int?,
    @Json(name = "balance") val balance: String?,
    @Json(name = "balancePoints") val balancePoints: String?,
    @Json(name = "blacklisted") val blacklisted: Boolean?,
    @Json(name = "clientMaskIdentifier") val clientMaskIdentifier: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "defaultWallet") val defaultWallet: Boolean,
    @Json(name = "deleteMessage") val deleteMessage: DeleteMessage?,
    @Json(name = "deletedAt") val deletedAt: String?,
    @Json(name = "deviceId") val deviceId: String?,
    @Json(name = "id") val id: Int,
    @Json(name = "identifier") val identifier: String?,
    @Json(name = "mdrRate") val mdrRate: Double,
    @Json(name = "paymentMethod") val paymentMethod: String?,
    @Json(name = "paymentMethodConfig") val paymentMethodConfig: PaymentMethodConfig?,
    @Json(name = "paymentMethodName") val paymentMethodName: String?,
    @Json(name = "topUpUrl") val topUpUrl: String?,
    @Json(name = "transactionUrl") val transactionUrl: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "walletPgp") val walletPgp: String?,
    @Json(name = "walletStatus") val walletStatus: String?,
    @Json(name = "walletUrl") val walletUrl: String?,
    @Json(name = "iconWalletUrl") val iconWalletUrl: String?,
    @Json(name = "imageWalletUrl") val imageWalletUrl: String?,
)
