package app.loyalty.ui

import C0.K3_2
import C0.N4_2
import C0.O4_2
import C0.X2_2
import C0.c3_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import G0.g0_2
import G0.o
import T0.n_2
import T0.r_2
import a1.N_2
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import banner.BannerTone
import binding.PairAction
import binding.TargetAction
import booking.BookingUiState
import bridge.CallbackBridge
import cards.CardsSection
import cards.CardsSingletons
import cards.CardsUiState
import cards.HeaderContent
import cards.ListItemsBuilder
import catalog.CatalogUiState
import clicks.ClickForwarder
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity
import com.selvinor.review.ui.ParkingReviewViewModel
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsActivity
import com.selvinor.user_vehicle.VehicleListActivity
import components.MissionSections
import components.OptionSheet
import components.ReceiptSheet
import components.RedeemSheet
import components.ReviewSheet
import components.RewardDetailsSections
import components.ScaffoldSheet
import components.TextButtons
import components.VehicleInputSheet
import components.VehicleSettingsComponents
import components.VehicleWidgets
import content.PageContent
import content.SectionContent
import details.DetailsUiState
import form.FormUiState
import handlers.ClickHandler
import listing.LazyContentBuilder
import missiondetails.MissionDetailsContent
import app.mission.detail.MissionDetailsUiState
import missionhistory.MissionHistoryContent
import missionhome.MissionClickAction
import missionhome.MissionHomeSingletons
import missionhome.MissionHomeUiState
import missionlist.MissionItem
import n0.S_2
import n0.T_2
import n0.Z_2
import n0.b0_2
import n0.u_2
import ongoing.OngoingParkingUiState
import options.OptionDismissAction
import options.OptionSelectAction
import options.OptionsController
import overview.OverviewSection
import overview.OverviewUiState
import app.onboarding.l0_2
import p3.I_2
import picker.PickerState
import qrcode.QrBitmapGenerator
import qrcode.QrGestureHandler
import quickbook.ReceiptConfirmAction
import quickbook.ReceiptDismissAction
import quickbook.ReceiptSelectAction
import quickbook.ReceiptSheetState
import redeem.RedeemResult
import review.ReviewAction
import review.ReviewInputAction
import review.ReviewUiState
import rewarddetails.RewardDetailsAction
import rewarddetails.RewardDetailsContent
import rewarddetails.RewardDetailsUiState
import scaffold.ActionInvoker
import scaffold.ScaffoldUiState
import theme.AppColors
import theme.AppTextStyles
import vehicles.VehicleItem
import vehicles.VehicleListAction
import vehicles.VehicleListUiState
import vehiclesettings.VehicleSettingsAction
import vehiclesettings.VehicleSettingsUiState
import vehiclesettings.VehicleSetting
import widgets.DurationSelector
import widgets.LoadingPlaceholder
import widgets.ParkingSummary
import widgets.PickerGrid
import widgets.ShadowModifiers

/**
 * Composable content lambdas for several screens, selected by [kind]; [first] and [second] hold
 * the values each one captures.
 */
class ComposeBlock(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Content for kind 12. first must be a RewardDetailsUiState and second the Function0 run by
     * the redeem button.
     */
    private fun rewardDetailsContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as S_2
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // This is a skip test on the bit flags in p3. When the bits under mask 6 are both clear,
        // they are filled from composer.f(padding): 4 if it returns true, 2 if false. The body is
        // skipped only when that result masked with 0x13 equals 18 (bits 16 and 2 set, bit 1
        // clear) and composer.x() is true. Example: changed 16 with f false gives 18, so x()
        // decides. Changed 0 with f true gives 4, so the body always runs.
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val top = padding.c()
            val topPadding = q0.o.c(2131166029, composer) + top
            val modifierCompanion = n_2.R
            val modifier = B6.b_2.N(
                d_2.d(a_2.l(modifierCompanion, 0.0f, topPadding, 0.0f, 0.0f, 13), 1.0f),
                B6.b_2.D(composer)
            )
            val measurePolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = r_2.d(composer, modifier)
            val factory = s1.l_2.b
            // Node block. keyHash, localMap and materialized are captured before composer.U(),
            // then applied in this order: measure policy, local map, key hash, modifier. The key
            // hash is written only when composer.O is set or composer.G() differs from the
            // captured value. Every node block in this class has this shape and is closed by a
            // later composer.p(true).
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, measurePolicy, s1.l_2.f)
            G0.v_2.B(composer, localMap, s1.l_2.e)
            val setKeyHash = s1.l_2.g
            if (composer.O || composer.G() != keyHash) {
                b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
            }
            G0.v_2.B(composer, materialized, s1.l_2.d)
            val imageModifier = a_2.d(d_2.d(modifierCompanion, 1.0f), 2.5f)
            val uiState = first as RewardDetailsUiState
            val reward = uiState.reward
            // (reward?.imageUrl).toString() yields the four-character string "null", not an empty
            // string, when reward or its imageUrl is null, and E3.x_2.b receives that string.
            E3.x_2.b((reward?.imageUrl).toString(), null, imageModifier, null, q1.j_2.e, 0.0f, composer, 1573296, 4024)
            w8.e_2.e(2131166029, composer, modifierCompanion, composer)
            val detail = uiState.reward
            val title = if (detail != null) detail.title else ""
            val titleStyle = (composer.k(O4_2.a) as N4_2).e
            val fullWidth = d_2.d(modifierCompanion, 1.0f)
            val colorScheme = w0_2.a
            v4_2.b(
                title,
                a_2.j(
                    androidx.compose.foundation.a_2.a(fullWidth, (composer.k(colorScheme) as u0_2).a, N_2.a),
                    0.0f, q0.o.c(2131166029, composer), 1
                ),
                (composer.k(colorScheme) as u0_2).b, 0L, null, null, null, 0L, null,
                M1.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65016
            )
            w8.e_2.e(2131166029, composer, modifierCompanion, composer)
            RewardDetailsSections.header(uiState, composer, 0)
            K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-343892492, RewardDetailsContent(uiState, 1), composer), composer, 12582912, 127)
            w8.e_2.e(2131166029, composer, modifierCompanion, composer)
            RewardDetailsSections.infoRow(2131952033, if (detail != null) detail.validUntil else "", composer, 0)
            w8.e_2.e(2131166029, composer, modifierCompanion, composer)
            RewardDetailsSections.infoRow(2131952651, if (detail != null) detail.terms else "", composer, 0)
            val buttonModifier = l4.j_2.v(
                a_2.h(d_2.d(modifierCompanion, 1.0f), q0.o.c(2131166022, composer)),
                "SelvinorButtonRewardDetailsRedeemNow"
            )
            val label = l0_2.i(2131952506, composer)
            // This composer.Q is closed by the composer.p(false) after the cast below. Each
            // Q/p(false) pair in this class brackets one remembered value and must stay balanced
            // when steps are moved.
            composer.Q(-1548499449)
            val onRedeem = second as Function0<*>
            val changedOnRedeem = composer.f(onRedeem)
            var remembered = composer.G()
            // A new ClickForwarder is stored only when composer.f(onRedeem) is true or the slot
            // still holds G0.k_2.a. Otherwise the object from composer.G() is reused, so the
            // button keeps the same click instance across calls.
            if (changedOnRedeem || remembered === G0.k_2.a) {
                remembered = ClickForwarder(onRedeem, 11)
                composer.a0(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.p(false)
            B6.b_2.e(buttonModifier, label, false, null, 0, 0, onClick, composer, 0, 60)
            composer.p(true)
        }
        return Unit
    }

    /**
     * Content for kind 13. first goes to I_2.a, and second must be the List handed to PageContent.
     */
    private fun pagerContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as S_2
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val modifier = androidx.compose.foundation.a_2.a(a_2.g(n_2.R, padding), AppColors.pageBackground, N_2.a)
            val pages = O0.h_2.b(1296558806, PageContent(1, second as List<*>), composer)
            I_2.a(first as r0.d_2, modifier, null, null, 0, 0.0f, null, null, false, false, null, null, null, pages, composer, 0, 3072, 8188)
        }
        return Unit
    }

    /**
     * Content for kind 15. first must be a VehicleItem and second the Function1 behind the edit
     * button.
     */
    private fun vehicleCardContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // The body is skipped only when (changed and 0x11) equals 16, meaning bit 16 is set and
        // bit 1 is clear, and composer.x() is true. Changed 16 can skip; 17 or 0 always runs. p1
        // is never read in this method.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val modifierCompanion = n_2.R
            val cardModifier = a_2.l(
                a_2.j(d_2.d(modifierCompanion, 1.0f), 0.0f, q0.o.c(2131166022, composer), 1),
                q0.o.c(2131166022, composer), 0.0f, q0.o.c(2131166029, composer), 0.0f, 10
            )
            val centerVertically = T0.b_2.k
            val startArrangement = n0.j_2.a
            val rowPolicy = Z_2.a(startArrangement, centerVertically, composer, 48)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = r_2.d(composer, cardModifier)
            val factory = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = s1.l_2.f
            G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = s1.l_2.e
            G0.v_2.B(composer, localMap, setLocalMap)
            val setKeyHash = s1.l_2.g
            if (composer.O || composer.G() != keyHash) {
                b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = s1.l_2.d
            G0.v_2.B(composer, materialized, setModifier)
            val rowScope = b0_2.a
            val vehicle = first as VehicleItem
            VehicleWidgets.vehicleIcon(vehicle.id.toString(), composer, 0)
            l4.g_2.c(composer, d_2.o(modifierCompanion, q0.o.c(2131166021, composer)))
            val columnModifier = rowScope.b(modifierCompanion, 1.0f, true)
            val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val columnKeyHash = composer.P
            val columnLocalMap = composer.m()
            val columnMaterialized = r_2.d(composer, columnModifier)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
            G0.v_2.B(composer, columnLocalMap, setLocalMap)
            if (composer.O || composer.G() != columnKeyHash) {
                b4.e_2.B(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            G0.v_2.B(composer, columnMaterialized, setModifier)
            composer.Q(-274221193)
            val name = vehicle.name
            // A null or blank name (whitespace only) shows the fallback string instead.
            val nameText = if (name != null && !name.isBlank()) name.toString() else l0_2.i(2131952318, composer)
            composer.p(false)
            v4_2.b(nameText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c3_2.q(composer).e, composer, 0, 0, 65534)
            w8.e_2.e(2131166023, composer, modifierCompanion, composer)
            val detailPolicy = Z_2.a(startArrangement, centerVertically, composer, 48)
            val detailKeyHash = composer.P
            val detailLocalMap = composer.m()
            val detailMaterialized = r_2.d(composer, modifierCompanion)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, detailPolicy, setMeasurePolicy)
            G0.v_2.B(composer, detailLocalMap, setLocalMap)
            if (composer.O || composer.G() != detailKeyHash) {
                b4.e_2.B(detailKeyHash, composer, detailKeyHash, setKeyHash)
            }
            G0.v_2.B(composer, detailMaterialized, setModifier)
            val plateModifier = rowScope.b(modifierCompanion, 1.0f, true)
            composer.Q(148565766)
            val plate = vehicle.plateNumber
            // The plate number follows the same fallback rule as the name.
            val plateText = if (plate != null && !plate.isBlank()) plate.toString() else l0_2.i(2131952319, composer)
            composer.p(false)
            v4_2.b(plateText, plateModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, c3_2.q(composer).k, composer, 0, 3120, 55292)
            val statusIcon = q0.i_2.j(2131230970, composer, 0)
            composer.Q(148587762)
            // Only an explicit true counts as active; null gets the inactive tint.
            val tint: Long = if (vehicle.isActive == true) {
                c3_2.o(composer).a
            } else {
                AppColors.inactiveTint
            }
            composer.p(false)
            val sdkInt = Build.VERSION.SDK_INT
            val filterHelper = a1.o.a
            val filter: ColorFilter
            // On API 29 and above the filter comes from filterHelper. Older releases build a
            // PorterDuffColorFilter from the ARGB int and mode that N_2 derives. The warning icon
            // below repeats the same split.
            if (sdkInt >= 29) {
                filter = filterHelper.a(tint, 5)
            } else {
                val argb = N_2.A(tint)
                val mode = N_2.C(5)
                filter = PorterDuffColorFilter(argb, mode)
            }
            l4.j_2.a(statusIcon, null, null, null, null, 0.0f, a1.n_2(tint, 5, filter), composer, 48, 60)
            val statusModifier = a_2.l(rowScope.b(modifierCompanion, 1.0f, true), q0.o.c(2131166023, composer), 0.0f, 0.0f, 0.0f, 14)
            v4_2.b(l0_2.i(2131951886, composer), statusModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, c3_2.q(composer).k, composer, 0, 3120, 55292)
            composer.p(true)
            // This group is opened before the if and closed after it, so it exists whether or not
            // the warning row is drawn.
            composer.Q(-274153528)
            // Only an explicit false shows the warning; a null isVerified draws nothing.
            if (vehicle.isVerified == false) {
                val warningModifier = a_2.l(modifierCompanion, 0.0f, q0.o.c(2131166027, composer), 0.0f, 0.0f, 13)
                val warningPolicy = Z_2.a(startArrangement, centerVertically, composer, 48)
                val warningKeyHash = composer.P
                val warningLocalMap = composer.m()
                val warningMaterialized = r_2.d(composer, warningModifier)
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, warningPolicy, setMeasurePolicy)
                G0.v_2.B(composer, warningLocalMap, setLocalMap)
                if (composer.O || composer.G() != warningKeyHash) {
                    b4.e_2.B(warningKeyHash, composer, warningKeyHash, setKeyHash)
                }
                G0.v_2.B(composer, warningMaterialized, setModifier)
                val warningIcon = q0.i_2.j(2131231073, composer, 0)
                val warningColor = c3_2.o(composer).w
                val warningFilter: ColorFilter
                if (sdkInt >= 29) {
                    warningFilter = filterHelper.a(warningColor, 5)
                } else {
                    val argb = N_2.A(warningColor)
                    val mode = N_2.C(5)
                    warningFilter = PorterDuffColorFilter(argb, mode)
                }
                l4.j_2.a(warningIcon, null, null, null, null, 0.0f, a1.n_2(warningColor, 5, warningFilter), composer, 48, 60)
                B7.b_2.y(2131166027, composer, modifierCompanion, composer)
                val warningText = l0_2.i(2131951841, composer)
                val warningStyle = c3_2.q(composer).l
                v4_2.b(warningText, null, c3_2.o(composer).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, warningStyle, composer, 0, 0, 65530)
                composer.p(true)
            }
            composer.p(false)
            composer.Q(-274119925)
            // Only an explicit true shows the default badge.
            if (vehicle.isDefault == true) {
                val defaultModifier = a_2.l(modifierCompanion, 0.0f, q0.o.c(2131166027, composer), 0.0f, 0.0f, 13)
                val defaultPolicy = Z_2.a(startArrangement, centerVertically, composer, 48)
                val defaultKeyHash = composer.P
                val defaultLocalMap = composer.m()
                val defaultMaterialized = r_2.d(composer, defaultModifier)
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, defaultPolicy, setMeasurePolicy)
                G0.v_2.B(composer, defaultLocalMap, setLocalMap)
                if (composer.O || composer.G() != defaultKeyHash) {
                    b4.e_2.B(defaultKeyHash, composer, defaultKeyHash, setKeyHash)
                }
                G0.v_2.B(composer, defaultMaterialized, setModifier)
                l4.j_2.a(q0.i_2.j(2131231134, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
                B7.b_2.y(2131166027, composer, modifierCompanion, composer)
                val defaultText = l0_2.i(2131952623, composer)
                val defaultStyle = c3_2.q(composer).g
                v4_2.b(defaultText, null, AppColors.successText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, defaultStyle, composer, 0, 0, 65530)
                composer.p(true)
            }
            composer.p(false)
            // The first p(true) here closes the column holding the name, details and badges; the
            // second closes the outer row.
            composer.p(true)
            l4.g_2.c(composer, d_2.o(modifierCompanion, q0.o.c(2131166029, composer)))
            // The tag includes the id, so each card's edit button gets its own tag:
            // "textButtonEdit7" for id 7, and "textButtonEditnull" for a null id.
            val editModifier = l4.j_2.v(modifierCompanion, "textButtonEdit" + vehicle.id)
            val editLabel = l0_2.i(2131951912, composer)
            composer.Q(-697539546)
            val onEdit = second as Function1<*, *>
            // The action is rebuilt when either the callback or the vehicle changes, so the stored
            // PairAction always captures the current vehicle.
            val changedAny = composer.f(onEdit) or composer.h(vehicle)
            var remembered = composer.G()
            if (changedAny || remembered === G0.k_2.a) {
                remembered = PairAction(12, onEdit, vehicle)
                composer.a0(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.p(false)
            TextButtons.textButton(editModifier, null, false, editLabel, null, 0, false, onClick, composer, 0, 118)
            composer.p(true)
        }
        return Unit
    }

    /**
     * Content for kind 16. first must be a VehicleListUiState and second a Function1.
     */
    private fun vehicleListContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val uiState = first as VehicleListUiState
            // While loading, only VehicleWidgets.loading is drawn. Once isLoading is false, the
            // error banner is drawn above the list rather than in place of it.
            if (uiState.isLoading) {
                composer.Q(564604300)
                VehicleWidgets.loading(0, composer)
                composer.p(false)
            } else {
                // This is the outer group for the non-loading branch; the final p(false) after the
                // list closes it.
                composer.Q(322928133)
                composer.Q(564606494)
                if (uiState.hasError) {
                    VehicleWidgets.errorBanner(0, composer)
                }
                composer.p(false)
                val modifier = d_2.c(n_2.R, 1.0f)
                val contentPadding = a_2.a(0.0f, q0.o.c(2131166029, composer), 1)
                val spacing = n0.j_2.g(q0.o.c(2131166029, composer))
                composer.Q(564619459)
                val changedState = composer.h(uiState)
                val onSelect = second as Function1<*, *>
                val changedAny = changedState or composer.f(onSelect)
                var remembered = composer.G()
                // The list content is rebuilt when the state or the callback changes.
                if (changedAny || remembered === G0.k_2.a) {
                    remembered = LazyContentBuilder(17, uiState, onSelect)
                    composer.a0(remembered)
                }
                val listContent = remembered as Function1<*, *>
                composer.p(false)
                I8.j_2.e(modifier, null, contentPadding, false, spacing, null, null, false, listContent, composer, 6, 234)
                composer.p(false)
            }
        }
        return Unit
    }

    /**
     * Content for kind 17. first must be a VehicleSetting and second a Function1.
     */
    private fun vehicleSettingsCardContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val modifierCompanion = n_2.R
            val cardModifier = a_2.j(modifierCompanion, q0.o.c(2131166022, composer), 0.0f, 2)
            val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = r_2.d(composer, cardModifier)
            val factory = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = s1.l_2.f
            G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = s1.l_2.e
            G0.v_2.B(composer, localMap, setLocalMap)
            val setKeyHash = s1.l_2.g
            if (composer.O || composer.G() != keyHash) {
                b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = s1.l_2.d
            G0.v_2.B(composer, materialized, setModifier)
            val rowModifier = d_2.d(modifierCompanion, 1.0f)
            val centerVertically = T0.b_2.k
            val rowPolicy = Z_2.a(n0.j_2.a, centerVertically, composer, 48)
            val rowKeyHash = composer.P
            val rowLocalMap = composer.m()
            val rowMaterialized = r_2.d(composer, rowModifier)
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
            G0.v_2.B(composer, rowLocalMap, setLocalMap)
            if (composer.O || composer.G() != rowKeyHash) {
                b4.e_2.B(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            G0.v_2.B(composer, rowMaterialized, setModifier)
            val titleModifier = b0_2.a.b(modifierCompanion, 1.0f, true)
            val titleStyle = (composer.k(O4_2.a) as N4_2).g
            v4_2.b(l0_2.i(2131951884, composer), titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
            val setting = first as VehicleSetting
            val defaultTagModifier = l4.j_2.v(modifierCompanion, "ImageManageDefault" + setting.id)
            composer.Q(1584290515)
            val onManage = second as Function1<*, *>
            // Keyed on both callback and setting, so the icon's stored action captures the current
            // setting.
            val changedAny = composer.f(onManage) or composer.f(setting)
            var remembered = composer.G()
            if (changedAny || remembered === G0.k_2.a) {
                remembered = VehicleSettingsAction(onManage, setting, 2)
                composer.a0(remembered)
            }
            val onClick = remembered as Function0<*>
            composer.p(false)
            val iconModifier = a_2.j(
                androidx.compose.foundation.d_2.b(defaultTagModifier, true, null, onClick, 6),
                0.0f, q0.o.c(2131166021, composer), 1
            )
            l4.j_2.a(q0.i_2.j(2131231188, composer, 0), null, iconModifier, null, null, 0.0f, null, composer, 48, 120)
            composer.p(true)
            val detailsModifier = d_2.d(modifierCompanion, 1.0f)
            val bottomPadding = q0.o.c(2131166021, composer)
            VehicleSettingsComponents.vehicleDetails(
                a_2.l(detailsModifier, 0.0f, q0.o.c(2131166027, composer), 0.0f, bottomPadding, 5),
                setting, null, composer, 0, 4
            )
            composer.p(true)
        }
        return Unit
    }

    private fun vehicleSettingsItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            VehicleSettingsComponents.settingsList((first as VehicleSettingsUiState).vehicles, second as Function1<*, *>, composer, 0)
        }
        return Unit
    }

    /**
     * Content for kind 19. first must be a FormUiState and second a Function1; only the top inset
     * from padding.c() is applied.
     */
    private fun formContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as S_2
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val top = padding.c()
            K3_2.a(
                d_2.c(a_2.l(n_2.R, 0.0f, top, 0.0f, 0.0f, 13), 1.0f), null, 0L, 0L, 0.0f, 0.0f, null,
                O0.h_2.b(737679752, SectionContent(11, first as FormUiState, second as Function1<*, *>), composer),
                composer, 12582912, 126
            )
        }
        return Unit
    }

    /**
     * Content for kind 20. first must be a CatalogUiState and second a Function1.
     */
    private fun catalogContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val uiState = first as CatalogUiState
            if (uiState.isLoading) {
                composer.Q(-2113940367)
                LoadingPlaceholder.placeholder(0, composer)
                composer.p(false)
            } else {
                composer.Q(-1107507984)
                val columns = p0.a_2(5)
                val modifier = d_2.c(n_2.R, 1.0f)
                val spacing = n0.j_2.g(q0.o.c(2131165761, composer))
                composer.Q(-2113923854)
                val changedState = composer.h(uiState)
                val onSelect = second as Function1<*, *>
                val changedAny = changedState or composer.f(onSelect)
                var remembered = composer.G()
                if (changedAny || remembered === G0.k_2.a) {
                    remembered = LazyContentBuilder(19, uiState, onSelect)
                    composer.a0(remembered)
                }
                val gridContent = remembered as Function1<*, *>
                composer.p(false)
                l4.j_2.b(columns, modifier, null, null, false, spacing, null, null, false, gridContent, composer, 48, 476)
                composer.p(false)
            }
        }
        return Unit
    }

    /**
     * There is no skip test here: p1 and p3 are never read, so this content is emitted on every
     * call. first and second must both be Strings, and each goes through B1.o.d before it is
     * shown.
     */
    private fun descriptionContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val modifierCompanion = n_2.R
        val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
        val keyHash = composer.P
        val localMap = composer.m()
        val materialized = r_2.d(composer, modifierCompanion)
        val factory = s1.l_2.b
        composer.U()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        G0.v_2.B(composer, columnPolicy, s1.l_2.f)
        G0.v_2.B(composer, localMap, s1.l_2.e)
        val setKeyHash = s1.l_2.g
        if (composer.O || composer.G() != keyHash) {
            b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
        }
        G0.v_2.B(composer, materialized, s1.l_2.d)
        val headerModifier = a_2.j(d_2.d(modifierCompanion, 1.0f), q0.o.c(2131166022, composer), 0.0f, 2)
        val header = B1.o.d(first as String)
        v4_2.c(header, headerModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 262140)
        val labelModifier = a_2.j(
            a_2.l(d_2.d(modifierCompanion, 1.0f), 0.0f, q0.o.c(2131166022, composer), 0.0f, q0.o.c(2131166021, composer), 5),
            q0.o.c(2131166022, composer), 0.0f, 2
        )
        val labelStyle = (composer.k(O4_2.a) as N4_2).g
        v4_2.b(l0_2.i(2131952467, composer), labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65532)
        val bodyModifier = a_2.l(
            a_2.j(d_2.d(modifierCompanion, 1.0f), q0.o.c(2131166022, composer), 0.0f, 2),
            0.0f, 0.0f, 0.0f, q0.o.c(2131166022, composer), 7
        )
        val body = B1.o.d(second as String)
        v4_2.c(body, bodyModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 262140)
        composer.p(true)
        return Unit
    }

    /**
     * Content for kind 22. first must be a List and second an OptionsController.
     */
    private fun optionsSheetContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            composer.Q(-345872216)
            val controller = second as OptionsController
            val changedController = composer.h(controller)
            var selectSlot = composer.G()
            val emptySlot = G0.k_2.a
            // Both actions are keyed only on the controller. The options list from first is passed
            // straight through and is not a key.
            if (changedController || selectSlot === emptySlot) {
                selectSlot = OptionSelectAction(controller, 7)
                composer.a0(selectSlot)
            }
            val onSelect = selectSlot as Function1<*, *>
            composer.p(false)
            composer.Q(-345866071)
            val changedAgain = composer.h(controller)
            var dismissSlot = composer.G()
            if (changedAgain || dismissSlot === emptySlot) {
                dismissSlot = OptionDismissAction(controller, 3)
                composer.a0(dismissSlot)
            }
            val onDismiss = dismissSlot as Function0<*>
            composer.p(false)
            OptionSheet.content(first as List<*>, onSelect, onDismiss, composer, 0, 0)
        }
        return Unit
    }

    /**
     * Content for kind 23. p1 is cast to u_2 rather than padding, first must be a Function0 and
     * second a String or null.
     */
    private fun qrCodeContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as u_2
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if (((if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val constraints = scope.b
            val maxWidth: Float
            // When N1.a_2.e(constraints) is false, maxWidth is positive infinity. Every size
            // derived from it below, both the card and the QR image, is then infinite too.
            if (N1.a_2.e(constraints)) {
                val widthPx = N1.a_2.i(constraints)
                maxWidth = scope.a.g0(widthPx)
            } else {
                maxWidth = Float.POSITIVE_INFINITY
            }
            val modifierCompanion = n_2.R
            composer.Q(-385739118)
            var gestureSlot = composer.G()
            val emptySlot = G0.k_2.a
            // This slot has no change key, only the empty-slot check, so the gesture handler is
            // built once and then reused.
            if (gestureSlot === emptySlot) {
                gestureSlot = QrGestureHandler(2, null)
                composer.a0(gestureSlot)
            }
            val gestureBlock = gestureSlot as Function2<*, *, *>
            composer.p(false)
            val pointerModifier = m1.A_2.a(modifierCompanion, Unit, gestureBlock)
            val cornerRadius = 12f
            // The card takes 0.8× and 0.95× of maxWidth on its two axes. For maxWidth 300 that is
            // 240 and 285.
            val cardModifier = androidx.compose.foundation.a_2.a(
                N7.c_2.o(
                    d_2.e(
                        d_2.o(ShadowModifiers.shadow(pointerModifier, cornerRadius, u0.f_2.a(cornerRadius)), 0.8f * maxWidth),
                        0.95f * maxWidth
                    ),
                    u0.f_2.a(cornerRadius)
                ),
                (composer.k(w0_2.a) as u0_2).p, N_2.a
            )
            val boxPolicy = n0.o.e(T0.b_2.e, false)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = r_2.d(composer, cardModifier)
            val factory = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, boxPolicy, s1.l_2.f)
            G0.v_2.B(composer, localMap, s1.l_2.e)
            val setKeyHash = s1.l_2.g
            if (composer.O || composer.G() != keyHash) {
                b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
            }
            G0.v_2.B(composer, materialized, s1.l_2.d)
            val tagModifier = l4.j_2.v(modifierCompanion, "imageQr")
            composer.Q(-24115346)
            val onQrClick = first as Function0<*>
            val changedOnClick = composer.f(onQrClick)
            var clickSlot = composer.G()
            if (changedOnClick || clickSlot === emptySlot) {
                clickSlot = ClickHandler(onQrClick, 12)
                composer.a0(clickSlot)
            }
            val onClick = clickSlot as Function0<*>
            composer.p(false)
            val imageModifier = androidx.compose.foundation.d_2.b(tagModifier, false, null, onClick, 7)
            val content = second as String?
            val qrContent = content ?: ""
            // The QR image side is 60% of maxWidth before density.H converts it to pixels;
            // maxWidth 300 gives 180. The same sizePx is used for both sides of the placeholder.
            val sizeDp = maxWidth * 0.6f
            composer.Q(217694238)
            val density = composer.k(t1.p0_2.f) as N1.b_2
            val sizePx = density.H(sizeDp)
            val marginPx = density.H(0.0f)
            composer.Q(-1270999004)
            val changedContent = composer.f(qrContent)
            var stateSlot = composer.G()
            // The state slot is rebuilt with a null starting value whenever composer.f(qrContent)
            // is true. Switching the QR content therefore drops the previous bitmap, and the
            // placeholder shows until a new one is stored.
            if (changedContent || stateSlot === emptySlot) {
                stateSlot = G0.v_2.w(null, G0.h0_2.e)
                composer.a0(stateSlot)
            }
            val bitmapState = stateSlot as g0_2
            composer.p(false)
            val bitmap = bitmapState.value as Bitmap?
            composer.Q(-1270994873)
            // The generator is rebuilt when any of its four keys reports a change. marginPx is
            // always density.H(0.0f).
            val changedAny = composer.f(bitmapState) or composer.d(marginPx) or composer.f(qrContent) or composer.d(sizePx)
            var generatorSlot = composer.G()
            if (changedAny || generatorSlot === emptySlot) {
                generatorSlot = QrBitmapGenerator(sizePx, marginPx, bitmapState, qrContent, null)
                composer.a0(generatorSlot)
            }
            val generator = generatorSlot as Function2<*, *, *>
            composer.p(false)
            G0.N_2.d(composer, bitmap, generator)
            val currentBitmap = bitmapState.value as Bitmap?
            composer.Q(-1270955455)
            val changedBitmap = composer.f(currentBitmap)
            var painterSlot = composer.G()
            // The painter is rebuilt whenever the bitmap in bitmapState changes. Until the
            // generator stores one, a sizePx by sizePx ARGB_8888 bitmap erased to 0 (fully
            // transparent) stands in, so the image already has its final size. Bitmap.createBitmap
            // rejects a width or height of zero or less, so sizePx must be positive on this path.
            if (changedBitmap || painterSlot === emptySlot) {
                var source = bitmapState.value as Bitmap?
                if (source == null) {
                    // Blank placeholder until the QR bitmap has been generated
                    source = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
                    source.eraseColor(0)
                }
                painterSlot = f1.a_2(a1.g_2(source))
                composer.a0(painterSlot)
            }
            val painter = painterSlot as f1.a_2
            composer.p(false)
            composer.p(false)
            l4.j_2.a(painter, null, imageModifier, null, null, 0.0f, null, composer, 48, 120)
            composer.p(true)
        }
        return Unit
    }

    /**
     * Content for kind 24. first must be an OngoingParkingUiState and second the Function1 given
     * to the duration selector.
     */
    private fun ongoingParkingContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as S_2
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            composer.K()
        } else {
            val uiState = first as OngoingParkingUiState
            val loading = uiState.isLoading
            val modifierCompanion = n_2.R
            // While loading, only X2_2.a is drawn inside a full-size box. The rest of the screen
            // appears only once isLoading is false.
            if (loading) {
                composer.Q(-817028103)
                val modifier = a_2.g(d_2.c(modifierCompanion, 1.0f), padding)
                val boxPolicy = n0.o.e(T0.b_2.e, false)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = r_2.d(composer, modifier)
                val factory = s1.l_2.b
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                G0.v_2.B(composer, boxPolicy, s1.l_2.f)
                G0.v_2.B(composer, localMap, s1.l_2.e)
                val setKeyHash = s1.l_2.g
                if (composer.O || composer.G() != keyHash) {
                    b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                }
                G0.v_2.B(composer, materialized, s1.l_2.d)
                X2_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                composer.p(true)
                composer.p(false)
            } else {
                composer.Q(-816545247)
                val modifier = B6.b_2.N(a_2.g(d_2.c(modifierCompanion, 1.0f), padding), B6.b_2.D(composer))
                val topArrangement = n0.j_2.c
                val startAlignment = T0.b_2.m
                val columnPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = r_2.d(composer, modifier)
                val factory = s1.l_2.b
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = s1.l_2.f
                G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = s1.l_2.e
                G0.v_2.B(composer, localMap, setLocalMap)
                val setKeyHash = s1.l_2.g
                if (composer.O || composer.G() != keyHash) {
                    b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = s1.l_2.d
                G0.v_2.B(composer, materialized, setModifier)
                l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                // This group is opened before the if and closed after it, so it exists whether or
                // not the session is finished.
                composer.Q(1128398906)
                val finished = uiState.isFinished
                val locationName = uiState.locationName
                // The location row, rate banner and duration selector are drawn only for a session
                // that is not finished.
                if (!finished) {
                    val cardModifier = a_2.l(
                        a_2.j(
                            d_2.q(
                                d_2.d(
                                    androidx.compose.foundation.a_2.a(modifierCompanion, (composer.k(w0_2.a) as u0_2).p, N_2.a),
                                    1.0f
                                )
                            ),
                            q0.o.c(2131166022, composer), 0.0f, 2
                        ),
                        0.0f, q0.o.c(2131166022, composer), 0.0f, 0.0f, 13
                    )
                    val cardPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                    val cardKeyHash = composer.P
                    val cardLocalMap = composer.m()
                    val cardMaterialized = r_2.d(composer, cardModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, cardPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, cardLocalMap, setLocalMap)
                    if (composer.O || composer.G() != cardKeyHash) {
                        b4.e_2.B(cardKeyHash, composer, cardKeyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, cardMaterialized, setModifier)
                    val rowModifier = d_2.d(modifierCompanion, 1.0f)
                    val rowPolicy = Z_2.a(n0.j_2.g, T0.b_2.k, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.m()
                    val rowMaterialized = r_2.d(composer, rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, rowLocalMap, setLocalMap)
                    if (composer.O || composer.G() != rowKeyHash) {
                        b4.e_2.B(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, rowMaterialized, setModifier)
                    val rowScope = b0_2.a
                    val label = l0_2.i(2131952111, composer)
                    val typography = O4_2.a
                    v4_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.k(typography) as N4_2).k, composer, 0, 0, 65534)
                    val locationModifier = a_2.l(rowScope.b(modifierCompanion, 1.0f, true), q0.o.c(2131166027, composer), 0.0f, 0.0f, 0.0f, 14)
                    // A missing location shows empty here but "-" in the summary below.
                    val locationText = locationName ?: ""
                    val locationStyle = (composer.k(typography) as N4_2).f
                    v4_2.b(locationText, locationModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(6), 0L, 0, false, 0, 0, null, locationStyle, composer, 0, 0, 65020)
                    composer.p(true)
                    l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166021, composer)))
                    val rateInfo = uiState.rateInfo
                    // rateInfo parts are read as Numbers in a fixed order: amount as Long, then
                    // hours and minutes as Int. The format string must take them in that order,
                    // and String.format here uses the default locale.
                    val amount = (rateInfo.first as Number).toLong()
                    val hours = (rateInfo.second as Number).toInt()
                    val minutes = (rateInfo.third as Number).toInt()
                    I8.j_2.g(
                        null, null,
                        B1.o.d(String.format(l0_2.i(2131951907, composer), amount, hours, minutes)),
                        BannerTone.BLUE, true, composer, 27648, 3
                    )
                    w8.e_2.g(2131166021, composer, modifierCompanion, composer)
                    val buttonModifier = d_2.d(modifierCompanion, 1.0f)
                    // uppercase() without a locale argument uses the root locale, so the label
                    // does not change with the device language.
                    val buttonText = l0_2.i(2131951963, composer).uppercase()
                    val buttonStyle = AppTextStyles.button(composer)
                    v4_2.b(buttonText, buttonModifier, l4.j_2.p(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, buttonStyle, composer, 48, 0, 65528)
                    composer.p(true)
                    DurationSelector.selector(null, 60L, 0L, 30L, false, uiState.selectedDuration, null, second as Function1<*, *>, composer, 3120, 85)
                    w8.e_2.g(2131166029, composer, modifierCompanion, composer)
                }
                composer.p(false)
                composer.Q(1128529934)
                // The summary appears only when payment is non-null, for finished and unfinished
                // sessions alike. Missing code, location, plate and type show "-", and a missing
                // start time shows "".
                if (uiState.payment != null) {
                    val code = uiState.parkingCode ?: "-"
                    val location = locationName ?: "-"
                    val plate = uiState.vehiclePlate ?: "-"
                    val type = uiState.vehicleType ?: "-"
                    val startTime = uiState.startTime
                    val durationMinutes: Long
                    if (finished) {
                        val start = cg.e_2.r(startTime)
                        val unit = gg.b_2.SECONDS
                        // Long division by 60 drops the remainder: 3599 gives 59, 3600 gives 60.
                        durationMinutes = cg.d_2.a(start.x(unit), cg.e_2.r(uiState.endTime).x(unit)).R / 60L
                    } else {
                        // For an unfinished session the minutes are duration plus
                        // extendedDuration.
                        durationMinutes = (uiState.duration + uiState.extendedDuration).toLong()
                    }
                    ParkingSummary.summary(true, code, location, plate, type, startTime ?: "", durationMinutes, uiState.payment, uiState.paymentMethod, composer, 6, 0)
                    w8.e_2.g(2131166022, composer, modifierCompanion, composer)
                }
                B7.b_2.z(composer, false, true, false)
            }
        }
        return Unit
    }

    /**
     * Content for kind 25. first must be a SelectVehicleViewModelCompose and second a state
     * holding a String or null.
     */
    private fun vehicleInputSheetContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            // The state's value may be null, and it is passed on as is.
            val input = (second as g0_2).value as String?
            composer.Q(1845086164)
            val viewModel = first as SelectVehicleViewModelCompose
            val changedModel = composer.h(viewModel)
            var remembered = composer.G()
            if (changedModel || remembered === G0.k_2.a) {
                remembered = TargetAction(viewModel, 5)
                composer.a0(remembered)
            }
            val onSubmit = remembered as Function2<*, *, *>
            composer.p(false)
            VehicleInputSheet.content(input, onSubmit, composer, 0)
        }
        return Unit
    }

    /**
     * Content for kind 26. first must be a QuickBookReceiptActivity and second a state holding a
     * ReceiptSheetState.
     */
    private fun receiptSheetContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val sheetState = second as g0_2
            val items = (sheetState.value as ReceiptSheetState).items
            // Null items become an empty list. The sheet state value is read and cast separately
            // for each field.
            val list: List<*> = items ?: emptyList<Any>()
            val message = (sheetState.value as ReceiptSheetState).message
            val selectedItem = (sheetState.value as ReceiptSheetState).selectedItem
            val isLoading = (sheetState.value as ReceiptSheetState).isLoading
            composer.Q(-1410257595)
            val activity = first as QuickBookReceiptActivity
            val changedActivity = composer.h(activity)
            var itemSlot = composer.G()
            val emptySlot = G0.k_2.a
            if (changedActivity || itemSlot === emptySlot) {
                itemSlot = TargetAction(activity, 10)
                composer.a0(itemSlot)
            }
            val itemAction = itemSlot as Function2<*, *, *>
            composer.p(false)
            composer.Q(-1410262610)
            val changedForSelect = composer.h(activity)
            var selectSlot = composer.G()
            if (changedForSelect || selectSlot === emptySlot) {
                selectSlot = ReceiptSelectAction(activity, 1)
                composer.a0(selectSlot)
            }
            val selectAction = selectSlot as Function1<*, *>
            composer.p(false)
            composer.Q(-1410249094)
            val changedForDismiss = composer.h(activity)
            var dismissSlot = composer.G()
            if (changedForDismiss || dismissSlot === emptySlot) {
                dismissSlot = ReceiptDismissAction(activity, 5)
                composer.a0(dismissSlot)
            }
            val dismissAction = dismissSlot as Function0<*>
            composer.p(false)
            composer.Q(-1410245505)
            // The confirm action is keyed on sheetState as well as the activity, so it captures
            // the current state object.
            val changedAny = composer.h(activity) or composer.f(sheetState)
            var confirmSlot = composer.G()
            if (changedAny || confirmSlot === emptySlot) {
                confirmSlot = ReceiptConfirmAction(activity, sheetState, 1)
                composer.a0(confirmSlot)
            }
            val confirmAction = confirmSlot as Function0<*>
            composer.p(false)
            ReceiptSheet.content(list, selectedItem, itemAction, isLoading, message, selectAction, dismissAction, confirmAction, composer, 0)
        }
        return Unit
    }

    /**
     * Entry point for every kind. p2 must be the composer (cast to o) and p3 a Number. p1 is read
     * only by branches that take padding or a scope.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        // Any kind outside 0 to 26, negative values included, falls through to the last branch.
        // That branch casts first to BookingUiState and second to Function0, so a wrong pairing of
        // kind and captured values shows up only as a ClassCastException when this lambda is
        // invoked.
        return when (kind) {
            0 -> {
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(1391878619)
                    val onEvent = second as Function1<*, *>
                    val changedOnEvent = composer.f(onEvent)
                    var remembered = composer.G()
                    if (changedOnEvent || remembered === emptySlot) {
                        remembered = CallbackBridge(1, onEvent)
                        composer.a0(remembered)
                    }
                    val callback = remembered as Function1<*, *>
                    composer.p(false)
                    ScaffoldSheet.content(first as ScaffoldUiState, callback, composer, 0)
                }
                Unit
            }
            1 -> {
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                    val cardsState = first as CardsUiState
                    val onEvent = second as Function1<*, *>
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-1033145180, CardsSection(cardsState, onEvent, 0), composer), composer, 12582912, 127)
                    l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(874651099, CardsSection(cardsState, onEvent, 1), composer), composer, 12582912, 127)
                    w8.e_2.e(2131166029, composer, modifierCompanion, composer)
                    // CardsSingletons.footer is passed directly, so one content instance is shared
                    // across calls instead of being wrapped by O0.h_2.b like the sections above.
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, CardsSingletons.footer, composer, 12582912, 127)
                }
                Unit
            }
            2 -> {
                val padding = p1 as S_2
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val top = padding.c()
                    val modifier = a_2.l(modifierCompanion, 0.0f, q0.o.c(2131166029, composer) + top, 0.0f, 0.0f, 13)
                    val columnPolicy = n0.v_2.a(n0.j_2.c, startAlignment, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, modifier)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, columnPolicy, s1.l_2.f)
                    G0.v_2.B(composer, localMap, s1.l_2.e)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, materialized, s1.l_2.d)
                    val onEvent = second as Function1<*, *>
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(1222344099, HeaderContent(1, onEvent), composer), composer, 12582912, 127)
                    l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-2087808422, SectionContent(2, first as DetailsUiState, onEvent), composer), composer, 12582912, 127)
                    composer.p(true)
                }
                Unit
            }
            3 -> {
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val topArrangement = n0.j_2.c
                    val columnPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, modifierCompanion)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = s1.l_2.f
                    G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = s1.l_2.e
                    G0.v_2.B(composer, localMap, setLocalMap)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = s1.l_2.d
                    G0.v_2.B(composer, materialized, setModifier)
                    val imageModifier = a_2.d(d_2.d(modifierCompanion, 1.0f), 2.5f)
                    val mission = first as MissionItem
                    E3.x_2.b(mission.imageUrl, null, imageModifier, null, q1.j_2.e, 0.0f, composer, 1573296, 4024)
                    val rowModifier = d_2.d(modifierCompanion, 1.0f)
                    val rowPolicy = Z_2.a(n0.j_2.a, T0.b_2.j, composer, 0)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.m()
                    val rowMaterialized = r_2.d(composer, rowModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, rowLocalMap, setLocalMap)
                    if (composer.O || composer.G() != rowKeyHash) {
                        b4.e_2.B(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, rowMaterialized, setModifier)
                    val textPadding = a_2.l(
                        a_2.j(modifierCompanion, 0.0f, q0.o.c(2131166022, composer), 1),
                        q0.o.c(2131166022, composer), 0.0f, q0.o.c(2131166029, composer), 0.0f, 10
                    )
                    // This guard keeps the weight rule. A weight of zero or less throws
                    // IllegalArgumentException during composition, so the 0.6 literal must stay
                    // positive. coerceAtMost leaves 0.6 unchanged.
                    if (!(0.6f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 0.6; must be greater than zero")
                    }
                    val textModifier = textPadding.b(LayoutWeightElement(0.6f.coerceAtMost(Float.MAX_VALUE), true))
                    val textPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                    val textKeyHash = composer.P
                    val textLocalMap = composer.m()
                    val textMaterialized = r_2.d(composer, textModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, textPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, textLocalMap, setLocalMap)
                    if (composer.O || composer.G() != textKeyHash) {
                        b4.e_2.B(textKeyHash, composer, textKeyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, textMaterialized, setModifier)
                    val titleStyle = (composer.k(O4_2.a) as N4_2).e
                    v4_2.b(mission.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65534)
                    w8.e_2.e(2131166027, composer, modifierCompanion, composer)
                    val expiredAt = mission.expiredAt
                    val expiryText: String
                    // A null or empty expiredAt uses the fixed label; only a non-empty value is
                    // parsed and formatted.
                    if (expiredAt != null && expiredAt.length != 0) {
                        composer.Q(-862672852)
                        val expiryLabel = l0_2.i(2131951659, composer)
                        var formattedDate: String
                        // Any exception while parsing or formatting is printed and swallowed. The
                        // date becomes "", so the shown text is the label followed by one trailing
                        // space.
                        try {
                            val instant = cg.e_2.r(expiredAt)
                            val zone = cg.q_2.q()
                            val zoned = cg.t_2.o(instant, zone)
                            formattedDate = eg.b_2.b("dd MMM yyyy").a(zoned)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            formattedDate = ""
                        }
                        expiryText = String.format("%s %s", expiryLabel, formattedDate)
                        composer.p(false)
                    } else {
                        composer.Q(-862795612)
                        expiryText = l0_2.i(2131952323, composer)
                        composer.p(false)
                    }
                    v4_2.b(expiryText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.k(O4_2.a) as N4_2).l, composer, 0, 0, 65534)
                    composer.p(true)
                    // Any status other than these three, null included, falls back to the last
                    // label.
                    val labelRes = when (mission.status) {
                        "IN_PROGRESS" -> 2131951973
                        "DAILY" -> 2131951878
                        "START" -> 2131952610
                        else -> 2131951668
                    }
                    val centerVertically = T0.b_2.k
                    val buttonModifier = l4.j_2.v(
                        a_2.l(VerticalAlignElement(centerVertically), 0.0f, 0.0f, q0.o.c(2131166027, composer), 0.0f, 11),
                        "SelvinorTextButtonLoyaltyMissionItem"
                    )
                    val buttonLabel = l0_2.i(labelRes, composer)
                    val icon: Int? = 2131230966
                    composer.Q(1953641617)
                    val onMissionClick = second as Function1<*, *>
                    // Keyed on both callback and mission, so the stored action captures the
                    // current mission.
                    val changedAny = composer.f(onMissionClick) or composer.f(mission)
                    var remembered = composer.G()
                    if (changedAny || remembered === emptySlot) {
                        remembered = MissionClickAction(onMissionClick, mission, 1)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    TextButtons.textButton(buttonModifier, null, false, buttonLabel, icon, 0, false, onClick, composer, 0, 102)
                    // This call closes the row; the next one closes the outer column.
                    composer.p(true)
                    composer.p(true)
                }
                Unit
            }
            4 -> {
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else if ((first as MissionHomeUiState).selectedTab == 2) {
                    val buttonModifier = l4.j_2.v(d_2.b(modifierCompanion, 1.0f), "iconButtonMissionHistory")
                    val historyIcon = MissionHomeSingletons.historyIcon
                    c3_2.f(second as Function0<*>, buttonModifier, false, null, null, historyIcon, composer, 196608, 28)
                }
                Unit
            }
            5 -> {
                val padding = p1 as S_2
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val top = padding.c()
                    // Top padding is the dimension plus padding.c(), bottom padding is
                    // padding.b(), and the horizontal sides stay 0.
                    val modifier = a_2.l(modifierCompanion, 0.0f, q0.o.c(2131166029, composer) + top, 0.0f, padding.b(), 5)
                    val topArrangement = n0.j_2.c
                    val columnPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, modifier)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = s1.l_2.f
                    G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = s1.l_2.e
                    G0.v_2.B(composer, localMap, setLocalMap)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = s1.l_2.d
                    G0.v_2.B(composer, materialized, setModifier)
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-35807604, HeaderContent(2, second as Function1<*, *>), composer), composer, 12582912, 127)
                    l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                    val scrollModifier = B6.b_2.N(modifierCompanion, B6.b_2.D(composer))
                    val scrollPolicy = n0.v_2.a(topArrangement, startAlignment, composer, 0)
                    val scrollKeyHash = composer.P
                    val scrollLocalMap = composer.m()
                    val scrollMaterialized = r_2.d(composer, scrollModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, scrollPolicy, setMeasurePolicy)
                    G0.v_2.B(composer, scrollLocalMap, setLocalMap)
                    if (composer.O || composer.G() != scrollKeyHash) {
                        b4.e_2.B(scrollKeyHash, composer, scrollKeyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, scrollMaterialized, setModifier)
                    val overview = first as OverviewUiState
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(2037330518, OverviewSection(overview, 0), composer), composer, 12582912, 127)
                    l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(1937041983, OverviewSection(overview, 1), composer), composer, 12582912, 127)
                    l4.g_2.c(composer, d_2.e(modifierCompanion, q0.o.c(2131166029, composer)))
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-680901986, OverviewSection(overview, 2), composer), composer, 12582912, 127)
                    // The first p(true) closes the scrolling column; the second closes the outer
                    // column.
                    composer.p(true)
                    composer.p(true)
                }
                Unit
            }
            6 -> {
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val spacing = n0.j_2.g(q0.o.c(2131166022, composer))
                    val inset = q0.o.c(2131166022, composer)
                    // The same inset is used on all four sides.
                    val contentPadding = T_2(inset, inset, inset, inset)
                    composer.Q(-1549423270)
                    val items = first as List<*>
                    val changedItems = composer.h(items)
                    val onItemClick = second as Function1<*, *>
                    val changedAny = changedItems or composer.f(onItemClick)
                    var remembered = composer.G()
                    // The list builder is rebuilt when the list or the callback changes.
                    if (changedAny || remembered === emptySlot) {
                        remembered = ListItemsBuilder(items, onItemClick, 2)
                        composer.a0(remembered)
                    }
                    val listContent = remembered as Function1<*, *>
                    composer.p(false)
                    I8.j_2.e(null, null, contentPadding, false, spacing, null, null, false, listContent, composer, 0, 235)
                }
                Unit
            }
            7 -> {
                val padding = p1 as S_2
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val top = padding.c()
                    val topPadding = q0.o.c(2131166029, composer) + top
                    val modifier = B6.b_2.N(
                        d_2.d(a_2.l(modifierCompanion, 0.0f, topPadding, 0.0f, 0.0f, 13), 1.0f),
                        B6.b_2.D(composer)
                    )
                    val columnPolicy = n0.v_2.a(n0.j_2.c, startAlignment, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, modifier)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, columnPolicy, s1.l_2.f)
                    G0.v_2.B(composer, localMap, s1.l_2.e)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        b4.e_2.B(keyHash, composer, keyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, materialized, s1.l_2.d)
                    val imageModifier = a_2.d(d_2.d(modifierCompanion, 1.0f), 2.5f)
                    val uiState = first as MissionDetailsUiState
                    val mission = uiState.mission
                    // This has the same behaviour as the reward screen: a null mission or imageUrl
                    // reaches E3.x_2.b as the string "null".
                    E3.x_2.b((mission?.imageUrl).toString(), null, imageModifier, null, q1.j_2.e, 0.0f, composer, 1573296, 4024)
                    w8.e_2.e(2131166029, composer, modifierCompanion, composer)
                    val detail = uiState.mission
                    val description = detail?.description ?: ""
                    val titleStyle = (composer.k(O4_2.a) as N4_2).e
                    val fullWidth = d_2.d(modifierCompanion, 1.0f)
                    val colorScheme = w0_2.a
                    v4_2.b(
                        description,
                        a_2.j(
                            androidx.compose.foundation.a_2.a(fullWidth, (composer.k(colorScheme) as u0_2).a, N_2.a),
                            0.0f, q0.o.c(2131166029, composer), 1
                        ),
                        (composer.k(colorScheme) as u0_2).b, 0L, null, null, null, 0L, null,
                        M1.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65016
                    )
                    w8.e_2.e(2131166029, composer, modifierCompanion, composer)
                    MissionSections.header(uiState, composer, 0)
                    K3_2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(288642439, MissionDetailsContent(uiState, 1), composer), composer, 12582912, 127)
                    w8.e_2.e(2131166029, composer, modifierCompanion, composer)
                    // A missing detail or missing tasks gives an empty list, so taskList always
                    // receives a list.
                    val tasks = detail?.tasks ?: emptyList<Any>()
                    MissionSections.taskList(tasks, composer, 0)
                    // This group is opened before the if and closed after it, whether or not the
                    // button is drawn.
                    composer.Q(-1914563814)
                    // The claim button appears only when claimable is non-null. It is enabled only
                    // for true, so false shows a disabled button.
                    if (detail?.claimable != null) {
                        val claimable = detail.claimable == true
                        val buttonModifier = l4.j_2.v(
                            a_2.h(d_2.d(modifierCompanion, 1.0f), q0.o.c(2131166022, composer)),
                            "SelvinorButtonMissionDetailsClaimPoints"
                        )
                        val label = l0_2.i(2131951785, composer)
                        composer.Q(-1914547477)
                        val onClaim = second as Function0<*>
                        val changedOnClaim = composer.f(onClaim)
                        var remembered = composer.G()
                        if (changedOnClaim || remembered === emptySlot) {
                            remembered = ActionInvoker(onClaim, 29)
                            composer.a0(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composer.p(false)
                        B6.b_2.e(buttonModifier, label, claimable, null, 0, 0, onClick, composer, 0, 56)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                Unit
            }
            8 -> {
                val padding = p1 as S_2
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    val top = padding.c()
                    // The top inset from padding.c() is handed to MissionHistoryContent instead of
                    // being applied as a modifier here.
                    K3_2.a(
                        null, null, 0L, 0L, 0.0f, 0.0f, null,
                        O0.h_2.b(1474539298, MissionHistoryContent(top, first as Y2.b_2, second as Function1<*, *>), composer),
                        composer, 12582912, 127
                    )
                }
                Unit
            }
            9 -> {
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val reviewState = second as g0_2
                    val review = reviewState.value as ReviewUiState
                    // The five input actions and the close action are keyed only on the view
                    // model. The submit action is also keyed on reviewState, so it captures the
                    // current state object.
                    composer.Q(-1400516800)
                    val viewModel = first as ParkingReviewViewModel
                    val changedFirst = composer.h(viewModel)
                    var firstSlot = composer.G()
                    if (changedFirst || firstSlot === emptySlot) {
                        firstSlot = ReviewInputAction(viewModel, 0)
                        composer.a0(firstSlot)
                    }
                    val firstInput = firstSlot as Function1<*, *>
                    composer.p(false)
                    composer.Q(-1400504877)
                    val changedSecond = composer.h(viewModel)
                    var secondSlot = composer.G()
                    if (changedSecond || secondSlot === emptySlot) {
                        secondSlot = ReviewInputAction(viewModel, 1)
                        composer.a0(secondSlot)
                    }
                    val secondInput = secondSlot as Function1<*, *>
                    composer.p(false)
                    composer.Q(-1400499148)
                    val changedThird = composer.h(viewModel)
                    var thirdSlot = composer.G()
                    if (changedThird || thirdSlot === emptySlot) {
                        thirdSlot = ReviewInputAction(viewModel, 2)
                        composer.a0(thirdSlot)
                    }
                    val thirdInput = thirdSlot as Function1<*, *>
                    composer.p(false)
                    composer.Q(-1400507938)
                    val changedClose = composer.h(viewModel)
                    var closeSlot = composer.G()
                    if (changedClose || closeSlot === emptySlot) {
                        closeSlot = ReviewAction(viewModel, 2)
                        composer.a0(closeSlot)
                    }
                    val closeAction = closeSlot as Function0<*>
                    composer.p(false)
                    composer.Q(-1400514393)
                    val changedSubmit = composer.h(viewModel) or composer.f(reviewState)
                    var submitSlot = composer.G()
                    if (changedSubmit || submitSlot === emptySlot) {
                        submitSlot = PairAction(9, viewModel, reviewState)
                        composer.a0(submitSlot)
                    }
                    val submitAction = submitSlot as Function0<*>
                    composer.p(false)
                    composer.Q(-1400493749)
                    val changedFourth = composer.h(viewModel)
                    var fourthSlot = composer.G()
                    if (changedFourth || fourthSlot === emptySlot) {
                        fourthSlot = ReviewInputAction(viewModel, 3)
                        composer.a0(fourthSlot)
                    }
                    val fourthInput = fourthSlot as Function1<*, *>
                    composer.p(false)
                    composer.Q(-1400490580)
                    val changedFifth = composer.h(viewModel)
                    var fifthSlot = composer.G()
                    if (changedFifth || fifthSlot === emptySlot) {
                        fifthSlot = ReviewInputAction(viewModel, 4)
                        composer.a0(fifthSlot)
                    }
                    val fifthInput = fifthSlot as Function1<*, *>
                    composer.p(false)
                    // ReviewSheet.content takes the fourth and fifth inputs after close and
                    // submit; keep this argument order.
                    ReviewSheet.content(review, firstInput, secondInput, thirdInput, closeAction, submitAction, fourthInput, fifthInput, composer, 0)
                }
                Unit
            }
            10 -> {
                // There is no skip test here: p3 is never read, and this branch emits on every
                // call.
                val composer = p2 as o
                val modifier = a_2.l(
                    a_2.j(d_2.q(d_2.d(modifierCompanion, 1.0f)), q0.o.c(2131166022, composer), 0.0f, 2),
                    0.0f, q0.o.c(2131166022, composer), 0.0f, q0.o.c(2131166027, composer), 5
                )
                val centerHorizontally = T0.b_2.n
                val alignedModifier = modifier.b(HorizontalAlignElement(centerHorizontally))
                val itemModifier = d_2.l(modifierCompanion, 48.0f)
                composer.Q(-2099341891)
                val onPick = first as Function2<*, *, *>
                val changedOnPick = composer.f(onPick)
                val pickerState = second as PickerState
                val changedAny = changedOnPick or composer.h(pickerState)
                var remembered = composer.G()
                if (changedAny || remembered === emptySlot) {
                    remembered = LazyContentBuilder(13, onPick, pickerState)
                    composer.a0(remembered)
                }
                val gridContent = remembered as Function1<*, *>
                composer.p(false)
                PickerGrid.grid(alignedModifier, itemModifier, 16, 0, gridContent, composer, 432, 8)
                Unit
            }
            11 -> {
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // first must hold a state whose value is RewardDetailsUiState. The sheet is
                    // drawn only when redeemResult.second is non-null, and its remembered close
                    // action exists only while the sheet is drawn.
                    val result = ((first as g0_2).value as RewardDetailsUiState).redeemResult.second as RedeemResult?
                    if (result != null) {
                        composer.Q(-193809537)
                        val activity = second as RewardDetailsActivity
                        val changedActivity = composer.h(activity)
                        var remembered = composer.G()
                        if (changedActivity || remembered === emptySlot) {
                            remembered = RewardDetailsAction(activity, 4)
                            composer.a0(remembered)
                        }
                        val onClose = remembered as Function0<*>
                        composer.p(false)
                        RedeemSheet.content(result, onClose, composer, 0)
                    }
                }
                Unit
            }
            12 -> rewardDetailsContent(p1, p2, p3)
            13 -> pagerContent(p1, p2, p3)
            14 -> {
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val vehicles = ((second as g0_2).value as VehicleListUiState).vehicles
                    composer.Q(1540018308)
                    val activity = first as VehicleListActivity
                    val changedActivity = composer.h(activity)
                    var remembered = composer.G()
                    // Keyed only on the activity; the vehicles list is read fresh from the state
                    // on each call.
                    if (changedActivity || remembered === emptySlot) {
                        remembered = VehicleListAction(activity, 2)
                        composer.a0(remembered)
                    }
                    val onSelect = remembered as Function1<*, *>
                    composer.p(false)
                    VehicleWidgets.selectionList(vehicles, onSelect, composer, 0)
                }
                Unit
            }
            15 -> vehicleCardContent(p1, p2, p3)
            16 -> vehicleListContent(p1, p2, p3)
            17 -> vehicleSettingsCardContent(p1, p2, p3)
            18 -> vehicleSettingsItem(p1, p2, p3)
            19 -> formContent(p1, p2, p3)
            20 -> catalogContent(p1, p2, p3)
            21 -> descriptionContent(p1, p2, p3)
            22 -> optionsSheetContent(p1, p2, p3)
            23 -> qrCodeContent(p1, p2, p3)
            24 -> ongoingParkingContent(p1, p2, p3)
            25 -> vehicleInputSheetContent(p1, p2, p3)
            26 -> receiptSheetContent(p1, p2, p3)
            else -> {
                val padding = p1 as S_2
                val composer = p2 as o
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
                    composer.K()
                } else {
                    // Only the bottom inset from padding.b() is applied; the other sides stay 0.
                    K3_2.a(
                        a_2.l(n_2.R, 0.0f, 0.0f, 0.0f, padding.b(), 7), null, 0L, 0L, 0.0f, 0.0f, null,
                        O0.h_2.b(232536622, SectionContent(27, first as BookingUiState, second as Function0<*>), composer),
                        composer, 12582912, 126
                    )
                }
                Unit
            }
        }
    }

    /**
     * Calls whose second argument is statically a Function1 resolve to this overload. It only
     * widens the type and stores the same reference in second.
     */
    constructor(kind: Int, first: Any?, second: Function1<*, *>) : this(kind, first, second as Any?)
}
