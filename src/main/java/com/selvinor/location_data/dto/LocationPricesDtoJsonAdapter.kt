/*
 * Converts LocationPricesDto to and from JSON objects with Moshi. The constructor gets one
 * delegate adapter per property type from the given Moshi instance, and fromJson and toJson route
 * every property through them. fromJson gathers values in locals and records in a bit mask which
 * of the fourteen keys it saw. It then builds the object either directly or through the Kotlin
 * default-argument constructor, which is found by reflection and cached in constructorRef. toJson
 * writes each property back under its JSON name.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationPricesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationPricesDto>() {
  /**
   * The order of these keys fixes the indices that selectName returns, from 0 for id to 13 for
   * vehicleType, and the when branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "locationId", "maxFee",
      "maxFeeDuration", "maxFeeType", "overnightDuration", "overnightFee",
      "overnightFeeIncludingParkingFee", "overnightFeeType", "price", "priceSchemes",
      "reservationFee", "reservationFeeIncludingParkingFee", "vehicleType")

  /**
   * One Any adapter serves every loosely typed property, and Moshi decodes such values as maps,
   * lists, strings, doubles, booleans or null. The last argument only names the property in error
   * messages.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "id")

  /**
   * The boxed type lets JSON null map to null. This adapter is shared by locationId, price and
   * reservationFee.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "locationId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "overnightFeeIncludingParkingFee")

  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "priceSchemes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vehicleType")

  /**
   * The field is volatile so that a constructor found by one thread is visible to the others. If
   * two threads race, both look it up and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<LocationPricesDto>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LocationPricesDto").append(')')
  }

  override fun fromJson(reader: JsonReader): LocationPricesDto {
    var id: Any? = null
    var locationId: Int? = null
    var maxFee: Any? = null
    var maxFeeDuration: Any? = null
    var maxFeeType: Any? = null
    var overnightDuration: Any? = null
    var overnightFee: Any? = null
    var overnightFeeIncludingParkingFee: Boolean? = null
    var overnightFeeType: Any? = null
    var price: Int? = null
    var reservationFee: Int? = null
    var reservationFeeIncludingParkingFee: Any? = null
    var vehicleType: String? = null
    var priceSchemes: List<Any?>? = null
    // The mask starts with all bits set. Reading the key at index i clears bit i, so any bit still
    // set marks a property whose constructor default must apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, it is read again and the later value wins, and its bit is simply
      // cleared again.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          locationId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          maxFee = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          maxFeeDuration = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          maxFeeType = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          overnightDuration = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          overnightFee = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          overnightFeeIncludingParkingFee = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          overnightFeeType = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          price = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          priceSchemes = nullableListOfNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          reservationFee = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          reservationFeeIncludingParkingFee = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          vehicleType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested or not, must be consumed so that the reader
          // stops at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 through 13 gives 0xffffc000, so this branch runs only when all fourteen keys
    // were present. For example, an object missing only price leaves bit 9 set, giving 0xffffc200,
    // and takes the else branch.
    if (mask0 == 0xffffc000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return LocationPricesDto(
        id = id as Any?,
        locationId = locationId as Int?,
        maxFee = maxFee as Any?,
        maxFeeDuration = maxFeeDuration as Any?,
        maxFeeType = maxFeeType as Any?,
        overnightDuration = overnightDuration as Any?,
        overnightFee = overnightFee as Any?,
        overnightFeeIncludingParkingFee = overnightFeeIncludingParkingFee as Boolean?,
        overnightFeeType = overnightFeeType as Any?,
        price = price as Int?,
        priceSchemes = priceSchemes as List<Any?>?,
        reservationFee = reservationFee as Int?,
        reservationFeeIncludingParkingFee = reservationFeeIncludingParkingFee as Any?,
        vehicleType = vehicleType as String?
      )
    } else {
      // The field is read once into a local so that the null check and the later use see the same
      // value.
      val localConstructorRef = this.constructorRef
      val constructorToUse: Constructor<LocationPricesDto> =
          if (localConstructorRef == null) {
        // The parameter types follow the fourteen properties in declaration order. They are then
        // followed by the int mask and the marker type that Kotlin appends to a constructor with
        // default arguments.
        this.constructorRef =
            LocationPricesDto::class.java.getDeclaredConstructor(Any::class.java,
            Int::class.javaObjectType, Any::class.java, Any::class.java, Any::class.java,
            Any::class.java, Any::class.java, Boolean::class.javaObjectType, Any::class.java,
            Int::class.javaObjectType, List::class.java, Int::class.javaObjectType, Any::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef!!
      } else {
        localConstructorRef
      }
      // The constructor substitutes the declared default, which is null here, for each property
      // whose bit is still set. The final null fills the marker parameter.
      return constructorToUse.newInstance(id, locationId, maxFee, maxFeeDuration, maxFeeType,
          overnightDuration, overnightFee, overnightFeeIncludingParkingFee, overnightFeeType, price,
          priceSchemes, reservationFee, reservationFeeIncludingParkingFee, vehicleType,
          mask0, null)
    }
  }

  /**
   * Keys are written in this fixed order whatever order they had on input, so a round trip can
   * reorder keys and drops any unknown keys that fromJson skipped.
   */
  override fun toJson(writer: JsonWriter, value_: LocationPricesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableAnyAdapter.toJson(writer, value_.id)
    writer.name("locationId")
    nullableIntAdapter.toJson(writer, value_.locationId)
    writer.name("maxFee")
    nullableAnyAdapter.toJson(writer, value_.maxFee)
    writer.name("maxFeeDuration")
    nullableAnyAdapter.toJson(writer, value_.maxFeeDuration)
    writer.name("maxFeeType")
    nullableAnyAdapter.toJson(writer, value_.maxFeeType)
    writer.name("overnightDuration")
    nullableAnyAdapter.toJson(writer, value_.overnightDuration)
    writer.name("overnightFee")
    nullableAnyAdapter.toJson(writer, value_.overnightFee)
    writer.name("overnightFeeIncludingParkingFee")
    nullableBooleanAdapter.toJson(writer, value_.overnightFeeIncludingParkingFee)
    writer.name("overnightFeeType")
    nullableAnyAdapter.toJson(writer, value_.overnightFeeType)
    writer.name("price")
    nullableIntAdapter.toJson(writer, value_.price)
    writer.name("priceSchemes")
    nullableListOfNullableAnyAdapter.toJson(writer, value_.priceSchemes)
    writer.name("reservationFee")
    nullableIntAdapter.toJson(writer, value_.reservationFee)
    writer.name("reservationFeeIncludingParkingFee")
    nullableAnyAdapter.toJson(writer, value_.reservationFeeIncludingParkingFee)
    writer.name("vehicleType")
    nullableStringAdapter.toJson(writer, value_.vehicleType)
    writer.endObject()
  }
}
