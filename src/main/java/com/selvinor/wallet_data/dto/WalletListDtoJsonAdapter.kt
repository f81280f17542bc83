/*
 * Converts WalletListDto to and from a JSON object with eighteen fixed keys. fromJson matches each
 * key to its index in options and reads the value with one of five type adapters, which are taken
 * from the Moshi instance at construction and shared across fields. It builds the DTO only once
 * the object has closed. toJson writes the same keys back, in the same order, through the same
 * adapters. defaultWallet must be present and non-null; every other field may be absent or null.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Resolves each value-type adapter once, when the adapter is constructed, so every fromJson and
 * toJson call reuses it instead of looking one up per field.
 */
class WalletListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletListDto>() {
    /**
     * Each name's position is the index selectName returns, and fromJson switches on those
     * numbers, so reordering or inserting a name here means renumbering the when branches; for
     * example "mdrRate" sits at 5, and branch 5 reads it as a Double.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "balance",
            "balancePoints",
            "blacklisted",
            "available",
            "requirePin",
            "mdrRate",
            "clientMaskIdentifier",
            "defaultWallet",
            "deleteMessage",
            "id",
            "identifier",
            "paymentMethod",
            "paymentMethodName",
            "topUpUrl",
            "transactionUrl",
            "walletStatus",
            "iconWalletUrl",
            "imageWalletUrl",
        )

    /**
     * Serves all twelve String fields, not only balance.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "balance"
        )

    /**
     * Uses the boxed Boolean type, so a JSON null reads as null; it is shared by blacklisted,
     * available and requirePin.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "blacklisted"
        )

    /**
     * Boxed, so a JSON null in mdrRate reads as null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(), "mdrRate"
        )

    /**
     * Uses the primitive boolean type and serves only defaultWallet, the one field the DTO
     * requires; a JSON null for it never becomes a value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "defaultWallet"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "id"
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(WalletListDto)"

    /**
     * Keys may arrive in any order and unknown keys are skipped; when a key repeats, the last
     * value wins, because each branch overwrites its local.
     */
    override fun fromJson(reader: JsonReader): WalletListDto {
        reader.beginObject()

        // Every local starts as null; for defaultWallet, null at the end means the key was never
        // seen and triggers missingProperty below.
        var balance: String? = null
        var balancePoints: String? = null
        var blacklisted: Boolean? = null
        var available: Boolean? = null
        var requirePin: Boolean? = null
        var mdrRate: Double? = null
        var clientMaskIdentifier: String? = null
        var defaultWallet: Boolean? = null
        var deleteMessage: String? = null
        var id: Int? = null
        var identifier: String? = null
        var paymentMethod: String? = null
        var paymentMethodName: String? = null
        var topUpUrl: String? = null
        var transactionUrl: String? = null
        var walletStatus: String? = null
        var iconWalletUrl: String? = null
        var imageWalletUrl: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming the name when
            // the key is unknown.
            when (reader.selectName(options)) {
                0 -> {
                    balance = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    balancePoints = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    blacklisted = nullableBooleanAdapter.fromJson(reader)
                }

                3 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                }

                4 -> {
                    requirePin = nullableBooleanAdapter.fromJson(reader)
                }

                5 -> {
                    mdrRate = nullableDoubleAdapter.fromJson(reader)
                }

                6 -> {
                    clientMaskIdentifier = nullableStringAdapter.fromJson(reader)
                }

                // A JSON null for defaultWallet throws at once, naming the key, rather than being
                // treated as absent.
                7 -> {
                    defaultWallet =
                        booleanAdapter.fromJson(reader)
                            ?: throw
                            Util.unexpectedNull(
                                "defaultWallet", "defaultWallet", reader
                            )
                }

                8 -> {
                    deleteMessage = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    paymentMethodName = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    topUpUrl = nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    transactionUrl = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    walletStatus = nullableStringAdapter.fromJson(reader)
                }

                16 -> {
                    iconWalletUrl = nullableStringAdapter.fromJson(reader)
                }

                17 -> {
                    imageWalletUrl = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // After a -1 match the name is still pending, so it must be skipped before its
                    // value; skipValue also skips a nested object or array whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the DTO is built only after the whole object has been
        // read.
        reader.endObject()
        // A missing defaultWallet key throws here: {"id": 3} fails, while {"defaultWallet": false}
        // yields a DTO with every other field null.
        return WalletListDto(
            balance = balance,
            balancePoints = balancePoints,
            blacklisted = blacklisted,
            available = available,
            requirePin = requirePin,
            mdrRate = mdrRate,
            clientMaskIdentifier = clientMaskIdentifier,
            defaultWallet =
                defaultWallet
                    ?: throw
                    Util.missingProperty(
                        "defaultWallet",
                        "defaultWallet",
                        reader
                    ),
            deleteMessage = deleteMessage,
            id = id,
            identifier = identifier,
            paymentMethod = paymentMethod,
            paymentMethodName = paymentMethodName,
            topUpUrl = topUpUrl,
            transactionUrl = transactionUrl,
            walletStatus = walletStatus,
            iconWalletUrl = iconWalletUrl,
            imageWalletUrl = imageWalletUrl
        )
    }

    /**
     * Writes all eighteen keys in the same order as options, null fields included; whether a null
     * field appears as "key": null depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        walletListDto: WalletListDto?,
    ) {
        // A null DTO is rejected; writing null output needs the nullSafe() wrapper named in the
        // message.
        if (walletListDto == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("balance")
        nullableStringAdapter.toJson(writer, walletListDto.balance)

        writer.name("balancePoints")
        nullableStringAdapter.toJson(writer, walletListDto.balancePoints)

        writer.name("blacklisted")
        nullableBooleanAdapter.toJson(writer, walletListDto.blacklisted)

        writer.name("available")
        nullableBooleanAdapter.toJson(writer, walletListDto.available)

        writer.name("requirePin")
        nullableBooleanAdapter.toJson(writer, walletListDto.requirePin)

        writer.name("mdrRate")
        nullableDoubleAdapter.toJson(writer, walletListDto.mdrRate)

        writer.name("clientMaskIdentifier")
        nullableStringAdapter.toJson(writer, walletListDto.clientMaskIdentifier)

        writer.name("defaultWallet")
        booleanAdapter.toJson(writer, walletListDto.defaultWallet)

        writer.name("deleteMessage")
        nullableStringAdapter.toJson(writer, walletListDto.deleteMessage)

        writer.name("id")
        nullableIntAdapter.toJson(writer, walletListDto.id)

        writer.name("identifier")
        nullableStringAdapter.toJson(writer, walletListDto.identifier)

        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, walletListDto.paymentMethod)

        writer.name("paymentMethodName")
        nullableStringAdapter.toJson(writer, walletListDto.paymentMethodName)

        writer.name("topUpUrl")
        nullableStringAdapter.toJson(writer, walletListDto.topUpUrl)

        writer.name("transactionUrl")
        nullableStringAdapter.toJson(writer, walletListDto.transactionUrl)

        writer.name("walletStatus")
        nullableStringAdapter.toJson(writer, walletListDto.walletStatus)

        writer.name("iconWalletUrl")
        nullableStringAdapter.toJson(writer, walletListDto.iconWalletUrl)

        writer.name("imageWalletUrl")
        nullableStringAdapter.toJson(writer, walletListDto.imageWalletUrl)
        writer.endObject()
    }
}
