/*
 * Hosts the complaint Compose screen over a `ComplaintViewModel`, with one-time injection from the
 * generated component. The companion gives outside handlers access to the otherwise private view
 * model.
 */
package com.selvinor.faq.complaint

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import complaintscreen.ComplaintComponent
import app.core2.ApplicationComponent

internal class ComplaintActivity : com.selvinor.base_features.CustomActivity() {
    /**
     * Once-only flag for `inject`, like `injected` in the other activities, despite its name.
     */
    private var componentCache: Boolean = false

    init {
        // Dependencies are injected as soon as a context is available.
        addOnContextAvailableListener { inject() }
    }

    private val viewModel: ComplaintViewModel by viewModels()

    override fun inject() {
        if (!componentCache) {
            componentCache = true
            apiService = ((generatedComponent() as ComplaintComponent) as ApplicationComponent).createApiService()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ComplaintScreen(viewModel = viewModel) }
    }

    companion object {
        /** The activity's view model, for the screen's handlers (app.complaint.ComplaintClickAction, ComplaintCallbacks). */
        @JvmStatic
        fun viewModelOf(activity: ComplaintActivity): ComplaintViewModel = activity.viewModel
    }
}
