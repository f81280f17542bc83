/*
 * Loads a locations page whose URL comes from the view model's config provider. A coroutine
 * resolves the value and posts it on locationsEvents, and the observer passes it to loadUrl.
 */
package com.selvinor.user_wuzz.locations

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.user_wuzz.R
import kotlinx.coroutines.launch

class WuzzLocationsWebViewActivity : CustomWebViewActivity() {

    private val viewModel: WuzzLocationsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.locationsEvents.observe(this) { url ->
            loadUrl(url, null)
        }

        viewModel.viewModelScope.launch {
            // The cast is unchecked, so a non-String value throws a ClassCastException inside the
            // coroutine.
            viewModel.locationsEvents.postValue(viewModel.configValueProvider.resolveValue() as String)
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.wuzz_locations_title)
    }

    override fun shouldLoadInWebView(url: String?): Boolean = false
}
