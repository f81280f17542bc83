/*
 * Converts DeleteAccountReasonDto to and from a JSON object with label and value keys. fromJson
 * records in a bitmask which keys were seen. When both were present it calls the plain
 * constructor; otherwise it calls a cached reflective constructor that applies the declared
 * defaults for the missing ones. toJson always writes both keys.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteAccountReasonDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccountReasonDto>() {
    private val options = JsonReader.Options.of("label", 
        "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "label")
    /**
     * Looked up on the first read that misses a key and reused afterwards; volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<DeleteAccountReasonDto>? = null
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(DeleteAccountReasonDto)") }
    override fun fromJson(reader: JsonReader): DeleteAccountReasonDto  {
        // Each bit still set marks a property left to its default value.
        var _mask0 = -1
        var _tmp_label: String? = null
        var _tmp_value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _tmp_label = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0b1.inv()
                }
                1 -> {
                    _tmp_value = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0b10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0b11.inv() is -4, with every bit set except the two property bits, so equality means
        // both keys appeared. Example: with only label present the mask is -2, bit 1 stays set,
        // and the fallback gives value its default.
        return if (_mask0 == 0b11.inv()) {
            DeleteAccountReasonDto(_tmp_label, _tmp_value)
        } else {
             (this.constructorRef ?: DeleteAccountReasonDto::class.java.getDeclaredConstructor(String::class.java,
                 String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also  {
                this.constructorRef = it
            }).newInstance(
                _tmp_label,
                _tmp_value,
                _mask0,
            null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DeleteAccountReasonDto?) {
        if(value == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
