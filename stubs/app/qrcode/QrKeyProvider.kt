/*
 * Stand-in for the source of the QR code key (QrCodeViewModel.keyProvider, read by app.qrcode.loadQrCode when the
 * code must be secured: always for the Qiqo check-out code). The key is shared with the gate's reader; no file holds
 * it, nor the password and salt that app.points.usecase.DeriveAesKeyCoroutine would derive it from, and no backend
 * endpoint hands it. This stand-in takes it from the setting "selvinor.qr.key" (the key's bytes in Base64), the one
 * that the backend stand-in's gate reads too; with no setting no key ever comes: the call waits until its screen is
 * gone, so a secured code is not shown (the QR card keeps its spinner), as the caller has no branch for a missing key.
 */
package app.qrcode

import android.util.Base64
import kotlinx.coroutines.awaitCancellation
import javax.crypto.spec.SecretKeySpec

/** Gives the key that secured QR codes are encrypted with ([com.selvinor.qrcode.QrCodeViewModel.fetchQrCode]). */
class QrKeyProvider {
    suspend fun fetchSecretKey(): SecretKeySpec {
        val key = System.getProperty("selvinor.qr.key") ?: awaitCancellation()
        return SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES")
    }
}
