/*
 * Loads the stored environment configuration and copies its fourteen service fields into the
 * menu's UI state, so the screen shows what is currently saved.
 */
package app.envconfig

import com.selvinor.env_config_menu.EnvConfigMenuViewModel
import kotlinx.coroutines.flow.update

suspend fun EnvConfigMenuViewModel.fetchConfig() {
        // Suspends until the repository returns the stored configuration; if this call throws, the
        // state is never touched.
        val config = prefsStore.platformRepository.getEnvConfig()
        // update applies the copy as one change to the state flow; showSuccess is left unchanged,
        // so a pending success flag survives a reload.
        _configState.update { current ->
            current.copy(
                auth = config.auth,
                configuration = config.configuration,
                coupon = config.coupon,
                customer = config.customer,
                location = config.location,
                loyalty = config.loyalty,
                place = config.place,
                ppob = config.ppob,
                syncTicket = config.syncTicket,
                ticket = config.ticket,
                membership = config.membership,
                quickbook = config.quickbook,
                webMembership = config.webMembership,
                wuzzOrder = config.wuzzOrder,
            )
        }
    }
