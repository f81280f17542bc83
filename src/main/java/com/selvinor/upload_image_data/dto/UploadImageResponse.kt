/*
 * Moshi model for an uploaded file's metadata. Every property is nullable with a null default, so
 * keys that are missing and keys set to JSON null both leave null. The key "extention" is matched
 * exactly as spelled.
 */
package com.selvinor.upload_image_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadImageResponse (
    @Json(name = "id")
    var id : Int?=null,
    @Json(name = "createdAt")
    var createdAt : String?=null,
    @Json(name = "updatedAt")
    var updatedAt : String?=null,
    @Json(name = "deletedAt")
    var deletedAt : String?=null,
    @Json(name = "originalName")
    var originalName : String?=null,
    @Json(name = "extention")
    var extention : String?=null,
    @Json(name = "size")
    var size : Int?=null,
    @Json(name = "type")
    var type : String?=null,
    @Json(name = "uuid")
    var uuid : String?=null,
    @Json(name = "url")
    var url : String?=null
)
