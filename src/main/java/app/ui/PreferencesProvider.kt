/*
 * Builds a FutureResult for preferences from one future cached on PreferencesSingleton, then
 * transforms it with a context-based callback on the core executor.
 */
package app.ui

import android.content.Context

import app.core.CoreExecutors
import app.core.FutureFactory

fun providePreferences(context: Context): FutureResult {
    val preferencesSettingSingleton = PreferencesSingleton.instance
    // The shared future is created once under the lock and reused afterwards
    val dataStore = synchronized(preferencesSettingSingleton.lock) {
        var future = preferencesSettingSingleton.cachedFuture
        // Only the first caller under the lock builds storage from its context; later callers
        // reuse that future, whatever context they pass.
        if (future == null) {
            val storage = PreferencesStorage(context)
            future = FutureFactory.create(FutureResolver(14, preferencesSettingSingleton, storage))
            preferencesSettingSingleton.cachedFuture = future
        }
        future
    }
    val callback = DispatchLambda(context, 7)
    return DateFormatter.transform(
        dataStore,
        CouponItemListener(CallbackAdapter(callback, 26), 1),
        CoreExecutors.getCoreInstance()
    )
}
