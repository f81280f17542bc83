/*
 * Sets loading, then publishes fetchQrCode's result when the flag is true and it returns non-null,
 * otherwise the raw content, fires progressStart and clears loading.
 */
package app.qrcode

import com.selvinor.qrcode.QrCodeViewModel

suspend fun QrCodeViewModel.loadQrCode(
    isSecurityCheckEnabled: Boolean?,
    qrContent: String,
) {
    loading.value = true
    this@loadQrCode.qrContent.value = if(isSecurityCheckEnabled == true) {
        fetchQrCode(qrContent, keyProvider.fetchSecretKey()) ?: qrContent
    } else {
        qrContent
    }
    progressStart.value = Any()
    loading.value = false
}
