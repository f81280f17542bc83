package com.selvinor.faq_data.dto

import Me.Json
import Me.JsonClass

/**
 * When upload is absent or null in the JSON, upload is null.
 */
@JsonClass(generateAdapter = true)
data class AttachmentUpload(
    @Json(name = "upload") val upload: Upload?
)
