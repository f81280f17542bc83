package com.selvinor.loyalty_data.dto

import Me.JsonAdapter
import Me.JsonReader
import Me.JsonWriter
import Me.Moshi
import Me.r_2

class InviteReferralRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InviteReferralRequest>() {
  /**
   * No names are listed, so no key maps to a field and every read yields a new, empty
   * InviteReferralRequest.
   */
  private val options: r_2 = r_2.a()

  public override fun toString(): String =
      buildString(43) { append("GeneratedJsonAdapter(InviteReferralRequest)") }

  public override fun fromJson(reader: JsonReader): InviteReferralRequest {
    reader.h()
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.j0()
          reader.m0()
        }
      }
    }
    reader.k()
    return InviteReferralRequest()
  }

  public override fun toJson(writer: JsonWriter, request: InviteReferralRequest?): Unit {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes an object with no fields. RequestCode is not written by this adapter.
    writer.h()

    writer.r()
  }
}
