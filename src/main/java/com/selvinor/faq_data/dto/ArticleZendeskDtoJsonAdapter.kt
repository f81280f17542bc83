/*
 * Converts ArticleZendeskDto to and from a JSON object with 23 snake_case keys. The constructor
 * gets one Moshi adapter per value type, and each adapter is shared by every field of that type,
 * for both reading and writing. fromJson reads keys in any order into nullable locals, matching
 * each key by its index in options. It builds the object only after the closing brace has been
 * consumed. toJson writes every field back in the same fixed key order as options.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi

class ArticleZendeskDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleZendeskDto>() {
  /**
   * selectName returns a key's index in this list, or -1 for any other key, and the when branches
   * in fromJson are numbered by that index. For example, "id" is 7 and goes to the id local.
   * Inserting or reordering a name means renumbering every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "author_id", "body", "comments_disabled", "created_at", "draft", "edited_at", "html_url",
      "id", "locale", "name", "outdated", "outdated_locales", "permission_group_id", "position",
      "promoted", "section_id", "source_locale", "title", "updated_at", "url", "user_segment_id",
      "vote_count", "vote_sum")

  /**
   * The third argument only labels this lookup in Moshi's error messages. The adapter itself is
   * reused for authorId, id and sectionId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "authorId")

  /**
   * Shared by every String field, including createdAt and updatedAt. Those timestamps stay raw
   * strings and are never parsed into dates.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "commentsDisabled")

  /**
   * Elements decode with Moshi's untyped rules, so a string stays a String, a number becomes a
   * Double and a nested object becomes a Map.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "outdatedLocales")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "permissionGroupId")

  /**
   * Untyped, so user_segment_id: 123 decodes as the Double 123.0, and a JSON null decodes as null.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "userSegmentId")

  /**
   * The capacity 39 is the exact length of "GeneratedJsonAdapter(ArticleZendeskDto)": 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ArticleZendeskDto").append(')') }

  override fun fromJson(reader: JsonReader): ArticleZendeskDto {
    // Every local starts as null, so a missing key and an explicit JSON null both end up as null
    // in the result. If a key appears twice, the later value overwrites the earlier one.
    var authorId: Long? = null
    var body: String? = null
    var commentsDisabled: Boolean? = null
    var createdAt: String? = null
    var draft: Boolean? = null
    var editedAt: String? = null
    var htmlUrl: String? = null
    var id: Long? = null
    var locale: String? = null
    var name: String? = null
    var outdated: Boolean? = null
    var outdatedLocales: List<Any>? = null
    var permissionGroupId: Int? = null
    var position: Int? = null
    var promoted: Boolean? = null
    var sectionId: Long? = null
    var sourceLocale: String? = null
    var title: String? = null
    var updatedAt: String? = null
    var url: String? = null
    var userSegmentId: Any? = null
    var voteCount: Int? = null
    var voteSum: Int? = null
    // Throws if the next token is not an object, for example if the value is an array or a bare
    // string.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authorId = nullableLongAdapter.fromJson(reader)
        1 -> body = nullableStringAdapter.fromJson(reader)
        2 -> commentsDisabled = nullableBooleanAdapter.fromJson(reader)
        3 -> createdAt = nullableStringAdapter.fromJson(reader)
        4 -> draft = nullableBooleanAdapter.fromJson(reader)
        5 -> editedAt = nullableStringAdapter.fromJson(reader)
        6 -> htmlUrl = nullableStringAdapter.fromJson(reader)
        7 -> id = nullableLongAdapter.fromJson(reader)
        8 -> locale = nullableStringAdapter.fromJson(reader)
        9 -> name = nullableStringAdapter.fromJson(reader)
        10 -> outdated = nullableBooleanAdapter.fromJson(reader)
        11 -> outdatedLocales = nullableListOfAnyAdapter.fromJson(reader)
        12 -> permissionGroupId = nullableIntAdapter.fromJson(reader)
        13 -> position = nullableIntAdapter.fromJson(reader)
        14 -> promoted = nullableBooleanAdapter.fromJson(reader)
        15 -> sectionId = nullableLongAdapter.fromJson(reader)
        16 -> sourceLocale = nullableStringAdapter.fromJson(reader)
        17 -> title = nullableStringAdapter.fromJson(reader)
        18 -> updatedAt = nullableStringAdapter.fromJson(reader)
        19 -> url = nullableStringAdapter.fromJson(reader)
        20 -> userSegmentId = nullableAnyAdapter.fromJson(reader)
        21 -> voteCount = nullableIntAdapter.fromJson(reader)
        22 -> voteSum = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes only the key. skipValue must follow to drop the whole value, nested
          // structures included, so that the next selectName lands on a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every local is passed through as it is; nothing here rejects a null or missing id.
    return ArticleZendeskDto(
        authorId = authorId,
        body = body,
        commentsDisabled = commentsDisabled,
        createdAt = createdAt,
        draft = draft,
        editedAt = editedAt,
        htmlUrl = htmlUrl,
        id = id,
        locale = locale,
        name = name,
        outdated = outdated,
        outdatedLocales = outdatedLocales,
        permissionGroupId = permissionGroupId,
        position = position,
        promoted = promoted,
        sectionId = sectionId,
        sourceLocale = sourceLocale,
        title = title,
        updatedAt = updatedAt,
        url = url,
        userSegmentId = userSegmentId,
        voteCount = voteCount,
        voteSum = voteSum
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArticleZendeskDto?) {
    // fromJson never returns null, but callers must filter null out before calling this, or wrap
    // the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each key is written even when its field is null. Whether the null pair actually appears in
    // the output depends on the writer's serializeNulls setting.
    writer.name("author_id")
    nullableLongAdapter.toJson(writer, value_.authorId)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("comments_disabled")
    nullableBooleanAdapter.toJson(writer, value_.commentsDisabled)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("draft")
    nullableBooleanAdapter.toJson(writer, value_.draft)
    writer.name("edited_at")
    nullableStringAdapter.toJson(writer, value_.editedAt)
    writer.name("html_url")
    nullableStringAdapter.toJson(writer, value_.htmlUrl)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("outdated")
    nullableBooleanAdapter.toJson(writer, value_.outdated)
    writer.name("outdated_locales")
    nullableListOfAnyAdapter.toJson(writer, value_.outdatedLocales)
    writer.name("permission_group_id")
    nullableIntAdapter.toJson(writer, value_.permissionGroupId)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("promoted")
    nullableBooleanAdapter.toJson(writer, value_.promoted)
    writer.name("section_id")
    nullableLongAdapter.toJson(writer, value_.sectionId)
    writer.name("source_locale")
    nullableStringAdapter.toJson(writer, value_.sourceLocale)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("user_segment_id")
    nullableAnyAdapter.toJson(writer, value_.userSegmentId)
    writer.name("vote_count")
    nullableIntAdapter.toJson(writer, value_.voteCount)
    writer.name("vote_sum")
    nullableIntAdapter.toJson(writer, value_.voteSum)
    writer.endObject()
  }
}
