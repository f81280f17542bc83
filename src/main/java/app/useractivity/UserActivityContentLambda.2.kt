package app.useractivity

import androidx.compose.runtime.Composable
import app.core.ActivityContent

// Moved here unchanged from UserActivityContentLambda.kt (left out: app.core.ActivityContent, the activity tab's
// header of another shape, is in no file; the tab row is in UserActivityScreen).

/**
 * Every callback is a no-op, so this shows ActivityContent without reacting to any interaction.
 */
internal val activityContentWithoutActions: @Composable () -> Unit = {
    ActivityContent({}, {}, {}, {}, {})
}
