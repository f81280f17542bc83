/*
 * Moshi adapter that reads and writes SendReceiptRequest as a one-field JSON object keyed "email".
 * Reading walks the object's names against a prebuilt options table, takes the string for email
 * and skips every other name and value. A null email value or a missing email key throws. Writing
 * rejects a null request and emits only the email field.
 */
package com.selvinor.receipt.send_email.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SendReceiptRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SendReceiptRequest>() {
  /**
   * selectName yields 0 for "email" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SendReceiptRequest").append(')') }

  public override fun fromJson(reader: JsonReader): SendReceiptRequest {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated email key overwrites the earlier value, and a JSON null here throws instead
        // of being stored.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SendReceiptRequest(
      email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SendReceiptRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
