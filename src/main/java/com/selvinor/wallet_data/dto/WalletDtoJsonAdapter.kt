/*
 * Converts WalletDto to and from a JSON object through Moshi, one named field per constructor
 * property. The constructor asks the supplied Moshi for one delegate adapter per value type and
 * keeps it in a field. toJson and fromJson both send each property through the delegate that
 * matches its type. Reading matches incoming names against the options table by index and holds
 * the values in local variables. It builds WalletDto only after the object closes, so
 * defaultWallet, id and mdrRate must be present and non-null, while every other property may be
 * absent or null.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletDto>() {
    /**
     * The order of these names fixes the indexes that selectName returns, so fromJson's when
     * branches 0 to 23 depend on it. Inserting or reordering a name means renumbering every branch
     * after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountId",
        "balance",
        "balancePoints",
        "blacklisted",
        "clientMaskIdentifier",
        "createdAt",
        "defaultWallet",
        "deleteMessage",
        "deletedAt",
        "deviceId",
        "id",
        "identifier",
        "mdrRate",
        "paymentMethod",
        "paymentMethodConfig",
        "paymentMethodName",
        "topUpUrl",
        "transactionUrl",
        "updatedAt",
        "walletPgp",
        "walletStatus",
        "walletUrl",
        "iconWalletUrl",
        "imageWalletUrl",
    )

    /**
     * Each delegate is looked up once here and shared by every property of its type. The string
     * argument only names a field for Moshi's messages, so nullableStringAdapter serves every
     * nullable String property even though it names "balance".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "accountId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "balance")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "blacklisted")

    /**
     * The three non-null properties, defaultWallet, id and mdrRate, use primitive-type delegates.
     * fromJson still checks each of their reads for null and raises unexpectedNull if it finds
     * one.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "defaultWallet")

    private val nullableDeleteMessageAdapter: JsonAdapter<DeleteMessage?> = moshi.adapter(DeleteMessage::class.java, emptySet(), "deleteMessage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "mdrRate")

    private val nullablePaymentMethodConfigAdapter: JsonAdapter<PaymentMethodConfig?> = moshi.adapter(PaymentMethodConfig::class.java, emptySet(), "paymentMethodConfig")

    /**
     * Writes all 24 properties in a fixed order, and the null ones are handed to their nullable
     * delegates too. Whether a null then appears in the output or is dropped depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: WalletDto?) {
        if (value == null) {
            // A null root value is refused here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // This method opens and closes the object itself, so the writer must be at a position
        // where a value is allowed.
        writer.beginObject()
        writer.name("accountId")
        nullableIntAdapter.toJson(writer, value.accountId)

        writer.name("balance")
        nullableStringAdapter.toJson(writer, value.balance)

        writer.name("balancePoints")
        nullableStringAdapter.toJson(writer, value.balancePoints)

        writer.name("blacklisted")
        nullableBooleanAdapter.toJson(writer, value.blacklisted)

        writer.name("clientMaskIdentifier")
        nullableStringAdapter.toJson(writer, value.clientMaskIdentifier)

        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)

        writer.name("defaultWallet")
        booleanAdapter.toJson(writer, value.defaultWallet)

        writer.name("deleteMessage")
        nullableDeleteMessageAdapter.toJson(writer, value.deleteMessage)

        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, value.deletedAt)

        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value.identifier)

        writer.name("mdrRate")
        doubleAdapter.toJson(writer, value.mdrRate)

        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value.paymentMethod)

        writer.name("paymentMethodConfig")
        nullablePaymentMethodConfigAdapter.toJson(writer, value.paymentMethodConfig)

        writer.name("paymentMethodName")
        nullableStringAdapter.toJson(writer, value.paymentMethodName)

        writer.name("topUpUrl")
        nullableStringAdapter.toJson(writer, value.topUpUrl)

        writer.name("transactionUrl")
        nullableStringAdapter.toJson(writer, value.transactionUrl)

        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)

        writer.name("walletPgp")
        nullableStringAdapter.toJson(writer, value.walletPgp)

        writer.name("walletStatus")
        nullableStringAdapter.toJson(writer, value.walletStatus)

        writer.name("walletUrl")
        nullableStringAdapter.toJson(writer, value.walletUrl)

        writer.name("iconWalletUrl")
        nullableStringAdapter.toJson(writer, value.iconWalletUrl)

        writer.name("imageWalletUrl")
        nullableStringAdapter.toJson(writer, value.imageWalletUrl)

        writer.endObject()
    }

    /**
     * Returns the fixed text "GeneratedJsonAdapter(WalletDto)". The 31 is only the starting buffer
     * size, and it matches that text's length: 21 characters, plus 9, plus 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("WalletDto").append(')')
    }

    /**
     * Reads one JSON object. Every local starts as null, so the checks after the loop can tell a
     * missing key from one that was read. A key that repeats in the input overwrites its earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): WalletDto {
        var _x_id: Int? = null
        var _x_accountId: Int? = null
        var _x_mdrRate: Double? = null
        var _bt_balance: String? = null
        var _bt_balancePoints: String? = null
        var _bt_blacklisted: Boolean? = null
        var _bt_clientMaskIdentifier: String? = null
        var _bt_createdAt: String? = null
        var _x_defaultWallet: Boolean? = null
        var _bt_deleteMessage: DeleteMessage? = null
        var _bt_deletedAt: String? = null
        var _bt_deviceId: String? = null
        var _bt_identifier: String? = null
        var _bt_paymentMethod: String? = null
        var _bt_paymentMethodConfig: PaymentMethodConfig? = null
        var _bt_paymentMethodName: String? = null
        var _bt_topUpUrl: String? = null
        var _bt_transactionUrl: String? = null
        var _bt_updatedAt: String? = null
        var _bt_walletPgp: String? = null
        var _bt_walletStatus: String? = null
        var _bt_walletUrl: String? = null
        var _bt_iconWalletUrl: String? = null
        var _bt_imageWalletUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the name in options, or -1 for any other name.
            // For example, "mdrRate" is the thirteenth name, so it selects branch 12.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and then its whole value, nested objects or arrays
                    // included, leaves the reader on the next key. As a result, unlisted fields
                    // are ignored instead of making the read fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _x_accountId = nullableIntAdapter.fromJson(reader)
                1 -> _bt_balance = nullableStringAdapter.fromJson(reader)
                2 -> _bt_balancePoints = nullableStringAdapter.fromJson(reader)
                3 -> _bt_blacklisted = nullableBooleanAdapter.fromJson(reader)
                4 -> _bt_clientMaskIdentifier = nullableStringAdapter.fromJson(reader)
                5 -> _bt_createdAt = nullableStringAdapter.fromJson(reader)
                6 -> {
                    val _x_raw = booleanAdapter.fromJson(reader)
                    // A present but null defaultWallet fails here with unexpectedNull. Its
                    // arguments are the property name and the JSON name, which are the same here.
                    _x_defaultWallet = _x_raw ?: throw Util.unexpectedNull("defaultWallet", "defaultWallet", reader)
                }
                7 -> _bt_deleteMessage = nullableDeleteMessageAdapter.fromJson(reader)
                8 -> _bt_deletedAt = nullableStringAdapter.fromJson(reader)
                9 -> _bt_deviceId = nullableStringAdapter.fromJson(reader)
                10 -> {
                    val _x_raw = intAdapter.fromJson(reader)
                    _x_id = _x_raw ?: throw Util.unexpectedNull("id", "id", reader)
                }
                11 -> _bt_identifier = nullableStringAdapter.fromJson(reader)
                12 -> {
                    val _x_raw = doubleAdapter.fromJson(reader)
                    // For example, {"mdrRate": null} fails at this point. A body with no mdrRate
                    // key at all gets through the loop and fails later with missingProperty
                    // instead.
                    _x_mdrRate = _x_raw ?: throw Util.unexpectedNull("mdrRate", "mdrRate", reader)
                }
                13 -> _bt_paymentMethod = nullableStringAdapter.fromJson(reader)
                // The nested config is read by its own delegate, and a null or absent value is
                // kept as null.
                14 -> _bt_paymentMethodConfig = nullablePaymentMethodConfigAdapter.fromJson(reader)
                15 -> _bt_paymentMethodName = nullableStringAdapter.fromJson(reader)
                16 -> _bt_topUpUrl = nullableStringAdapter.fromJson(reader)
                17 -> _bt_transactionUrl = nullableStringAdapter.fromJson(reader)
                18 -> _bt_updatedAt = nullableStringAdapter.fromJson(reader)
                19 -> _bt_walletPgp = nullableStringAdapter.fromJson(reader)
                20 -> _bt_walletStatus = nullableStringAdapter.fromJson(reader)
                21 -> _bt_walletUrl = nullableStringAdapter.fromJson(reader)
                22 -> _bt_iconWalletUrl = nullableStringAdapter.fromJson(reader)
                23 -> _bt_imageWalletUrl = nullableStringAdapter.fromJson(reader)
            }
        }

        // The three required-field checks run only after endObject, so a missing key is reported
        // after the whole object has been consumed.
        reader.endObject()
        // Example: {"id": 5, "mdrRate": 0.0} reaches this point with _x_defaultWallet still null
        // and throws for defaultWallet before id is checked. The order of these checks decides
        // which missing field is reported first.
        val _x_defaultWallet_value = _x_defaultWallet
            ?: throw Util.missingProperty("defaultWallet", "defaultWallet", reader)
        val _x_id_value = _x_id
            ?: throw Util.missingProperty("id", "id", reader)
        val _x_mdrRate_value = _x_mdrRate
            ?: throw Util.missingProperty("mdrRate", "mdrRate", reader)
        // Every other property is passed on as read, so an absent key and an explicit null both
        // become null in WalletDto.
        return WalletDto(
            accountId = _x_accountId,
            balance = _bt_balance,
            balancePoints = _bt_balancePoints,
            blacklisted = _bt_blacklisted,
            clientMaskIdentifier = _bt_clientMaskIdentifier,
            createdAt = _bt_createdAt,
            defaultWallet = _x_defaultWallet_value,
            deleteMessage = _bt_deleteMessage,
            deletedAt = _bt_deletedAt,
            deviceId = _bt_deviceId,
            id = _x_id_value,
            identifier = _bt_identifier,
            mdrRate = _x_mdrRate_value,
            paymentMethod = _bt_paymentMethod,
            paymentMethodConfig = _bt_paymentMethodConfig,
            paymentMethodName = _bt_paymentMethodName,
            topUpUrl = _bt_topUpUrl,
            transactionUrl = _bt_transactionUrl,
            updatedAt = _bt_updatedAt,
            walletPgp = _bt_walletPgp,
            walletStatus = _bt_walletStatus,
            walletUrl = _bt_walletUrl,
            iconWalletUrl = _bt_iconWalletUrl,
            imageWalletUrl = _bt_imageWalletUrl,
        )
    }
}
