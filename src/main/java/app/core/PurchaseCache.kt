/*
 * Logs recent in-app purchases, and only when the billing library's Purchase class can be loaded.
 * startPurchaseLogging queries current purchases if purchase history was queried within the last
 * day, and queries history otherwise. Either way, a runnable calling toSkuInfo is handed on.
 * toSkuInfo skips purchases whose token is cached, stores new tokens, logs purchases under a day
 * old that have sku details, then empties the purchase map.
 */
package app.core

import android.content.Context
import java.lang.reflect.Proxy
import org.json.JSONException
import org.json.JSONObject

fun toSkuInfo() {
    val purchaseDetailsMap = r4.f_2.w
    val skuDetailsMap = r4.f_2.x
    r4.h_2.a()
    val now = System.currentTimeMillis() / 1000L
    val cachedPurchaseSet = r4.h_2.b
    // Drops purchases whose token is already cached and remembers the others with the current time
    for ((key, purchase) in purchaseDetailsMap.toMap()) {
        try {
            if (purchase.has("purchaseToken")) {
                val purchaseToken = purchase.getString("purchaseToken")
                if (r4.h_2.c.containsKey(purchaseToken)) {
                    // Removing inside the loop works because the loop walks a toMap() copy.
                    purchaseDetailsMap.remove(key)
                    continue
                }
                // Stored as the token and the current seconds joined by a semicolon.
                cachedPurchaseSet.add("$purchaseToken;$now")
            }
        } catch (e: Exception) {
        }
    }
    // The whole set, including the tokens just added, is written back under PURCHASE_DETAILS_SET.
    r4.h_2.a.edit().putStringSet("PURCHASE_DETAILS_SET", cachedPurchaseSet).apply()
    val purchases = HashMap(purchaseDetailsMap)
    val nowSeconds = System.currentTimeMillis() / 1000L
    val purchasesToLog = LinkedHashMap<String?, String?>()
    for ((key, purchaseDetail) in purchases) {
        val skuDetail = skuDetailsMap[key]
        // Purchases without purchaseTime are skipped. purchaseTime is in milliseconds, so a
        // purchase made 90000 s ago fails the 86400 s limit below, as does one without sku
        // details.
        if (purchaseDetail != null && purchaseDetail.has("purchaseTime")) {
            try {
                // Only purchases made within the last day are logged
                if (nowSeconds - purchaseDetail.getLong("purchaseTime") / 1000L > 86400L || skuDetail == null) {
                    continue
                }
                // Keys are the purchase JSON text, so identical purchases collapse into one entry.
                purchasesToLog[purchaseDetail.toString()] = skuDetail.toString()
            } catch (e: Exception) {
            }
        }
    }
    for ((purchase, skuDetail) in purchasesToLog) {
        if (purchase != null && skuDetail != null) {
            t4.f_2.a(purchase, skuDetail, false)
        }
    }
    r4.f_2.w.clear()
}

fun startPurchaseLogging(context: Context) {
    // The billing library is optional; nothing is logged without it
    val purchaseClass = try {
        Class.forName("com.android.billingclient.api.Purchase")
    } catch (e: ClassNotFoundException) {
        null
    }
    if (purchaseClass == null) {
        return
    }
    // The flag is checked and set under the lock, so Z7.b_2.t runs once across concurrent callers;
    // a null r4.f_2.u ends the call.
    val billingClient = synchronized(r4.f_2.s) {
        val initialized = r4.f_2.t
        if (!initialized.get()) {
            Z7.b_2.t(context)
            initialized.set(true)
        }
        r4.f_2.u
    } ?: return
    if (r4.f_2.v.get()) {
        r4.h_2.a()
        val now = System.currentTimeMillis() / 1000L
        // A stored 0 means history was never queried, so the else branch runs.
        val lastQueryTime = r4.h_2.a.getLong("LAST_QUERY_PURCHASE_HISTORY_TIME", 0L)
        // Purchase history was queried within the last day: only current purchases are queried
        if (lastQueryTime != 0L && now - lastQueryTime < 86400) {
            val logPurchases = Runnable { toSkuInfo() }
            val queryResult = q0.o.g(billingClient.c, billingClient.b, billingClient.j, "inapp")
            val purchaseList = q0.o.g(billingClient.d, queryResult, billingClient.k) as? List<*>
            if (purchaseList != null) {
                try {
                    val skuIds = ArrayList<String>()
                    for (purchase in purchaseList) {
                        // Entries without JSON text are skipped, and those without productId are
                        // not recorded.
                        val purchaseJson = q0.o.g(billingClient.e, purchase, billingClient.l) as? String ?: continue
                        val purchaseObject = JSONObject(purchaseJson)
                        if (purchaseObject.has("productId")) {
                            val skuId = purchaseObject.getString("productId")
                            skuIds.add(skuId)
                            // Keyed by product id, so a later purchase of the same product
                            // replaces an earlier one.
                            r4.f_2.w[skuId] = purchaseObject
                        }
                    }
                    billingClient.a(skuIds, logPurchases)
                } catch (e: JSONException) {
                }
            }
        } else {
            // Saved before the request is made, so any call within the next day takes the
            // current-purchase branch.
            r4.h_2.a.edit().putLong("LAST_QUERY_PURCHASE_HISTORY_TIME", now).apply()
            val logPurchases = Runnable { toSkuInfo() }
            // When run, it hands every product id in the purchase map at that moment, with
            // toSkuInfo's runnable, to billingClient.a.
            val historyCallback = Runnable { billingClient.a(ArrayList(r4.f_2.w.keys), logPurchases) }
            val listenerClass = billingClient.i
            // The listener is a dynamic proxy implementing billingClient.i, and each call on it
            // goes to the r4.e_2 invocation handler.
            q0.o.g(
                billingClient.c,
                billingClient.b,
                billingClient.p,
                "inapp",
                Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass), r4.e_2(billingClient, historyCallback))
            )
        }
    }
}
