/*
 * Reads and writes WalletUnavailableResponse as a JSON object with the keys activityType,
 * entityType and uuid. All three pass through one nullable String adapter, taken from Moshi at
 * construction. fromJson accepts missing, null, repeated and unknown keys; toJson writes all three
 * keys in a fixed order.
 */
package com.selvinor.wallet_notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WalletUnavailableResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletUnavailableResponse>() {
    /**
     * Indexes 0 to 2 here must match the branches in fromJson.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("activityType", "entityType", "uuid")

    // Shared by all three fields, which are all nullable strings.
    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "activityType")

    override fun fromJson(
        reader: JsonReader
    ): WalletUnavailableResponse? {
        // Unset fields stay null, so {} yields a response with all three fields null; a repeated
        // key keeps its last value.
        reader.beginObject()
        var activityType: String? = null
        var entityType: String? = null
        var uuid: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    // After selectName returns -1 the unknown name is still pending, so the name
                    // and its value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> activityType = this.stringAdapter.fromJson(reader)
                1 -> entityType = this.stringAdapter.fromJson(reader)
                2 -> uuid = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return WalletUnavailableResponse(
            activityType = activityType,
            entityType = entityType,
            uuid = uuid
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: WalletUnavailableResponse?
    ) {
        // Past this statement Kotlin treats response as non-null.
        response
            ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        writer.beginObject()
        writer.name("activityType")
        stringAdapter.toJson(writer, response.activityType)

        writer.name("entityType")
        stringAdapter.toJson(writer, response.entityType)

        writer.name("uuid")
        stringAdapter.toJson(writer, response.uuid)

        writer.endObject()
    }

    /**
     * The builder's capacity of 47 equals the length of the text, so it never grows.
     */
    override fun toString(): String =
        StringBuilder(47).append("GeneratedJsonAdapter(WalletUnavailableResponse)").toString()
}
