package com.selvinor.user_vehicle

import app.InstallationIdProvider
import javax.inject.Inject

// The rest of VehicleListActivity: its injected navigation, which waits for app.InstallationIdProvider (a merged
// navigation class no file declares yet). Nothing in the vehicle list reads it.
class VehicleListActivity {

    /**
     * Injected by Hilt during super.onCreate, so it must not be read before that call returns.
     */
    @Inject
    lateinit var installationIdProvider: InstallationIdProvider

}
