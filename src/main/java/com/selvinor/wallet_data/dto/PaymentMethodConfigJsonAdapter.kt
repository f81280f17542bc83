/*
 * Converts PaymentMethodConfig objects to and from JSON objects with Moshi. fromJson reads keys in
 * any order, maps each to an index through the options table, hands the value to one of three
 * nullable adapters built once from the Moshi instance at construction, and skips keys it does not
 * know. The object is built only after the closing brace, so any key that never appeared stays
 * null. toJson writes the same eleven keys in a fixed order and passes null properties through to
 * the writer as JSON nulls.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentMethodConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentMethodConfig>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches 0 to 10 in fromJson; reordering one without the other would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("available", "blacklisted", "createdAt",
      "deletedAt", "id", "paymentMethodAgent", "paymentMethodConfig", "paymentMethodName", "promoDescription",
      "requirePin", "updatedAt")

  /**
   * Shared by both Boolean keys; the boxed Boolean type lets a JSON null come back as null instead
   * of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "available")

  /**
   * One instance serves all eight String keys, read and written alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "blacklisted")

  /**
   * Boxed Integer, so "id": null decodes to null rather than raising an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * If a key appears twice the later value wins, because each branch simply overwrites its local;
   * for example {"id":1,"id":2,"x":true} yields id = 2, with every other field null.
   */
  public override fun fromJson(reader: JsonReader): PaymentMethodConfig? {
    var available: Boolean? = null
    var blacklisted: String? = null
    var createdAt: String? = null
    var deletedAt: String? = null
    var id: Int? = null
    var paymentMethodAgent: String? = null
    var paymentMethodConfig: String? = null
    var paymentMethodName: String? = null
    var promoDescription: String? = null
    var requirePin: Boolean? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that is not in options gives -1 and is left unread, which is why the unknown branch
      // must skip the name before skipping the value.
      when (reader.selectName(options)) {
        0 -> available = nullableBooleanAdapter.fromJson(reader)
        1 -> blacklisted = nullableStringAdapter.fromJson(reader)
        2 -> createdAt = nullableStringAdapter.fromJson(reader)
        3 -> deletedAt = nullableStringAdapter.fromJson(reader)
        4 -> id = nullableIntAdapter.fromJson(reader)
        5 -> paymentMethodAgent = nullableStringAdapter.fromJson(reader)
        6 -> paymentMethodConfig = nullableStringAdapter.fromJson(reader)
        7 -> paymentMethodName = nullableStringAdapter.fromJson(reader)
        8 -> promoDescription = nullableStringAdapter.fromJson(reader)
        9 -> requirePin = nullableBooleanAdapter.fromJson(reader)
        10 -> updatedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so unknown
          // structured fields do not break the loop.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the loop above has already read every member, as endObject
    // requires.
    reader.endObject()
    return PaymentMethodConfig(
        available = available,
        blacklisted = blacklisted,
        createdAt = createdAt,
        deletedAt = deletedAt,
        id = id,
        paymentMethodAgent = paymentMethodAgent,
        paymentMethodConfig = paymentMethodConfig,
        paymentMethodName = paymentMethodName,
        promoDescription = promoDescription,
        requirePin = requirePin,
        updatedAt = updatedAt
    )
  }

  /**
   * This adapter itself rejects a null root value; callers that need to write null must use the
   * nullSafe wrapper, as the message says.
   */
  public override fun toJson(writer: JsonWriter, value: PaymentMethodConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    nullableBooleanAdapter.toJson(writer, value.available)
    writer.name("blacklisted")
    nullableStringAdapter.toJson(writer, value.blacklisted)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("deletedAt")
    nullableStringAdapter.toJson(writer, value.deletedAt)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("paymentMethodAgent")
    nullableStringAdapter.toJson(writer, value.paymentMethodAgent)
    writer.name("paymentMethodConfig")
    nullableStringAdapter.toJson(writer, value.paymentMethodConfig)
    writer.name("paymentMethodName")
    nullableStringAdapter.toJson(writer, value.paymentMethodName)
    writer.name("promoDescription")
    nullableStringAdapter.toJson(writer, value.promoDescription)
    writer.name("requirePin")
    nullableBooleanAdapter.toJson(writer, value.requirePin)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  /**
   * The capacity 41 is exactly the length of the fixed string, so the builder never grows.
   */
  public override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(PaymentMethodConfig)") }
}
