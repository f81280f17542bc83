package app.actions

/**
 * A click callback that runs [action]. [kind] only tells apart the places that build one, as the
 * OTP screen does for its close icon (1), change-number label (2) and resend button (3).
 */
class ClickAction(private val action: Function0<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
