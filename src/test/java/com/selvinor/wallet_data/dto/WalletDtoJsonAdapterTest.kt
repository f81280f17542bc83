package com.selvinor.wallet_data.dto

import android.app.Application
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The wallet list the wallet endpoints answer goes through these adapters: each JSON name must land
 * in its own field, and a wallet without its required id is refused rather than half read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletDtoJsonAdapterTest {

    private val adapter = WalletDtoJsonAdapter(Moshi.Builder().build())

    @Test
    fun walletFieldsAndNestedConfigAreReadUnderTheirNames() {
        val wallet = adapter.fromJson(
            """{"id":7,"defaultWallet":true,"mdrRate":1.5,"paymentMethod":"OVO","paymentMethodName":"OVO Cash",
               "walletStatus":"ACTIVE","balance":"15000","unknown":{"x":1},
               "paymentMethodConfig":{"available":false,"requirePin":true}}"""
        )!!
        assertEquals(7, wallet.id)
        assertTrue(wallet.defaultWallet)
        assertEquals(1.5, wallet.mdrRate, 0.0)
        assertEquals("OVO", wallet.paymentMethod)
        assertEquals("OVO Cash", wallet.paymentMethodName)
        assertEquals("15000", wallet.balance)
        assertEquals(true, wallet.paymentMethodConfig?.requirePin)
        assertEquals(false, wallet.paymentMethodConfig?.available)
    }

    @Test(expected = JsonDataException::class)
    fun walletWithoutIdIsRefused() {
        adapter.fromJson("""{"defaultWallet":false,"mdrRate":0.0,"paymentMethod":"DANA"}""")
    }
}
