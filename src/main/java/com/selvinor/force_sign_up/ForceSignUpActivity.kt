/*
 * Hosts the forced sign-up Compose screen and starts it with a plain explicit intent. Dependencies
 * are set up from a context-available listener registered at construction, with the injected flag
 * stopping any second run. Injection fills contextHolder from the application component and
 * creates a LoginNavigation. onCreate then shows ForceSignUpScreen.
 */
package com.selvinor.force_sign_up

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.selvinor.base_features.CustomActivity
import app.core2.ApplicationComponent
import navigation.LoginNavigation

class ForceSignUpActivity : CustomActivity() {
    @JvmField
    var injected = false

    @JvmField
    var injectedModule: LoginNavigation? = null

    companion object {
        const val DEFAULT_MODE = 0

        fun openForceSignUp(context: Context) {
            context.startActivity(Intent(context, ForceSignUpActivity::class.java))
        }
    }

    init {
        // ComponentActivity sends context-available events from inside super.onCreate, so
        // injection finishes before setContent at 43 reads these fields.
        this.addOnContextAvailableListener {
            this.inject()
        }
    }

    // Runs only once, the first time a context becomes available.
    override fun inject() {
        if (this.injected) return
        this.injected = true
        this.contextHolder = (this.generatedComponent() as ApplicationComponent).createApiService()
        this.injectedModule = LoginNavigation(2)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContent { ForceSignUpScreen(this) }
    }
}
