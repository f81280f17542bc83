/*
 * Runs a JDK HttpServer on loopback that answers every path from a queue of JSON bodies and
 * records each request's URI. A real Retrofit ApiService with Moshi points at this server and
 * feeds the view model under test. Each test queues answers, opens a transaction URL and hands
 * URLs to shouldLoadUrlFromWebView. It then advances the main looper until the view model's
 * success or error event changes.
 */
package com.selvinor.payment_webview

import android.app.Application
import android.os.Looper
import app.network.api.ApiService
import app.payment.PaymentRepository
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/**
 * Web payment: the page the wallet returns to is claimed by the view model and its status verified
 * through the app's ApiService; a pending payment is verified again at its status page until it is
 * paid, and a failed one ends in an error, never in success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentWebViewViewModelTest {

    /** The payment page's answers in turn; the last one stays. */
    private val answers = ArrayDeque<String>()
    /**
     * Request URIs in arrival order, as path plus query. The handler runs off the test thread, so
     * writes are synchronized.
     */
    private val asked = mutableListOf<String>()

    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            synchronized(asked) { asked += exchange.requestURI.toString() }
            // Serves from the front while more than one answer is queued, then repeats the last
            // one. For example, PENDING then PAID gives PENDING to the first request and PAID to
            // every later one. An empty queue makes first() throw, so each test queues its answers
            // before any request.
            val body = (if (answers.size > 1) answers.removeFirst() else answers.first()).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The content length is the exact byte count of the body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * The trailing slash is needed because Retrofit requires a base URL that ends in one.
     */
    private val base = "http://${server.address.hostString}:${server.address.port}/"

    private val model = PaymentWebViewViewModel(
        PaymentRepository(
            Retrofit.Builder().baseUrl(base).addConverterFactory(MoshiConverterFactory.create()).build()
                .create(ApiService::class.java)
        )
    )

    @After
    fun stopServer() = server.stop(0)

    /**
     * Advances the main looper's clock by 500 ms each round, so delayed posts run as well. The
     * round stops once the condition holds or 10 seconds pass, and the final assert fails the test
     * if the condition never held.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun pendingPaymentIsVerifiedAgainUntilPaid() {
        answers += """{"status":"PENDING","redirectUrl":"${base}pay/7/status"}"""
        answers += """{"status":"PAID"}"""
        model.openPaymentUrl(transactionUrl = "${base}pay/7", paymentType = "MIDTRANS")
        // The wallet URL is published as soon as openPaymentUrl returns, with no request made.
        assertEquals("${base}pay/7", model.walletUrlEvent.value)

        assertFalse(model.shouldLoadUrlFromWebView("${base}pay/7/form"))
        // A page under the transaction returns false, while the return URL returns true and is
        // taken over by the view model, which then queries it.
        assertTrue(model.shouldLoadUrlFromWebView("${base}pay/7/return?transaction_status=SUCCESS"))

        waitUntil { model.successEvent.value == true }
        // The first request is the return URL with its query, and it gets PENDING. The second
        // request is the redirectUrl from that answer, and it gets PAID.
        assertEquals(listOf("/pay/7/return?transaction_status=SUCCESS", "/pay/7/status"), asked)
        assertNull(model.errorEvent.value)
    }

    @Test
    fun failedPaymentShowsAnErrorAndNoSuccess() {
        // A single answer, so FAILED is served to every request.
        answers += """{"status":"FAILED","type":"DECLINED"}"""
        model.openPaymentUrl(transactionUrl = "${base}pay/8", paymentType = "MIDTRANS")
        // The return URL says SUCCESS, but the server's FAILED is what decides: an error and no
        // success follow.
        assertTrue(model.shouldLoadUrlFromWebView("${base}pay/8/return?status=SUCCESS"))

        waitUntil { model.errorEvent.value != null }
        assertNull(model.successEvent.value)
    }
}
