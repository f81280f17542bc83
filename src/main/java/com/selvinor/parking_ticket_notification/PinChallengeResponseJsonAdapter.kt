/*
 * Moshi adapter that converts a JSON object to PinChallengeResponse and back. fromJson maps each
 * key through options to an index, keeps the values in locals and builds the response after
 * endObject. toJson writes the four keys in one fixed order. One stringAdapter serves all three
 * string fields.
 */
package com.selvinor.parking_ticket_notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PinChallengeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PinChallengeResponse>() {
    /**
     * Positions 0 to 3 must match the branches of fromJson's when; reordering one without the
     * other puts values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "paymentMethod",
        "pgRedirectUrl",
        "ovoIsRegenerate",
        "entityUuid"
    )
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "paymentMethod"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(),
        "ovoIsRegenerate"
    )

    
    override fun fromJson(reader: JsonReader): PinChallengeResponse {
        var paymentMethod: String? = null
        var pgRedirectUrl: String? = null
        var ovoIsRegenerate: Boolean? = null
        var entityUuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentMethod = stringAdapter.fromJson(reader)
                1 -> pgRedirectUrl = stringAdapter.fromJson(reader)
                // An explicit JSON null throws here at once; a key that never appears is caught
                // later, when the object is built.
                2 -> ovoIsRegenerate = booleanAdapter.fromJson(reader) 
                    ?: throw Util.unexpectedNull("ovoIsRegenerate", "ovoIsRegenerate", reader)
                3 -> entityUuid = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent strings stay null, but a missing ovoIsRegenerate throws missingProperty, so no
        // response is built without the flag.
        return PinChallengeResponse(
            paymentMethod = paymentMethod,
            pgRedirectUrl = pgRedirectUrl,
            ovoIsRegenerate = ovoIsRegenerate
                ?: throw Util.missingProperty("ovoIsRegenerate", "ovoIsRegenerate", reader),
            entityUuid = entityUuid
        )
    }

    override fun toJson(writer: JsonWriter, value_: PinChallengeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("pgRedirectUrl")
        stringAdapter.toJson(writer, value_.pgRedirectUrl)
        writer.name("ovoIsRegenerate")
        booleanAdapter.toJson(writer, value_.ovoIsRegenerate)
        writer.name("entityUuid")
        stringAdapter.toJson(writer, value_.entityUuid)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is only the builder's starting capacity.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("PinChallengeResponse")
            append(')')
        }
    }
}
