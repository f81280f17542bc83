/*
 * Builds an EnvConfig from the fields currently held in the menu state, saves it, then marks the
 * save as successful.
 */
package app.envconfig

import com.selvinor.env_config_menu.EnvConfigMenuViewModel
import envconfig.EnvConfig
import kotlinx.coroutines.flow.update

suspend fun EnvConfigMenuViewModel.saveConfig() {
        // A single snapshot of the state is taken before suspending, so edits made during the save
        // are not included in it.
        val state = _configState.value
        prefsStore.platformRepository.saveEnvConfig(
            config = EnvConfig(
                auth = state.auth,
                configuration = state.configuration,
                coupon = state.coupon,
                customer = state.customer,
                location = state.location,
                loyalty = state.loyalty,
                place = state.place,
                ppob = state.ppob,
                syncTicket = state.syncTicket,
                ticket = state.ticket,
                membership = state.membership,
                quickbook = state.quickbook,
                webMembership = state.webMembership,
                wuzzOrder = state.wuzzOrder
            )
        )
        // Runs only after saveEnvConfig returns, so if the save throws, showSuccess stays false.
        _configState.update { current ->
            current.copy(showSuccess = true)
        }
    }
