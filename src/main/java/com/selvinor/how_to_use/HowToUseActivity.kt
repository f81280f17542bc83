package com.selvinor.how_to_use

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selvinor.base_features.CustomActivity
import com.selvinor.how_to_use.qr.HowToUseContentQrActivity
import com.selvinor.how_to_use.ticket.HowToUseContentTicketActivity
import di.ActivityComponentImpl
import howtouse.HowToUseComponent
import kotlinx.coroutines.launch
import session.SessionManager
import ui.renderUi

class HowToUseActivity: CustomActivity() {

    var injected = false

    lateinit var analytics: SessionManager

    init {
        // Injection runs when the context becomes available, so analytics is set before onCreate
        // uses it.
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        // The flag keeps a repeated callback from injecting a second time.
        if (!injected) {
            injected = true
            val component = applicationComponent as HowToUseComponent as ActivityComponentImpl
            baseDependency = component.provideBaseDependency()
            analytics = component.appComponent.provideSessionManager()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { analytics.reportTrackingView() }
        renderUi {
            HowToUseScreen(onBackClick = { finish() }) { stepType ->
                when (stepType) {
                    QR -> {
                        startActivity(Intent(this, HowToUseContentQrActivity::class.java))
                        // Finishing here means Back from the content screen skips this chooser.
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
