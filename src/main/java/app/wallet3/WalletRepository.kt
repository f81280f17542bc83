package app.wallet3

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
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
        val balance = preferencesDataStoreManager.getString("WALLET_BALANCE", "")
        val points = preferencesDataStoreManager.getString("WALLET_POINTS", "")
        val phone = preferencesDataStoreManager.getString("WALLET_PHONE_NUMBER", "")
        // Always reported as linked, whatever was stored.
        val linked = true
        val walletId = preferencesDataStoreManager.dataStore.data.first()[intPreferencesKey("WALLET_ID")]
        val name = preferencesDataStoreManager.getString("WALLET_NAME", "")
        val methodName = preferencesDataStoreManager.getString("WALLET_METHOD_NAME", "")
        val imageUrl = preferencesDataStoreManager.getString("WALLET_IMAGE", "")
        // saveWallet stores a single image, so hdImage always equals image.
        val largeImageUrl = preferencesDataStoreManager.getString("WALLET_IMAGE", "")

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
        // The id is committed in its own edit before any string is written. A concurrent
        // getWalletInfo can therefore see the new id with the previous wallet's strings.
        val walletIdKey = intPreferencesKey("WALLET_ID")
        preferencesDataStoreManager.dataStore.edit { preferences ->
            preferences[walletIdKey] = id
        }
        preferencesDataStoreManager.putString("WALLET_METHOD_NAME", methodName)
        preferencesDataStoreManager.putString(
                "WALLET_PHONE_NUMBER", phoneNumber
        )
        preferencesDataStoreManager.putString("WALLET_IMAGE", image)
        preferencesDataStoreManager.putString("WALLET_NAME", name)
        preferencesDataStoreManager.putString(
                "WALLET_BALANCE", walletBalance
        )
        preferencesDataStoreManager.putString(
                "WALLET_POINTS", walletPoints
        )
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
