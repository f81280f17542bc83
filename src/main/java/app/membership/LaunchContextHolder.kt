/*
 * Pairs a Context with a navigation helper that starts out null.
 */
package app.membership

import android.content.Context
import app.AppHelper

class LaunchContextHolder(val context: Context) {
    var navigation: AppHelper? = null
}
