package com.selvinor.user_wuzz.expired_member

// The rest of EvtaZoBtmSheetActivity: its Hilt-generated InstallationIdProvider field, set in inject(); it comes back
// into the activity once app.InstallationIdProvider is in the build. Nothing reads it.

import app.InstallationIdProvider

    lateinit var componentManager6: InstallationIdProvider
            componentManager6 = InstallationIdProvider(0)
