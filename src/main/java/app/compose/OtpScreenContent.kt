package app.compose

import C0.N4_2
import C0.O4_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import app.actions.ClickAction
import app.core.OtpScreenComponents
import app.layout.SpacerHelpers
import app.runtime.ComposerHelpers
import app.theme.AppTypography
import app.widgets.LayoutHelpers
import n0.Z_2
import app.onboarding.l0_2
import java.util.Locale

/**
 * Lays out a column of the close icon, passcode label, title, error row, OTP field, "didn't
 * receive" text and resend options. onInputChanged and onSubmit go only to OtpTextField.
 */
class OtpScreenContent(
    val title: String,
    val subtitle: String,
    val onInputChanged: Function1<*, *>,
    val onSubmit: Function0<*>,
    val enabled: Boolean,
    val buttonLabel: String,
    val onButtonClick: Function0<*>,
    val onRetry: Function0<*>,
    val onResend: Function0<*>,
    val onBack: Function0<*>,
    val errorText: String,
    val showChangeAction: Boolean
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as G0.o
        // The mask here is 3, unlike the 0x11 used for the card lambdas. Only values whose low two
        // bits equal 2, such as 2 or 6 but not 3, reach composer.x().
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val modifier = T0.n_2.R
            val root = androidx.compose.foundation.layout.a_2.h(modifier, q0.o.c(R.dimen.dp_24, composer))
            val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = T0.r_2.d(composer, root)
            val constructor = s1.l_2.b
            // Each layout node below repeats this order: U, then l or d0, then measure policy,
            // locals, hash and modifier.
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = s1.l_2.f
            G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
            val setLocals = s1.l_2.e
            G0.v_2.B(composer, columnLocals, setLocals)
            val setHash = s1.l_2.g
            if (composer.O || composer.G() != columnHash) {
                ComposerHelpers.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            val setModifier = s1.l_2.d
            G0.v_2.B(composer, columnModifier, setModifier)

            // Close icon box
            val imgBox = androidx.compose.foundation.layout.d_2.b(
                androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 0.2f
            )
            val center = T0.b_2.f
            val boxPolicy = n0.o.e(center, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxModifier = T0.r_2.d(composer, imgBox)
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, boxPolicy, setMeasurePolicy)
            G0.v_2.B(composer, boxLocals, setLocals)
            if (composer.O || composer.G() != boxHash) {
                ComposerHelpers.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
            }
            G0.v_2.B(composer, boxModifier, setModifier)
            val closeIcon = q0.i_2.j(R.drawable.ic_x_close, composer, 0)
            composer.Q(1998568636)
            val onBack = this.onBack
            val backChanged = composer.f(onBack)
            var backHandler = composer.G()
            val emptySlot = G0.k_2.a
            // A new ClickAction is built and stored with composer.a0 only when backChanged is true
            // or the value read equals G0.k_2.a. Otherwise the value already read is reused.
            if (backChanged || backHandler === emptySlot) {
                backHandler = ClickAction(onBack, 1)
                composer.a0(backHandler)
            }
            val onCloseClick = backHandler as Function0<*>
            composer.p(false)
            l4.j_2.a(
                closeIcon, "OTP Screen close x icon",
                l4.j_2.v(androidx.compose.foundation.d_2.b(modifier, false, null, onCloseClick, 7), "ImageOtpScreen"),
                center, null, 0.0f, null, composer, 3120, 112
            )
            composer.p(true)

            val passcodeLabel = l0_2.i(R.string.enter_the_passcode, composer)
            val localTypography = O4_2.a
            v4_2.b(passcodeLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(localTypography) as N4_2).c, composer, 0, 0, 65534)
            SpacerHelpers.addSpacer(R.dimen.dp_6, composer, modifier, composer)
            val titleStyle = (composer.k(localTypography) as N4_2).k
            v4_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                composer, 0, 0, 65534)
            SpacerHelpers.addSpacer(R.dimen.dp_6, composer, modifier, composer)

            // Row with the error text and the optional change action
            val rowPolicy = Z_2.a(n0.j_2.a, T0.b_2.k, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = T0.r_2.d(composer, modifier)
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
            G0.v_2.B(composer, rowLocals, setLocals)
            if (composer.O || composer.G() != rowHash) {
                ComposerHelpers.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
            }
            G0.v_2.B(composer, rowModifier, setModifier)
            val errorStyle = (composer.k(localTypography) as N4_2).f
            v4_2.b(errorText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle,
                composer, 0, 0, 65534)
            LayoutHelpers.addSpacer(R.dimen.dp_6, composer, modifier, composer)
            composer.Q(1998604245)
            // The change-number label is drawn only when showChangeAction is false.
            if (!showChangeAction) {
                // Locale.ROOT makes the uppercasing independent of the device locale. For example,
                // 'i' becomes 'I' even under a Turkish locale.
                val label = l0_2.i(R.string.change_number, composer).uppercase(Locale.ROOT)
                val changeStyle = AppTypography.bodyStyle(composer)
                val changeColor = (composer.k(w0_2.a) as u0_2).a
                composer.Q(1998615644)
                val changeChanged = composer.f(onBack)
                var changeHandler = composer.G()
                if (changeChanged || changeHandler === emptySlot) {
                    // This wraps the same onBack as the close icon, but with kind 2 instead of 1.
                    changeHandler = ClickAction(onBack, 2)
                    composer.a0(changeHandler)
                }
                val onChangeClick = changeHandler as Function0<*>
                composer.p(false)
                v4_2.b(
                    label,
                    l4.j_2.v(androidx.compose.foundation.d_2.b(modifier, false, null, onChangeClick, 7),
                        "TextOtpScreenChange"),
                    changeColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, changeStyle,
                    composer, 0, 0, 65528
                )
            }
            // This runs on both paths of the if, so composer.Q(1998604245) is always followed by
            // this call.
            composer.p(false)
            composer.p(true)

            val fieldBox = androidx.compose.foundation.layout.d_2.e(
                androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 146
            )
            // The field receives subtitle, while title is only shown as text above.
            OtpScreenComponents.OtpTextField(fieldBox, subtitle, onInputChanged, onSubmit, composer, 6, 0)
            val didntReceive = l0_2.i(R.string.didnt_receive, composer)
            val didntReceiveStyle = (composer.k(localTypography) as N4_2).k
            v4_2.b(didntReceive, androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 0L, 0L, null, null, null,
                0L, null, M1.i_2(3), 0L, 0, false, 0, 0, null, didntReceiveStyle, composer, 48, 0, 65020)
            SpacerHelpers.addSpacer(R.dimen.dp_5, composer, modifier, composer)
            composer.Q(637820726)
            val onButtonClick = this.onButtonClick
            val buttonChanged = composer.f(onButtonClick)
            var buttonHandler = composer.G()
            if (buttonChanged || buttonHandler === emptySlot) {
                // Only onButtonClick is wrapped and stored this way. onRetry and onResend are
                // passed to ResendOptions unwrapped.
                buttonHandler = ClickAction(onButtonClick, 3)
                composer.a0(buttonHandler)
            }
            val onButtonAction = buttonHandler as Function0<*>
            composer.p(false)
            OtpScreenComponents.ResendOptions(enabled, buttonLabel, onButtonAction, onRetry, onResend, composer, 0)
            composer.p(true)
        }
        return Unit
    }
}
