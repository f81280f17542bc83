/*
 * Picks one of five sheet or form bodies by kind and emits it through the composer passed as p2,
 * with p1 as a scope and p3 as a change mask. The four untyped fields are slots whose types depend
 * on kind. Kinds 0 to 2 read state as a sheet state, onDismissFn as a Function0, and two more
 * values handed to a content lambda. Kind 3 reads an InputFormState and three callbacks. Any other
 * kind reads two strings, a list and an EditVehicleActivity. A wrapped callback is kept across
 * calls by reading composer.G() and building a new wrapper only when composer.f reports a change
 * or the value is the G0.k_2.a sentinel. The new wrapper is stored with a0, all between Q(key) and
 * p(false). A slot of the wrong type fails at its cast inside invoke, not at construction.
 */
package app.compose3

import C0.K3_2
import C0.N4_2
import C0.O4_2
import C0.v4_2
import T0.r_2
import actions.ActivityActionLambda
import app.checkout.ui.SheetSectionLambda
import app.core.OptionSheets
import app.core.TextFields
import app.db.statements.SecondaryButtons
import app.howtouse.SheetBodyLambda
import app.items.ActionLambda
import app.alvinor.ReviewSheetState
import app.onboarding.TextResources
import app.screen.support.ButtonClickLambda
import app.startup.PrimaryButtons
import app.wallet2.WalletSheetState
import com.selvinor.manage_vehicle.edit.EditVehicleActivity
import form.InputFormState
import input.TextChangeLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import n0.S_2
import n0.Z_2
import n0.b0_2
import n0.v_2

class SheetContentLambda(
    val state: Any?,
    val onDismissFn: Any?,
    val onValueChangeFn: Any?,
    val onConfirmFn: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the value-change callback before the dismiss callback, which is the reverse of the
     * primary constructor's slot order. It fixes kind at 3, the only branch that casts state to
     * InputFormState.
     */
    constructor(
        state: InputFormState?,
        onValueChangeFn: Function1<*, *>?,
        onDismissFn: Function0<*>?,
        onConfirmFn: Function0<*>?
    ) : this(state, onDismissFn, onValueChangeFn, onConfirmFn, 3)

    /**
     * p2 must be a G0.o and p3 a Number in every branch. p1 is cast to S_2 for kinds 0 to 2, to
     * o0.c_2 for kind 3 and to n0.y_2 otherwise. Only kinds 0 to 2 use it after the cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as S_2
                val composer = p2 as G0.o
                var changed = (p3 as Number).toInt()
                // When the bits worth 2 and 4 are both clear, one is set from composer.f(scope): 4
                // if it returns true, 2 otherwise. For example, changed = 16 with f false becomes
                // 18, and "and 0x13" gives 18, so the body may be skipped. With f true it becomes
                // 20, which gives 16, and the body always runs.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val base = T0.n_2.R
                    // This call comes before E0.m_2.a, so it is emitted first. Its d_2.e modifier
                    // uses the q0.o.c value for 2131166029.
                    l4.g_2.c(composer, androidx.compose.foundation.layout.d_2.e(base, q0.o.c(2131166029, composer)))
                    val sheetState = E0.m_2.d(composer)
                    val contentModifier = androidx.compose.foundation.layout.a_2.g(base, scope)
                    // The cast fails unless state is a ListSheetState. showSheet is read once
                    // here, and the value at this call is what E0.m_2.a receives.
                    val listState = state as ListSheetState
                    val showSheet = listState.showSheet
                    composer.Q(-78928214)
                    val dismiss = onDismissFn as Function0<*>
                    val dismissChanged = composer.f(dismiss)
                    var rememberedDismiss = composer.G()
                    // ActionLambda(dismiss, 23) is rebuilt only when composer.f(dismiss) is true
                    // or the stored value is the sentinel. Otherwise the earlier wrapper is
                    // reused, so E0.m_2.a sees the same object while dismiss stays the same.
                    if (dismissChanged || rememberedDismiss === G0.k_2.a) {
                        rememberedDismiss = ActionLambda(dismiss, 23)
                        composer.a0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Function0<*>
                    composer.p(false)
                    val onValueChange = onValueChangeFn as Function1<*, *>
                    val onConfirm = onConfirmFn as Function1<*, *>
                    // The sheet content is SheetSectionLambda with kind 5, wrapped by O0.h_2.b
                    // under a fixed key. onValueChangeFn and onConfirmFn must both be Function1
                    // here.
                    E0.m_2.a(
                        showSheet, onDismiss, contentModifier, sheetState, null, null,
                        O0.h_2.b(2083014168, SheetSectionLambda(listState, onValueChange, onConfirm, 5), composer),
                        composer, 1572864, 48
                    )
                }
            }
            1 -> {
                val scope = p1 as S_2
                val composer = p2 as G0.o
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    // Kind 1 keeps no wrapper. onDismissFn goes straight into SheetBodyLambda with
                    // the two Function1 callbacks, and K3_2.a gets a full-width modifier combined
                    // with scope.
                    val contentModifier = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.layout.d_2.c(T0.n_2.R, 1.0f), scope
                    )
                    val onValueChange = onValueChangeFn as Function1<*, *>
                    val onConfirm = onConfirmFn as Function1<*, *>
                    val pumpState = state as WalletSheetState
                    val onDismiss = onDismissFn as Function0<*>
                    K3_2.a(
                        contentModifier, null, 0L, 0L, 0.0f, 0.0f, null,
                        O0.h_2.b(-859260662, SheetBodyLambda(pumpState, onDismiss, onValueChange, onConfirm, 1), composer),
                        composer, 12582912, 126
                    )
                }
            }
            2 -> {
                val scope = p1 as S_2
                val composer = p2 as G0.o
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val sheetState = E0.m_2.d(composer)
                    val base = T0.n_2.R
                    // scope.c() is added to the q0.o.c value, so the top value follows the scope.
                    // For example, if q0.o.c returns 16 and scope.c() returns 24, the a_2.l call
                    // gets 40.
                    val topPadding = scope.c()
                    val contentModifier = androidx.compose.foundation.layout.a_2.l(
                        base, 0.0f, q0.o.c(2131166029, composer) + topPadding, 0.0f, 0.0f, 13
                    )
                    val guideState = state as ReviewSheetState
                    val showSheet = guideState.showSheet
                    val onValueChange = onValueChangeFn as Function1<*, *>
                    // Unlike kinds 0 and 1, onConfirmFn must be a Y2.b_2 here. onDismissFn goes to
                    // E0.m_2.a directly, with no wrapper kept in the composer.
                    val onConfirm = onConfirmFn as Y2.b_2
                    val content = O0.h_2.b(1004409648, SheetSectionLambda(guideState, onValueChange, onConfirm, 9), composer)
                    E0.m_2.a(showSheet, onDismissFn as Function0<*>, contentModifier, sheetState, null, null, content, composer, 1572864, 48)
                }
            }
            3 -> {
                p1 as o0.c_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                // Kind 3 does not fold p1 into the mask. It tests "and 0x11" against 16, so
                // changed = 16 allows a skip when composer.x() is true, and changed = 17 always
                // runs the body.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val base = T0.n_2.R
                    // The outer column follows the same node steps as the row below and shares
                    // nodeFactory and the setters with it. Both are closed by the two p(true)
                    // calls at the end.
                    val columnPolicy = v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = r_2.d(composer, base)
                    val nodeFactory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = s1.l_2.f
                    G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = s1.l_2.e
                    G0.v_2.B(composer, columnLocals, setLocals)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != columnKey) {
                        b4.e_2.B(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = s1.l_2.d
                    G0.v_2.B(composer, columnModifier, setModifier)
                    val title = TextResources.localizedString(2131952077, composer)
                    val titleStyle = (composer.k(O4_2.a) as N4_2).k
                    // The title and the text field both use the full-width chain with the q0.o.c
                    // value for 2131166022 from a_2.j. The field also adds the 2131166029 value
                    // through a_2.l.
                    v4_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.d_2.d(base, 1.0f), q0.o.c(2131166022, composer), 0.0f, 2
                        ),
                        0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532
                    )
                    val fieldModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.d_2.d(base, 1.0f), q0.o.c(2131166022, composer), 0.0f, 2
                        ),
                        0.0f, q0.o.c(2131166029, composer), 0.0f, 0.0f, 13
                    )
                    val formState = state as InputFormState
                    // text is read once for the field. formState.text is read again for the
                    // confirm check, so both reads come from the same state object at this
                    // recomposition.
                    val text = formState.text
                    val fieldLabel = TextResources.localizedString(2131952775, composer)
                    composer.Q(-2112249878)
                    val onValueChange = onValueChangeFn as Function1<*, *>
                    val valueChangeChanged = composer.f(onValueChange)
                    var rememberedValueChange = composer.G()
                    val empty = G0.k_2.a
                    // The empty sentinel read once above serves all three checks in this branch.
                    // TextChangeLambda(10, onValueChange) is rebuilt only when onValueChange
                    // changes or nothing is stored yet.
                    if (valueChangeChanged || rememberedValueChange === empty) {
                        rememberedValueChange = TextChangeLambda(10, onValueChange)
                        composer.a0(rememberedValueChange)
                    }
                    val onTextChange = rememberedValueChange as Function1<*, *>
                    composer.p(false)
                    TextFields.textField(
                        fieldModifier, text, fieldLabel, onTextChange, null, null, null, null, false, null, false, false, false, 0, 0,
                        null, null, false, composer, 0, 0, 262128
                    )
                    // The button row opens as a child of the column, after the text field, so the
                    // buttons appear below it.
                    val rowPadding = androidx.compose.foundation.layout.a_2.h(base, q0.o.c(2131166022, composer))
                    val rowPolicy = Z_2.a(n0.j_2.a, T0.b_2.j, composer, 0)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = r_2.d(composer, rowPadding)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, rowLocals, setLocals)
                    if (composer.O || composer.G() != rowKey) {
                        b4.e_2.B(rowKey, composer, rowKey, setKeyHash)
                    }
                    G0.v_2.B(composer, rowModifier, setModifier)
                    val rowScope = b0_2.a
                    // Both buttons start from rowScope.b(base, 1.0f, true). The dismiss button
                    // alone adds the 2131166029 value through a_2.l with last argument 11.
                    val dismissModifier = androidx.compose.foundation.layout.a_2.l(
                        rowScope.b(base, 1.0f, true), 0.0f, 0.0f,
                        q0.o.c(2131166029, composer), 0.0f, 11
                    )
                    val dismissLabel = TextResources.localizedString(2131951746, composer)
                    composer.Q(268191439)
                    val dismiss = onDismissFn as Function0<*>
                    val dismissChanged = composer.f(dismiss)
                    var rememberedDismiss = composer.G()
                    // ButtonClickLambda(dismiss, 20) and, below, ButtonClickLambda(confirm, 21)
                    // each sit under their own Q key. This keeps the two stored wrappers in
                    // separate composer slots.
                    if (dismissChanged || rememberedDismiss === empty) {
                        rememberedDismiss = ButtonClickLambda(dismiss, 20)
                        composer.a0(rememberedDismiss)
                    }
                    val onDismissClick = rememberedDismiss as Function0<*>
                    composer.p(false)
                    SecondaryButtons.secondaryButton(dismissModifier, false, dismissLabel, false, null, 0, onDismissClick, composer, 0, 58)
                    val confirmModifier = rowScope.b(base, 1.0f, true)
                    val confirmLabel = TextResources.localizedString(2131952626, composer)
                    // The confirm button is only enabled once some text has been entered
                    val confirmEnabled = formState.text.length > 0
                    composer.Q(268202123)
                    val confirm = onConfirmFn as Function0<*>
                    val confirmChanged = composer.f(confirm)
                    var rememberedConfirm = composer.G()
                    if (confirmChanged || rememberedConfirm === empty) {
                        rememberedConfirm = ButtonClickLambda(confirm, 21)
                        composer.a0(rememberedConfirm)
                    }
                    val onConfirmClick = rememberedConfirm as Function0<*>
                    composer.p(false)
                    PrimaryButtons.primaryButton(confirmModifier, confirmLabel, confirmEnabled, null, 0, 0, onConfirmClick, composer, 0, 56)
                    // The first p(true) closes the button row and the second closes the column.
                    // Both must follow the primary button.
                    composer.p(true)
                    composer.p(true)
                }
            }
            else -> {
                // Any kind above 3 lands here. state and onDismissFn are cast to String? and
                // onValueChangeFn to List<*>?, so these slots may hold null, unlike the callback
                // casts in the other branches.
                p1 as n0.y_2
                val composer = p2 as G0.o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(1617970115)
                    // onConfirmFn holds the activity itself. ActivityActionLambda(activity, 6) is
                    // rebuilt only when composer.f(activity) is true or the stored value is the
                    // sentinel.
                    val activity = onConfirmFn as EditVehicleActivity
                    val activityChanged = composer.f(activity)
                    var rememberedAction = composer.G()
                    if (activityChanged || rememberedAction === G0.k_2.a) {
                        rememberedAction = ActivityActionLambda(activity, 6)
                        composer.a0(rememberedAction)
                    }
                    val onItemClick = rememberedAction as Function0<*>
                    composer.p(false)
                    OptionSheets.optionList(state as String?, onDismissFn as String?, onValueChangeFn as List<*>?, onItemClick, composer, 0)
                }
            }
        }
        // Every branch ends here with Unit; all output goes through the composer.
        return Unit
    }
}
