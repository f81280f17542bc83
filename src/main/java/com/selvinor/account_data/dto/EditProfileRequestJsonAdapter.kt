/*
 * Converts EditProfileRequest to and from a JSON object with eight keys, using a boxed Long
 * adapter for id and one nullable String adapter for the other seven. fromJson clears a mask bit
 * for each defaulted property it reads. It then calls the plain constructor when all seven
 * defaulted keys appeared, and otherwise a cached reflective constructor that fills in the
 * defaults. toJson writes all eight keys in declaration order.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EditProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EditProfileRequest>() {
    /**
     * The index order here must match the when branches in fromJson and the bit assigned to each
     * property.
     */
    private val options = JsonReader.Options.of("id", 
        "fullName", 
        "birthdate", 
        "msisdn", 
        "memberId", 
        "email", 
        "otpType", 
        "appHashString")
    /**
     * Uses the boxed Long type, so a JSON null yields a null id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "fullName")
    /**
     * Cached after the first read that misses a defaulted key; volatile so the stored reference is
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<EditProfileRequest>? = null
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(EditProfileRequest)") }
    override fun fromJson(reader: JsonReader): EditProfileRequest  {
        // Each bit still set marks a property left to its default value; appHashString has no default.
        var _mask0 = -1
        var _tmp_id: Long? = null
        var _tmp_fullName: String? = null
        var _tmp_birthdate: String? = null
        var _tmp_msisdn: String? = null
        var _tmp_memberId: String? = null
        var _tmp_email: String? = null
        var _tmp_otpType: String? = null
        var _tmp_appHashString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _tmp_id = nullableLongAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0b1.inv()
                }
                1 -> {
                    _tmp_fullName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0b10.inv()
                }
                2 -> {
                    _tmp_birthdate = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0b100.inv()
                }
                3 -> {
                    _tmp_msisdn = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0b1000.inv()
                }
                4 -> {
                    _tmp_memberId = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0b10000.inv()
                }
                5 -> {
                    _tmp_email = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0b100000.inv()
                }
                6 -> {
                    // Reading the key clears bit 6 even when its value is JSON null, so an
                    // explicit null keeps otpType null instead of "SMS".
                    _tmp_otpType = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0b1000000.inv()
                }
                7 -> {
                    // Leaving the mask untouched here keeps the primary-constructor check
                    // independent of whether appHashString appeared.
                    _tmp_appHashString = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0b1111111.inv() has bits 0 through 6 clear, so equality means every defaulted key
        // appeared. Example: JSON with only fullName and appHashString leaves the mask at -3, with
        // bits 0 and 2 to 6 set, so id, birthdate, msisdn, memberId, email and otpType take their
        // defaults.
        return if (_mask0 == 0b1111111.inv()) {
            EditProfileRequest(_tmp_id, _tmp_fullName,
                _tmp_birthdate, _tmp_msisdn, _tmp_memberId,
                _tmp_email, _tmp_otpType, _tmp_appHashString)
        } else {
             (this.constructorRef ?: EditProfileRequest::class.java.getDeclaredConstructor(Long::class.javaObjectType, 
                 String::class.java, String::class.java, String::class.java, String::class.java,
                 String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also  {
                this.constructorRef = it
            }).newInstance(
                _tmp_id,
                _tmp_fullName, _tmp_birthdate, _tmp_msisdn,
                _tmp_memberId, _tmp_email, _tmp_otpType,
                _tmp_appHashString,
                _mask0,
            null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EditProfileRequest?) {
        if(value == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when null; with a writer that does not serialize nulls, a null
        // value is dropped along with its name.
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value.fullName)
        writer.name("birthdate")
        nullableStringAdapter.toJson(writer, value.birthdate)
        writer.name("msisdn")
        nullableStringAdapter.toJson(writer, value.msisdn)
        writer.name("memberId")
        nullableStringAdapter.toJson(writer, value.memberId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("otpType")
        nullableStringAdapter.toJson(writer, value.otpType)
        writer.name("appHashString")
        nullableStringAdapter.toJson(writer, value.appHashString)
        writer.endObject()
    }
}
