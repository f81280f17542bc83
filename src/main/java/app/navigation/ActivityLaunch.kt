package app.navigation

import android.content.Context
import android.content.Intent

/** Starts the screen that [intent] names from [context]. */
fun launchActivity(context: Context, intent: Intent) {
    context.startActivity(intent)
}
