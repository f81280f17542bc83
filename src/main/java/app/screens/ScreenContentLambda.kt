/*
 * Renders one of twenty-nine Compose screen sections, picked by the integer id given at
 * construction: ids 0 to 27 each have their own branch, and every other id shares a fallback. host
 * and source carry whatever that branch needs, such as an activity, a UI state, a State holder, a
 * callback or a content lambda. invoke routes the composer and the changed flags to a private
 * render method, except id 12, which goes to renderLanguageDialog. Each render method either skips
 * or emits its UI. Callbacks handed to child composables are cached in the composition's slot
 * table and rebuilt only when their captured inputs change. Layout containers are emitted directly
 * as nodes, so node and replace-group calls must stay balanced, in the same order, with unchanged
 * keys.
 */
package app.screens

import activitycallbacks.ActivityCallback
import activityhandlers.ActivityHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import banners.ErrorBanner
import banners.ErrorBannerType
import buttons.PrimaryButton
import callbacks.CapturingCallback
import changelanguages.ChangeLanguagesAction
import changelanguages.LanguageChangedEffect
import clickactions.ClickCallback
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.selvinor.change_languages.ChangeLanguagesActivity
import com.selvinor.change_languages.ChangeLanguagesViewModel
import com.selvinor.change_languages.ChangeLanguagesContent.renderLanguageDialog
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.drabelio.CreateOnStreetTicketActivity
import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity
import com.selvinor.qiqo_receipt.receipt.QiqoReceiptActivity
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity
import com.selvinor.referral.ui.learn_more.ReferralLearnMoreActivity
import common.BottomActionButton
import common.formatAmount
import components.GuideSpacer
import components.GuideStepItem
import components.LoyaltyFilterItem
import components.LoyaltyPointsHistoryCard
import components.OnStreetFeeDetails
import components.OnStreetVehicleQrCard
import components.ParkingFeeBreakdown
import components.ParkingTicketQrCard
import components.QuickBookVehicleQrCard
import components.ReferralCodeSection
import components.ReferralLearnMoreScreen
import components.ReferralStepsSection
import components.SectionDivider
import components.StarsRatingSection
import components.colorFromResource
import zenberix.ZenbeRixCallback
import app.zenberix.ZenbeRixUiState
import createonstreet.CreateOnStreetTicketCallback
import createonstreet.CreateOnStreetTicketUiState
import dialogs.ConfirmationDialogBuilder
import dialogs.ErrorDialog
import doneactions.DoneCallback
import faq.ListArticleSectionUiState
import history.HistoryListContent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import lifecyclestate.collectAsLifecycleState
import listhandling.ListItemHandler
import loading.LoadingIndicators
import app.location.detail.LocationDetailUiState
import locationreviews.LocationReviewsUiState
import app.loyalty.LoyaltyUiState
import nodegroups.endNodes
import nodes.applyCompositeKeyHash
import app.onstreet.model.OnStreetTicketReceiptUiState
import parcel.viewdata.ParkingTicketReceiptUiState
import app.actions.PaymentApprovedUiState
import app.payment2.SelectPaymentFragment
import qiqoreceipt.QiqoReceiptUiState
import quickbook.QuickBookLayoutUiState
import quickbookcontent.QuickBookCardContent
import quickbook.QuickBookTicketReceiptUiState
import app.rating.StarsRatingModel
import receipts.ReceiptRatingCallback
import references.MethodReference
import referralsteps.ReferralStep
import sections.ChangeLanguagesScreen
import sections.LocationAboutSection
import sections.QiqoFeeDetails
import sections.QiqoVehicleQrCard
import sections.RatingFilterRow
import app.ui.RatingStarsRow
import sections.TimelineLine
import sheetactions.HideSheetAction
import spacing.DimenSpacer
import theme.AppColors
import theme.secondaryTextStyle

/**
 * host and source are untyped, and their meaning depends on id. Most branches read a UI state,
 * activity or Density from host and a callback, State or content lambda from source. Branches 15
 * and 23 are the reverse: they take the UI state from source and the click callback from host.
 * Casts run only when a branch composes, so a mismatched id and argument pair fails with a cast
 * exception at first composition, not at construction.
 */
class ScreenContentLambda(val id: Int, val host: Any?, val source: Any?) :
    Function2<Composer, Int, Unit> {

    /**
     * Form used for State-reading branches: the State is stored in source and the id moves to the
     * last position, so ScreenContentLambda(s, a, 4) builds the same object as
     * ScreenContentLambda(4, a, s).
     */
    constructor(state: State<*>, host: Any?, id: Int) : this(id, host, state)

    /**
     * Compose calls this with the active composer as p1 and the changed flags as p2. Both are
     * forwarded unchanged, so the skip test inside each branch sees the caller's flags.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Ids 0 to 27 map one-to-one to branches. Any other id, whether negative or above 27,
        // reaches the else branch and draws the on-street receipt rating, so an unknown id does
        // not throw at dispatch.
        when (id) {
            0 -> renderReferralLearnMore(p1, p2)
            1 -> renderReferralContent(p1, p2)
            2 -> renderFaqContent(p1, p2)
            3 -> renderLoyaltyCard(p1, p2)
            4 -> renderLoyaltyList(p1, p2)
            5 -> renderTicketQr(p1, p2)
            6 -> renderFeeDetails(p1, p2)
            7 -> renderParkingDetails(p1, p2)
            8 -> renderSynoTo(p1, p2)
            9 -> renderParkingGuide(p1, p2)
            10 -> renderHistoryList(p1, p2)
            11 -> renderQuickBookLayout(p1, p2)
            12 -> renderLanguageDialog(host, source, p1, p2)
            13 -> renderLocationDetail(p1, p2)
            14 -> renderLocationReviews(p1, p2)
            15 -> renderParkingDetailsRow(p1, p2)
            16 -> renderQiqoDetails(p1, p2)
            17 -> renderQiqoReceipt(p1, p2)
            18 -> launchZenbeRix(p1, p2)
            19 -> renderConfirmButton(p1, p2)
            20 -> renderWalletDisabledIcon(p1, p2)
            21 -> renderQuickBookDetails(p1, p2)
            22 -> launchCreateOnStreetTicket(p1, p2)
            23 -> renderTicketDetails(p1, p2)
            24 -> renderOnStreetHeader(p1, p2)
            25 -> renderQuickBookReceipt(p1, p2)
            26 -> renderErrorBanner(p1, p2)
            27 -> renderDoneScreen(p1, p2)
            else -> renderOnStreetReceipt(p1, p2)
        }
    }

    /**
     * Draws the referral learn-more screen. Its code comes from a State in source, and three
     * callbacks are built on the ReferralLearnMoreActivity in host.
     */
    private fun renderReferralLearnMore(p1: Composer, p2: Int) {
        // Every render method here starts with this test. When the low two bits of p2 equal 2 and
        // the composer allows skipping, the previous output is kept. For example, p2 = 6 gives 6
        // and 3 = 2, which skips if skipping is true, while p2 = 7 gives 3 and always recomposes.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Reading value during composition ties this lambda's recomposition to that State, so
            // a new referral code redraws just this section.
            val referralCode = (source as State<ReferralLearnMoreUiState>).value.referralCode
            // Each cached callback sits in its own replace group. The three groups must be opened
            // in this order with these keys on every composition, or the remembered slots would be
            // matched to the wrong values.
            p1.startReplaceGroup(-194428617)
            val activity = host as ReferralLearnMoreActivity
            // changedInstance compares by identity, so a recreated activity object rebuilds the
            // callback even when it is equal by value.
            val changed = p1.changedInstance(activity)
            var onCopyCode = p1.rememberedValue()
            // Composer.Empty marks a slot that has never been written, which is the case on first
            // composition. The callback is then created once and stored for later passes.
            if (changed || onCopyCode == Composer.Empty) {
                onCopyCode = ActivityCallback(activity, 6)
                p1.updateRememberedValue(onCopyCode)
            }
            p1.endReplaceGroup()
            p1.startReplaceGroup(-194423210)
            val changed1 = p1.changedInstance(activity)
            var onShare = p1.rememberedValue()
            if (changed1 || onShare == Composer.Empty) {
                onShare = ActivityHandler(activity, 5)
                p1.updateRememberedValue(onShare)
            }
            p1.endReplaceGroup()
            p1.startReplaceGroup(-194419866)
            val changed2 = p1.changedInstance(activity)
            var onFinish = p1.rememberedValue()
            if (changed2 || onFinish == Composer.Empty) {
                // Wraps the activity's finish method as a function value, so the screen's close
                // action ends the hosting activity.
                onFinish = MethodReference(0, activity, ReferralLearnMoreActivity::class.java, "finish", "finish()V", 0, 1)
                p1.updateRememberedValue(onFinish)
            }
            p1.endReplaceGroup()
            // All three remembered values are cast back to function types here. Their runtime
            // classes must implement the matching Function interfaces or these casts fail.
            ReferralLearnMoreScreen(
                referralCode,
                onCopyCode as Function0<Unit>,
                onShare as Function1<Any?, Unit>,
                onFinish as Function0<Unit>,
                p1,
                0
            )
        }
    }

    /**
     * Builds the referral landing column: two banner images, a heading, the share and reward step
     * lists, and the code section. host is the referral code and may be null; source is the
     * code-section callback.
     */
    private fun renderReferralContent(p1: Composer, p2: Int) {
        // Same skip test as in renderReferralLearnMore.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Column(horizontalAlignment = CenterHorizontally)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, p1, 48)
            // The following steps emit the Column node directly. The key hash and locals are
            // captured first, a node is created when inserting or reused otherwise, and then its
            // measure policy, locals, key hash and modifier are set. Every child below becomes a
            // child of this node until the endNode call.
            val compositeKeyHash = p1.compoundKeyHash
            val localMap = p1.currentCompositionLocalMap
            val materialized = materializeModifier(p1, Modifier)
            val factory = ComposeUiNode.Constructor
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insert or when the stored value differs,
            // so an unchanged hash costs no node update.
            if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, p1, compositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(p1).set(materialized, ComposeUiNode.SetModifier)
            val image = painterResource(2131231076, p1, 0)
            p1.startReplaceGroup(-8727250)
            // Built inside a replace group. The padding combines 48 dp on both sides with a top
            // inset from resources, and aspectRatio(3.0f) sets height to a third of width: a 300
            // dp wide image is 100 dp tall.
            val imageModifier = Modifier
                .padding(horizontal = 48.dp)
                .padding(top = dimensionResource(2131166029, p1))
                .aspectRatio(3.0f)
            p1.endReplaceGroup()
            Image(image, "Invite Friends Get Reward Image", imageModifier, null, null, 0.0f, null, p1, 48, 120)
            DimenSpacer(2131166029, p1, Modifier, p1)
            Image(
                painterResource(2131231075, p1, 0), "Invite Friends Get Reward Image",
                Modifier.aspectRatio(3.0f), null, null, 0.0f, null, p1, 432, 120
            )
            DimenSpacer(2131166022, p1, Modifier, p1)
            Text(
                stringResource(2131952076, p1), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, (p1.consume(LocalTypography) as Typography).k, p1, 0, 0, 65534
            )
            DimenSpacer(2131166025, p1, Modifier, p1)
            val shareTitle = stringResource(2131952032, p1)
            // These step lists are rebuilt as new ArrayLists on every composition that is not
            // skipped. The share section gets four steps and the reward section three.
            val shareSteps = ArrayList<ReferralStep>()
            shareSteps.add(ReferralStep(2131952330, 2131231069, 2131951988))
            shareSteps.add(ReferralStep(2131952331, 2131231119, 2131952581))
            shareSteps.add(ReferralStep(2131952332, 2131231070, 2131951693))
            shareSteps.add(ReferralStep(2131952333, 2131231116, 2131951665))
            ReferralStepsSection(shareTitle, shareSteps, p1, 0)
            Spacer(p1, Modifier.height(dimensionResource(2131166022, p1)))
            val rewardTitle = stringResource(2131952030, p1)
            val rewardSteps = ArrayList<ReferralStep>()
            rewardSteps.add(ReferralStep(2131952330, 2131231045, 2131952059))
            rewardSteps.add(ReferralStep(2131952331, 2131231116, 2131951787))
            rewardSteps.add(ReferralStep(2131952332, 2131231068, 2131951776))
            ReferralStepsSection(rewardTitle, rewardSteps, p1, 0)
            DimenSpacer(2131166029, p1, Modifier, p1)
            // host is cast as nullable, so a missing code shows as an empty string instead of
            // throwing. source must be the click callback that ReferralCodeSection expects.
            val referralCode = host as String?
            ReferralCodeSection(referralCode ?: "", source as Function1<Any?, Unit>, p1, 0)
            DimenSpacer(2131166022, p1, Modifier, p1)
            // Closes the Column node opened above. Leaving it out would leave later siblings
            // nested under this column.
            p1.endNode()
        }
    }

    /**
     * Fills the available space with a LazyColumn whose item content is built from the FAQ section
     * state in host and the article click callback in source.
     */
    private fun renderFaqContent(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val listModifier = Modifier.fillMaxSize()
            p1.startReplaceGroup(587723994)
            val sections = host as ListArticleSectionUiState
            // The content lambda is rebuilt when the sections object is a new instance or the
            // click callback is not equal to the cached one.
            val changed = p1.changedInstance(sections)
            val onArticleClick = source as Function1<Any?, Unit>
            // A non-short-circuit or is used so that changed on the callback runs on every
            // composition. Each changed call reads a slot, and skipping one would shift the slots
            // that follow.
            val invalid = changed or p1.changed(onArticleClick)
            var content = p1.rememberedValue()
            if (invalid || content == Composer.Empty) {
                content = CapturingCallback(8, sections, onArticleClick)
                p1.updateRememberedValue(content)
            }
            p1.endReplaceGroup()
            // Receives the cached content lambda, so the list's item definitions keep the same
            // identity across recompositions while the inputs stay the same.
            LazyColumn(listModifier, null, null, false, null, null, null, false, content as Function1<Any?, Unit>, p1, 6, 254)
        }
    }

    /**
     * Renders the loyalty points card. Start and end padding share one dimension, while top and
     * bottom use two other dimensions. host supplies the card data and source is a no-argument
     * callback.
     */
    private fun renderLoyaltyCard(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val topPadding = dimensionResource(2131166021, p1)
            val bottomPadding = dimensionResource(2131166027, p1)
            LoyaltyPointsHistoryCard(
                Modifier.padding(
                    dimensionResource(2131166022, p1), topPadding,
                    dimensionResource(2131166022, p1), bottomPadding
                ),
                (host as LoyaltyUiState).loyaltyCard,
                source as Function0<Unit>,
                p1,
                0,
                0
            )
        }
    }

    /**
     * Renders the loyalty history filter with start and bottom padding only. The current history
     * type comes from host, and selection changes go to the callback in source.
     */
    private fun renderLoyaltyList(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            LoyaltyFilterItem(
                Modifier.padding(
                    start = dimensionResource(2131166022, p1),
                    bottom = dimensionResource(2131166027, p1)
                ),
                (host as LoyaltyUiState).historyType,
                source as Function1<Any?, Unit>,
                p1,
                0
            )
        }
    }

    /**
     * Renders the parking ticket QR card from the receipt state in host. The details click comes
     * from source.
     */
    private fun renderTicketQr(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val receipt = host as ParkingTicketReceiptUiState
            val plate = receipt.vehiclePlateNumber
            // An empty plate is shown as a dash, so "" becomes "-" while "B1234" stays as it is. A
            // null plate is not handled here, since length is read directly.
            val plateText = if (plate.length == 0) "-" else plate
            val rfidTicket = receipt.isRfidTicket()
            val onTicketDetailsClick = source as Function0<Unit>
            ParkingTicketQrCard(0, p1, plateText, receipt.ticketNumber, onTicketDetailsClick, rfidTicket)
        }
    }

    /**
     * Prepares display strings for the parking fee breakdown, replacing missing values with
     * dashes. It passes the content lambda in source through to the breakdown.
     */
    private fun renderFeeDetails(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val receipt = host as ParkingTicketReceiptUiState
            val parkingFees = formatAmount(receipt.parkingFee)
            val insuranceFees = formatAmount(receipt.insuranceFee)
            // A null insurance type is shown as "-".
            val insuranceType = receipt.insuranceType ?: "-"
            // The coupon discount is always shown as negative: if formatAmount returns "5.000",
            // the text is "-5.000". A zero discount still gets the minus sign.
            val discount = String.format("-%s", formatAmount(receipt.couponDiscount))
            val couponCode = receipt.couponCode
            ParkingFeeBreakdown(
                parkingFees,
                insuranceFees,
                insuranceType,
                discount,
                if (couponCode != null && couponCode.length != 0) couponCode else "-",
                source as ComposableLambda,
                p1,
                0
            )
        }
    }

    /**
     * Shows a centred heading above a row of rating stars inside a Column node. The stars start
     * from the saved rating only when a review already exists.
     */
    private fun renderParkingDetails(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Column(horizontalAlignment = Start)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p1, 0)
            val compositeKeyHash = p1.compoundKeyHash
            val localMap = p1.currentCompositionLocalMap
            val materialized = materializeModifier(p1, Modifier)
            val factory = ComposeUiNode.Constructor
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, p1, compositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(p1).set(materialized, ComposeUiNode.SetModifier)
            // Centred over the full width, with top padding from resources.
            Text(
                stringResource(2131952041, p1),
                Modifier.fillMaxWidth().padding(top = dimensionResource(2131166022, p1)), 0L, 0L, null, null, null, 0L,
                null, TextAlign.Center, 0L, 0, false, 0, 0, null, (p1.consume(LocalTypography) as Typography).b, p1, 0, 0, 65020
            )
            val rowModifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(2131166022, p1))
            // Each star is 48 dp square, and the row spaces the stars 16 dp apart.
            val starModifier = Modifier.size(48.dp)
            val ratingModel = host as StarsRatingModel
            val savedRating = ratingModel.rating
            // A saved rating counts only when reviewId is also present. For example, reviewId null
            // with rating 4 shows 0 stars, and reviewId "r1" with rating 4 shows 4.
            val rating: Int = if (ratingModel.reviewId != null && savedRating != null) {
                savedRating
            } else {
                0
            }
            p1.startReplaceGroup(1522035193)
            // changed compares the model by equality, unlike the identity checks used in other
            // branches, so an equal but new StarsRatingModel keeps the cached callback.
            val changed = p1.changed(ratingModel)
            val onRatingSelected = source as Function1<Any?, Unit>
            val invalid = changed or p1.changed(onRatingSelected)
            var onRate = p1.rememberedValue()
            if (invalid || onRate == Composer.Empty) {
                // The remembered handler captures both the rating model and the selection
                // callback. It is recreated when either one changes.
                onRate = CapturingCallback(12, ratingModel, onRatingSelected)
                p1.updateRememberedValue(onRate)
            }
            p1.endReplaceGroup()
            RatingStarsRow(rowModifier, starModifier, 16.dp, rating, onRate as Function1<Any?, Unit>, p1, 432, 0)
            // Closes the Column started above, after the stars row.
            p1.endNode()
        }
    }

    /**
     * Builds a StarsRatingModel from the parking ticket receipt State in source and shows the
     * rating section. The rating handler is bound to the ParkingTicketReceiptActivity in host.
     */
    private fun renderSynoTo(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val value = (source as State<ParkingTicketReceiptUiState>).value
            val locationName = value.locationName
            // A null ticket type becomes an empty string before it goes into the model.
            val ticketType = value.ticketType ?: ""
            val reviewId = value.reviewId
            val plate = value.vehiclePlateNumber
            val ticketNumber = value.ticketNumber
            val rating = value.rating
            val ratingModel = StarsRatingModel(reviewId, ticketNumber, plate, locationName, rating, ticketType)
            p1.startReplaceGroup(1870394755)
            // The handler captures the whole receipt value. Any new receipt instance from the
            // State therefore replaces it, as does a new activity instance.
            val changed = p1.changedInstance(value)
            val activity = host as ParkingTicketReceiptActivity
            val invalid = changed or p1.changedInstance(activity)
            var onRate = p1.rememberedValue()
            if (invalid || onRate == Composer.Empty) {
                onRate = CapturingCallback(14, value, activity)
                p1.updateRememberedValue(onRate)
            }
            p1.endReplaceGroup()
            StarsRatingSection(ratingModel, onRate as Function1<Any?, Unit>, p1, 0)
        }
    }

    /**
     * Draws a heading and four numbered guide steps next to a vertical timeline line. The line's
     * height follows the measured height of the steps, which is held in a Dp State in source.
     */
    private fun renderParkingGuide(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // The same top arrangement object is reused by the outer column and the inner steps
            // column.
            val arrangement = Arrangement.Top
            // Outer Column(horizontalAlignment = Start)
            val measurePolicy = columnMeasurePolicy(arrangement, Alignment.Start, p1, 0)
            val compositeKeyHash = p1.compoundKeyHash
            val localMap = p1.currentCompositionLocalMap
            val materialized = materializeModifier(p1, Modifier)
            val factory = ComposeUiNode.Constructor
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            // The setter keys are kept in locals so that the three nested nodes below can reuse
            // them.
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(p1).set(measurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(p1).set(localMap, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, p1, compositeKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(p1).set(materialized, setModifier)
            Text(
                stringResource(2131951997, p1), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, (p1.consume(LocalTypography) as Typography).b, p1, 0, 0, 65534
            )
            // 24 dp separates the heading from the steps and each step from the next.
            val stepSpacing = 24.dp
            GuideSpacer(stepSpacing, p1, 6)
            // Box holding the timeline line behind the steps
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = p1.compoundKeyHash
            val boxLocalMap = p1.currentCompositionLocalMap
            val boxModifier = materializeModifier(p1, Modifier)
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            Updater<ComposeUiNode>(p1).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(boxLocalMap, setLocals)
            if (p1.inserting || p1.rememberedValue() != boxKeyHash) {
                applyCompositeKeyHash(boxKeyHash, p1, boxKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(p1).set(boxModifier, setModifier)
            val verticalPadding = dimensionResource(2131166022, p1)
            val lineModifier = Modifier.padding(horizontal = dimensionResource(2131166021, p1), vertical = verticalPadding)
            val stepsHeight = source as State<Dp>
            // The line is 32 dp shorter than the last measured steps height, so 400 dp gives a 368
            // dp line.
            TimelineLine(
                2, 0.0f, null,
                lineModifier.height(stepsHeight.value - 32.dp),
                (p1.consume(LocalColorScheme) as ColorScheme).a, p1, 6, 6
            )
            p1.startReplaceGroup(797550930)
            // The positioning callback is rebuilt only when the Density changes. It is given the
            // height State and the density, which the line above reads.
            val density = host as Density
            val changed = p1.changed(density)
            var onPositioned = p1.rememberedValue()
            if (changed || onPositioned == Composer.Empty) {
                onPositioned = CapturingCallback(15, stepsHeight, density)
                p1.updateRememberedValue(onPositioned)
            }
            p1.endReplaceGroup()
            // onGloballyPositioned fires after layout of the steps column. The height State it is
            // wired to is read above, so a new measurement recomposes the line.
            val stepsModifier = Modifier.onGloballyPositioned(onPositioned as Function1<Any?, Unit>)
            // Inner Column with the guide steps
            val stepsPolicy = columnMeasurePolicy(arrangement, Alignment.Start, p1, 0)
            val stepsKeyHash = p1.compoundKeyHash
            val stepsLocalMap = p1.currentCompositionLocalMap
            val stepsMaterialized = materializeModifier(p1, stepsModifier)
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            Updater<ComposeUiNode>(p1).set(stepsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(stepsLocalMap, setLocals)
            if (p1.inserting || p1.rememberedValue() != stepsKeyHash) {
                applyCompositeKeyHash(stepsKeyHash, p1, stepsKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(p1).set(stepsMaterialized, setModifier)
            // Each step gets a number label, an image resource, a title, a body string and a fixed
            // string such as "Guide 1".
            GuideStepItem("1", 2131231165, stringResource(2131952539, p1), stringResource(2131952542, p1), "Guide 1", p1, 24582)
            GuideSpacer(stepSpacing, p1, 6)
            GuideStepItem("2", 2131231210, stringResource(2131952565, p1), stringResource(2131952566, p1), "Guide 2", p1, 24582)
            GuideSpacer(stepSpacing, p1, 6)
            GuideStepItem("3", 2131231161, stringResource(2131952402, p1), stringResource(2131951673, p1), "Guide 3", p1, 24582)
            GuideSpacer(stepSpacing, p1, 6)
            GuideStepItem("4", 2131231036, stringResource(2131951947, p1), stringResource(2131952546, p1), "Guide 4", p1, 24582)
            // Three nodes are open at this point: the outer column, the box and the steps column.
            // This single call takes the place of the endNode calls that the other branches make
            // one at a time.
            endNodes(p1, true, true, true)
        }
    }

    /**
     * Shows a horizontally scrolling history list on a background strip, using a coroutine scope
     * that stays with this composition.
     */
    private fun renderHistoryList(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // rememberCoroutineScope()
            var scopeHolder = p1.rememberedValue()
            if (scopeHolder == Composer.Empty) {
                val scope = createCompositionCoroutineScope(EmptyCoroutineContext, p1)
                val canceller = CompositionScopedCoroutineScopeCanceller(scope)
                p1.updateRememberedValue(canceller)
                scopeHolder = canceller
            }
            val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
            // The background is drawn before the width and height modifiers in the chain. The row
            // fills the width and wraps its content height.
            val listModifier = Modifier
                .background(AppColors.listBackground, RectangleShape)
                .fillMaxWidth()
                .wrapContentHeight()
            p1.startReplaceGroup(408522036)
            val items = host as List<*>
            // The items list and the scope are compared by identity, and the item handler by
            // equality. A change to any of the three rebuilds the row's content lambda.
            val changed = p1.changedInstance(items) or p1.changedInstance(coroutineScope)
            val itemHandler = source as ListItemHandler
            val invalid = changed or p1.changed(itemHandler)
            var content = p1.rememberedValue()
            if (invalid || content == Composer.Empty) {
                // The content lambda captures the items, the scope and the handler, so item
                // actions can launch work in the remembered scope.
                content = HistoryListContent(items, coroutineScope, itemHandler, 2)
                p1.updateRememberedValue(content)
            }
            p1.endReplaceGroup()
            LazyRow(listModifier, null, null, false, null, null, null, false, content as Function1<Any?, Unit>, p1, 0, 254)
        }
    }

    /**
     * Lays out the quick-book screen as a centred column: a title, a subtitle, a divider, a
     * bordered summary card, a section heading, another divider, a list heading and a padded
     * LazyColumn of options.
     */
    private fun renderQuickBookLayout(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // The column starts below a top padding from resources and spans the full width.
            val columnModifier = modifier.padding(top = dimensionResource(2131166022, p1)).fillMaxWidth()
            // Column(horizontalAlignment = CenterHorizontally)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, p1, 48)
            val compositeKeyHash = p1.compoundKeyHash
            val localMap = p1.currentCompositionLocalMap
            val materialized = materializeModifier(p1, columnModifier)
            val factory = ComposeUiNode.Constructor
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            Updater<ComposeUiNode>(p1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, p1, compositeKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(p1).set(materialized, ComposeUiNode.SetModifier)
            // Most children take 90% of the column width, so a 400 dp column gives 360 dp wide
            // titles, dividers and cards.
            val titleModifier = modifier.fillMaxWidth(0.9f)
            val title = stringResource(2131952689, p1)
            val typographyLocal = LocalTypography
            Text(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (p1.consume(typographyLocal) as Typography).k, p1, 48, 0, 65532
            )
            DimenSpacer(2131166029, p1, modifier, p1)
            val subtitleModifier = modifier.fillMaxWidth(0.9f)
            Text(
                stringResource(2131952362, p1), subtitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, (p1.consume(typographyLocal) as Typography).j, p1, 48, 0, 65532
            )
            DimenSpacer(2131166027, p1, modifier, p1)
            // Fills 90% of the width. The second divider below uses its defaults instead.
            SectionDivider(modifier.fillMaxWidth(0.9f), 0, 0L, null, p1, 6, 14)
            DimenSpacer(2131166024, p1, modifier, p1)
            // The card is a fixed 64 dp tall and has a 1 dp border; its background and border
            // colours come from colour resources.
            val cardModifier = modifier.fillMaxWidth(0.9f).height(64.dp)
            val cardColors = CardDefaults.cardColors(colorFromResource(2131099808, p1), p1)
            val cardBorder = BorderStroke(1.dp, colorFromResource(2131099681, p1))
            val layoutState = host as QuickBookLayoutUiState
            Card(
                cardModifier, null, cardColors, null, cardBorder,
                rememberComposableLambda(1948637938, QuickBookCardContent(layoutState, 8), p1), p1, 196614, 10
            )
            DimenSpacer(2131166029, p1, modifier, p1)
            val optionsTitleModifier = modifier.fillMaxWidth(0.9f)
            val optionsTitle = stringResource(2131952221, p1)
            val optionsTitleStyle = (p1.consume(typographyLocal) as Typography).k
            Text(
                optionsTitle, optionsTitleModifier, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                optionsTitleStyle, p1, 48, 0, 65020
            )
            DimenSpacer(2131166022, p1, modifier, p1)
            SectionDivider(null, 0, 0L, null, p1, 0, 15)
            DimenSpacer(2131166022, p1, modifier, p1)
            val listTitleModifier = modifier.fillMaxWidth()
            val listTitle = stringResource(2131952690, p1)
            val listTitleStyle = (p1.consume(typographyLocal) as Typography).k
            Text(
                listTitle, listTitleModifier, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null,
                listTitleStyle, p1, 48, 0, 65020
            )
            val contentPaddingSize = dimensionResource(2131166022, p1)
            // The same inset is applied on all four sides of the list, and items are separated by
            // another resource dimension.
            val contentPadding = PaddingValues(contentPaddingSize, contentPaddingSize, contentPaddingSize, contentPaddingSize)
            val itemArrangement = Arrangement.spacedBy(dimensionResource(2131166029, p1))
            p1.startReplaceGroup(1253492869)
            // The option list content is rebuilt when the layout state is a new instance or the
            // selection callback changes.
            val changed = p1.changedInstance(layoutState)
            val onOptionSelected = source as Function1<Any?, Unit>
            val invalid = changed or p1.changed(onOptionSelected)
            var content = p1.rememberedValue()
            if (invalid || content == Composer.Empty) {
                content = CapturingCallback(18, layoutState, onOptionSelected)
                p1.updateRememberedValue(content)
            }
            p1.endReplaceGroup()
            LazyColumn(null, null, contentPadding, false, itemArrangement, null, null, false, content as Function1<Any?, Unit>, p1, 0, 235)
            // Closes the column after the LazyColumn. Every child above belongs to this one node.
            p1.endNode()
        }
    }

    /**
     * Shows the location's about section, forwarding the VVIP flag and the about-facility flag
     * from the detail state. The chat action comes from source.
     */
    private fun renderLocationDetail(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val detail = host as LocationDetailUiState
            val isVvipParking = detail.isVvipParking
            val onChatWithUs = source as Function0<Unit>
            LocationAboutSection(0, p1, detail.aboutLocation, detail.showAboutFacility, onChatWithUs, isVvipParking)
        }
    }

    /**
     * Shows the rating filter row with the selected rating from host. Filter changes go to the
     * callback in source.
     */
    private fun renderLocationReviews(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            RatingFilterRow(6, p1, (host as LocationReviewsUiState).selectedRating, source as Function1<Any?, Unit>)
        }
    }

    /**
     * Renders the QIQO QR card. Unlike most branches, the receipt state comes from source and the
     * details click from host.
     */
    private fun renderParkingDetailsRow(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val receipt = source as QiqoReceiptUiState
            val ticketNumber = receipt.ticketNumber
            val onShowDetailsClick = host as Function0<Unit>
            QiqoVehicleQrCard(0, p1, ticketNumber, receipt.vehiclePlateNumber, onShowDetailsClick)
        }
    }

    /**
     * Formats the QIQO receipt fields for the fee details block and passes the content lambda in
     * source through to it.
     */
    private fun renderQiqoDetails(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val receipt = host as QiqoReceiptUiState
            val locationName = receipt.locationName
            // Missing entry or exit times are shown as "-".
            val entryTime = receipt.entryTime ?: "-"
            val exitTime = receipt.exitTime ?: "-"
            val parkingFees = formatAmount(receipt.parkingFee)
            QiqoFeeDetails(
                locationName, entryTime, exitTime, parkingFees,
                String.format("-%s", formatAmount(receipt.discount)),
                formatAmount(receipt.totalFee), source as ComposableLambda, p1, 0
            )
        }
    }

    /**
     * Shows the star rating section for a QIQO receipt. The ticket type in the model is fixed to
     * "TICKET_AGENT", whatever the receipt contains.
     */
    private fun renderQiqoReceipt(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val value = (source as State<QiqoReceiptUiState>).value
            val plate = value.vehiclePlateNumber
            val ticketNumber = value.ticketNumber
            val reviewId = value.reviewId
            val locationName = value.locationName
            val rating = value.rating
            val ratingModel = StarsRatingModel(reviewId, ticketNumber, plate, locationName, rating, "TICKET_AGENT")
            p1.startReplaceGroup(1587072467)
            // The rating handler captures the receipt value and the activity. A new instance of
            // either one replaces it.
            val changed = p1.changedInstance(value)
            val activity = host as QiqoReceiptActivity
            val invalid = changed or p1.changedInstance(activity)
            var onRate = p1.rememberedValue()
            if (invalid || onRate == Composer.Empty) {
                onRate = ReceiptRatingCallback(3, value, activity)
                p1.updateRememberedValue(onRate)
            }
            p1.endReplaceGroup()
            StarsRatingSection(ratingModel, onRate as Function1<Any?, Unit>, p1, 0)
        }
    }

    /**
     * Embeds the payment selection fragment while the ticket is unpaid. Its arguments are built
     * from the ZenbeRix UI State in source.
     */
    private fun launchZenbeRix(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Called before the paid check, so the remembered fragment state exists on every
            // composition whether or not the fragment is shown.
            val fragmentState = rememberFragmentState(p1)
            val state = source as State<ZenbeRixUiState>
            // Once isTicketHasBeenPaid is true, nothing more is emitted, and the fragment leaves
            // the composition on the next recomposition.
            if (!state.value.isTicketHasBeenPaid) {
                val locationId = Pair("LOCATION_ID", state.value.locationId)
                val couponData = Pair("COUPON_DATA", state.value.couponData)
                val entityUuid = Pair("ENTITY_UUID", state.value.entityUuid)
                val entityType = Pair("ENTITY_TYPE", "TICKET_ACTIVITY")
                val cancelEnabled = Pair("IS_CANCEL_BUTTON_ENABLED_KEY", true)
                val cancelText: String
                // The cancel label depends on whether the ticket is pending. Each choice reads its
                // string in its own replace group, so switching between them swaps groups instead
                // of misreading slots.
                if (state.value.isPendingTicket) {
                    p1.startReplaceGroup(93304354)
                    cancelText = stringResource(2131951746, p1)
                    p1.endReplaceGroup()
                } else {
                    p1.startReplaceGroup(93306803)
                    cancelText = stringResource(2131951924, p1)
                    p1.endReplaceGroup()
                }
                val cancelTextPair = Pair("CANCEL_BUTTON_TEXT_KEY", cancelText)
                val isCouponApplied = state.value.isCouponApplied
                // The fragment receives seven arguments. The cancel button is always enabled, and
                // the entity type is always "TICKET_ACTIVITY".
                val arguments = bundleOf(
                    locationId, couponData, entityUuid, entityType, cancelEnabled, cancelTextPair,
                    Pair("IS_COUPON_APPLIED", isCouponApplied)
                )
                p1.startReplaceGroup(93322854)
                val activity = host as ZenbeRixActivity
                val changed = p1.changedInstance(activity)
                var onUpdate = p1.rememberedValue()
                if (changed || onUpdate == Composer.Empty) {
                    // The fragment's update callback is bound to the ZenbeRixActivity in host and
                    // rebuilt only for a new activity instance.
                    onUpdate = ZenbeRixCallback(activity, 2)
                    p1.updateRememberedValue(onUpdate)
                }
                p1.endReplaceGroup()
                // The fragment is wrapped in a fixed replaceable group, so its slots stay grouped
                // the same way on every composition in which it appears.
                p1.startReplaceableGroup(1765406104)
                AndroidFragment(
                    SelectPaymentFragment::class.java, Modifier, fragmentState, arguments,
                    onUpdate as Function1<Any?, Unit>, p1, 0
                )
                p1.endReplaceableGroup()
            }
        }
    }

    /**
     * Renders the bottom action button for the ZenbeRix screen. Its label depends on the payment
     * state in host, and its click wraps the callback in source.
     */
    private fun renderConfirmButton(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            p1.startReplaceGroup(-1827487019)
            val state = host as ZenbeRixUiState
            val buttonText: String
            // A paid ticket gives an empty label and opens no inner group. A pending ticket and an
            // unpaid, non-pending ticket each read a different string in their own group.
            if (state.isTicketHasBeenPaid) {
                buttonText = ""
            } else if (state.isPendingTicket) {
                p1.startReplaceGroup(-1827483361)
                buttonText = stringResource(2131952341, p1)
                p1.endReplaceGroup()
            } else {
                p1.startReplaceGroup(-1827480647)
                buttonText = stringResource(2131951959, p1)
                p1.endReplaceGroup()
            }
            p1.endReplaceGroup()
            p1.startReplaceGroup(-1827475748)
            val onFabClick = source as Function0<Unit>
            // The click wrapper is rebuilt only when the supplied callback is no longer equal to
            // the cached one.
            val changed = p1.changed(onFabClick)
            var onClick = p1.rememberedValue()
            if (changed || onClick == Composer.Empty) {
                onClick = ClickCallback(onFabClick, 13)
                p1.updateRememberedValue(onClick)
            }
            p1.endReplaceGroup()
            BottomActionButton(null, buttonText, null, null, null, false, null, 0L, onClick as Function0<Unit>, p1, 0, 253)
        }
    }

    /**
     * Draws a 20 dp clickable wallet icon tinted with the disabled colour. The click handler is
     * built from the CoroutineScope in host and the SheetState in source.
     */
    private fun renderWalletDisabledIcon(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val iconModifier = Modifier.size(20.dp)
            p1.startReplaceGroup(375120144)
            val scope = host as CoroutineScope
            val changed = p1.changedInstance(scope)
            val sheetState = source as SheetState
            // Both the scope and the sheet state are compared by identity. A new instance of
            // either one rebuilds the click handler.
            val invalid = changed or p1.changedInstance(sheetState)
            var onIconClick = p1.rememberedValue()
            if (invalid || onIconClick == Composer.Empty) {
                onIconClick = HideSheetAction(0, scope, sheetState)
                p1.updateRememberedValue(onIconClick)
            }
            p1.endReplaceGroup()
            val clickableModifier = iconModifier.clickable(onClick = onIconClick as Function0<Unit>)
            val icon = painterResource(2131231073, p1, 0)
            val tint = AppColors.disabledIcon
            Image(
                icon, "icon wallet disabled for this location", clickableModifier, null, null, 0.0f,
                ColorFilter.tint(tint, BlendMode.SrcIn),
                p1, 48, 56
            )
        }
    }

    /**
     * Renders the quick-book QR card keyed on ticketUuid rather than a ticket number. The details
     * click comes from source.
     */
    private fun renderQuickBookDetails(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val receipt = host as QuickBookTicketReceiptUiState
            val ticketUuid = receipt.ticketUuid
            val onShowDetailsClick = source as Function0<Unit>
            QuickBookVehicleQrCard(0, p1, ticketUuid, receipt.vehiclePlateNumber, onShowDetailsClick)
        }
    }

    /**
     * Embeds the payment selection fragment only while showSelectPayment is true, using the
     * location id from the create-ticket State in source.
     */
    private fun launchCreateOnStreetTicket(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // As in launchZenbeRix, the fragment state is remembered before the condition, so it
            // exists whether or not the fragment is shown.
            val fragmentState = rememberFragmentState(p1)
            val state = source as State<CreateOnStreetTicketUiState>
            if (state.value.showSelectPayment) {
                // Only four arguments are passed, with null coupon data and entity UUID. The
                // cancel-button and coupon-applied keys used by launchZenbeRix are not set.
                val arguments = bundleOf(
                    Pair("LOCATION_ID", state.value.locationModel.id),
                    Pair("COUPON_DATA", null), Pair("ENTITY_UUID", null),
                    Pair("ENTITY_TYPE", "TICKET_ACTIVITY")
                )
                p1.startReplaceGroup(-1325833321)
                val activity = host as CreateOnStreetTicketActivity
                val changed = p1.changedInstance(activity)
                var onUpdate = p1.rememberedValue()
                if (changed || onUpdate == Composer.Empty) {
                    // Bound to the CreateOnStreetTicketActivity in host and rebuilt only for a new
                    // activity instance.
                    onUpdate = CreateOnStreetTicketCallback(activity, 5)
                    p1.updateRememberedValue(onUpdate)
                }
                p1.endReplaceGroup()
                p1.startReplaceableGroup(1765406104)
                AndroidFragment(
                    SelectPaymentFragment::class.java, Modifier, fragmentState, arguments,
                    onUpdate as Function1<Any?, Unit>, p1, 0
                )
                p1.endReplaceableGroup()
            }
        }
    }

    /**
     * Renders the on-street QR card. As with branch 15, the receipt comes from source and the
     * click callback from host.
     */
    private fun renderTicketDetails(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val receipt = source as OnStreetTicketReceiptUiState
            val ticketNumber = receipt.ticketNumber
            val onShowDetailsClick = host as Function0<Unit>
            OnStreetVehicleQrCard(0, p1, ticketNumber, receipt.vehiclePlateNumber, onShowDetailsClick)
        }
    }

    /**
     * Formats the on-street receipt's location, fee, negated coupon discount and total. It passes
     * them with the content lambda in source to OnStreetFeeDetails.
     */
    private fun renderOnStreetHeader(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val receipt = host as OnStreetTicketReceiptUiState
            val locationName = receipt.locationName
            val parkingFees = formatAmount(receipt.parkingFee)
            OnStreetFeeDetails(
                locationName, parkingFees,
                String.format("-%s", formatAmount(receipt.couponDiscount)),
                formatAmount(receipt.totalFee), source as ComposableLambda, p1, 0
            )
        }
    }

    /**
     * Shows the star rating section for a quick-book receipt. It uses ticketUuid as the ticket
     * reference and the fixed type "QUICKBOOK".
     */
    private fun renderQuickBookReceipt(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val value = (source as State<QuickBookTicketReceiptUiState>).value
            val plate = value.vehiclePlateNumber
            val locationName = value.locationName
            // A null location name becomes an empty string in the model.
            val location = locationName ?: ""
            val ratingModel = StarsRatingModel(value.reviewId, value.ticketUuid, plate, location, value.rating, "QUICKBOOK")
            p1.startReplaceGroup(-1639671039)
            val changed = p1.changedInstance(value)
            val activity = host as QuickBookReceiptActivity
            val invalid = changed or p1.changedInstance(activity)
            var onRate = p1.rememberedValue()
            if (invalid || onRate == Composer.Empty) {
                // Rebuilt when the receipt value or the QuickBookReceiptActivity instance changes.
                onRate = ReceiptRatingCallback(7, value, activity)
                p1.updateRememberedValue(onRate)
            }
            p1.endReplaceGroup()
            StarsRatingSection(ratingModel, onRate as Function1<Any?, Unit>, p1, 0)
        }
    }

    /**
     * Shows the error banner of the given type from host, with the callback in source.
     */
    private fun renderErrorBanner(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            ErrorBanner(host as ErrorBannerType, source as Function0<Unit>, p1, 0)
        }
    }

    /**
     * Draws the payment-approved screen: a top gap, an animation, a heading, the title, amount,
     * caption and footnote texts, and a Done button placed inside a full-size Box.
     */
    private fun renderDoneScreen(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // The column fills all available space, which gives the Box below room to place the
            // button by bias.
            val columnModifier = modifier.fillMaxSize()
            // Column(horizontalAlignment = Start)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p1, 0)
            val compositeKeyHash = p1.compoundKeyHash
            val localMap = p1.currentCompositionLocalMap
            val materialized = materializeModifier(p1, columnModifier)
            val factory = ComposeUiNode.Constructor
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(p1).set(measurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(p1).set(localMap, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                applyCompositeKeyHash(compositeKeyHash, p1, compositeKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(p1).set(materialized, setModifier)
            // The first 15% of the height is left empty, so on an 800 dp screen the animation
            // starts 120 dp down.
            Spacer(p1, modifier.fillMaxWidth().fillMaxHeight(0.15f))
            // Loads the animation from a raw resource. The composition result holds no composition
            // until loading completes.
            val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(2131886096), p1)
            val centerHorizontally = Alignment.CenterHorizontally
            // The animation is centred horizontally in the start-aligned column, takes 40% of the
            // width, and is kept square.
            val animationModifier = HorizontalAlignElement(centerHorizontally).fillMaxWidth(0.4f).aspectRatio(1.0f)
            LottieAnimation(
                compositionResult.value, animationModifier, false, false, 0.0f, Int.MAX_VALUE, false, false, false, null,
                false, false, null, null, false, false, null, false, null, p1, 1572864, 0, 0
            )
            val typographyLocal = LocalTypography
            val headingStyle = (p1.consume(typographyLocal) as Typography).b
            val headingModifier = modifier.fillMaxWidth().padding(top = dimensionResource(2131166029, p1))
            Text(
                stringResource(2131951709, p1), headingModifier, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                null, headingStyle, p1, 0, 0, 65020
            )
            val titleStyle = secondaryTextStyle(p1)
            val titleModifier = modifier.fillMaxWidth().padding(top = dimensionResource(2131166029, p1))
            val approved = host as PaymentApprovedUiState
            val title = approved.title
            p1.startReplaceGroup(-336197260)
            // When the state has no title, a fallback string resource is shown. The choice is made
            // inside its own replace group.
            val titleText = if (title == null) stringResource(2131952830, p1) else title
            p1.endReplaceGroup()
            Text(
                titleText, titleModifier, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, titleStyle, p1, 0, 0,
                65020
            )
            val valueStyle = (p1.consume(typographyLocal) as Typography).b
            val valueModifier = modifier.fillMaxWidth().padding(vertical = dimensionResource(2131166029, p1))
            val valueAlign = TextAlign.Center
            // The value text is centred with vertical padding above and below it.
            Text(approved.value, valueModifier, 0L, 0L, null, null, null, 0L, null, valueAlign, 0L, 0, false, 0, 0, null, valueStyle, p1, 0, 0, 65020)
            val captionStyle = secondaryTextStyle(p1)
            val captionModifier = modifier.fillMaxWidth()
            val caption = approved.caption
            // A null caption is shown as empty text, so the text element is still emitted.
            Text(
                caption ?: "", captionModifier, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                null, captionStyle, p1, 48, 0, 65020
            )
            val footnoteStyle = secondaryTextStyle(p1)
            val footnoteModifier = modifier.fillMaxWidth().padding(top = dimensionResource(2131166029, p1))
            val footnoteAlign = TextAlign.Center
            Text(approved.footnote, footnoteModifier, 0L, 0L, null, null, null, 0L, null, footnoteAlign, 0L, 0, false, 0, 0, null, footnoteStyle, p1, 0, 0, 65020)
            // Box holding the done button
            val boxModifier = modifier.fillMaxSize()
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = p1.compoundKeyHash
            val boxLocalMap = p1.currentCompositionLocalMap
            val boxMaterialized = materializeModifier(p1, boxModifier)
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(factory)
            } else {
                p1.useNode()
            }
            Updater<ComposeUiNode>(p1).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(boxLocalMap, setLocals)
            if (p1.inserting || p1.rememberedValue() != boxKeyHash) {
                applyCompositeKeyHash(boxKeyHash, p1, boxKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(p1).set(boxMaterialized, setModifier)
            // BoxScopeInstance provides the align modifier outside a Box lambda. The tag
            // "buttonDonePaymentApproved" lets UI tests find the button.
            val buttonModifier = with(BoxScopeInstance) {
                modifier.fillMaxWidth()
                    .testTag("buttonDonePaymentApproved")
                    .padding(dimensionResource(2131166022, p1))
                    .align(BiasAlignment(0.0f, -0.7f))
            }
            val doneText = stringResource(2131951902, p1)
            p1.startReplaceGroup(384311270)
            val onDoneClick = source as Function0<Unit>
            // The Done wrapper is rebuilt only when the callback in source is no longer equal to
            // the cached one.
            val changed = p1.changed(onDoneClick)
            var onDone = p1.rememberedValue()
            if (changed || onDone == Composer.Empty) {
                onDone = DoneCallback(onDoneClick, 21)
                p1.updateRememberedValue(onDone)
            }
            p1.endReplaceGroup()
            PrimaryButton(buttonModifier, doneText, false, null, 0, 0, onDone as Function0<Unit>, p1, 0, 60)
            // Closes the Box node.
            p1.endNode()
            // Closes the outer Column node. Both closes are needed, in this order, for the nodes
            // opened above.
            p1.endNode()
        }
    }

    /**
     * The fallback branch for any unmatched id. It shows the star rating section for an on-street
     * receipt from the State in source, with the fixed type "TICKET_ON_STREET".
     */
    private fun renderOnStreetReceipt(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val value = (source as State<OnStreetTicketReceiptUiState>).value
            val plate = value.vehiclePlateNumber
            val ticketNumber = value.ticketNumber
            val reviewId = value.reviewId
            val locationName = value.locationName
            val rating = value.rating
            val ratingModel = StarsRatingModel(reviewId, ticketNumber, plate, locationName, rating, "TICKET_ON_STREET")
            p1.startReplaceGroup(-1025037994)
            // The handler captures the receipt value and the OnStreetTicketReceiptActivity in
            // host, and is rebuilt when either instance changes.
            val changed = p1.changedInstance(value)
            val activity = host as OnStreetTicketReceiptActivity
            val invalid = changed or p1.changedInstance(activity)
            var onRate = p1.rememberedValue()
            if (invalid || onRate == Composer.Empty) {
                onRate = ReceiptRatingCallback(9, value, activity)
                p1.updateRememberedValue(onRate)
            }
            p1.endReplaceGroup()
            StarsRatingSection(ratingModel, onRate as Function1<Any?, Unit>, p1, 0)
        }
    }
}
