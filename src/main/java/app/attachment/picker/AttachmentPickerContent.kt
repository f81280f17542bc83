/*
 * Renders one of three pieces of picker UI, chosen by the `kind` field, with the meaning of
 * `payload` and `first` depending on that choice. For kind 0, `payload` is an
 * `AttachmentPickerViewModel` and `first` is ignored. For kind 1, `payload` is a list of
 * `VehicleDropdownForm` entries and `first` is an index into it. For any other kind, `payload` is
 * an `O0.c_2` and `first` is an `S_2` value. In every branch, the three action lambdas or the
 * layout steps run only when a bit test on `changed` and `composer.x()` do not both pass. Each
 * lambda is read back through `composer.G()` and rebuilt only when its inputs report a change or
 * the slot holds `G0.k_2.a`.
 */
package app.attachment.picker

import C0.X2_2
import G0.o
import G0.v_2
import T0.r_2
import com.selvinor.attachment_picker.AttachmentPickerViewModel
import com.selvinor.attachment_picker.R
import core.ReviewTextField
import app.managevehicle.ui.VehicleDropdownForm
import managevehicle.VehicleFieldAction
import n0.S_2

/**
 * Compose content that [kind] selects: the attachment source options of the picker sheet (0),
 * one read-only field of the vehicle dropdown form (1), or a box padded by the given insets (other).
 */
class AttachmentPickerContent(
    val payload: Any?,
    val enabled: Boolean,
    val kind: Int,
) : Function3<Any?, o, Int, Unit> {
    /**
     * `first`, `composer` and `changed` come from the caller. A `payload` of the wrong type for
     * the current `kind` throws `ClassCastException` at the cast in its branch.
     */
    override fun invoke(
        first: Any?,
        composer: o,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // `changed and 0x11` equals 16 only when bit 4 is set and bit 0 is clear. For
                // example, `changed` = 16 gives 16 and can take the `K()` path, while 17 gives 17
                // and always renders.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(-1101334792)
                    val vm = payload as AttachmentPickerViewModel
                    // Each of the three action blocks below repeats this pattern with its own `Q`
                    // key. It keeps the stored action unless `h(vm)` is true or the slot is empty.
                    val vmChanged = composer.h(vm)
                    var firstAction = composer.G()
                    val empty = G0.k_2.a
                    if (vmChanged || firstAction === empty) {
                        // The integers 2, 3 and 4 give the three actions their different behaviour
                        // inside `AttachmentPickerAction`, all bound to the same view model.
                        firstAction = AttachmentPickerAction(vm, 2)
                        composer.a0(firstAction)
                    }
                    val onFirst = firstAction as Function0<Unit>
                    composer.p(false)
                    composer.Q(-1101331079)
                    val vmChangedSecond = composer.h(vm)
                    var secondAction = composer.G()
                    if (vmChangedSecond || secondAction === empty) {
                        secondAction = AttachmentPickerAction(vm, 3)
                        composer.a0(secondAction)
                    }
                    val onSecond = secondAction as Function0<Unit>
                    composer.p(false)
                    composer.Q(-1101327240)
                    val vmChangedThird = composer.h(vm)
                    var thirdAction = composer.G()
                    if (vmChangedThird || thirdAction === empty) {
                        thirdAction = AttachmentPickerAction(vm, 4)
                        composer.a0(thirdAction)
                    }
                    val onThird = thirdAction as Function0<Unit>
                    composer.p(false)
                    // The three actions are passed in the order built, and `enabled` is passed
                    // through unchanged.
                    AttachmentSourceOptions(onFirst, onSecond, onThird, enabled, composer, 0)
                }
            }

            1 -> {
                val index = (first as Number).toInt()
                // If bits 1 and 2 of `changed` are both clear, a state bit is added: 4 when
                // `d(index)` is true, else 2. For example, `changed` = 16 becomes 20 or 18. Only
                // 18 then passes the `0x13` test at the next step, and only if `x()` is also true.
                val dirty =
                    if ((changed and 6) == 0) changed or (if (composer.d(index)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    // `index` must be within the bounds of the `payload` list, and that element
                    // must be a `VehicleDropdownForm`.
                    val field = (payload as List<*>)[index] as VehicleDropdownForm
                    val fullWidth = androidx.compose.foundation.layout.d_2.d(T0.n_2.R, 1.0F)
                    composer.Q(-1654754550)
                    val flag = enabled
                    // Both field actions depend on `enabled` and `field`, so a change to either
                    // rebuilds them.
                    val clickChanged = composer.g(flag) or composer.f(field)
                    var clickAction = composer.G()
                    val empty = G0.k_2.a
                    if (clickChanged || clickAction === empty) {
                        // Mode 0 is the click action for the whole field; mode 1, built further
                        // down, is the edit-icon action.
                        clickAction = VehicleFieldAction(flag, field, 0)
                        composer.a0(clickAction)
                    }
                    val onClick = clickAction as Function0<Unit>
                    composer.p(false)
                    val modifier =
                        l4.j_2.v(
                            androidx.compose.foundation.d_2.b(fullWidth, false, null, onClick, 7),
                            "textInputLayout" + field.labelText,
                        )
                    val labelText = p2.l0_2.i(field.labelText, composer)
                    val editDrawable: Int? = R.drawable.ic_plus_top
                    composer.Q(-1654742206)
                    val editChanged = composer.g(flag) or composer.f(field)
                    var editAction = composer.G()
                    if (editChanged || editAction === empty) {
                        editAction = VehicleFieldAction(flag, field, 1)
                        composer.a0(editAction)
                    }
                    val onEditClicked = editAction as Function0<Unit>
                    composer.p(false)
                    // Shows `field.value` with the resolved label and a fixed `ic_plus_top`
                    // drawable. The field's own enabled state comes from `enabled`.
                    ReviewTextField(
                        modifier,
                        field.value,
                        labelText,
                        null,
                        null,
                        null,
                        editDrawable,
                        onEditClicked,
                        false,
                        null,
                        true,
                        false,
                        false,
                        0,
                        0,
                        null,
                        null,
                        enabled,
                        composer,
                        0,
                        54,
                        127800,
                    )
                }
            }

            else -> {
                val insets = first as S_2
                val dirty =
                    if ((changed and 6) == 0) changed or (if (composer.f(insets)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val modifierCompanion = T0.n_2.R
                    val filled = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0F)
                    val topInset = insets.c()
                    // Top padding is the `spacing_xxxxlarge` dimension plus `insets.c()`, and
                    // bottom padding adds `insets.b()` the same way. For example, a spacing of 48
                    // and an inset of 24 give 72.
                    val top = q0.o.c(R.dimen.spacing_xxxxlarge, composer) + topInset
                    val bottomInset = insets.b()
                    val padded =
                        androidx.compose.foundation.layout.a_2.l(
                            filled,
                            0.0F,
                            top,
                            0.0F,
                            q0.o.c(R.dimen.spacing_xxxxlarge, composer) + bottomInset,
                            5,
                        )
                    // Box layout: emit the node, then apply measure policy, locals, key hash and modifier.
                    val measurePolicy = n0.o.e(T0.b_2.a, false)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, padded)
                    val constructor = s1.l_2.b
                    composer.U()
                    // When `composer.O` is true the node is created from `constructor`; otherwise
                    // `d0()` is called instead.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, measurePolicy, s1.l_2.f)
                    v_2.B(composer, localMap, s1.l_2.e)
                    val setCompoundKeyHash = s1.l_2.g
                    // The compound key hash is written only when `O` is true or the stored value
                    // differs from `composer.P`.
                    if (composer.O || composer.G() != compoundKeyHash) {
                        b4.e_2.B(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
                    }
                    v_2.B(composer, materialized, s1.l_2.d)
                    // The `payload` content is emitted first, so the optional element below comes
                    // after it in the box.
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    (payload as O0.c_2).f(composer, 0)
                    composer.Q(1485335321)
                    // The `X2_2.a` element is added only while `enabled` is true, positioned
                    // through `boxScope` with `T0.b_2.e`.
                    if (enabled) {
                        X2_2.a(boxScope.a(modifierCompanion, T0.b_2.e), 0L, 0.0F, 0L, 0, composer, 0, 30)
                    }
                    // Matches the `Q(1485335321)` call above.
                    composer.p(false)
                    // Matches the `composer.U()` call that opened this node.
                    composer.p(true)
                }
            }
        }
    }
}
