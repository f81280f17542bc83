/*
 * Converts SubmitReviewResponse to and from a JSON object whose only known key is review. Reading
 * hands that value to the ReviewDto adapter and skips other keys. It fails unless review is
 * present and non-null. Writing emits the single key.
 */
package com.selvinor.review.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SubmitReviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitReviewResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("review")

  private val reviewDtoAdapter: JsonAdapter<ReviewDto> = moshi.adapter(ReviewDto::class.java, emptySet(),
      "review")

  public override fun fromJson(reader: JsonReader): SubmitReviewResponse {
    var review: ReviewDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for review fails at once instead of leaving the local unset.
        0 -> review = reviewDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("review", "review", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing review key is reported only after the object closes, so any unknown keys are
    // consumed first.
    return SubmitReviewResponse(
        review = review ?: throw Util.missingProperty("review", "review", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SubmitReviewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("review")
    reviewDtoAdapter.toJson(writer, value_.review)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SubmitReviewResponse").append(')')
  }
}
