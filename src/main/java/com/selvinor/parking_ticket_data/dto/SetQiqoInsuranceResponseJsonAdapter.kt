/*
 * Converts SetQiqoInsuranceResponse to and from a JSON object with two optional keys. fromJson
 * records each key it meets by clearing a bit in mask0. It then calls the plain constructor when
 * both keys were present; otherwise it uses a cached reflective lookup of Kotlin's
 * default-argument constructor, so absent keys take their declared defaults. toJson always writes
 * both names.
 */
package com.selvinor.parking_ticket_data.dto


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.selvinor.insurance_data.dto.InsuranceDto

import java.lang.reflect.Constructor

class SetQiqoInsuranceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetQiqoInsuranceResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("canUpdateInsurance", "insurance")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(java.lang.Boolean::class.java, emptySet(), "canUpdateInsurance")

    private val nullableInsuranceDtoAdapter: JsonAdapter<InsuranceDto?> = moshi.adapter(InsuranceDto::class.java, emptySet(), "insurance")

    @Volatile
    private var constructorRef: Constructor<SetQiqoInsuranceResponse>? = null

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(SetQiqoInsuranceResponse)") }

    override fun fromJson(reader: JsonReader): SetQiqoInsuranceResponse {
        var canUpdateInsurance: Boolean? = null
        var insurance: InsuranceDto? = null
        // Starts with every bit set. Bit 0 stands for canUpdateInsurance and bit 1 for insurance,
        // and each bit is cleared when its key is read, even if the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    canUpdateInsurance = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    insurance = nullableInsuranceDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits leaves -1 with its low two bits off, 0xFFFFFFFC, so every argument is
        // known and no reflection is needed. Example: if only "insurance" was seen, the mask is -1
        // and 2.inv() = 0xFFFFFFFD; bit 0 is still set, so the reflective path below is taken.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return SetQiqoInsuranceResponse(
                canUpdateInsurance = canUpdateInsurance,
                insurance = insurance,
            )
        }
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = SetQiqoInsuranceResponse::class.java.getDeclaredConstructor(
                java.lang.Boolean::class.java,
                InsuranceDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = localConstructorRef
        }
        // A set bit tells this constructor to use that parameter's default, which here is null for
        // canUpdateInsurance; the trailing null fills the marker parameter.
        return localConstructorRef.newInstance(
            canUpdateInsurance,
            insurance,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetQiqoInsuranceResponse?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("canUpdateInsurance")
        nullableBooleanAdapter.toJson(writer, value_.canUpdateInsurance)
        writer.name("insurance")
        nullableInsuranceDtoAdapter.toJson(writer, value_.insurance)
        writer.endObject()
    }
}
