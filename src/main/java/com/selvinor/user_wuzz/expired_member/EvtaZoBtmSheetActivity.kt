/*
 * Reads one member's EvtaZoData from the launching intent and passes it to updateStatus on the
 * view model. Injection runs once, from a context-available listener, before onCreate registers
 * its observers. onCreate ties the view model's close, error, expiry-date and details streams to
 * this activity. It then starts the update only when the intent carries data.
 */
package com.selvinor.user_wuzz.expired_member

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.InstallationIdProvider
import com.selvinor.base_features.CustomActivity
import app.core2.ApplicationComponent
import app.evtazo.EvtaZoInjector
import evtazo.EvtaZoActivityInvoker
import evtazo.updateStatus
import kotlinx.coroutines.launch
import app.member.EvtaZoData

class EvtaZoBtmSheetActivity : CustomActivity() {

    init {
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    private val viewModel: EvtaZoBtmSheetViewModel by viewModels()

    /**
     * The injected flag makes later calls do nothing. Both casts apply to the same generated
     * component, so it must implement EvtaZoInjector and ApplicationComponent, or a
     * ClassCastException is thrown.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            val hiltEntryPoint = generatedComponent() as EvtaZoInjector
            val component = hiltEntryPoint as ApplicationComponent
            apiService = component.createApiService()
            evtaZoBtmSheetNavigation = InstallationIdProvider(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.closeEvents.observe(this) {
            finish()
        }

        viewModel.errorEvents.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // Each stream gets its own EvtaZoActivityInvoker bound to this activity: 0 for the expiry
        // date and 1 for the details pair.
        viewModel.expiryDateLiveData.observe(this, EvtaZoActivityInvoker(this, 0))
        viewModel.detailsLiveData.observe(this, EvtaZoActivityInvoker(this, 1))

        val evtaZoData: EvtaZoData?
        val intent = intent

        // API 33 and above use the typed lookup, and older releases safe-cast an untyped
        // Parcelable. A missing extra gives null on either path, and with null no update is
        // launched.
        if (Build.VERSION.SDK_INT >= 33) {
            evtaZoData = intent.getParcelableExtra("SmartTagEvtaZoRequiredData", EvtaZoData::class.java)
        } else {
            evtaZoData = intent.getParcelableExtra<Parcelable>("SmartTagEvtaZoRequiredData") as? EvtaZoData
        }
        evtaZoData?.let { member ->
            viewModel.viewModelScope.launch {
                viewModel.updateStatus(member)
            }
        }
    }

    lateinit var evtaZoBtmSheetNavigation: InstallationIdProvider
    var injected = false
}
