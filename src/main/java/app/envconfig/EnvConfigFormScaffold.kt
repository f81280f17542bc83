/*
 * Lays the env config form out under a top inset: the received top padding is added to gap_s, and
 * EnvConfigFormContent is composed inside a Surface. Only the padding argument is checked for
 * skipping. The form state and callbacks are fixed when this object is constructed and are passed
 * into a fresh EnvConfigFormContent on each run.
 */
package app.envconfig

import androidx.compose.material3.Surface
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.dimensionResource
import app.compose.call

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

import androidx.compose.ui.Modifier

import com.selvinor.env_config_menu.R

import androidx.compose.foundation.layout.PaddingValues

/**
 * Pushes the form below the padding it receives, then hosts EnvConfigFormContent inside a Surface.
 * The callbacks are only forwarded, in the same positional order as EnvConfigFormContent's
 * constructor. All of them share one type, so a swap compiles silently.
 */
class EnvConfigFormScaffold(
    val uiState: EnvConfigMenuUiState,
    val onFirstFieldChange: (String) -> Unit,
    val onSecondFieldChange: (String) -> Unit,
    val onThirdFieldChange: (String) -> Unit,
    val onFourthFieldChange: (String) -> Unit,
    val onFifthFieldChange: (String) -> Unit,
    val onSixthFieldChange: (String) -> Unit,
    val onSeventhFieldChange: (String) -> Unit,
    val onEighthFieldChange: (String) -> Unit,
    val onNinthFieldChange: (String) -> Unit,
    val onTenthFieldChange: (String) -> Unit,
    val onEleventhFieldChange: (String) -> Unit,
    val onTwelfthFieldChange: (String) -> Unit,
    val onSaveClick: () -> Unit,
    val onMembershipChange: (String) -> Unit,
    val onWuzzOrderChange: (String) -> Unit
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        // Marks whether the padding argument changed since the last composition
        val dirty = if ((changed and 6) == 0) {
            // Bits 1 and 2 (mask 6) describe innerPadding. If the caller left them 0, the composer
            // is asked: 4 means changed and 2 means unchanged. For example, changed=0 with an
            // unchanged padding gives dirty=2.
            changed or (if (composer.changed(innerPadding)) 4 else 2)
        } else {
            changed
        }
        // Mask 0x13 keeps bits 0, 1 and 4. For example, changed=16 with unchanged padding gives
        // dirty=18, so the body is skipped when composer.skipping is true. changed=0 gives
        // dirty=2, so the body runs.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier: Modifier = Modifier
            // Only the top inset is used; the start, end and bottom padding values are ignored.
            val topPadding = innerPadding.calculateTopPadding()
            val contentModifier = modifier.padding(
                top = composer.call { dimensionResource(R.dimen.gap_s) } + topPadding
            )
            // composableLambda keeps one remembered wrapper under this key and updates its block
            // with the new EnvConfigFormContent, so the latest uiState reaches the form. The cast
            // lets the Surface content call it with a composer and a changed value.
            val content = composableLambda(
                    composer,
                    1376442310,
                    true,
                    EnvConfigFormContent(
                        uiState,
                        onFirstFieldChange,
                        onSecondFieldChange,
                        onThirdFieldChange,
                        onFourthFieldChange,
                        onFifthFieldChange,
                        onSixthFieldChange,
                        onSeventhFieldChange,
                        onEighthFieldChange,
                        onNinthFieldChange,
                        onTenthFieldChange,
                        onEleventhFieldChange,
                        onTwelfthFieldChange,
                        onSaveClick,
                        onMembershipChange,
                        onWuzzOrderChange
                    )
                ) as (Composer, Int) -> Unit
            // Surface invokes the content with the current composer and 0, so
            // EnvConfigFormContent's own skip check decides whether the form is re-emitted.
            composer.call { Surface(
                contentModifier,
                content = { content(currentComposer, 0) }
            ) }
        }
    }
}
