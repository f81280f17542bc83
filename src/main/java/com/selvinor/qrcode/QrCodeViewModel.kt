package com.selvinor.qrcode

import app.account.ConfigValueProvider
import app.account.ProfileRepository
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.ObservedOnceLiveData
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QrCodeViewModel(
    val configValueProvider: ConfigValueProvider,
    val profileRepository: ProfileRepository
) : ViewModel() {
    val qrCodeLiveData = ObservedOnceLiveData<ParkingQRCodeResponseData>()
    val loadingLiveData = ObservedOnceLiveData<Boolean>()
    val errorLiveData = ObservedOnceLiveData<Throwable>()
    val successLiveData = ObservedOnceLiveData<Boolean>()
    val dismissLiveData = ObservedOnceLiveData<Boolean>()

    /** True while a code is being prepared ([app.qrcode.loadQrCode]); the card shows its spinner meanwhile. */
    val loading = MutableLiveData<Boolean>()

    /** The text the shown QR code carries (encrypted when the location asks for the security check). */
    val qrContent = MutableLiveData<String>()

    /** A tap on the code: show it full width ([app.qrcode.QrCodeDialogFragment]). */
    val showQrDialog = ObservedOnceLiveData<String>()

    /** Whole seconds left before the shown code runs out (ActivityCountDownTimer kind 5). */
    val remainingSeconds = MutableLiveData<Long>()

    /** A new code is shown: its countdown starts. */
    val progressStart = ObservedOnceLiveData<Any>()

    /** Whether the shown code must be encrypted (the opener's security check flag; see [app.qrcode.loadQrCode]). */
    val flagLive = MutableLiveData<Boolean>()

    /** Where the key of a secured code comes from. */
    val keyProvider = app.qrcode.QrKeyProvider()


    // Encrypts the QR code content off the main thread; the IV is prepended to the ciphertext
    suspend fun fetchQrCode(qrCode: String, key: SecretKeySpec): String =
        withContext(Dispatchers.Default) {
            // CTR with no padding makes the ciphertext as long as the UTF-8 input, so a 10-byte
            // code gives a 16-byte IV plus 10 bytes, which is 26 bytes or 36 Base64 characters.
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")
            // No IV is supplied, so the provider generates a fresh one on each call, and the same
            // qrCode encrypts differently every time.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // NO_WRAP keeps the result on one line with no line breaks.
            Base64.encodeToString(cipher.iv + cipher.doFinal(qrCode.toByteArray()), Base64.NO_WRAP)
        }
}
