/*
 * Hosts the FAQ Compose screen and starts its data loading. `onCreate` composes `FaqScreen` over
 * the shared `FaqViewModel`, then launches a load in the view model's scope: it tries
 * `LoadFaqLambda` first and falls back to `loadFaqs` if that throws. Every `onResume` launches
 * `loadTopics` again. Dependencies come from the generated component exactly once, whichever path
 * calls `inject` first.
 */
package com.selvinor.faq

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.checkout.ui.ActivityViewModelLambda
import androidx.lifecycle.viewModelScope
import app.checkout.ui.LoadFaqLambda
import app.core2.ApplicationComponent
import faqscreen.FaqComponent
import kotlinx.coroutines.launch

internal class FaqActivity : com.selvinor.base_features.CustomActivity() {
    /**
     * Guard that makes `inject` idempotent, so a repeated listener call or a direct call does not
     * replace `apiService`.
     */
    private var injected: Boolean = false

    init {
        // Dependencies are injected as soon as a context is available.
        addOnContextAvailableListener { inject() }
    }

    /**
     * The view model is resolved lazily on first access, from a store, factory and extras that
     * `ActivityViewModelLambda` builds with this activity and an index. If a lambda's result is
     * not of the casted type, the cast throws at that first access.
     */
    val viewModel: FaqViewModel by ViewModelLazy(FaqViewModel::class, { ActivityViewModelLambda(this, 1)() as ViewModelStore },
        { ActivityViewModelLambda(this, 0)() as ViewModelProvider.Factory }, { ActivityViewModelLambda(this, 2)() as CreationExtras })

    override fun inject() {
        if (!injected) {
            injected = true
            // The component must be both a `FaqComponent` and an `ApplicationComponent`, otherwise
            // either cast throws `ClassCastException`.
            apiService = ((generatedComponent() as FaqComponent) as ApplicationComponent).createApiService()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FaqScreen(viewModel = viewModel)
        }
        val model = viewModel
        model.viewModelScope.launch {
            // Any exception from `LoadFaqLambda` is swallowed and replaced by a full `loadFaqs`.
            // An exception from `loadFaqs` itself is not caught here.
            runCatching { LoadFaqLambda(model)() }.onFailure { model.loadFaqs() }
        }
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        model.viewModelScope.launch {
            // On first start this also runs right after `onCreate`'s launch, so topics can be
            // fetched twice. Whichever update lands last is what the screen shows.
            model.loadTopics()
        }
    }
}
