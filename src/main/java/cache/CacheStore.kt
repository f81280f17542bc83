package cache

import config.ConfigStore

/** The Qiqo screen's local cache: the payment method picked for the check-out, in the app's settings [store]. */
class CacheStore(private val store: ConfigStore) {

    /** Keeps the picked method: its option [id], [name], [code] (the wallet's payment method) and [icon]. */
    suspend fun savePaymentMethod(id: Int, name: String?, code: String?, icon: String?) {
        store.putString(METHOD_ID, id.toString())
        store.putString(METHOD_NAME, name)
        store.putString(METHOD_CODE, code)
        store.putString(METHOD_ICON, icon)
    }

    /** The payment method code kept last, or null (the account's default wallet pays). */
    suspend fun paymentMethod(): String? = store.getString(METHOD_CODE, null)

    private companion object {
        const val METHOD_ID = "QIQO_PAYMENT_METHOD_ID"
        const val METHOD_NAME = "QIQO_PAYMENT_METHOD_NAME"
        const val METHOD_CODE = "QIQO_PAYMENT_METHOD_CODE"
        const val METHOD_ICON = "QIQO_PAYMENT_METHOD_ICON"
    }
}
