/*
 * Converts EnvConfigData to and from a JSON object with Moshi. fromJson matches each key against a
 * fixed name table and reads its value through one shared string adapter. It clears one bit of a
 * mask for each known field it sees and skips unknown keys. If all fourteen fields arrived, it
 * calls the primary constructor. Otherwise it uses a cached reflective constructor that takes the
 * mask and supplies defaults for the missing fields. toJson writes every field in declaration
 * order.
 */
package com.selvinor.base_shared_preferences.platform

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while constructing, to obtain the shared String adapter.
 */
class EnvConfigDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EnvConfigData>() {
    /**
     * The key order fixes the index that selectName returns. Index n selects the nth case in
     * fromJson and the bit 1 shl n in the mask, so inserting or reordering a key means renumbering
     * both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "auth",
            "configuration",
            "coupon",
            "customer",
            "location",
            "loyalty",
            "place",
            "ppob",
            "syncTicket",
            "ticket",
            "membership",
            "quickbook",
            "webMembership",
            "wuzzOrder"
        )

    /**
     * All fourteen fields share this adapter, and the "auth" argument does not limit it to that
     * field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "auth")

    @Volatile
    private var constructorRef: Constructor<EnvConfigData>? = null

    override fun fromJson(reader: JsonReader): EnvConfigData {
        // The mask starts as all ones. Each field that is read clears its own bit, so any bit
        // among the low fourteen that is still set marks a missing field.
        var mask0 = -1
        var auth: String? = null
        var configuration: String? = null
        var coupon: String? = null
        var customer: String? = null
        var location: String? = null
        var loyalty: String? = null
        var place: String? = null
        var ppob: String? = null
        var syncTicket: String? = null
        var ticket: String? = null
        var membership: String? = null
        var quickbook: String? = null
        var webMembership: String? = null
        var wuzzOrder: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key returns the same index again, overwrites the earlier value and
            // clears the same bit a second time.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the key and its value are consumed, so unknown keys are ignored rather
                    // than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to "0". Only an
                    // absent key gets the default.
                    auth = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("auth", "auth", reader)
                    // This clears bit 0. For example, after reading only auth, mask0 is -2, which
                    // is all ones except the lowest bit.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    configuration = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("configuration", "configuration", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    coupon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coupon", "coupon", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    customer = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customer", "customer", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    location = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("location", "location", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    loyalty = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loyalty", "loyalty", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    place = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("place", "place", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    ppob = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ppob", "ppob", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    syncTicket = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("syncTicket", "syncTicket", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    ticket = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ticket", "ticket", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    membership = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("membership", "membership", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    quickbook = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quickbook", "quickbook", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    webMembership = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("webMembership", "webMembership", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    wuzzOrder = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wuzzOrder", "wuzzOrder", reader)
                    // wuzzOrder is index 13, the highest field bit (0x2000), which is why the full
                    // mask below is 0x3fff.
                    mask0 = mask0 and 0x2000.inv()
                }
            }
        }
        reader.endObject()

        // Every field was read: use the primary constructor; otherwise let the
        // synthetic constructor fill in the defaults for the missing ones.
        return if (mask0 == 0x3fff.inv()) {
            // 0x3fff covers bits 0 to 13. mask0 equals its inverse only when all fourteen bits
            // were cleared, so every local is non-null here and none of the casts can fail.
            EnvConfigData(
                auth as String,
                configuration as String,
                coupon as String,
                customer as String,
                location as String,
                loyalty as String,
                place as String,
                ppob as String,
                syncTicket as String,
                ticket as String,
                membership as String,
                quickbook as String,
                webMembership as String,
                wuzzOrder as String
            )
        } else {
            // This is Kotlin's defaults constructor. It takes the fourteen values, an Int mask and
            // a marker. A set bit makes it use that parameter's default instead of the value
            // passed in. For example, if only auth was missing, bit 0 is still set and auth
            // becomes "0".
            val localConstructor = constructorRef ?: EnvConfigData::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                // The constructor is stored so that later partial objects skip the reflective
                // lookup.
                constructorRef = this
            }
            // Fields that were never read are passed as null, and their set mask bits cause the
            // defaults to replace them. The final null fills the marker parameter.
            localConstructor.newInstance(
                auth, configuration, coupon, customer, location, loyalty,
                place, ppob, syncTicket, ticket, membership, quickbook,
                webMembership, wuzzOrder, mask0, null
            )
        }
    }

    /**
     * All fourteen keys are written every time, including values equal to "0", in the same order
     * as options.
     */
    override fun toJson(writer: JsonWriter, value_: EnvConfigData?) {
        if (value_ == null) {
            // A null object must go through a nullSafe wrapper, because this adapter never writes
            // JSON null for the object itself.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth")
        stringAdapter.toJson(writer, value_.auth)
        writer.name("configuration")
        stringAdapter.toJson(writer, value_.configuration)
        writer.name("coupon")
        stringAdapter.toJson(writer, value_.coupon)
        writer.name("customer")
        stringAdapter.toJson(writer, value_.customer)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("loyalty")
        stringAdapter.toJson(writer, value_.loyalty)
        writer.name("place")
        stringAdapter.toJson(writer, value_.place)
        writer.name("ppob")
        stringAdapter.toJson(writer, value_.ppob)
        writer.name("syncTicket")
        stringAdapter.toJson(writer, value_.syncTicket)
        writer.name("ticket")
        stringAdapter.toJson(writer, value_.ticket)
        writer.name("membership")
        stringAdapter.toJson(writer, value_.membership)
        writer.name("quickbook")
        stringAdapter.toJson(writer, value_.quickbook)
        writer.name("webMembership")
        stringAdapter.toJson(writer, value_.webMembership)
        writer.name("wuzzOrder")
        stringAdapter.toJson(writer, value_.wuzzOrder)
        writer.endObject()
    }

    /**
     * The capacity of 35 is exactly the length of the fixed label text built below.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append('(').append("EnvConfigData").append(')')
    }
}
