/*
 * Maintains a single Custom Tabs session stored on CustomTabsConnection and guarded by its lock.
 * warmUpSession creates the session from the connected client when none exists yet. mayLaunchUrl
 * calls it first and then hints the given URI to that session. openTermsAndConditions starts
 * TermsAndConditionsActivity.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.RemoteException
import com.selvinor.terms_and_conditions.TermsAndConditionsActivity
import customtabs.CustomTabsConnection

fun mayLaunchUrl(uri: Uri?) {
    warmUpSession()
    CustomTabsConnection.lock.lock()
    val session = CustomTabsConnection.session
    // If the session is still null, for instance because no client is connected, the hint is
    // skipped; a RemoteException from the hint is ignored.
    if (session != null) {
        try {
            session.mayLaunchUrl(uri, null, null)
        } catch (ignored: RemoteException) {
        }
    }
    CustomTabsConnection.lock.unlock()
}

fun warmUpSession() {
    CustomTabsConnection.lock.lock()
    if (CustomTabsConnection.session == null) {
        val cct = CustomTabsConnection.client
        if (cct != null) {
            var session2: androidx.browser.customtabs.CustomTabsSession? = null
            try {
                session2 = cct.newSession(null)
            } catch (ignored: RemoteException) {
            }
            CustomTabsConnection.session = session2
        }
    }
    CustomTabsConnection.lock.unlock()
}

fun openTermsAndConditions(context: Context) {
    val intent = Intent(context, TermsAndConditionsActivity::class.java)
    context.startActivity(intent)
}
