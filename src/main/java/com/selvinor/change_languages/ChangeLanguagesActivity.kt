/*
 * Hosts the change-languages Compose screen. When the context becomes available, the activity sets
 * contextHolder from the application component and creates a QrCodeWriter. onCreate then builds
 * ChangeLanguagesScreen with a ViewModel obtained through viewModels().
 */
package com.selvinor.change_languages

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.selvinor.base_features.CustomActivity
import app.core2.ApplicationComponent
import app.location2.QrCodeWriter

class ChangeLanguagesActivity : CustomActivity() {
    private var componentManager2: QrCodeWriter? = null
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    // Field injection, done once when the context becomes available
    override fun inject() {
        // Thanks to the injected flag, any later call does nothing.
        if (!injected) {
            injected = true
            contextHolder = (generatedComponent() as ApplicationComponent).createApiService()
            componentManager2 = QrCodeWriter(27)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModels() is lazy: the ViewModel is fetched or created on first use inside setContent
        // and survives configuration changes.
        val viewModel: ChangeLanguagesViewModel by viewModels()
        setContent {
            ChangeLanguagesScreen(this, viewModel)
        }
    }
}
