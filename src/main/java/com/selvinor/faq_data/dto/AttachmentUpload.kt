/*
 * Holds one nullable Upload, read from or written to the JSON key "upload".
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttachmentUpload(
    @Json(name = "upload") val upload: Upload?
)
