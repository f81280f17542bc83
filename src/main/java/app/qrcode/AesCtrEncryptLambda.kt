/*
 * Encrypts a string's UTF-8 bytes with AES in CTR mode with no padding, under the given key and a
 * fixed IV decoded from Base64, and returns the ciphertext as unwrapped Base64.
 */
package app.qrcode

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun aesCtrEncrypt(
    secretKey: SecretKeySpec,
    plainText: String
): String {
    val cipher = Cipher.getInstance("AES/CTR/NoPadding")
    val ivSpec = IvParameterSpec(Base64.decode("kY1W0FDERjLMhuYfyZhgGg==", Base64.NO_WRAP))
    cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
    val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
    return Base64.encodeToString(encrypted, Base64.NO_WRAP)
}
