/*
 * Saves a default EnvConfig in place of the stored one, then raises the success flag.
 */
package app.envconfig

import com.selvinor.env_config_menu.EnvConfigMenuViewModel
import envconfig.EnvConfig
import kotlinx.coroutines.flow.update

suspend fun EnvConfigMenuViewModel.resetConfig() {
        logger.platformRepository.saveEnvConfig(config = EnvConfig())
        // Only showSuccess changes, so the displayed fields keep their old values until
        // fetchConfig runs again.
        _configState.update { current ->
            current.copy(showSuccess = true)
        }
    }
