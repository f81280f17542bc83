/*
 * Shows the how-to-use screen in Compose and sends the user on to the QR or the ticket
 * walkthrough. Dependencies are injected once, when the context becomes available, so they are set
 * before onCreate runs. onCreate starts an analytics coroutine tied to the lifecycle and then sets
 * the content, whose step callback opens the chosen activity and finishes this one.
 */
package com.selvinor.how_to_use

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selvinor.base_features.CustomActivity
import com.selvinor.how_to_use.qr.HowToUseContentQrActivity
import com.selvinor.how_to_use.ticket.HowToUseContentTicketActivity
import app.core2.ApplicationComponent
import howtouse.HowToUseComponent
import kotlinx.coroutines.launch
import app.analytics.ProfileTracker
import app.core2.AppComponent
import app.howtouse.AnalyticsSuspendLambda
import androidx.activity.compose.setContent

class HowToUseActivity: CustomActivity() {

    /**
     * Guards inject so its body runs at most once, even if both the listener and a base class call
     * it.
     */
    var injected = false

    lateinit var analyticApi: ProfileTracker

    init {
        // Context-available listeners run before onCreate, so baseDependency and analyticApi are
        // assigned before onCreate needs them.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as HowToUseComponent as ApplicationComponent
            baseDependency = component.createApiService()
            analyticApi = AppComponent.profileTracker(component.appComponent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = AnalyticsSuspendLambda(this))
        setContent {
            HowToUseScreen(onBackClick = { finish() }) { stepType ->
                when (stepType) {
                    QR -> {
                        startActivity(Intent(this, HowToUseContentQrActivity::class.java))
                        // Finishing here means Back from the walkthrough does not return to this
                        // chooser.
                        finish()
                    }

                    TICKET -> {
                        startActivity(Intent(this, HowToUseContentTicketActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }
}
