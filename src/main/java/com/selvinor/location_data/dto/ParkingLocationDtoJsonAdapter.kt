/*
 * Converts ParkingLocationDto to and from JSON objects with Moshi, covering 40 nullable
 * properties. Construction builds one delegate adapter per value type and a name table whose
 * positions drive the dispatch in fromJson. fromJson streams the object, keeps each recognised
 * value in a local, and records in two bitmasks which keys appeared. It then calls the primary
 * constructor when all 40 keys appeared; otherwise it calls the Kotlin default-arguments
 * constructor, looked up by reflection and cached in constructorRef, so absent keys take their
 * declared defaults. toJson writes every property back under the same key names, in table order.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class ParkingLocationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ParkingLocationDto>() {
  /**
   * selectName returns the position of a key in this table, so the order here must match the
   * indices in the when of fromJson and the bit each branch clears: index i maps to bit i of mask0
   * for 0 to 31, and to bit i minus 32 of mask1 for 32 to 39. A new property must be added
   * consistently in all three places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("about", "address", "averageRating", "city",
      "contactInformation", "country", "currency", "description", "distance", "estBookedSpace",
      "gracePeriodEntry", "gracePeriodPay", "id", "imageUrls", "insuranceTitle", "insuranceUrl",
      "latitude", "locationAmenities", "locationAvailabilityLevelStatus",
      "locationAvailabilityRate", "locationImage", "locationPrice", "locationPrices", "locationType",
      "longitude", "name", "parkingProviderIconImgUrl", "parkingRules", "postalCode", "pricingText",
      "reservable", "reservationFee", "spaceAvailability", "spaceCount", "state", "totalSpace",
      "uniqueCode", "valet", "vvipParking", "wsUrl")

  /**
   * One adapter per value type is shared by every property of that type. The third argument is
   * only a property name that Moshi uses in lookup error messages, so the string adapter serves
   * address, city and the rest despite being labelled about.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "about")

  /**
   * The boxed Integer class is requested rather than the primitive int, so the adapter yields
   * Int?, matching the nullable locals and the boxed parameter types in the reflective constructor
   * lookup below.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "averageRating")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "distance")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.javaObjectType),
      emptySet(), "imageUrls")

  private val nullableListOfLocationAmenitiesDtoAdapter: JsonAdapter<List<LocationAmenitiesDto>?> =
      moshi.adapter<List<LocationAmenitiesDto>?>(Types.newParameterizedType(List::class.java,
      LocationAmenitiesDto::class.java), emptySet(), "locationAmenities")

  /**
   * With Any as its type, locationImage is read as a generic JSON value, which Moshi builds from
   * maps, lists, strings, doubles, booleans or null, depending on what the payload holds.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(),
      "locationImage")

  private val nullableListOfLocationPricesDtoAdapter: JsonAdapter<List<LocationPricesDto>?> =
      moshi.adapter<List<LocationPricesDto>?>(Types.newParameterizedType(List::class.java,
      LocationPricesDto::class.java), emptySet(), "locationPrices")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "reservable")

  /**
   * Lazily filled on the first decode that needs defaults and reused afterwards. Volatile makes a
   * stored constructor visible to other threads; racing first calls may each do the lookup, and
   * whichever result is written last stays.
   */
  @Volatile
  private var constructorRef: Constructor<ParkingLocationDto>? = null

  /**
   * The capacity of 40 equals the length of the fixed label, so the builder never grows.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(ParkingLocationDto)") }

  /**
   * Requires the reader to be positioned at a JSON object and throws otherwise. A key that appears
   * twice overwrites the earlier value; its bit is simply cleared again.
   */
  override fun fromJson(reader: JsonReader): ParkingLocationDto {
    // All bits start set, meaning "not seen". Reading a key clears its bit even when the JSON
    // value is null, so an explicit null is passed through as null instead of being replaced by
    // the default.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    var about: String? = null
    var address: String? = null
    var averageRating: Int? = null
    var city: String? = null
    var contactInformation: String? = null
    var country: String? = null
    var currency: String? = null
    var description: String? = null
    var distance: Double? = null
    var estBookedSpace: Int? = null
    var gracePeriodEntry: Int? = null
    var gracePeriodPay: Int? = null
    var id: Int? = null
    var imageUrls: List<String>? = null
    var insuranceTitle: String? = null
    var insuranceUrl: String? = null
    var latitude: Double? = null
    var locationAmenities: List<LocationAmenitiesDto>? = null
    var locationAvailabilityLevelStatus: String? = null
    var locationAvailabilityRate: String? = null
    var locationImage: Any? = null
    var locationPrice: Int? = null
    var locationPrices: List<LocationPricesDto>? = null
    var locationType: String? = null
    var longitude: Double? = null
    var name: String? = null
    var parkingProviderIconImgUrl: String? = null
    var parkingRules: String? = null
    var postalCode: String? = null
    var pricingText: String? = null
    var reservable: Boolean? = null
    var reservationFee: Int? = null
    var spaceAvailability: String? = null
    var spaceCount: String? = null
    var state: String? = null
    var totalSpace: Int? = null
    var uniqueCode: String? = null
    var valet: Boolean? = null
    var vvipParking: Boolean? = null
    var wsUrl: String? = null
    // Each pass consumes one name and its value; the loop ends at the closing brace of the object.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // about
          about = nullableStringAdapter.fromJson(reader)
          // For example, if the JSON holds only about and id, mask0 becomes -1 with bits 0x1 and
          // 0x1000 cleared, that is 0xFFFFEFFE, and mask1 stays -1, so the reflective path below
          // is taken.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // address
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // averageRating
          averageRating = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // city
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // contactInformation
          contactInformation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          // country
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          // currency
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          // distance
          distance = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          // estBookedSpace
          estBookedSpace = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          // gracePeriodEntry
          gracePeriodEntry = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          // gracePeriodPay
          gracePeriodPay = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          // id
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          // imageUrls
          imageUrls = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          // insuranceTitle
          insuranceTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          // insuranceUrl
          insuranceUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          // latitude
          latitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          // locationAmenities
          locationAmenities = nullableListOfLocationAmenitiesDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          // locationAvailabilityLevelStatus
          locationAvailabilityLevelStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00040000.inv()
        }
        19 -> {
          // locationAvailabilityRate
          locationAvailabilityRate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00080000.inv()
        }
        20 -> {
          // locationImage
          locationImage = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00100000.inv()
        }
        21 -> {
          // locationPrice
          locationPrice = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00200000.inv()
        }
        22 -> {
          // locationPrices
          locationPrices = nullableListOfLocationPricesDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00400000.inv()
        }
        23 -> {
          // locationType
          locationType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00800000.inv()
        }
        24 -> {
          // longitude
          longitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x01000000.inv()
        }
        25 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x02000000.inv()
        }
        26 -> {
          // parkingProviderIconImgUrl
          parkingProviderIconImgUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x04000000.inv()
        }
        27 -> {
          // parkingRules
          parkingRules = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x08000000.inv()
        }
        28 -> {
          // postalCode
          postalCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          // pricingText
          pricingText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000000.inv()
        }
        30 -> {
          // reservable
          reservable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000000.inv()
        }
        31 -> {
          // reservationFee
          reservationFee = nullableIntAdapter.fromJson(reader)
          // The literal 0x80000000 does not fit in Int and is a Long, so toInt gives
          // Int.MIN_VALUE, the sign bit, which is bit 31 for reservationFee.
          mask0 = mask0 and 0x80000000.toInt().inv()
        }
        32 -> {
          // spaceAvailability
          spaceAvailability = nullableStringAdapter.fromJson(reader)
          // Properties past the 32nd spill into the second mask, restarting at bit 0.
          mask1 = mask1 and 0x00000001.inv()
        }
        33 -> {
          // spaceCount
          spaceCount = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000002.inv()
        }
        34 -> {
          // state
          state = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000004.inv()
        }
        35 -> {
          // totalSpace
          totalSpace = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000008.inv()
        }
        36 -> {
          // uniqueCode
          uniqueCode = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000010.inv()
        }
        37 -> {
          // valet
          valet = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000020.inv()
        }
        38 -> {
          // vvipParking
          vvipParking = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000040.inv()
        }
        39 -> {
          // wsUrl
          wsUrl = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0x00000080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys missing from the table, selectName gives -1, are dropped together with their
          // values, whatever their shape, so extra server fields do not fail the decode.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the object must be finished before any constructor is chosen.
    reader.endObject()
    // All 40 keys were seen only when every bit of mask0 is clear and the low 8 bits of mask1 are
    // clear. The upper 24 bits of mask1 belong to no property and stay set, hence the comparison
    // with 0xFFFFFF00 rather than zero.
    if (mask0 == 0 && mask1 == 0xffffff00.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ParkingLocationDto(
        about = about,
        address = address,
        averageRating = averageRating,
        city = city,
        contactInformation = contactInformation,
        country = country,
        currency = currency,
        description = description,
        distance = distance,
        estBookedSpace = estBookedSpace,
        gracePeriodEntry = gracePeriodEntry,
        gracePeriodPay = gracePeriodPay,
        id = id,
        imageUrls = imageUrls,
        insuranceTitle = insuranceTitle,
        insuranceUrl = insuranceUrl,
        latitude = latitude,
        locationAmenities = locationAmenities,
        locationAvailabilityLevelStatus = locationAvailabilityLevelStatus,
        locationAvailabilityRate = locationAvailabilityRate,
        locationImage = locationImage,
        locationPrice = locationPrice,
        locationPrices = locationPrices,
        locationType = locationType,
        longitude = longitude,
        name = name,
        parkingProviderIconImgUrl = parkingProviderIconImgUrl,
        parkingRules = parkingRules,
        postalCode = postalCode,
        pricingText = pricingText,
        reservable = reservable,
        reservationFee = reservationFee,
        spaceAvailability = spaceAvailability,
        spaceCount = spaceCount,
        state = state,
        totalSpace = totalSpace,
        uniqueCode = uniqueCode,
        valet = valet,
        vvipParking = vvipParking,
        wsUrl = wsUrl,
      )
    }
    // The parameter list mirrors the primary constructor: nullable Int, Double and Boolean map to
    // their boxed classes and lists are erased to List. It is followed by two primitive int masks
    // and the DefaultConstructorMarker that Kotlin adds to constructors with default arguments. A
    // mismatch with the real DTO throws NoSuchMethodException at the first partial decode.
    val localConstructor: Constructor<ParkingLocationDto> = this.constructorRef ?:
        ParkingLocationDto::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, List::class.java, String::class.java, String::class.java,
        Double::class.javaObjectType, List::class.java, String::class.java, String::class.java,
        Any::class.java, Int::class.javaObjectType, List::class.java, String::class.java,
        Double::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Boolean::class.javaObjectType,
        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        // Caches the constructor so that getDeclaredConstructor runs only until one lookup has
        // been stored.
        this.constructorRef = it
      }
    // The masks are passed as they stand: Kotlin's synthetic constructor uses the declared default
    // for every parameter whose bit is still set and uses the supplied argument otherwise. The
    // marker slot only disambiguates the signature and takes null.
    return localConstructor.newInstance(
      about,
      address,
      averageRating,
      city,
      contactInformation,
      country,
      currency,
      description,
      distance,
      estBookedSpace,
      gracePeriodEntry,
      gracePeriodPay,
      id,
      imageUrls,
      insuranceTitle,
      insuranceUrl,
      latitude,
      locationAmenities,
      locationAvailabilityLevelStatus,
      locationAvailabilityRate,
      locationImage,
      locationPrice,
      locationPrices,
      locationType,
      longitude,
      name,
      parkingProviderIconImgUrl,
      parkingRules,
      postalCode,
      pricingText,
      reservable,
      reservationFee,
      spaceAvailability,
      spaceCount,
      state,
      totalSpace,
      uniqueCode,
      valet,
      vvipParking,
      wsUrl,
      mask0,
      mask1,
      null,
    )
  }

  /**
   * Writes all 40 names in table order, including those holding null. Whether a null value
   * actually appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, dto: ParkingLocationDto?) {
    if (dto == null) {
      // This adapter does not accept a null DTO; callers that need one must wrap it with nullSafe,
      // as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("about")
    nullableStringAdapter.toJson(writer, dto.about)
    writer.name("address")
    nullableStringAdapter.toJson(writer, dto.address)
    writer.name("averageRating")
    nullableIntAdapter.toJson(writer, dto.averageRating)
    writer.name("city")
    nullableStringAdapter.toJson(writer, dto.city)
    writer.name("contactInformation")
    nullableStringAdapter.toJson(writer, dto.contactInformation)
    writer.name("country")
    nullableStringAdapter.toJson(writer, dto.country)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, dto.currency)
    writer.name("description")
    nullableStringAdapter.toJson(writer, dto.description)
    writer.name("distance")
    nullableDoubleAdapter.toJson(writer, dto.distance)
    writer.name("estBookedSpace")
    nullableIntAdapter.toJson(writer, dto.estBookedSpace)
    writer.name("gracePeriodEntry")
    nullableIntAdapter.toJson(writer, dto.gracePeriodEntry)
    writer.name("gracePeriodPay")
    nullableIntAdapter.toJson(writer, dto.gracePeriodPay)
    writer.name("id")
    nullableIntAdapter.toJson(writer, dto.id)
    writer.name("imageUrls")
    nullableListOfNullableStringAdapter.toJson(writer, dto.imageUrls)
    writer.name("insuranceTitle")
    nullableStringAdapter.toJson(writer, dto.insuranceTitle)
    writer.name("insuranceUrl")
    nullableStringAdapter.toJson(writer, dto.insuranceUrl)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, dto.latitude)
    writer.name("locationAmenities")
    nullableListOfLocationAmenitiesDtoAdapter.toJson(writer, dto.locationAmenities)
    writer.name("locationAvailabilityLevelStatus")
    nullableStringAdapter.toJson(writer, dto.locationAvailabilityLevelStatus)
    writer.name("locationAvailabilityRate")
    nullableStringAdapter.toJson(writer, dto.locationAvailabilityRate)
    writer.name("locationImage")
    nullableAnyAdapter.toJson(writer, dto.locationImage)
    writer.name("locationPrice")
    nullableIntAdapter.toJson(writer, dto.locationPrice)
    writer.name("locationPrices")
    nullableListOfLocationPricesDtoAdapter.toJson(writer, dto.locationPrices)
    writer.name("locationType")
    nullableStringAdapter.toJson(writer, dto.locationType)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, dto.longitude)
    writer.name("name")
    nullableStringAdapter.toJson(writer, dto.name)
    writer.name("parkingProviderIconImgUrl")
    nullableStringAdapter.toJson(writer, dto.parkingProviderIconImgUrl)
    writer.name("parkingRules")
    nullableStringAdapter.toJson(writer, dto.parkingRules)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, dto.postalCode)
    writer.name("pricingText")
    nullableStringAdapter.toJson(writer, dto.pricingText)
    writer.name("reservable")
    nullableBooleanAdapter.toJson(writer, dto.reservable)
    writer.name("reservationFee")
    nullableIntAdapter.toJson(writer, dto.reservationFee)
    writer.name("spaceAvailability")
    nullableStringAdapter.toJson(writer, dto.spaceAvailability)
    writer.name("spaceCount")
    nullableStringAdapter.toJson(writer, dto.spaceCount)
    writer.name("state")
    nullableStringAdapter.toJson(writer, dto.state)
    writer.name("totalSpace")
    nullableIntAdapter.toJson(writer, dto.totalSpace)
    writer.name("uniqueCode")
    nullableStringAdapter.toJson(writer, dto.uniqueCode)
    writer.name("valet")
    nullableBooleanAdapter.toJson(writer, dto.valet)
    writer.name("vvipParking")
    nullableBooleanAdapter.toJson(writer, dto.vvipParking)
    writer.name("wsUrl")
    nullableStringAdapter.toJson(writer, dto.wsUrl)
    writer.endObject()
  }
}
