/*
 * Holds six optional values from a JSON object, each bound to the key of the same name and
 * defaulting to null, so absent keys decode without error.
 */
package com.selvinor.wuzz_notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WuzzEvtaZoResponse(

	@Json(name = "uuid")
	val uuid: String? = null,

	@Json(name = "ticketNumber")
	val ticketNumber: String? = null,

	@Json(name = "checkinTime")
	val checkinTime: String? = null,

	@Json(name = "pushNotifType")
	val pushNotifType: String? = null,

	@Json(name = "isAutoPaySelvinor")
	val isAutoPaySelvinor: Boolean? = null,

	@Json(name = "smartTagUuid")
	val smartTagUuid: String? = null
)
