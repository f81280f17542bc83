/*
 * Turns a tap on a named home menu entry into a one-shot navigation flag on the shared home state.
 * Most entries are gated by the session: with content present the flag for that feature's screen
 * is set, otherwise goToForceSignUpEvent is set instead. Two entries also log an analytics event
 * through the profile tracker first. Each flag is written with a compare-and-set retry loop, so
 * concurrent changes to other state fields survive.
 */
package app.home

import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import app.fragment.trackEvent

class MenuVisibilityUpdate(private val viewModel: HomeViewModel, private val menuName: String) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Read once, before the branch, so every entry below decides against the same value.
        val isSessionValid = viewModel.dispatcher.hasContent()
        val mutableStateFlow = viewModel.state
        // Matching is exact and case-sensitive on the full string; any other name falls into the
        // empty else branch and leaves the state untouched.
        when (menuName) {
            "WuzzMenu" -> {
                // Tracked before the session check, so signed-out taps are logged too.
                viewModel.profileTracker.trackEvent("Wuzz Entry Point")
                if (isSessionValid) {
                    var homeUiState3: HomeUiState
                    // Loop until the value read is still current when the copy is swapped in; a
                    // lost race re-reads and re-copies.
                    do {
                    homeUiState3 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState3, homeUiState3.copy(goToWuzzEvent = true)))
                } else {
                    // Signed-out users are sent to forced sign-up instead of the feature.
                    var homeUiState4: HomeUiState
                    do {
                    homeUiState4 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState4, homeUiState4.copy(goToForceSignUpEvent = true)))
                }
            }
            "OnStreetMenu" -> {
                if (isSessionValid) {
                    var homeUiState5: HomeUiState
                    do {
                    homeUiState5 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState5, homeUiState5.copy(goToCreateOnStreetEvent = true)))
                } else {
                    var homeUiState6: HomeUiState
                    do {
                    homeUiState6 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState6, homeUiState6.copy(goToForceSignUpEvent = true)))
                }
            }
            "E-SamsatMenu" -> {
                // "E-SamsatMenu" with a valid session sets goToTelleriaEvent.
                if (isSessionValid) {
                    var homeUiState7: HomeUiState
                    do {
                    homeUiState7 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState7, homeUiState7.copy(goToTelleriaEvent = true)))
                } else {
                    var homeUiState8: HomeUiState
                    do {
                    homeUiState8 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState8, homeUiState8.copy(goToForceSignUpEvent = true)))
                }
            }
            "LoanMenu" -> {
                // "LoanMenu" with a valid session sets goToLoanEvent.
                if (isSessionValid) {
                    var homeUiState9: HomeUiState
                    do {
                    homeUiState9 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState9, homeUiState9.copy(goToLoanEvent = true)))
                } else {
                    var homeUiState10: HomeUiState
                    do {
                    homeUiState10 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState10, homeUiState10.copy(goToForceSignUpEvent = true)))
                }
            }
            "MembershipMenu" -> {
                // Like the Wuzz entry, logging happens whether or not the session is valid.
                viewModel.profileTracker.trackEvent("Membership Homepage")
                if (isSessionValid) {
                    var homeUiState11: HomeUiState
                    do {
                    homeUiState11 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState11, homeUiState11.copy(goToMembershipEvent = true)))
                } else {
                    var homeUiState12: HomeUiState
                    do {
                    homeUiState12 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState12, homeUiState12.copy(goToForceSignUpEvent = true)))
                }
            }
            "MultipaymentMenu" -> {
                // "MultipaymentMenu" with a valid session sets goToTopUpAndBillsEvent.
                if (isSessionValid) {
                    var homeUiState13: HomeUiState
                    do {
                    homeUiState13 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState13, homeUiState13.copy(goToTopUpAndBillsEvent = true)))
                } else {
                    var homeUiState14: HomeUiState
                    do {
                    homeUiState14 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState14, homeUiState14.copy(goToForceSignUpEvent = true)))
                }
            }
            "ReferralMenu" -> {
                // "ReferralMenu" with a valid session sets goToReferralEvent.
                if (isSessionValid) {
                    var homeUiState15: HomeUiState
                    do {
                    homeUiState15 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState15, homeUiState15.copy(goToReferralEvent = true)))
                } else {
                    var homeUiState16: HomeUiState
                    do {
                    homeUiState16 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState16, homeUiState16.copy(goToForceSignUpEvent = true)))
                }
            }
            "LocationMenu" -> {
                // Of the ten named entries, only this one ignores the session value and always
                // sets goToSearchLocationEvent.
                var homeUiState17: HomeUiState
                do {
                homeUiState17 = mutableStateFlow.value
                } while (!mutableStateFlow.compareAndSet(homeUiState17, homeUiState17.copy(goToSearchLocationEvent = true)))
            }
            "QuickBookMenu" -> {
                // "QuickBookMenu" with a valid session sets goToAldeTecEvent.
                if (isSessionValid) {
                    var homeUiState18: HomeUiState
                    do {
                    homeUiState18 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState18, homeUiState18.copy(goToAldeTecEvent = true)))
                } else {
                    var homeUiState19: HomeUiState
                    do {
                    homeUiState19 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState19, homeUiState19.copy(goToForceSignUpEvent = true)))
                }
            }
            "QrMenu" -> {
                // "QrMenu" with a valid session sets goToQiqoEvent.
                if (isSessionValid) {
                    var homeUiState20: HomeUiState
                    do {
                    homeUiState20 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState20, homeUiState20.copy(goToQiqoEvent = true)))
                } else {
                    var homeUiState21: HomeUiState
                    do {
                    homeUiState21 = mutableStateFlow.value
                    } while (!mutableStateFlow.compareAndSet(homeUiState21, homeUiState21.copy(goToForceSignUpEvent = true)))
                }
            }
            else -> {
            }
        }
    }
}
