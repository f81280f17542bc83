/*
 * A deferred UI action, run through invoke, that does one of two jobs chosen by the constructor
 * used: the View form colors the window's status bar and, in dark mode, also the navigation bar
 * and light-bar flags; the activity form opens vehicle editing for a code. All fields are set once
 * in init, so each instance keeps the target and payload matching its kind.
 */
package app.theme

import android.app.Activity
import android.os.Build
import android.view.KeyEvent
import android.view.View
import app.compose.content.ThemeColors
import app.core.VehicleNavigator
import app.graphics.PathFactory
import app.onboarding.InsetsControllerApi23
import app.onboarding.InsetsControllerApi26
import app.onboarding.InsetsControllerApi30
import app.onboarding.InsetsControllerLegacy
import app.onboarding.WindowInsetsHelper
import app.ticket.dispatch.Dispatcher
import com.selvinor.main_screen.MainScreenActivity

/**
 * Kept private so that only the two public constructors below set kind, each pairing a tag with
 * the host and payload types that the casts in invoke expect.
 */
class UiActionTask private constructor(tag: Int, host: KeyEvent.Callback, value: Any, dark: Boolean) : Function0<Unit> {
    val kind: Int
    val target: KeyEvent.Callback
    val isDark: Boolean
    val payload: Any

    constructor(view: View, dark: Boolean, colors: ThemeColors) : this(tag = 0, host = view, value = colors, dark = dark)

    constructor(activity: MainScreenActivity, code: String, dark: Boolean) : this(tag = 1, host = activity, value = code, dark = dark)

    init {
        this.kind = tag
        this.target = host
        this.payload = value
        this.isDark = dark
    }

    override fun invoke() {
        // Any kind other than 0 takes the activity branch; the public constructors only produce 0
        // and 1.
        when (this.kind) {
            0 -> {
                val view = this.target as View
                // The view's context must be an Activity for this cast to succeed.
                val window = (view.context as Activity).window

                // For example, with isDark true the bar gets the primary color; with false it gets
                // the surface color from the ThemeColors payload.
                val barColor = if (isDark) {
                    PathFactory.toArgb(AppColors.colorPrimary)
                } else {
                    PathFactory.toArgb((this.payload as ThemeColors).surface)
                }
                window.statusBarColor = barColor

                // In light mode the navigation bar color and the light-bar flags are left
                // unchanged.
                if (isDark) {
                    window.navigationBarColor = PathFactory.toArgb(AppColors.colorPrimary)
                    val dispatcher = Dispatcher(view)
                    // Pick the insets controller matching the running API level
                    val helper: WindowInsetsHelper = if (Build.VERSION.SDK_INT >= 30) {
                        // On API 30 and above the window's own insets controller is wrapped, and
                        // the window is assigned after construction.
                        val controller = InsetsControllerApi30(
                            window.insetsController,
                            dispatcher
                        )
                        controller.window = window
                        controller
                    } else if (Build.VERSION.SDK_INT >= 26) {
                        InsetsControllerApi26(window, dispatcher)
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        InsetsControllerApi23(window, dispatcher)
                    } else {
                        InsetsControllerLegacy(window, dispatcher)
                    }
                    // Both light-bar flags are set to true on whichever helper was chosen.
                    helper.setLightStatusBars(true)
                    helper.setLightNavigationBars(true)
                }
            }

            else -> {
                val activity = this.target as MainScreenActivity
                activity.checkNavigationInitialized()

                // The dark flag is passed on unchanged as the third argument in this branch.
                VehicleNavigator.startEditVehicle(
                    activity,
                    this.payload as String,
                    this.isDark
                )
            }
        }
        return Unit
    }
}
