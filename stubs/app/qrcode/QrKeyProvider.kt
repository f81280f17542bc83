/*
 * Stand-in for the source of the QR code key (QrCodeViewModel.keyProvider, read by app.qrcode.loadQrCode when the
 * location asks for the security check). The key is shared with the gate's reader; no file holds it, nor the password
 * and salt that app.points.usecase.DeriveAesKeyCoroutine would derive it from, and no backend endpoint hands it, so
 * this stand-in has no key to give: it refuses, and a secured code is not shown.
 */
package app.qrcode

import javax.crypto.spec.SecretKeySpec

/** Gives the key that secured QR codes are encrypted with ([com.selvinor.qrcode.QrCodeViewModel.fetchQrCode]). */
class QrKeyProvider {
    suspend fun fetchSecretKey(): SecretKeySpec =
        throw IllegalStateException("No QR code key source: the gate's key is in no file")
}
