package app.fragment

import app.analytics.ProfileTracker
import utils.FragmentUtils

/**
 * Sends the analytics event [name] with [props] through this tracker, as FragmentUtils.trackEvent does; entries
 * with a null key or value are left out.
 */
suspend fun ProfileTracker.trackEvent(name: String, props: Map<out String?, Any?> = emptyMap()) {
    val attributes = HashMap<String, Any>()
    props.forEach { (key, value) -> if (key != null && value != null) attributes[key] = value }
    FragmentUtils.trackEvent(this, name, attributes)
}
