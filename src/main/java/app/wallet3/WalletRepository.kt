package app.wallet3

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.coupon.Coupon
import config.ConfigStore
import kotlinx.coroutines.flow.first
import app.ovo.Wallet

class WalletRepository(
        val preferencesDataStoreManager: ConfigStore, val context: Context
) {

    /**
     * Missing string fields come back as an empty string, so a wallet that was never saved still
     * yields a Wallet, with empty text fields.
     */
    suspend fun getWalletInfo(): Wallet {
        // One snapshot of the store, so a wallet saved meanwhile is read whole or not at all.
        val preferences = preferencesDataStoreManager.dataStore.data.first()
        val read = { key: String -> preferences[stringPreferencesKey(key)] ?: "" }
        val balance = read("WALLET_BALANCE")
        val points = read("WALLET_POINTS")
        val phone = read("WALLET_PHONE_NUMBER")
        // Always reported as linked, whatever was stored.
        val linked = true
        val walletId = preferences[intPreferencesKey("WALLET_ID")]
        val name = read("WALLET_NAME")
        val methodName = read("WALLET_METHOD_NAME")
        val imageUrl = read("WALLET_IMAGE")
        // saveWallet stores a single image, so hdImage always equals image.
        val largeImageUrl = read("WALLET_IMAGE")

        // The stored phone becomes the masked identifier and the name the payment method. Fields
        // that saveWallet does not store stay null.
        return Wallet(
                balance = balance,
                balancePoints = points,
                clientMaskIdentifier = phone,
                id = walletId,
                defaultWallet = linked,
                paymentMethod = name,
                paymentMethodName = methodName,
                smallImageUrl = imageUrl,
                largeImageUrl = largeImageUrl
        )
    }

    suspend fun saveWallet(
            id: Int,
            name: String,
            methodName: String,
            image: String,
            phoneNumber: String,
            walletBalance: String,
            walletPoints: String
    ) {
        // The id and every string are committed in one edit, so getWalletInfo never sees a
        // partly saved wallet.
        val walletIdKey = intPreferencesKey("WALLET_ID")
        preferencesDataStoreManager.dataStore.edit { preferences ->
            preferences[walletIdKey] = id
            preferences[stringPreferencesKey("WALLET_METHOD_NAME")] = methodName
            preferences[stringPreferencesKey("WALLET_PHONE_NUMBER")] = phoneNumber
            preferences[stringPreferencesKey("WALLET_IMAGE")] = image
            preferences[stringPreferencesKey("WALLET_NAME")] = name
            preferences[stringPreferencesKey("WALLET_BALANCE")] = walletBalance
            preferences[stringPreferencesKey("WALLET_POINTS")] = walletPoints
        }
    }

    /**
     * Only name, code and URL are stored; the other fields are null.
     */
    suspend fun getCoupon(): Coupon {
        val couponName = preferencesDataStoreManager.getString("COUPON_NAME", "")
        val couponCode = preferencesDataStoreManager.getString("COUPON_CODE", "")
        val couponUrl = preferencesDataStoreManager.getString("COUPON_URL", "")
        return Coupon(
                title = couponName,
                couponCode = couponCode,
                couponUrl = couponUrl
        )
    }

    suspend fun saveCoupon(couponName: String, couponCode: String, couponUrl: String) {
        preferencesDataStoreManager.putString("COUPON_CODE", couponCode)
        preferencesDataStoreManager.putString("COUPON_NAME", couponName)
        preferencesDataStoreManager.putString("COUPON_URL", couponUrl)
    }
}
