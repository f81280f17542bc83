/*
 * Declares the JSON shape of a wallet list entry for Moshi, with @Json tying each property to its
 * JSON key. It overlaps WalletDto, but here deleteMessage is a plain String and it adds available
 * and requirePin.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletListDto (
    @Json(name = "balance") val balance: String?,
    @Json(name = "balancePoints") val balancePoints: String?,
    @Json(name = "blacklisted") val blacklisted: Boolean?,
    @Json(name = "available") val available: Boolean?,
    @Json(name = "requirePin") val requirePin: Boolean?,
    @Json(name = "mdrRate") val mdrRate: Double?,
    @Json(name = "clientMaskIdentifier") val clientMaskIdentifier: String?,
    @Json(name = "defaultWallet") val defaultWallet: Boolean,
    @Json(name = "deleteMessage") val deleteMessage: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "identifier") val identifier: String?,
    @Json(name = "paymentMethod") val paymentMethod: String?,
    @Json(name = "paymentMethodName") val paymentMethodName: String?,
    @Json(name = "topUpUrl") val topUpUrl: String?,
    @Json(name = "transactionUrl") val transactionUrl: String?,
    @Json(name = "walletStatus") val walletStatus: String?,
    @Json(name = "iconWalletUrl") val iconWalletUrl: String?,
    @Json(name = "imageWalletUrl") val imageWalletUrl: String?,
)
