package backend

import okhttp3.OkHttpClient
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
