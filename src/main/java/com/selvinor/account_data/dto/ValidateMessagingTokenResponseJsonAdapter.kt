/*
 * Converts ValidateMessagingTokenResponse to and from JSON with Moshi. It tracks in a bitmask
 * whether "success" was read, then calls either the plain constructor or the reflective defaults
 * constructor. The reflective constructor is looked up on first need and cached in constructorRef.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ValidateMessagingTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidateMessagingTokenResponse>() {
      /**
       * Volatile, so a constructor cached by one thread is visible to the others. Concurrent first
       * calls may each perform the lookup and store an equivalent result.
       */
      @Volatile
  private var constructorRef: Constructor<ValidateMessagingTokenResponse>? = null

      private val options: JsonReader.Options = JsonReader.Options.of("success")

      private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "success")

      override fun toString(): kotlin.String =
          buildString(52) {
            append("GeneratedJsonAdapter(").append("ValidateMessagingTokenResponse").append(')')
          }

      public override fun fromJson(reader: JsonReader): ValidateMessagingTokenResponse {
    var success: Boolean? = null
    // When all bits are set, every parameter takes its default, and clearing bit 0 marks "success"
    // as supplied. For example, {"success":true} leaves mask0 at 0xfffffffe and takes the direct
    // path, while {} keeps it at -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> { // Unknown name, skip it.
          reader.skipName()
           reader.skipValue()
         }

          0 -> {
          success = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
         }
      }
     }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) return ValidateMessagingTokenResponse(success)
    // Fall back to the synthetic defaults constructor when "success" was absent.
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor = ValidateMessagingTokenResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // The mask tells this constructor which parameters to default. Because the default is null and
    // success is still null here, the result matches what the direct path would give.
    return localConstructor.newInstance(success, mask0, null)
  }

      public override fun toJson(writer: JsonWriter, value_: ValidateMessagingTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
