package app.envconfig

import C0.N4_2
import C0.O4_2
import C0.v4_2

import G0.o

import T0.n_2
import T0.r_2

import com.selvinor.env_config_menu.R
import app.core.ComposeScreens
import components.ReviewTextField
import app.mission.detail.MissionDetailsLambda
import app.startup.Button2

import n0.Z_2
import n0.b0_2
import n0.v_2

import app.onboarding.l0_2

/**
 * Scrollable column: twelve grid fields, a row holding the web membership and Wuzz Order fields,
 * then the save button. The callbacks all share one type, so swapping two still compiles but sends
 * edits to the wrong field.
 */
class EnvConfigFormContent(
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
) : Function2<o, Int, Unit> {
    override fun invoke(composer: o, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and composer.x() is
        // true. Any other value re-emits the whole form.
        if ((changed and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val modifier = n_2.R
            // verticalScroll lets the fields scroll when they are taller than the screen. The
            // scroll state is remembered, so the position survives recomposition.
            val columnModifier = Button2.verticalScroll(
                androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.layout.a_2.i(
                        modifier,
                        q0.o.c(R.dimen.gap_m, composer),
                        q0.o.c(R.dimen.gap_m, composer)
                    ),
                    1f
                ),
                Button2.rememberScrollState(composer)
            )
            val columnPolicy = v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            // Read before the node starts so it can be compared further down to decide whether the
            // key hash is written again.
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = r_2.d(composer, columnModifier)
            val nodeConstructor = s1.l_2.b
            // Start the column layout node
            composer.U()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = s1.l_2.f
            // The policy, locals, key hash and modifier are applied in this order, and the row
            // below repeats the same sequence.
            G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
            val setLocals = s1.l_2.e
            G0.v_2.B(composer, columnLocals, setLocals)
            val setKeyHash = s1.l_2.g
            // The hash is written only when composer.O is set or the stored value differs, so an
            // unchanged hash is not rewritten.
            if (composer.O || composer.G() != columnKeyHash) {
                b4.e_2.B(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = s1.l_2.d
            G0.v_2.B(composer, columnMaterialized, setModifier)
            // Each item pairs a label with its state field and callback. A mismatch shows one
            // field's value under another field's label.
            val envConfigFormItem =
                EnvConfigFormItemModel(R.string.auth_token, uiState.auth, onFirstFieldChange)
            val envConfigFormItem2 =
                EnvConfigFormItemModel(R.string.configuration, uiState.configuration, onSecondFieldChange)
            val envConfigFormItem3 =
                EnvConfigFormItemModel(R.string.coupon_url, uiState.coupon, onThirdFieldChange)
            val envConfigFormItem4 =
                EnvConfigFormItemModel(R.string.customer_url, uiState.customer, onFourthFieldChange)
            val envConfigFormItem5 =
                EnvConfigFormItemModel(R.string.location_url, uiState.location, onFifthFieldChange)
            val envConfigFormItem6 =
                EnvConfigFormItemModel(R.string.loyalty_url, uiState.loyalty, onSixthFieldChange)
            val envConfigFormItem7 =
                EnvConfigFormItemModel(R.string.place_url, uiState.place, onSeventhFieldChange)
            val envConfigFormItem8 =
                EnvConfigFormItemModel(R.string.ppob_url, uiState.ppob, onEighthFieldChange)
            val envConfigFormItem9 =
                EnvConfigFormItemModel(R.string.sync_ticket_url, uiState.syncTicket, onNinthFieldChange)
            val envConfigFormItem10 =
                EnvConfigFormItemModel(R.string.ticket_url, uiState.ticket, onTenthFieldChange)
            val envConfigFormItem11 =
                EnvConfigFormItemModel(R.string.membership_url, uiState.membership, onEleventhFieldChange)
            // Exactly twelve items, and list order is grid order. membership is item eleven, while
            // webMembership and wuzzOrder are drawn in the row below.
            val items = listOf(
                envConfigFormItem,
                envConfigFormItem2,
                envConfigFormItem3,
                envConfigFormItem4,
                envConfigFormItem5,
                envConfigFormItem6,
                envConfigFormItem7,
                envConfigFormItem8,
                envConfigFormItem9,
                envConfigFormItem10,
                envConfigFormItem11,
                EnvConfigFormItemModel(R.string.quickbook_url, uiState.quickbook, onTwelfthFieldChange)
            )
            val apiModifier = androidx.compose.foundation.layout.a_2.l(
                modifier,
                0f,
                0f,
                0f,
                q0.o.c(R.dimen.gap_s, composer),
                7
            )
            val typography = O4_2.a
            // Both headings read the same typography entry f, so they stay styled alike.
            v4_2.b(
                "API",
                apiModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.k(typography) as N4_2).f,
                composer,
                6,
                0,
                65532
            )
            // The grid's slot count is taken from the list, so adding an item needs no other count
            // change.
            val itemCount = items.size
            val verticalSpacing = n0.j_2.g(q0.o.c(R.dimen.gap_m, composer))
            // The third argument uses gap_l while verticalSpacing uses gap_m.
            ComposeScreens.FormGrid(
                itemCount,
                null,
                n0.j_2.g(q0.o.c(R.dimen.gap_l, composer)),
                verticalSpacing,
                O0.h_2.b(1333317280, MissionDetailsLambda(2, items), composer),
                composer,
                196614
            )
            v4_2.b(
                "URL",
                androidx.compose.foundation.layout.a_2.l(
                    modifier,
                    0f,
                    q0.o.c(R.dimen.gap_m, composer),
                    0f,
                    q0.o.c(R.dimen.gap_s, composer),
                    5
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                (composer.k(typography) as N4_2).f,
                composer,
                6,
                0,
                65532
            )
            val rowModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1f)
            val rowPolicy = Z_2.a(n0.j_2.g(q0.o.c(R.dimen.gap_m, composer)), T0.b_2.j, composer, 0)
            val rowKeyHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = r_2.d(composer, rowModifier)
            // Start the row layout node holding both text fields
            composer.U()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
            G0.v_2.B(composer, rowLocals, setLocals)
            if (composer.O || composer.G() != rowKeyHash) {
                b4.e_2.B(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            G0.v_2.B(composer, rowMaterialized, setModifier)
            val rowScope = b0_2.a
            // The two tag strings tell the fields apart, so they must stay distinct.
            val webMembershipModifier =
                l4.j_2.v(rowScope.b(modifier, 1f, true), "filledTextFieldWebMembership")
            val webMembershipLabel = l0_2.i(R.string.web_membership, composer)
            val webMembershipKeyboard = v0.a0_2(0, null, 3, 7, 115)
            // onMembershipChange edits webMembership, not membership. The membership grid field
            // uses onEleventhFieldChange.
            ReviewTextField.FilledTextField(
                webMembershipModifier,
                uiState.webMembership,
                webMembershipLabel,
                onMembershipChange,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                1,
                0,
                webMembershipKeyboard,
                null,
                false,
                composer,
                0,
                199680,
                221168
            )
            val wuzzOrderModifier = l4.j_2.v(rowScope.b(modifier, 1f, true), "filledTextFieldWuzzOrder")
            val wuzzOrderKeyboard = v0.a0_2(0, null, 3, 7, 115)
            // Unlike every other field, the Wuzz Order label is a literal string rather than a
            // resource.
            ReviewTextField.FilledTextField(
                wuzzOrderModifier,
                uiState.wuzzOrder,
                "Wuzz Order",
                onWuzzOrderChange,
                null,
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                1,
                0,
                wuzzOrderKeyboard,
                null,
                false,
                composer,
                384,
                199680,
                221168
            )
            // Pairs with the row's U() call. Closing the row here places the save button in the
            // column, not beside the text fields.
            composer.p(true)
            val saveModifier = androidx.compose.foundation.layout.a_2.l(
                l4.j_2.v(androidx.compose.foundation.layout.d_2.d(modifier, 1f), "buttonSave"),
                0f,
                q0.o.c(R.dimen.gap_m, composer),
                0f,
                0f,
                13
            )
            val saveText = l0_2.i(R.string.save_changes, composer)
            // Q(3063101) and the following p(false) bracket the remembered callback and must stay
            // paired.
            composer.Q(3063101)
            val onSave = onSaveClick
            val onSaveChanged = composer.f(onSave)
            // Reuse the remembered click callback unless the save action changed
            var onClick = composer.G()
            // A new CallbackRunner is built only when onSaveClick differs from the stored one or
            // G() returned G0.k_2.a. Otherwise PrimaryButton gets the same instance on every
            // recomposition.
            if (onSaveChanged || onClick == G0.k_2.a) {
                onClick = CallbackRunner(onSave, 2)
                composer.a0(onClick)
            }
            val saveAction = onClick as Function0<*>
            composer.p(false)
            Button2.PrimaryButton(
                saveModifier,
                saveText,
                false,
                null,
                0,
                0,
                saveAction,
                composer,
                0,
                60
            )
            // Closes the column node started at the top.
            composer.p(true)
        }
    }
}
