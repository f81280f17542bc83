/*
 * Picks one of 28 screen pieces by the integer kind fixed at construction and forwards the call to
 * it. The two captured values, first and second, are stored once and passed along on every call.
 * The three arguments of invoke follow them unchanged. The class is a three-argument function, so
 * a caller can hand it over wherever such a function is expected, and one class can stand in for
 * many separate lambdas. The result of invoke is whatever the chosen piece returns; this class
 * neither inspects nor changes it.
 */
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
     * Each call dispatches again from kind; nothing is cached between calls. Every branch receives
     * the same five values in the same order: first, second, p1, p2, p3. The piece's return value
     * goes straight back to the caller as Any?.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        // Kinds 0 through 26 each match exactly one branch. Any other Int falls to else and
        // renders BookingSectionPiece, for example 27, -1 or Int.MAX_VALUE. A wrong kind therefore
        // shows the booking section instead of throwing. For example, kind 9 runs
        // ParkingReviewPiece.render(first, second, p1, p2, p3).
        return when (kind) {
            // Kinds 0 through 11, and the else branch, call a method named render on their piece
            // object.
            0 -> ScaffoldSheetPiece.render(first, second, p1, p2, p3)
            1 -> CardsPiece.render(first, second, p1, p2, p3)
            2 -> DetailsPiece.render(first, second, p1, p2, p3)
            3 -> MissionListItemPiece.render(first, second, p1, p2, p3)
            4 -> MissionHomeActionsPiece.render(first, second, p1, p2, p3)
            5 -> OverviewPiece.render(first, second, p1, p2, p3)
            6 -> ItemListPiece.render(first, second, p1, p2, p3)
            7 -> MissionDetailsPiece.render(first, second, p1, p2, p3)
            8 -> MissionHistoryListPiece.render(first, second, p1, p2, p3)
            9 -> ParkingReviewPiece.render(first, second, p1, p2, p3)
            10 -> PickerGridPiece.render(first, second, p1, p2, p3)
            11 -> RewardRedeemSheetPiece.render(first, second, p1, p2, p3)
            // From kind 12 onward, most called methods carry a piece-specific name instead of
            // render, but they take the same five arguments in the same order. Kind 14 still calls
            // render.
            12 -> RewardDetailsPiece.rewardDetailsContent(first, second, p1, p2, p3)
            13 -> PagerPiece.pagerContent(first, second, p1, p2, p3)
            14 -> VehicleSelectionPiece.render(first, second, p1, p2, p3)
            15 -> VehicleCardPiece.vehicleCardContent(first, second, p1, p2, p3)
            16 -> VehicleListPiece.vehicleListContent(first, second, p1, p2, p3)
            17 -> VehicleSettingsCardPiece.vehicleSettingsCardContent(first, second, p1, p2, p3)
            18 -> VehicleSettingsItemPiece.vehicleSettingsItem(first, second, p1, p2, p3)
            19 -> FormPiece.formContent(first, second, p1, p2, p3)
            20 -> CatalogPiece.catalogContent(first, second, p1, p2, p3)
            21 -> DescriptionPiece.descriptionContent(first, second, p1, p2, p3)
            22 -> OptionsSheetPiece.optionsSheetContent(first, second, p1, p2, p3)
            23 -> QrCodePiece.qrCodeContent(first, second, p1, p2, p3)
            24 -> OngoingParkingPiece.ongoingParkingContent(first, second, p1, p2, p3)
            25 -> VehicleInputSheetPiece.vehicleInputSheetContent(first, second, p1, p2, p3)
            // Kind 26 is the highest explicit value. A new piece needs its own branch placed
            // before else, or its kind would reach BookingSectionPiece.
            26 -> ReceiptSheetPiece.receiptSheetContent(first, second, p1, p2, p3)
            else -> BookingSectionPiece.render(first, second, p1, p2, p3)
        }
    }

    /**
     * Accepts a one-argument function as second, widens it to Any? and delegates to the primary
     * constructor, leaving kind and first as given. Widening does not copy, so the stored second
     * is the same function object. A piece that casts second back to a function gets exactly what
     * was passed here.
     */
    constructor(kind: Int, first: Any?, second: Function1<*, *>) : this(kind, first, second as Any?)
}
