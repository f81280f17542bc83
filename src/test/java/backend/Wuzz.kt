package backend

import app.waiting.WuzzApi
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A Wuzz tag of [token]'s account (registered, paid from a topped-up OVO wallet, activated) driven to the exit
 * gate of MALL-1: the gate's answer (JSON with ticketUuid, approvalStatus, membershipApprovalUrl, ticketApprovalUrl).
 */
fun BackendServer.wuzzGateExit(token: String, plate: String = "B 12 RJ"): String {
    topUp(token, "OVO", 100_000)
    val http = OkHttpClient()
    fun page(path: String, json: String? = null) = http.newCall(Request.Builder().url(if (path.startsWith("http")) path else url + path)
        .header("authorization", "Bearer $token")
        .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute().use { it.body!!.string() }
    val api = retrofit(token).create(WuzzApi::class.java)
    page("wuzz/register", """{"vehiclePlateNumber":"$plate","vehicleType":"CAR"}""")
    val tag = runBlocking { api.getSmartTags(0, 10).body()!!.single() }
    page(tag.paymentUrl!!)
    runBlocking { api.activateSmartTag(tag.smartTagId!!) }
    return page("wuzz/gate/${tag.smartTagIdentifier}/exit", """{"locationUniqueCode":"MALL-1"}""")
}
