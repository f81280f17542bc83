/*
 * Converts a section JSON object to and from SectionZendeskDto with Moshi. fromJson reads the
 * object once, matches each key against options, and hands its value to one of four shared
 * nullable adapters. It then builds the DTO from whatever values were found. toJson writes all
 * fifteen keys back in a fixed order through the same adapters. Both directions use the same
 * snake_case names, so a key added to one side must also be added to the other.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class SectionZendeskDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SectionZendeskDto>() {

    /**
     * selectName returns a key's position in this list, so the numbered branches in fromJson
     * depend on this order: category_id sits at index 3 and lands in categoryId. Reordering or
     * inserting a name means renumbering those branches.
     */
    private val options: Options = Options.of(
        "id",
        "url",
        "html_url",
        "category_id",
        "position",
        "sorting",
        "created_at",
        "updated_at",
        "name",
        "description",
        "locale",
        "source_locale",
        "outdated",
        "parent_section_id",
        "theme_template",
    )

    /**
     * Each value type gets one adapter that every field of that type shares. The trailing name
     * only labels the lookup, so this Long adapter also reads category_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "id",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url",
    )

    /**
     * position goes through the Int adapter, so a fractional value or one outside the Int range
     * makes the whole parse fail rather than being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "position",
    )

    /**
     * outdated must be JSON true, false or null; any other token fails the parse.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "outdated",
    )

    override fun fromJson(reader: JsonReader): SectionZendeskDto {
        // Every field starts as null and stays null when its key is absent or holds JSON null, so
        // a partial object still yields a DTO instead of an error.
        var id: Long? = null
        var url: String? = null
        var htmlUrl: String? = null
        var categoryId: Long? = null
        var position: Int? = null
        var sorting: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var name: String? = null
        var description: String? = null
        var locale: String? = null
        var sourceLocale: String? = null
        var outdated: Boolean? = null
        var parentSectionId: String? = null
        var themeTemplate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> htmlUrl = nullableStringAdapter.fromJson(reader)
                3 -> categoryId = nullableLongAdapter.fromJson(reader)
                4 -> position = nullableIntAdapter.fromJson(reader)
                5 -> sorting = nullableStringAdapter.fromJson(reader)
                6 -> createdAt = nullableStringAdapter.fromJson(reader)
                7 -> updatedAt = nullableStringAdapter.fromJson(reader)
                8 -> name = nullableStringAdapter.fromJson(reader)
                9 -> description = nullableStringAdapter.fromJson(reader)
                10 -> locale = nullableStringAdapter.fromJson(reader)
                11 -> sourceLocale = nullableStringAdapter.fromJson(reader)
                12 -> outdated = nullableBooleanAdapter.fromJson(reader)
                13 -> parentSectionId = nullableStringAdapter.fromJson(reader)
                14 -> themeTemplate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the name matched nothing in options. Both the name and its whole
                    // value, nested objects included, must be skipped, or the loop falls out of
                    // step with the object's name/value pairs.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The loop stops when hasNext reports no more pairs, and endObject then consumes the
        // closing brace.
        reader.endObject()

        return SectionZendeskDto(
            id = id,
            url = url,
            htmlUrl = htmlUrl,
            categoryId = categoryId,
            position = position,
            sorting = sorting,
            createdAt = createdAt,
            updatedAt = updatedAt,
            name = name,
            description = description,
            locale = locale,
            sourceLocale = sourceLocale,
            outdated = outdated,
            parentSectionId = parentSectionId,
            themeTemplate = themeTemplate,
        )
    }

    override fun toJson(writer: JsonWriter, dto: SectionZendeskDto?) {
        // A null DTO is refused rather than written as JSON null; callers that need JSON null wrap
        // this adapter with nullSafe(), as the message says.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in this fixed order, whatever order they were read in. A null field is
        // either written as JSON null or dropped along with its name, depending on the writer's
        // serializeNulls setting.
        writer.name("id")
        nullableLongAdapter.toJson(writer, dto.id)

        writer.name("url")
        nullableStringAdapter.toJson(writer, dto.url)

        writer.name("html_url")
        nullableStringAdapter.toJson(writer, dto.htmlUrl)

        writer.name("category_id")
        nullableLongAdapter.toJson(writer, dto.categoryId)

        writer.name("position")
        nullableIntAdapter.toJson(writer, dto.position)

        writer.name("sorting")
        nullableStringAdapter.toJson(writer, dto.sorting)

        writer.name("created_at")
        nullableStringAdapter.toJson(writer, dto.createdAt)

        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, dto.updatedAt)

        writer.name("name")
        nullableStringAdapter.toJson(writer, dto.name)

        writer.name("description")
        nullableStringAdapter.toJson(writer, dto.description)

        writer.name("locale")
        nullableStringAdapter.toJson(writer, dto.locale)

        writer.name("source_locale")
        nullableStringAdapter.toJson(writer, dto.sourceLocale)

        writer.name("outdated")
        nullableBooleanAdapter.toJson(writer, dto.outdated)

        writer.name("parent_section_id")
        nullableStringAdapter.toJson(writer, dto.parentSectionId)

        writer.name("theme_template")
        nullableStringAdapter.toJson(writer, dto.themeTemplate)
        writer.endObject()
    }

    /**
     * The capacity 39 is exactly the label's length: 20 characters for GeneratedJsonAdapter, 17
     * for SectionZendeskDto, and 2 parentheses.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(SectionZendeskDto)") }
}
