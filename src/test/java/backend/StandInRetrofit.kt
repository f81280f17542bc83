package backend

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A Retrofit over the app's Moshi DTO adapters that reaches this stand-in, signed in with [token] when one is given. */
fun BackendServer.retrofit(token: String?): Retrofit = Retrofit.Builder()
    .baseUrl(url)
    .addConverterFactory(MoshiConverterFactory.create())
    .client(OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        token?.let { request.header("authorization", "Bearer $it") }
        chain.proceed(request.build())
    }.build())
    .build()

/**
 * Links the signed-in account's [method] wallet (when it is not linked yet) and tops it up by [amount] on the
 * wallet's top-up page: the balance a payment of the tests draws on.
 */
fun BackendServer.topUp(token: String?, method: String, amount: Int) {
    val http = OkHttpClient()
    val json = Moshi.Builder().build().adapter(Map::class.java)
    fun send(request: Request.Builder): Map<*, *>? = http.newCall(request.header("authorization", "Bearer $token").build())
        .execute().use { response -> json.fromJson(response.body!!.string()) }
    send(Request.Builder().url(url + "customer/v4/wallets/mobile")
        .post("""{"paymentMethod":"$method"}""".toRequestBody("application/json".toMediaType())))
    val wallets = send(Request.Builder().url(url + "customer/v6/wallets/mobile/available-wallet"))!!["pageElements"] as List<*>
    val id = (wallets.map { it as Map<*, *> }.first { it["paymentMethod"] == method }["id"] as Number).toInt()
    send(Request.Builder().url(url + "wallets/$id/top-up?amount=$amount").post(ByteArray(0).toRequestBody()))
}

/** The text of the page at [url] as a web view loads it (no session of the app with it). */
fun webPage(url: String): String = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
