package com.selvinor.force_sign_up

import android.os.Bundle
import com.selvinor.base_features.CustomActivity
import l4.setContent
import app.InjectedModule
import app.core2.ApplicationComponent

class ForceSignUpActivity : CustomActivity() {
    @JvmField
    var injected = false

    @JvmField
    var injectedModule: InjectedModule? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    init {
        // The listener fires inside super.onCreate, so contextHolder and injectedModule are set
        // before setContent runs.
        this.addOnContextAvailableListener {
            this.inject()
        }
    }

    // Runs only once, the first time a context becomes available.
    override fun inject() {
        // A later context attachment would otherwise replace the service and module already handed
        // out.
        if (this.injected) return
        this.injected = true
        this.contextHolder = (this.generatedComponent() as ApplicationComponent).createApiService()
        this.injectedModule = InjectedModule(0)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContent { ForceSignUpScreen(this) }
    }
}
