package app.tracking

import app.analytics.ProfileTracker
import app.fragment.FragmentUtils

/** Records that the screen [screenName] was shown (FragmentUtils.trackScreen, called on the tracker). */
suspend fun ProfileTracker.trackScreen(screenName: String) = FragmentUtils.trackScreen(this, screenName)
