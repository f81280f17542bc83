/*
 * Reads and writes GetCouponListResponse as a JSON object with the single key pageElements. It
 * hands that array to a list adapter that Moshi builds for List<CouponDto>.
 */
package com.selvinor.coupon_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetCouponListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetCouponListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageElements")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can pass each array item to its
   * CouponDto adapter.
   */
  private val nullableListOfCouponDtoAdapter: JsonAdapter<List<CouponDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CouponDto::class.java),
      emptySet(), "pageElements")

  override fun toJson(writer: JsonWriter, value_: GetCouponListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageElements")
    nullableListOfCouponDtoAdapter.toJson(writer, value_.pageElements)
    writer.endObject()
  }

  /**
   * 43 is the label's length: 21 fixed characters, 21 for GetCouponListResponse and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetCouponListResponse").append(')') }

  /**
   * An absent pageElements key leaves the list null rather than empty, so a missing page and an
   * empty page stay distinguishable.
   */
  override fun fromJson(reader: JsonReader): GetCouponListResponse {
    var pageElements: List<CouponDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pageElements = nullableListOfCouponDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetCouponListResponse(
        pageElements = pageElements
    )
  }
}
