/*
 * Lays out the vehicle list screens: a list, a per-vehicle item, a label, an add section, a
 * placeholder, a loading skeleton, and the full screen that ties lambdas for uiState and six
 * callbacks together. Every function follows one pattern. It opens a group with a fixed key and
 * builds a dirty mask from the caller's bits and the composer's equality checks. It skips all work
 * when every input is reported unchanged and composer.x() is true, and otherwise emits content.
 * Finally it stores a restart lambda carrying the same arguments on the scope from composer.r().
 * VehicleListSkeleton also builds its layout node by hand.
 */
package app.core

import app.compose.CardContentComposable
import app.compose.actions.FlagCallbacksRestartLambda
import app.compose.common.IntRestartLambda
import app.checkout.ui.ComposeContentLambda
import app.compose.content.ListCallbackLambda
import app.compose.content.ListCallbackRestartLambda
import app.compose.scope.StringRestartLambda
import app.compose.screens.ModelRestartLambda
import app.compose.screens.ScreenContentLambda
import app.items.ActionButtonsContent
import app.items.ScreenRestartLambda
import app.loyalty.ui.ComposeBlock
import app.loyalty.ui.LoyaltyScreenLambda
import app.theme.DesignTokens
import app.vehicle_list.FabIcon
import app.vehicle_list.VehicleListModel
import app.vehicle_list.VehicleUiState

object VehicleListScreens {
    /**
     * vehicleList occupies slot 0x6 and onVehicleSelected slot 0x30. Each gets the upper value (4
     * or 32) when composer.h reports a change and the lower one (2 or 16) otherwise. The test
     * (dirty and 0x13) == 18 skips only when both are unchanged and bit 0 is clear.
     */
    fun VehicleList(
        vehicleList: List<VehicleListModel>,
        onVehicleSelected: (VehicleListModel) -> Unit,
        composer: G0.o,
        changed: Int
    ) {
        composer.S(-423326469)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.h(vehicleList)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onVehicleSelected)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val modifier = androidx.compose.foundation.layout.d_2.b(T0.n_2.R, 0.6f)
            composer.Q(-158446163)
            // The list content is rebuilt only when the callback or the list changed
            val invalid = ((dirty and 0x70) == 32) or composer.h(vehicleList)
            // The slot value from the previous pass is reused unless invalid is set or the slot
            // holds G0.k_2.a, so the list gets the same content instance while neither input
            // changes. Example: for dirty 0x26 the 0x70 bits give 0x20 = 32, so a new
            // ListCallbackLambda is built and stored back with a0.
            var content = composer.G()
            if (invalid || content === G0.k_2.a) {
                content = ListCallbackLambda(vehicleList, onVehicleSelected, 3)
                composer.a0(content)
            }
            // Closes the group opened just above by Q(-158446163).
            composer.p(false)
            I8.j_2.e(
                modifier,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                content as Function1<Any?, Unit>,
                composer,
                6,
                254
            )
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = ListCallbackRestartLambda(vehicleList, onVehicleSelected, changed, 2)
        }
    }

    /**
     * iconSize serves as the changed mask here: strokeWidth occupies 0x6 via composer.g,
     * onAddClick 0x30 and onSelectDefault 0x180. The skip test masks with 0x93 and needs 146 (2 +
     * 16 + 128), that is, all three inputs unchanged.
     */
    fun AddVehicleSection(
        iconSize: Int,
        composer: G0.o,
        onAddClick: () -> Unit,
        onSelectDefault: () -> Unit,
        strokeWidth: Boolean
    ) {
        composer.S(1412088397)
        var dirty = if ((iconSize and 6) == 0) {
            (if (composer.g(strokeWidth)) 4 else 2) or iconSize
        } else {
            iconSize
        }
        if ((iconSize and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onAddClick)) 32 else 16)
        }
        if ((iconSize and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onSelectDefault)) 256 else 128)
        }
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.K()
        } else {
            // strokeWidth and onSelectDefault feed the first content lambda; onAddClick feeds the
            // third argument.
            C0.r_2.a(
                O0.h_2.b(
                    -707460417,
                    ActionButtonsContent(
                        strokeWidth,
                        onSelectDefault,
                        1
                    ),
                    composer
                ),
                null,
                O0.h_2.b(
                    690386329,
                    ScreenContentLambda(
                        onAddClick,
                        20
                    ),
                    composer
                ),
                0L,
                0L,
                0f,
                null,
                null,
                composer,
                390
            )
        }
        val scope = composer.r()
        if (scope != null) {
            // The restart lambda receives iconSize unchanged, so a rerun uses the caller's
            // original mask rather than the computed dirty value.
            scope.d = FlagCallbacksRestartLambda(strokeWidth, onAddClick, onSelectDefault, iconSize, 1)
        }
    }

    /**
     * padding is only used as the changed mask: skipping needs it to be 0, and the rerun passes it
     * back. The content is the fixed FabIcon.c, spaced with the same dimension resource that
     * VehicleListSkeleton uses.
     */
    fun VehicleListPlaceholder(padding: Int, composer: G0.o) {
        composer.S(348330720)
        if (padding == 0 && composer.x()) {
            composer.K()
        } else {
            C0.K3_2.a(
                androidx.compose.foundation.layout.a_2.l(
                    T0.n_2.R,
                    0f,
                    q0.o.c(2131166029, composer),
                    0f,
                    0f,
                    13
                ),
                null,
                0L,
                0L,
                0f,
                0f,
                null,
                FabIcon.c,
                composer,
                12582912,
                126
            )
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = IntRestartLambda(padding, 8)
        }
    }

    /**
     * Uses the same two-slot dirty scheme as VehicleList, with vehicleListModel in 0x6 and
     * onEditClick in 0x30; both are captured by the ComposeBlock lambda passed as content.
     */
    fun VehicleListItems(
        vehicleListModel: VehicleListModel,
        onEditClick: (VehicleListModel) -> Unit,
        composer: G0.o,
        changed: Int
    ) {
        composer.S(581735052)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.h(vehicleListModel)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onEditClick)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            // One value from u0.d_2(0) is passed for all four arguments of u0.e_2, so every corner
            // gets the same setting.
            val cornerSize = u0.d_2(0)

            C0.c3_2.d(
                null,
                u0.e_2(cornerSize, cornerSize, cornerSize, cornerSize),
                null,
                null,
                O0.h_2.b(742504519, ComposeBlock(15, vehicleListModel, onEditClick), composer),
                composer,
                24576,
                13
            )
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = ModelRestartLambda(vehicleListModel, changed, 9, onEditClick)
        }
    }

    /**
     * text is compared with composer.f rather than composer.h, and skipping needs its low two bits
     * to equal 2. The modifier chain passes fixed 104f and 52f values, so the size does not depend
     * on text.
     */
    fun VehicleLabel(text: String, composer: G0.o, changed: Int) {
        composer.S(1638357358)
        val dirty = if ((changed and 6) == 0) {
            (if (composer.f(text)) 4 else 2) or changed
        } else {
            changed
        }
        if ((dirty and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            C0.c3_2.b(
                androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.o(
                        T0.n_2.R,
                        104f
                    ),
                    52f
                ),
                null,
                null,
                null,
                K5.c_2.a(2f, DesignTokens.f),
                O0.h_2.b(
                    -543898052,
                    CardContentComposable(
                        text,
                        4
                    ),
                    composer
                ),
                composer,
                196614,
                14
            )
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = StringRestartLambda(text, changed, 3)
        }
    }

    /**
     * Six parameters take three-bit slots: uiState 0x6, onNavigationBackClick 0x30, onRefresh
     * 0x180, onEditClick 0xc00, onAddClick 0x6000 and onSelectDefault 0x30000. Skipping masks with
     * 0x12493 and needs 74898, the sum of every lower value 2+16+128+1024+8192+65536. Example: if
     * only onRefresh changed, its slot holds 256, so bit 128 is clear, the masked value is 74770
     * and the screen recomposes.
     */
    fun VehicleListScreen(
        uiState: VehicleUiState,
        onNavigationBackClick: () -> Unit,
        onRefresh: () -> Unit,
        onEditClick: (VehicleListModel) -> Unit,
        onAddClick: () -> Unit,
        onSelectDefault: () -> Unit,
        composer: G0.o,
        changed: Int
    ) {
        composer.S(1605150401)
        var dirty = if ((changed and 6) == 0) {
            (if (composer.h(uiState)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onNavigationBackClick)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onRefresh)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(onEditClick)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.h(onAddClick)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.h(onSelectDefault)) 131072 else 65536)
        }
        if ((dirty and 0x12493) == 74898 && composer.x()) {
            composer.K()
        } else {
            // uiState reaches two lambdas: the third argument together with onAddClick and
            // onSelectDefault, and the last together with onRefresh and onEditClick.
            // onNavigationBackClick alone goes to the second.
            C0.j3_2.a(
                null,
                O0.h_2.b(
                    1237119877,
                    ScreenContentLambda(
                        onNavigationBackClick,
                        21
                    ),
                    composer
                ),
                O0.h_2.b(
                    1939054470,
                    LoyaltyScreenLambda(
                        uiState,
                        onAddClick,
                        onSelectDefault,
                        5
                    ),
                    composer
                ),
                null,
                null,
                0,
                0L,
                0L,
                null,
                O0.h_2.b(
                    1065278544,
                    ComposeContentLambda(
                        uiState,
                        onRefresh,
                        onEditClick,
                        4
                    ),
                    composer
                ),
                composer,
                805306800,
                505
            )
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = ScreenRestartLambda(
                uiState,
                onNavigationBackClick,
                onRefresh,
                onEditClick,
                onAddClick,
                onSelectDefault,
                changed,
                1
            )
        }
    }

    /**
     * Unlike the other functions, this one emits a layout node directly. It reads the key hash,
     * the locals and the materialized modifier, and opens the node with U(). It creates the node
     * with composer.l(s1.l_2.b) when composer.O is true and calls d0() otherwise. It then writes
     * the measure policy, locals, key hash and modifier before adding children.
     */
    fun VehicleListSkeleton(padding: Int, composer: G0.o) {
        composer.S(1074388956)
        if (padding == 0 && composer.x()) {
            composer.K()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.j(
                T0.n_2.R,
                0f,
                q0.o.c(2131166029, composer),
                1
            )
            val measurePolicy = n0.v_2.a(
                n0.j_2.g(q0.o.c(2131166029, composer)),
                T0.b_2.m,
                composer,
                0
            )
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materializedModifier = T0.r_2.d(composer, modifier)
            val constructor = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, measurePolicy, s1.l_2.f)
            G0.v_2.B(composer, localMap, s1.l_2.e)
            val setCompositeKeyHash = s1.l_2.g
            // The key hash is written only when composer.O is true or the stored value differs
            // from compositeKeyHash, avoiding a redundant update.
            if (composer.O || composer.G() != compositeKeyHash) {
                b4.e_2.B(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            G0.v_2.B(composer, materializedModifier, s1.l_2.d)
            composer.Q(-1835464542)
            // Draws three identical items, built like the container in VehicleListItems but with
            // the fixed FabIcon.b content, so the skeleton has no data inputs.
            repeat(
                count = 3,
                action = {
                    val cornerSize = u0.d_2(0)
                    C0.c3_2.d(
                        null,
                        u0.e_2(cornerSize, cornerSize, cornerSize, cornerSize),
                        null,
                        null,
                        FabIcon.b,
                        composer,
                        24576,
                        13
                    )
                }
            )
            // Closing calls mirror the openings in reverse: p(false) for Q(-1835464542), then
            // p(true) for U().
            composer.p(false)
            composer.p(true)
        }
        // As in VehicleListPlaceholder, padding is passed back unchanged for the rerun.
        val scope = composer.r()
        if (scope != null) {
            scope.d = IntRestartLambda(padding, 7)
        }
    }
}
