/*
 * Converts GetTicketResponse to and from JSON with Moshi, using one nested adapter per field type,
 * each fetched once from the Moshi instance at construction. toJson writes all twelve keys in a
 * fixed order. fromJson accepts keys in any order, matches them against options by index and skips
 * unknown ones. It then builds the object with the primary constructor if
 * termAndConditionQrOutDate was seen, and otherwise with a reflectively found defaults constructor
 * cached in constructorRef.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.selvinor.coupon_data.dto.CouponDto
import com.selvinor.insurance_data.dto.InsuranceDto

import java.lang.reflect.Constructor

class GetTicketResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetTicketResponse>() {

    @Volatile
    private var constructorRef: Constructor<GetTicketResponse>? = null

    /**
     * Each name's position here is the index selectName returns, so the order must match the when
     * branches in fromJson. Reordering or inserting a name would send values into the wrong
     * fields. "locationBlockDTO" is the JSON spelling, while the property is named
     * locationBlockDto.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "couponApplied",
            "canChangeCoupon",
            "ticketType",
            "canUpdateInsuranceAndSmartTagSetting",
            "canUpdateInsuranceAndSmartTagSettingInMinutes",
            "ticket",
            "coupon",
            "insurance",
            "termAndConditionQrOutDate",
            "usePoints",
            "locationBlockDTO",
            "agent",
        )

    /**
     * One adapter serves all five Boolean fields; javaObjectType asks for the boxed
     * java.lang.Boolean, matching the nullable Kotlin type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "couponApplied")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ticketType")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "canUpdateInsuranceAndSmartTagSettingInMinutes")

    private val nullableTicketDtoAdapter: JsonAdapter<TicketDto?> =
        moshi.adapter(TicketDto::class.java, emptySet(), "ticket")

    private val nullableCouponDtoAdapter: JsonAdapter<CouponDto?> =
        moshi.adapter(CouponDto::class.java, emptySet(), "coupon")

    private val nullableInsuranceDtoAdapter: JsonAdapter<InsuranceDto?> =
        moshi.adapter(InsuranceDto::class.java, emptySet(), "insurance")

    private val nullableLocationBlockDtoAdapter: JsonAdapter<LocationBlockDto?> =
        moshi.adapter(LocationBlockDto::class.java, emptySet(), "locationBlockDto")

    /**
     * Writes every key even when its value is null; the writer's serializeNulls setting decides
     * whether a null pair actually appears in the output.
     */
    override fun toJson(writer: JsonWriter, value_: GetTicketResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("couponApplied")
        nullableBooleanAdapter.toJson(writer, value_.couponApplied)

        writer.name("canChangeCoupon")
        nullableBooleanAdapter.toJson(writer, value_.canChangeCoupon)

        writer.name("ticketType")
        nullableStringAdapter.toJson(writer, value_.ticketType)

        writer.name("canUpdateInsuranceAndSmartTagSetting")
        nullableBooleanAdapter.toJson(writer, value_.canUpdateInsuranceAndSmartTagSetting)

        writer.name("canUpdateInsuranceAndSmartTagSettingInMinutes")
        nullableIntAdapter.toJson(writer, value_.canUpdateInsuranceAndSmartTagSettingInMinutes)

        writer.name("ticket")
        nullableTicketDtoAdapter.toJson(writer, value_.ticket)

        writer.name("coupon")
        nullableCouponDtoAdapter.toJson(writer, value_.coupon)

        writer.name("insurance")
        nullableInsuranceDtoAdapter.toJson(writer, value_.insurance)

        writer.name("termAndConditionQrOutDate")
        nullableStringAdapter.toJson(writer, value_.termAndConditionQrOutDate)

        writer.name("usePoints")
        nullableBooleanAdapter.toJson(writer, value_.usePoints)

        writer.name("locationBlockDTO")
        nullableLocationBlockDtoAdapter.toJson(writer, value_.locationBlockDto)

        writer.name("agent")
        nullableBooleanAdapter.toJson(writer, value_.agent)

        writer.endObject()
    }

    /**
     * Reads one JSON object, whose keys may come in any order. A repeated key overwrites its
     * earlier value, and a missing key leaves its field null.
     */
    override fun fromJson(reader: JsonReader): GetTicketResponse {
        reader.beginObject()
        // Bit mask of parameters with defaults; -257 means termAndConditionQrOutDate was present.
        var mask = -1
        var couponApplied: Boolean? = null
        var canChangeCoupon: Boolean? = null
        var ticketType: String? = null
        var canUpdateInsuranceAndSmartTagSetting: Boolean? = null
        var canUpdateInsuranceAndSmartTagSettingInMinutes: Int? = null
        var ticket: TicketDto? = null
        var coupon: CouponDto? = null
        var insurance: InsuranceDto? = null
        var termAndConditionQrOutDate: String? = null
        var usePoints: Boolean? = null
        var locationBlockDto: LocationBlockDto? = null
        var agent: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> couponApplied = nullableBooleanAdapter.fromJson(reader)
                1 -> canChangeCoupon = nullableBooleanAdapter.fromJson(reader)
                2 -> ticketType = nullableStringAdapter.fromJson(reader)
                3 -> canUpdateInsuranceAndSmartTagSetting = nullableBooleanAdapter.fromJson(reader)
                4 -> canUpdateInsuranceAndSmartTagSettingInMinutes = nullableIntAdapter.fromJson(reader)
                5 -> ticket = nullableTicketDtoAdapter.fromJson(reader)
                6 -> coupon = nullableCouponDtoAdapter.fromJson(reader)
                7 -> insurance = nullableInsuranceDtoAdapter.fromJson(reader)
                8 -> {
                    termAndConditionQrOutDate = nullableStringAdapter.fromJson(reader)
                    // -1 has every bit set, meaning "use the default" for each parameter. Clearing
                    // bit 8 (value 256, the ninth parameter) gives -1 - 256 = -257, which marks
                    // termAndConditionQrOutDate as supplied. This holds even when its JSON value
                    // was null.
                    mask = -257
                }
                9 -> usePoints = nullableBooleanAdapter.fromJson(reader)
                10 -> locationBlockDto = nullableLocationBlockDtoAdapter.fromJson(reader)
                11 -> agent = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for a name not in options. skipName drops that name
                    // and skipValue discards its whole value, including any nested object or
                    // array, so extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the only defaulted parameter was supplied, the primary constructor can be called
        // directly, with no reflection.
        if (mask == -257) {
            return GetTicketResponse(
                couponApplied = couponApplied,
                canChangeCoupon = canChangeCoupon,
                ticketType = ticketType,
                canUpdateInsuranceAndSmartTagSetting = canUpdateInsuranceAndSmartTagSetting,
                canUpdateInsuranceAndSmartTagSettingInMinutes = canUpdateInsuranceAndSmartTagSettingInMinutes,
                ticket = ticket,
                coupon = coupon,
                insurance = insurance,
                termAndConditionQrOutDate = termAndConditionQrOutDate,
                usePoints = usePoints,
                locationBlockDto = locationBlockDto,
                agent = agent,
            )
        }
        // Missing defaulted fields go through the synthetic defaults constructor.
        val localConstructor: Constructor<GetTicketResponse> = this.constructorRef
            ?: GetTicketResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                TicketDto::class.java,
                CouponDto::class.java,
                InsuranceDto::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                LocationBlockDto::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The lookup above matches the defaults constructor's signature: the twelve parameters,
        // then an Int mask and a DefaultConstructorMarker. The mask still has bit 8 set, so the
        // constructor's own default fills termAndConditionQrOutDate, and the marker is passed as
        // null.
        return localConstructor.newInstance(
            couponApplied,
            canChangeCoupon,
            ticketType,
            canUpdateInsuranceAndSmartTagSetting,
            canUpdateInsuranceAndSmartTagSettingInMinutes,
            ticket,
            coupon,
            insurance,
            termAndConditionQrOutDate,
            usePoints,
            locationBlockDto,
            agent,
            mask,
            null,
        )
    }

    /**
     * The capacity 39 equals the length of the fixed adapter name, so the builder never has to
     * grow.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(GetTicketResponse)") }
}
