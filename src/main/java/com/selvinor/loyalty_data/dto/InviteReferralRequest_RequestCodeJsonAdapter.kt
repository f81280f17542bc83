package com.selvinor.loyalty_data.dto

import Me.JsonAdapter
import Me.JsonReader
import Me.JsonWriter
import Me.Moshi
import Me.r_2
import Ne.f_2

class InviteReferralRequest_RequestCodeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InviteReferralRequest.RequestCode>() {
  private val options: r_2 = r_2.a("referralCode")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "referralCode")

  /**
   * The capacity 55 matches the text: 21 prefix characters, 33 for
   * InviteReferralRequest.RequestCode and 1 closing parenthesis.
   */
  public override fun toString(): String =
      buildString(55) { append("GeneratedJsonAdapter(InviteReferralRequest.RequestCode)") }

  public override fun fromJson(reader: JsonReader): InviteReferralRequest.RequestCode {
    var stringValue: String? = null
    reader.h()
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.j0()
          reader.m0()
        }
        // A JSON null for referralCode throws here instead of being stored, because the property
        // is non-nullable.
        0 -> stringValue = stringAdapter.fromJson(reader) ?: throw
            f_2.j("referralCode", "referralCode", reader)
      }
    }
    reader.k()
    // If the key never appeared, stringValue is still null and construction throws.
    return InviteReferralRequest.RequestCode(
      stringValue ?: throw f_2.e("referralCode", "referralCode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, code: InviteReferralRequest.RequestCode?): Unit {
    if (code == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // referralCode is always written, since RequestCode cannot hold a null code.
    writer.h()
    writer.C("referralCode")
    stringAdapter.toJson(writer, code.referralCode)

    writer.r()
  }
}
