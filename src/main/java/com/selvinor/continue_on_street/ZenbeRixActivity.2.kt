/*
 * Holds one Hilt-injected field of the activity; reading it before injection throws.
 */
package com.selvinor.continue_on_street

import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.c_2
import javax.inject.Inject

@AndroidEntryPoint
class ZenbeRixActivity {

    @Inject
    lateinit var debugMetaLoader: c_2
}
