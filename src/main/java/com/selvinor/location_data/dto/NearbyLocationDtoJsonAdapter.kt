/*
 * Converts NearbyLocationDto to and from a JSON object with forty keys, each read and written
 * through one of eight value adapters obtained from Moshi at construction. Reading fills one local
 * per key and clears that key's bit in one of two Int masks. After the object ends, the masks
 * decide the path: a direct constructor call when every key was seen, otherwise the Kotlin
 * default-argument constructor through reflection, so absent keys take the class's declared
 * defaults. That reflected constructor is looked up once and cached in constructorRef. Writing
 * emits all forty keys in options order.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NearbyLocationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NearbyLocationDto>() {
    /**
     * Position in this list is the index selectName returns and fixes each key's mask bit. Indexes
     * 0 to 31 map to bits 0 to 31 of mask0, and indexes 32 to 39 map to bits 0 to 7 of mask1.
     * Adding or reordering a key therefore means changing the when branches, the constructor
     * parameter types, the newInstance arguments and toJson in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("about", "address", "averageRating", "city", "contactInformation", "country", "currency", "description", "distance", "estBookedSpace", "gracePeriodEntry", "gracePeriodPay", "id", "imageUrls", "insuranceTitle", "insuranceUrl", "latitude", "locationAvailabilityLevelStatus", "locationAvailabilityRate", "locationImage", "locationPrice", "locationType", "longitude", "name", "parkingProviderIconImgUrl", "parkingRules", "postalCode", "pricingText", "reservable", "reservationFee", "spaceAvailability", "spaceCount", "state", "totalSpace", "uniqueCode", "valet", "vvipParking", "wsUrl", "locationPrices", "locationAmenities")

    /**
     * Holds the reflected default-argument constructor after the first lookup; volatile so a
     * constructor stored by one thread is seen by others. Two threads arriving together may each
     * look it up and store it, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<NearbyLocationDto>? = null
    /**
     * One adapter instance serves every String key; the Int, Double and Boolean adapters below are
     * shared across their keys in the same way.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "about")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "averageRating")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "distance")
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageUrls")
    /**
     * locationImage has no fixed shape, so its value is read as whatever JSON type appears
     * (object, array, string, number, boolean or null) and written back by the runtime type of
     * what was stored.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "locationImage")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reservable")
    /**
     * The element adapters for LocationPricesDto and LocationAmenitiesDto come from the same Moshi
     * instance, so nested objects follow whatever adapters are registered there.
     */
    private val nullableListOfLocationPricesDtoAdapter: JsonAdapter<List<LocationPricesDto?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LocationPricesDto::class.java), emptySet(), "locationPrices")
    private val nullableListOfLocationAmenitiesDtoAdapter: JsonAdapter<List<LocationAmenitiesDto?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LocationAmenitiesDto::class.java), emptySet(), "locationAmenities")

    override fun toString(): String {
            return "GeneratedJsonAdapter(NearbyLocationDto)"
        }

    override fun fromJson(reader: JsonReader): NearbyLocationDto {
        // Bit masks of the properties still left at their default values
        var mask0 = -1
        // Both masks start at -1, with every bit set, meaning every property still awaits its
        // default. Forty properties need more than the 32 bits one Int has, so mask1 takes the
        // last eight.
        var mask1 = -1
        // Locals start at null whether or not their key appears; the mask bit, not the local's
        // value, records presence.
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
        var imageUrls: List<String?>? = null
        var insuranceTitle: String? = null
        var insuranceUrl: String? = null
        var latitude: Double? = null
        var locationAvailabilityLevelStatus: String? = null
        var locationAvailabilityRate: String? = null
        var locationImage: Any? = null
        var locationPrice: Int? = null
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
        var locationPrices: List<LocationPricesDto?>? = null
        var locationAmenities: List<LocationAmenitiesDto?>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    about = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // overrides the property's default while an absent key keeps it.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    address = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    averageRating = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    city = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    contactInformation = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    country = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    currency = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    distance = this.nullableDoubleAdapter.fromJson(reader)
                    // This is the bit for index 8: 256 is 1 shl 8, and 256.inv() has every bit set
                    // but that one, so only distance is marked as present.
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    estBookedSpace = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    gracePeriodEntry = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    gracePeriodPay = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    imageUrls = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    insuranceTitle = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    insuranceUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    // latitude and longitude (index 22) have separate bits, so a payload carrying
                    // only one of them leaves the other to its default.
                    latitude = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    locationAvailabilityLevelStatus = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    locationAvailabilityRate = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    locationImage = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    locationPrice = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    locationType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    longitude = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    parkingProviderIconImgUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    parkingRules = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    postalCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv()
                }
                27 -> {
                    pricingText = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv()
                }
                28 -> {
                    reservable = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv()
                }
                29 -> {
                    reservationFee = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 536870912.inv()
                }
                30 -> {
                    spaceAvailability = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1073741824.inv()
                }
                31 -> {
                    spaceCount = this.nullableStringAdapter.fromJson(reader)
                    // Index 31 uses the sign bit. Since 1 shl 31 inverted equals
                    // Integer.MAX_VALUE, this clears bit 31 the same way the other branches clear
                    // theirs.
                    mask0 = mask0 and Integer.MAX_VALUE
                }
                32 -> {
                    state = this.nullableStringAdapter.fromJson(reader)
                    // Indexes from 32 on restart at bit 0 of mask1; state is index 32 and uses bit
                    // 0.
                    mask1 = mask1 and 1.inv()
                }
                33 -> {
                    totalSpace = this.nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 2.inv()
                }
                34 -> {
                    uniqueCode = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }
                35 -> {
                    valet = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }
                36 -> {
                    vvipParking = this.nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }
                37 -> {
                    wsUrl = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }
                38 -> {
                    locationPrices = this.nullableListOfLocationPricesDtoAdapter.fromJson(reader)
                    mask1 = mask1 and 64.inv()
                }
                39 -> {
                    locationAmenities = this.nullableListOfLocationAmenitiesDtoAdapter.fromJson(reader)
                    // This is the last property, so bit 7 (value 128) is the highest bit any key
                    // clears in mask1.
                    mask1 = mask1 and 128.inv()
                }
                -1 -> {
                    // An unknown name is dropped along with its full value, nested or not, and the
                    // loop resumes at the next key. A repeated known key instead overwrites its
                    // local with the later value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The result is built only after the closing brace is consumed, so a failure partway
        // through the object produces no instance.
        reader.endObject()
        // mask0 == 0 means indexes 0 to 31 were all seen. No key clears bits 8 to 31 of mask1, so
        // those stay set, and with bits 0 to 7 cleared mask1 equals -256 (0xFFFFFF00). If only
        // wsUrl (bit 5 of mask1) is absent, mask1 is -256 + 32 = -224 and the else branch runs.
        if (mask0 == 0 && mask1 == -256) {
            // Every key was present, so every argument comes from the input and no defaults are
            // needed.
            return NearbyLocationDto(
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
                locationAvailabilityLevelStatus = locationAvailabilityLevelStatus,
                locationAvailabilityRate = locationAvailabilityRate,
                locationImage = locationImage,
                locationPrice = locationPrice,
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
                locationPrices = locationPrices,
                locationAmenities = locationAmenities
            )
        } else {
            // Some properties are missing: use the synthetic constructor that applies the defaults
            var localConstructor = this.constructorRef
            // The first use pays for a reflective lookup; later calls reuse the cached constructor
            // read from the field above.
            if (localConstructor == null) {
                // The parameter types must list the 40 properties in constructor order, with Int,
                // Double and Boolean as boxed classes because they are nullable. After them come
                // the primitive int masks (one per 32 parameters, so two for 40) and the marker
                // class, the shape Kotlin gives a constructor with default arguments. Any mismatch
                // in order or type makes getDeclaredConstructor throw NoSuchMethodException.
                localConstructor = NearbyLocationDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Any::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // The constructor is stored only after the lookup succeeds, so a failed lookup
                    // leaves the cache empty and the next call tries again.
                    this.constructorRef = it
                }
            }

            // Arguments follow the same order as the types above. A mask bit still set tells the
            // constructor to ignore the passed value (null here) and use that parameter's default
            // instead. The trailing null fills the marker slot. Exceptions thrown inside the
            // constructor arrive wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                about, address, averageRating, city, contactInformation, country, currency,
                description, distance, estBookedSpace, gracePeriodEntry, gracePeriodPay, id,
                imageUrls, insuranceTitle, insuranceUrl, latitude, locationAvailabilityLevelStatus,
                locationAvailabilityRate, locationImage, locationPrice, locationType, longitude,
                name, parkingProviderIconImgUrl, parkingRules, postalCode, pricingText, reservable,
                reservationFee, spaceAvailability, spaceCount, state, totalSpace, uniqueCode,
                valet, vvipParking, wsUrl, locationPrices, locationAmenities, mask0, mask1, null
            )
        }
    }

    /**
     * Every property is written under its JSON key in options order, and each value, null or not,
     * is handed to its adapter.
     */
    override fun toJson(writer: JsonWriter, value_: NearbyLocationDto?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("about")
        this.nullableStringAdapter.toJson(writer, value_.about)
        writer.name("address")
        this.nullableStringAdapter.toJson(writer, value_.address)
        writer.name("averageRating")
        this.nullableIntAdapter.toJson(writer, value_.averageRating)
        writer.name("city")
        this.nullableStringAdapter.toJson(writer, value_.city)
        writer.name("contactInformation")
        this.nullableStringAdapter.toJson(writer, value_.contactInformation)
        writer.name("country")
        this.nullableStringAdapter.toJson(writer, value_.country)
        writer.name("currency")
        this.nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("distance")
        this.nullableDoubleAdapter.toJson(writer, value_.distance)
        writer.name("estBookedSpace")
        this.nullableIntAdapter.toJson(writer, value_.estBookedSpace)
        writer.name("gracePeriodEntry")
        this.nullableIntAdapter.toJson(writer, value_.gracePeriodEntry)
        writer.name("gracePeriodPay")
        this.nullableIntAdapter.toJson(writer, value_.gracePeriodPay)
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.name("imageUrls")
        this.nullableListOfStringAdapter.toJson(writer, value_.imageUrls)
        writer.name("insuranceTitle")
        this.nullableStringAdapter.toJson(writer, value_.insuranceTitle)
        writer.name("insuranceUrl")
        this.nullableStringAdapter.toJson(writer, value_.insuranceUrl)
        writer.name("latitude")
        this.nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("locationAvailabilityLevelStatus")
        this.nullableStringAdapter.toJson(writer, value_.locationAvailabilityLevelStatus)
        writer.name("locationAvailabilityRate")
        this.nullableStringAdapter.toJson(writer, value_.locationAvailabilityRate)
        writer.name("locationImage")
        // The stored value is written by its runtime type, whatever shape was read into it.
        this.nullableAnyAdapter.toJson(writer, value_.locationImage)
        writer.name("locationPrice")
        this.nullableIntAdapter.toJson(writer, value_.locationPrice)
        writer.name("locationType")
        this.nullableStringAdapter.toJson(writer, value_.locationType)
        writer.name("longitude")
        this.nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("parkingProviderIconImgUrl")
        this.nullableStringAdapter.toJson(writer, value_.parkingProviderIconImgUrl)
        writer.name("parkingRules")
        this.nullableStringAdapter.toJson(writer, value_.parkingRules)
        writer.name("postalCode")
        this.nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("pricingText")
        this.nullableStringAdapter.toJson(writer, value_.pricingText)
        writer.name("reservable")
        this.nullableBooleanAdapter.toJson(writer, value_.reservable)
        writer.name("reservationFee")
        this.nullableIntAdapter.toJson(writer, value_.reservationFee)
        writer.name("spaceAvailability")
        this.nullableStringAdapter.toJson(writer, value_.spaceAvailability)
        writer.name("spaceCount")
        this.nullableStringAdapter.toJson(writer, value_.spaceCount)
        writer.name("state")
        this.nullableStringAdapter.toJson(writer, value_.state)
        writer.name("totalSpace")
        this.nullableIntAdapter.toJson(writer, value_.totalSpace)
        writer.name("uniqueCode")
        this.nullableStringAdapter.toJson(writer, value_.uniqueCode)
        writer.name("valet")
        this.nullableBooleanAdapter.toJson(writer, value_.valet)
        writer.name("vvipParking")
        this.nullableBooleanAdapter.toJson(writer, value_.vvipParking)
        writer.name("wsUrl")
        this.nullableStringAdapter.toJson(writer, value_.wsUrl)
        writer.name("locationPrices")
        // Nested lists are written element by element through the DTO adapters fetched at
        // construction.
        this.nullableListOfLocationPricesDtoAdapter.toJson(writer, value_.locationPrices)
        writer.name("locationAmenities")
        this.nullableListOfLocationAmenitiesDtoAdapter.toJson(writer, value_.locationAmenities)
        writer.endObject()
    }
}
