package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.ProfileTracker
import navigation.LoginNavigation
import app.account.AppStateRepository
import com.selvinor.home.HomeViewModel
import app.core2.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    val viewModelLazy = viewModels<HomeViewModel>()
    val viewModel: HomeViewModel by viewModelLazy

    fun getHomeViewModel(): HomeViewModel = viewModel

    val userActivityRouting = app.useractivity.UserActivityRouting()
    val transactionNotificationRouting = app.transaction.notification.TransactionNotificationRouting()

    @Inject
    lateinit var homeNavigation: LoginNavigation

    @Inject
    lateinit var appSettings: AppStateRepository

    @Inject
    lateinit var tracker: ProfileTracker

    /**
     * Passed to onStreetBottomSheets as a function so it is read lazily; here it always yields
     * null.
     */
    private var compatTitle: () -> String? = { null }

    /** Set by the main screen (MainScreenCallbacks kind 1); yields the hosting MainScreenActivity. */
    var contextProvider: () -> Any = { requireActivity() }

    /**
     * Each receiver is an inner object that reaches this fragment's viewModel, so it must be
     * unregistered before the fragment goes away.
     */
    private val promoReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            viewModel.refreshPromotions()
        }
    }

    private val onStreetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.refreshOnStreet()
        }
    }

    /** The same on-street and quick-book broadcasts also open their session-left sheets (minutes left, continue). */
    private val onStreetSessionLeftReceiver = HomeBroadcastReceiver(this, 0)
    private val quickBookSessionLeftReceiver = HomeBroadcastReceiver(this, 2)

    /** A pushed promotion (its picture and page) also pops up over the home. */
    private val promoPopUpReceiver = HomeBroadcastReceiver(this, 1)

    private val quickBookReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.refreshQuickBook()
        }
    }

    /**
     * Hilt injects fragments in onAttach; calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    fun ensureHomeNavigation(): LoginNavigation = homeNavigation

    /**
     * A guest is on its way to log in ([LoginNavigationEffect]): whatever is left of an earlier
     * session on this device is ended, then the log-in event is consumed, last, so that the effect
     * it re-keys is not cancelled before it opens the log-in screen.
     */
    suspend fun clearSession() {
        ((requireContext().applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent)
            .clearAllSessionUseCase().execute()
        viewModel.onNavigationHandled()
    }

    // Registers the local broadcast receivers when [register] is true, unregisters them otherwise.
    fun registerPromoReceivers(
        register: Boolean,
    ) {
        // requireActivity() throws if the fragment is not attached, so only toggle registration
        // while attached.
        LocalBroadcastManager.getInstance(requireActivity()).apply {
            // Calls must alternate. Registering twice adds a second record per action, and each
            // broadcast then reaches the receiver twice.
            if (register) {
                registerReceiver(
                    promoReceiver,
                    IntentFilter("PROMO_INTENT_FILTER")
                )
                registerReceiver(
                    promoPopUpReceiver,
                    IntentFilter("PROMO_INTENT_FILTER")
                )
                registerReceiver(
                    onStreetReceiver,
                    IntentFilter("ON_STREET_15MIN_INTENT_FILTER")
                )
                registerReceiver(
                    onStreetSessionLeftReceiver,
                    IntentFilter("ON_STREET_15MIN_INTENT_FILTER")
                )
                registerReceiver(
                    quickBookReceiver,
                    IntentFilter("QUICK_BOOK_15MIN_INTENT_FILTER")
                )
                registerReceiver(
                    quickBookSessionLeftReceiver,
                    IntentFilter("QUICK_BOOK_15MIN_INTENT_FILTER")
                )
            } else {
                unregisterReceiver(promoReceiver)
                unregisterReceiver(promoPopUpReceiver)
                unregisterReceiver(onStreetReceiver)
                unregisterReceiver(onStreetSessionLeftReceiver)
                unregisterReceiver(quickBookReceiver)
                unregisterReceiver(quickBookSessionLeftReceiver)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        // Registration is handed to the composable as a function reference, so the composable
        // decides when receivers go on and off.
        onStreetBottomSheets(
            viewModel = viewModel,
            homeNavigation = homeNavigation,
            compatTitle = compatTitle,
            registerReceivers = ::registerPromoReceivers,
        )
    }
}
