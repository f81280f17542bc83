/*
 * Stand-in for Sentry's OkHttp integration (sentry-okhttp is not served): it records each HTTP
 * call as a Sentry breadcrumb (method, URL, status code) and passes the call on unchanged.
 */
package io.sentry.okhttp

import io.sentry.Breadcrumb
import io.sentry.Sentry
import okhttp3.Interceptor
import okhttp3.Response

class SentryOkHttpInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Sentry.addBreadcrumb(Breadcrumb.http(request.url.toString(), request.method, response.code))
        return response
    }
}
