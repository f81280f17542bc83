/*
 * Holds a context and reports whether the device has network connectivity. Each constructor that
 * takes a context stores it, either as given or as its application context. The no-argument
 * constructor stores none, so isNetworkConnected, which reads the context, needs one of the other
 * constructors to have been used.
 */
package fonts

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Process
import android.util.TypedValue

class FontLoader {

    lateinit var context: Context

    constructor(context: Context, marker: Short) {
        this.context = context
    }

    // Kinds 1 and 6 keep the given context, every other kind keeps its application context.
    constructor(context: Context, kind: Int) {
        when (kind) {
            1 -> this.context = context
            2 -> this.context = context.applicationContext
            6 -> this.context = context
            else -> this.context = context.applicationContext
        }
    }

    constructor()

    fun isNetworkConnected(): Boolean {
        val appContext = context!!
        val systemService = appContext.getSystemService("connectivity")
        val manager = if (systemService is ConnectivityManager) systemService else null
        // Without a manager or the permission the network is assumed to be available.
        var connected = true
        // 0 is PERMISSION_GRANTED. Only then is the active network read, and no active network
        // counts as disconnected.
        if (manager != null && appContext.checkPermission("android.permission.ACCESS_NETWORK_STATE", Process.myPid(), Process.myUid()) == 0) {
            val activeNetworkInfo = manager.activeNetworkInfo
            connected = if (activeNetworkInfo == null) false else activeNetworkInfo.isConnected
        }
        return connected
    }
}
