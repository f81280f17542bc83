/*
 * Converts AlviNorDto to and from a JSON object of eleven keys. fromJson matches each key against
 * one option table and reads its value through a shared Int or String adapter. It also records in
 * a bit mask which keys were present. If all keys were present it calls the plain constructor;
 * otherwise it calls the Kotlin default-arguments constructor through reflection and caches that
 * constructor in a volatile field. toJson writes every key in the option table's order.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AlviNorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlviNorDto>() {

    /**
     * Key order here fixes the index selectName returns and so the mask bit each key clears: the
     * key at index n clears bit n.
     */
    private val options: Options = Options.of(
        "id",
        "createdAt",
        "rating",
        "comment",
        "reviewStatus",
        "locationId",
        "locationName",
        "ticketId",
        "accountId",
        "totalAmount",
        "accountName"
    )

    /**
     * One Int adapter serves all six Int fields and one String adapter serves all five String
     * fields, though each is looked up under a single field name.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "createdAt"
    )

    /**
     * Filled on the first fromJson call that finds a key missing; if two threads race, both look
     * it up and either write stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AlviNorDto>? = null

    override fun fromJson(reader: JsonReader): AlviNorDto {
        reader.beginObject()

        var id: Int? = null
        var createdAt: String? = null
        var rating: Int? = null
        var comment: String? = null
        var reviewStatus: String? = null
        var locationId: Int? = null
        var locationName: String? = null
        var ticketId: Int? = null
        var accountId: Int? = null
        var totalAmount: Int? = null
        var accountName: String? = null
        // All 32 bits start set, and each key read clears the bit for its option index, so a bit
        // still set among the low eleven marks a field whose default must be used.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key outside the option table is dropped together with its value, so extra
                    // keys do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key appears twice, the later value wins, and clearing its already
                    // cleared bit changes nothing.
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    reviewStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    locationId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    locationName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    ticketId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    accountId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    totalAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    accountName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
            }
        }

        reader.endObject()

        // The low eleven bits all cleared means every key appeared, so the plain constructor gets
        // every value. For example, with only id and rating read, mask is 0xFFFFFFFA rather than
        // 0xFFFFF800, and the reflective path runs.
        if (mask == 0xFFFFF800.toInt()) {
            return AlviNorDto(
                id = id,
                createdAt = createdAt,
                rating = rating,
                comment = comment,
                reviewStatus = reviewStatus,
                locationId = locationId,
                locationName = locationName,
                ticketId = ticketId,
                accountId = accountId,
                totalAmount = totalAmount,
                accountName = accountName
            )
        }

        // Looks up the constructor that takes the eleven fields followed by an Int mask and a
        // DefaultConstructorMarker; for each set bit it ignores the passed value and uses that
        // field's default.
        val local = constructorRef ?: AlviNorDto::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.java,
            DefaultConstructorMarker::class.java
        ).also {
            constructorRef = it
        }

        // Passes mask as read, with its high bits still set; those bits lie beyond the eleven
        // parameters, and the marker argument is null.
        return local.newInstance(
            id,
            createdAt,
            rating,
            comment,
            reviewStatus,
            locationId,
            locationName,
            ticketId,
            accountId,
            totalAmount,
            accountName,
            mask,
            null
        )
    }

    /**
     * Rejects a null value instead of writing JSON null, so a caller that needs null output must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AlviNorDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all eleven keys in option-table order, passing null fields to the same adapters
        // as the other fields.
        writer.beginObject()

        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)

        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)

        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)

        writer.name("reviewStatus")
        nullableStringAdapter.toJson(writer, value_.reviewStatus)

        writer.name("locationId")
        nullableIntAdapter.toJson(writer, value_.locationId)

        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value_.locationName)

        writer.name("ticketId")
        nullableIntAdapter.toJson(writer, value_.ticketId)

        writer.name("accountId")
        nullableIntAdapter.toJson(writer, value_.accountId)

        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, value_.totalAmount)

        writer.name("accountName")
        nullableStringAdapter.toJson(writer, value_.accountName)

        writer.endObject()
    }

    /**
     * Fixed label naming the target type, shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AlviNorDto)"
    }
}
