/*
 * Reads and writes GetCustomerServiceResponse as JSON through Moshi. fromJson matches the three
 * known names against a fixed options list, skips any other name along with its value, and records
 * in a bit mask whether phoneNumber was seen. If it was seen, the class is built directly; if not,
 * a cached reflective constructor receives the mask so phoneNumber takes its declared default.
 * toJson writes all three names, nulls included.
 */
package com.selvinor.customer_service_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetCustomerServiceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCustomerServiceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "email", 
      "name",
      "phoneNumber"
  )

  /**
   * One adapter serves all three fields, since each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.javaObjectType, emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<GetCustomerServiceResponse>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetCustomerServiceResponse")
      append(')')
  }

  override fun fromJson(reader: JsonReader): GetCustomerServiceResponse {
      var email: String? = null
      var name: String? = null
      var phoneNumber: String? = null
      // Starts with every bit set; bit 2 (value 4) belongs to phoneNumber, and a set bit asks the
      // constructor for its default.
      var mask: Int = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  email = nullableStringAdapter.fromJson(reader)
              }
              1 -> {
                  name = nullableStringAdapter.fromJson(reader)
              }
              2 -> {
                  phoneNumber = nullableStringAdapter.fromJson(reader)
                  // Clearing bit 2 turns -1 into -5, so a phoneNumber given as JSON null still
                  // counts as read.
                  mask = mask and 0xfffffffb.toInt()
              }

              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      if (mask == -5) {
          return GetCustomerServiceResponse(
              email = email,
              name = name,
              phoneNumber = phoneNumber
          )
      }
      // Looked up once and kept in the volatile field for later calls.
      val localConstructor: Constructor<GetCustomerServiceResponse> = this.constructorRef ?: GetCustomerServiceResponse::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The trailing null fills the default-marker parameter.
      return localConstructor.newInstance(
          email,
          name,
          phoneNumber,
          mask,
          null
      )
  }

  override fun toJson(writer: JsonWriter, __value: GetCustomerServiceResponse?) {
      if (__value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("email")
      nullableStringAdapter.toJson(writer, __value.email)
      writer.name("name")
      nullableStringAdapter.toJson(writer, __value.name)
      writer.name("phoneNumber")
      nullableStringAdapter.toJson(writer, __value.phoneNumber)
      writer.endObject()
  }
}
