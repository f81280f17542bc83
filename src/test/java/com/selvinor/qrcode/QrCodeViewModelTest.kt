/*
 * Calls fetchQrCode twice with the same code and key and decodes each Base64 result. It then
 * decrypts the first result as the gate would, using its leading 16 bytes as the IV.
 */
package com.selvinor.qrcode

import android.app.Application
import android.util.Base64
import app.account.ConfigValueProvider
import app.account.ProfileRepository
import app.db.statements.CompositeTask
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The Qiqo check-in QR: the code encrypted with AES/CTR, its fresh IV first, as the gate reads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrCodeViewModelTest {

    @Test
    fun theGateDecryptsTheCodeAndEachQrUsesANewIv() = runBlocking {
        val store = CompositeTask(0, null, null)
        val model = QrCodeViewModel(ConfigValueProvider(store, 0), ProfileRepository(store, 0))
        val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")

        val first = Base64.decode(model.fetchQrCode("QIQO-123456", key), Base64.NO_WRAP)
        val second = Base64.decode(model.fetchQrCode("QIQO-123456", key), Base64.NO_WRAP)

        // CTR adds no padding, so the result is the 16-byte IV plus one byte per character: 16 +
        // 11 = 27.
        assertEquals(16 + "QIQO-123456".length, first.size)
        // The IVs are compared as lists, since arrays are equal only by identity. Equal IVs under
        // one key would repeat the keystream.
        assertNotEquals(first.copyOf(16).toList(), second.copyOf(16).toList())
        val gate = Cipher.getInstance("AES/CTR/NoPadding")
        gate.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(first.copyOf(16)))
        assertEquals("QIQO-123456", String(gate.doFinal(first.copyOfRange(16, first.size))))
    }
}
