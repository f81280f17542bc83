/*
 * Converts PayExtendQuickBookRequest to and from JSON with Moshi. fromJson matches each key
 * against a fixed name table and hands its value to a delegate adapter for that type. It tracks in
 * a bit mask whether "coupon" appeared. It then builds the object either through the normal
 * constructor or through Kotlin's default-argument constructor, which it finds by reflection once
 * and caches. toJson writes all nine properties back in the same fixed order.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.selvinor.coupon_data.dto.CouponPaymentRequest
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PayExtendQuickBookRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PayExtendQuickBookRequest>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentMethod",
      "walletIdentifier", "walletId", "coupon", "subTotalCharge", "refNumber", "usePoints",
      "checkinTime", "checkoutTime")

  /**
   * One string adapter is shared by all five String? properties, and the Int adapter below serves
   * both walletId and subTotalCharge.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentMethod")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "walletId")

  private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
      moshi.adapter(CouponPaymentRequest::class.java, emptySet(), "coupon")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "usePoints")

  @Volatile
  private var constructorRef: Constructor<PayExtendQuickBookRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"PayExtendQuickBookRequest"})"

  override fun fromJson(reader: JsonReader): PayExtendQuickBookRequest {
    var paymentMethod: String? = null
    var walletIdentifier: String? = null
    var walletId: Int? = null
    var coupon: CouponPaymentRequest? = null
    var subTotalCharge: Int? = null
    var refNumber: String? = null
    var usePoints: Boolean? = null
    var checkinTime: String? = null
    var checkoutTime: String? = null
    // All bits start set, meaning every defaultable parameter uses its default; only bit 3
    // (coupon, the fourth parameter) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order. A key that appears twice overwrites the earlier value. A
      // missing key leaves its local null.
      when (reader.selectName(options)) {
        0 -> paymentMethod = nullableStringAdapter.fromJson(reader)
        1 -> walletIdentifier = nullableStringAdapter.fromJson(reader)
        2 -> walletId = nullableIntAdapter.fromJson(reader)
        3 -> {
          coupon = nullableCouponPaymentRequestAdapter.fromJson(reader)
          // Clearing bit 3 records that coupon came from JSON, even when its value is an explicit
          // null.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> subTotalCharge = nullableIntAdapter.fromJson(reader)
        5 -> refNumber = nullableStringAdapter.fromJson(reader)
        6 -> usePoints = nullableBooleanAdapter.fromJson(reader)
        7 -> checkinTime = nullableStringAdapter.fromJson(reader)
        8 -> checkoutTime = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped along with their whole value, so extra server fields do not
          // fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Mask equal to 0xfffffff7 means coupon was present, so the plain constructor can take every
    // value directly.
    if (mask0 == 0xfffffff7.toInt()) {
      return PayExtendQuickBookRequest(
        paymentMethod = paymentMethod,
        walletIdentifier = walletIdentifier,
        walletId = walletId,
        coupon = coupon,
        subTotalCharge = subTotalCharge,
        refNumber = refNumber,
        usePoints = usePoints,
        checkinTime = checkinTime,
        checkoutTime = checkoutTime
      )
    } else {
      // Coupon absent: for example, JSON with only "refNumber" leaves mask -1, so bit 3 tells the
      // synthetic constructor to use coupon's default of null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PayExtendQuickBookRequest> =
          this.constructorRef ?: PayExtendQuickBookRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaObjectType, CouponPaymentRequest::class.java, Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it }
      // The mask and a null marker follow the nine values, matching the parameter list looked up
      // above.
      return localConstructor.newInstance(
          paymentMethod,
          walletIdentifier,
          walletId,
          coupon,
          subTotalCharge,
          refNumber,
          usePoints,
          checkinTime,
          checkoutTime,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PayExtendQuickBookRequest?) {
    if (value_ == null) {
      // Null requests are rejected here; callers that need them must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("walletIdentifier")
    nullableStringAdapter.toJson(writer, value_.walletIdentifier)
    writer.name("walletId")
    nullableIntAdapter.toJson(writer, value_.walletId)
    writer.name("coupon")
    nullableCouponPaymentRequestAdapter.toJson(writer, value_.coupon)
    writer.name("subTotalCharge")
    nullableIntAdapter.toJson(writer, value_.subTotalCharge)
    writer.name("refNumber")
    nullableStringAdapter.toJson(writer, value_.refNumber)
    writer.name("usePoints")
    nullableBooleanAdapter.toJson(writer, value_.usePoints)
    writer.name("checkinTime")
    nullableStringAdapter.toJson(writer, value_.checkinTime)
    writer.name("checkoutTime")
    nullableStringAdapter.toJson(writer, value_.checkoutTime)
    writer.endObject()
  }
}
