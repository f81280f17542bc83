/*
 * Converts AttachmentUpload to and from a JSON object with a single upload key. fromJson scans the
 * object's keys, hands the upload value to the Upload adapter fetched once in the constructor, and
 * skips any other key. toJson writes that one key back.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttachmentUploadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttachmentUpload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("upload")

  private val nullableUploadAdapter: JsonAdapter<Upload?> = moshi.adapter(Upload::class.java,
      emptySet(), "upload")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AttachmentUpload").append(')') }

  override fun fromJson(reader: JsonReader): AttachmentUpload {
    var upload: Upload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> upload = nullableUploadAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // If the key is absent or null, the result is AttachmentUpload(upload = null) rather than an
    // error.
    reader.endObject()
    return AttachmentUpload(
        upload = upload
    )
  }

  override fun toJson(writer: JsonWriter, value_: AttachmentUpload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("upload")
    nullableUploadAdapter.toJson(writer, value_.upload)
    writer.endObject()
  }
}
