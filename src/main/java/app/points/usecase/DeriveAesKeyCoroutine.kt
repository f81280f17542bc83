package app.points.usecase

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class DeriveAesKeyCoroutine(
    private val password: String,
    private val salt: String
) {

    // Derives a 256-bit AES key from the password and salt with PBKDF2
    suspend operator fun invoke(): SecretKeySpec {
        // The same password and salt always yield the same key.
        val spec =
            PBEKeySpec(password.toCharArray(), salt.toByteArray(Charsets.UTF_8), 65536, 256)
        val factory =
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        return SecretKeySpec(factory.generateSecret(spec).encoded, "AES")
    }
}
