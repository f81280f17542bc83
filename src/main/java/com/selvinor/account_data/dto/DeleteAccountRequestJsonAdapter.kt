/*
 * Converts DeleteAccountRequest to and from a JSON object with deleteCategory and deleteReason
 * keys, reading both through one shared nullable String adapter. Because neither property has a
 * default, fromJson calls the constructor directly and passes null for any key the JSON omits.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteAccountRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccountRequest>() {
    private val options = JsonReader.Options.of("deleteCategory", 
        "deleteReason")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "deleteCategory")
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(DeleteAccountRequest)") }
    override fun fromJson(reader: JsonReader): DeleteAccountRequest  {
        reader.beginObject()
        var _tmp_deleteCategory: String? = null
        var _tmp_deleteReason: String? = null
        // Unknown keys are skipped, and a duplicated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _tmp_deleteCategory = nullableStringAdapter.fromJson(reader)
                1 -> _tmp_deleteReason = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteAccountRequest(
            _tmp_deleteCategory, _tmp_deleteReason
            )
        }

    override fun toJson(writer: JsonWriter, value: DeleteAccountRequest?) {
        // A null top-level value is rejected here; wrapping the adapter with nullSafe() writes it
        // as JSON null instead.
        if(value == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written; a null property becomes JSON null, or is dropped with its
        // name when the writer does not serialize nulls.
        writer.name("deleteCategory")
        nullableStringAdapter.toJson(writer, value.deleteCategory)
        writer.name("deleteReason")
        nullableStringAdapter.toJson(writer, value.deleteReason)
        writer.endObject()
    }
}
