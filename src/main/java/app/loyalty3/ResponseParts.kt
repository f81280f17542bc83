package app.loyalty3

import okhttp3.ResponseBody
import retrofit2.Response

/*
 * A loyalty response read as its three parts, `val (apiResponse, body, error) = response`: the
 * HTTP response (status), the decoded body and the error body.
 */

operator fun <T> Response<T>.component1(): okhttp3.Response = raw()

operator fun <T> Response<T>.component2(): T? = body()

operator fun <T> Response<T>.component3(): ResponseBody? = errorBody()
