/*
 * Moshi adapter that turns a DownloadHistoryRequest into a JSON object with three string fields
 * and back. fromJson walks the object key by key, skips unknown keys and rejects null values and
 * missing fields. toJson always writes the fields in the order email, startDate, endDate.
 */
package com.selvinor.history_data.dto

import app.dispatch.CameraStateUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadHistoryRequestJsonAdapter(
    moshi: Moshi) : JsonAdapter<DownloadHistoryRequest>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches at 101
     * depend on it. Reordering this list would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "startDate", "endDate")
    /**
     * One String adapter is shared by all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    override fun fromJson(reader: JsonReader): DownloadHistoryRequest? {
        reader.beginObject()
        var email: String? = null
        var startDate: String? = null
        var endDate: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. An unknown
            // name gives -1, and both its name and its value are skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here fails at once with a JsonDataException that names
                    // the field, instead of being caught later as missing.
                    email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    startDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                }
                2 -> {
                    endDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after the whole object is read. For example,
        // {"email":"a","startDate":"b"} throws missingProperty for endDate.
        return DownloadHistoryRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadHistoryRequest?) {
        // A null request cannot be written unless the adapter is wrapped with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("startDate")
        this.stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        this.stringAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }

    override fun toString(): String =
        CameraStateUtil.concatWithPadding("GeneratedJsonAdapter(DownloadHistoryRequest)", 44, "toString(...)")
}
