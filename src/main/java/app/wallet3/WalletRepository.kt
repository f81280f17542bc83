package app.wallet3

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.app.coupon.Coupon
import app.config.ConfigStore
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
        val walletId = preferencesDataStoreManager.getInt("WALLET_ID")
        val name = preferencesDataStoreManager.getString("WALLET_NAME", "")
        val methodName = preferencesDataStoreManager.getString("WALLET_METHOD_NAME", "")
        val imageUrl = preferencesDataStoreManager.getString("WALLET_IMAGE", "")
        // saveWallet stores a single image, so hdImage always equals image.
        val largeImageUrl = preferencesDataStoreManager.getString("WALLET_IMAGE", "")

        // Balance and points go into extraPromoCode and promoCodeUpgrade. Fields that saveWallet
        // does not store get fixed false, zero or null values.
        return Wallet(
                extraPromoCode = balance,
                promoCodeUpgrade = points,
                upgradeAvailable = false,
                phoneNumber = phone,
                fidelityStatus = false,
                cards = null,
                id = walletId,
                customer = null,
                linked = linked,
                available = false,
                progress = 0.0,
                name = name,
                methodName = methodName,
                tier = null,
                imageType = null,
                icon = null,
                webIcon = null,
                unregisterBeforeLink = null,
                image = imageUrl,
                hdImage = largeImageUrl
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
        preferencesDataStoreManager.setString("WALLET_METHOD_NAME", methodName)
        preferencesDataStoreManager.setString(
                "WALLET_PHONE_NUMBER", phoneNumber
        )
        preferencesDataStoreManager.setString("WALLET_IMAGE", image)
        preferencesDataStoreManager.setString("WALLET_NAME", name)
        preferencesDataStoreManager.setString(
                "WALLET_BALANCE", walletBalance
        )
        preferencesDataStoreManager.setString(
                "WALLET_POINTS", walletPoints
        )
    }

    /**
     * Only name, code and URL are stored. Rates are always 0 and the other fields null.
     */
    suspend fun getCoupon(): Coupon {
        val couponName = preferencesDataStoreManager.getString("COUPON_NAME", "")
        val couponCode = preferencesDataStoreManager.getString("COUPON_CODE", "")
        val couponUrl = preferencesDataStoreManager.getString("COUPON_URL", "")
        return Coupon(
                processingRateDayGmt8 = 0,
                processingRateNightGmt8 = 0,
                name = couponName,
                code = couponCode,
                mobile = null,
                reviewRate = 0,
                imageName = null,
                url = couponUrl,
                content = null,
                exchangePolicy = null
        )
    }

    suspend fun saveCoupon(couponName: String, couponCode: String, couponUrl: String) {
        preferencesDataStoreManager.setString("COUPON_CODE", couponCode)
        preferencesDataStoreManager.setString("COUPON_NAME", couponName)
        preferencesDataStoreManager.setString("COUPON_URL", couponUrl)
    }
}
