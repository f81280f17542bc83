package app.howtouse

import G0.g0_2
import G0.o
import G0.v_2
import C0.N4_2
import C0.O4_2
import C0.u0_2
import C0.v4_2
import C0.w0_2
import E0.x_2
import G5.U7_2
import H5.H2_2
import H5.P3_2
import T0.n_2
import T0.r_2
import a1.N_2
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import app.content.ContentLambda
import app.content.StateSetterLambda
import app.declined.DeclinedActionLambda
import app.declinedstate.PaymentDeclinedInfo
import app.dismiss.DismissLambda
import app.listing.ListingUiState
import app.paymentactions.PaymentActionLambda
import app.selection.SelectionSheetState
import app.selectionactions.SelectionDismissLambda
import app.sheetcontent.SheetContentLambda
import app.sheetstate.SheetUiState
import app.statelambda.StateUpdateLambda
import com.selvinor.loading_payment.LoadingPaymentViewModel
import n0.Z_2
import n0.b0_2
import app.onboarding.l0_2

// Composable body shared by several screens; `variant` selects which one is rendered.
class HowToUseStepperScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Any value other than 0 to 5 renders the declined layout at the `else` branch. Variant 0
     * draws previous/next stepper buttons, 1 and 3 draw sheets, 2 draws the loading-payment
     * column, 4 forwards listing state and 5 passes three setters into a FormFieldsContent.
     */
    @JvmField val variant: Int
    @JvmField val subject: Any?
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?

    constructor(
        uiState: ListingUiState,
        onItemSelected: Function1<*, *>,
        onFirstAction: Function0<*>,
        onSecondAction: Function0<*>,
    ) {
        // This constructor always selects variant 4, so its arguments must be the listing state
        // followed by the three callbacks in this order.
        variant = 4
        subject = uiState
        firstArg = onItemSelected
        secondArg = onFirstAction
        thirdArg = onSecondAction
    }

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as o
                // When the low two bits of `changed` equal 2 and composer.x() is true, the body is
                // not run and only composer.K() is called. Every branch opens with this same
                // check.
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The pager page is read from pagerState.j() here, again below and once more
                    // for the indicator. All three reads come from the same state.
                    val pagerState = subject as r0.d_2
                    val isFirstPage = pagerState.j() == 0
                    val currentPage = pagerState.j()
                    val pages = firstArg as List<*>
                    // With three pages, page index 2 gives isLastPage true, and index 0 gives
                    // isFirstPage true. An empty list makes the right side -1, so isLastPage is
                    // false for any page index of 0 or more.
                    val isLastPage = currentPage == pages.size - 1
                    val modifier = n_2.R
                    val rowModifier = d_2.q(d_2.d(modifier, 1.0f))
                    val rowPolicy = Z_2.a(n0.j_2.g, T0.b_2.k, composer, 54)
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = r_2.d(composer, rowModifier)
                    val constructor = s1.l_2.b
                    composer.U()
                    // composer.O chooses composer.l(constructor) over composer.d0(). The same flag
                    // also forces the composite-key write a few lines below.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, rowPolicy, s1.l_2.f)
                    v_2.B(composer, rowLocals, s1.l_2.e)
                    val setCompositeKey = s1.l_2.g
                    // The key is written when composer.O is set or when the value read back
                    // differs from rowKey. Otherwise the stored key is left as it is.
                    if (composer.O || composer.G() != rowKey) {
                        b4.e_2.B(rowKey, composer, rowKey, setCompositeKey)
                    }
                    v_2.B(composer, rowMaterialized, s1.l_2.d)
                    val previousModifier = a_2.h(modifier, q0.o.c(2131166027, composer))
                    val previousText = l0_2.i(2131951710, composer)
                    // The integers passed to composer.Q differ at every call site in this class.
                    // Keep them unique when adding another cached lookup.
                    composer.Q(1022384786)
                    val scope = thirdArg as Ff.f_2
                    // These use the non-short-circuit `or`, so every composer check runs on each
                    // call even after an earlier one returns true. Switching to `||` would drop
                    // that guarantee.
                    val previousChanged = composer.h(scope) or composer.g(isFirstPage)
                    val onClose = secondArg as () -> Unit
                    val previousInvalid = previousChanged or composer.f(onClose) or composer.f(pagerState)
                    var previousAction = composer.G()
                    val empty = G0.k_2.a
                    // The cached action is rebuilt only when an input reports a change or the slot
                    // still holds the G0.k_2.a marker. Otherwise the instance from the earlier
                    // call is reused.
                    if (previousInvalid || previousAction === empty) {
                        // Both stepper buttons use the same action class. The flag and the
                        // trailing 0 or 1 are the only differences between the previous and next
                        // actions.
                        val action = StepperButtonAction(scope, isFirstPage, onClose, pagerState, 0)
                        composer.a0(action)
                        previousAction = action
                    }
                    val onPreviousClick = previousAction as () -> Unit
                    composer.p(false)
                    U7_2.a(previousModifier, null, false, previousText, null, 0, false, onPreviousClick, composer, 0, 118)
                    val indicatorModifier = d_2.r(modifier, null, 3)
                    val indicatorSpacing = q0.o.c(2131166027, composer)
                    // The indicator gets the page count and the current index, so the dot for
                    // index 2 of 3 is the last one.
                    I8.i_2.r(indicatorModifier, 24, 8, pages.size, pagerState.j(), indicatorSpacing, composer, 438, 0)
                    val nextModifier = a_2.h(modifier, q0.o.c(2131166027, composer))
                    // The label depends only on isLastPage. On the final page the next button
                    // shows 2131951902 instead of 2131952314.
                    val nextText = l0_2.i(if (isLastPage) 2131951902 else 2131952314, composer)
                    composer.Q(1022418833)
                    // The next action depends on isLastPage where the previous action depends on
                    // isFirstPage. Changing page can therefore rebuild one action and not the
                    // other.
                    val nextInvalid = composer.h(scope) or composer.g(isLastPage) or composer.f(onClose) or
                        composer.f(pagerState)
                    var nextAction = composer.G()
                    if (nextInvalid || nextAction === empty) {
                        val action = StepperButtonAction(scope, isLastPage, onClose, pagerState, 1)
                        composer.a0(action)
                        nextAction = action
                    }
                    val onNextClick = nextAction as () -> Unit
                    composer.p(false)
                    U7_2.a(nextModifier, null, false, nextText, null, 0, false, onNextClick, composer, 0, 118)
                    composer.p(true)
                }
            }
            1 -> {
                val composer = composerArg as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // This variant creates its own sheet state with E0.m_2.d. Variant 3 takes its
                    // sheet state from firstArg instead.
                    val sheetState = E0.m_2.d(composer)
                    val sheetModifier = d_2.c(n_2.R, 1.0f)
                    val uiState = subject as SheetUiState
                    val visible = uiState.isVisible
                    composer.Q(-995272138)
                    val onDismiss = secondArg as () -> Unit
                    // Only onDismiss is checked, so a new uiState alone does not replace the
                    // cached dismiss action.
                    val dismissChanged = composer.f(onDismiss)
                    var dismissAction = composer.G()
                    if (dismissChanged || dismissAction === G0.k_2.a) {
                        dismissAction = DismissLambda(onDismiss, 25)
                        composer.a0(dismissAction)
                    }
                    val onDismissRequest = dismissAction as () -> Unit
                    composer.p(false)
                    E0.m_2.a(
                        visible, onDismissRequest, sheetModifier, sheetState, null, null,
                        O0.h_2.b(
                            374645732,
                            SheetContentLambda(uiState, firstArg as Function1<*, *>, thirdArg as Function1<*, *>, 6),
                            composer,
                        ),
                        composer, 1573248, 48,
                    )
                }
            }
            2 -> {
                val composer = composerArg as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(322681047)
                    var backAction = composer.G()
                    val empty = G0.k_2.a
                    // This action is built only while the slot holds the marker, with no input
                    // check. A different subject passed on a later call does not replace it.
                    if (backAction === empty) {
                        backAction = StateUpdateLambda(subject as g0_2, 7)
                        composer.a0(backAction)
                    }
                    val onBack = backAction as () -> Unit
                    composer.p(false)
                    // The back action created above is the only callback passed here.
                    P3_2.a(false, onBack, composer, 48, 1)
                    val modifier = n_2.R
                    val columnModifier = androidx.compose.foundation.a_2.a(
                        d_2.c(modifier, 1.0f),
                        (composer.k(w0_2.a) as u0_2).p,
                        N_2.a,
                    )
                    val columnPolicy = n0.v_2.a(n0.j_2.e, T0.b_2.m, composer, 6)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = r_2.d(composer, columnModifier)
                    val constructor = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, columnPolicy, s1.l_2.f)
                    v_2.B(composer, columnLocals, s1.l_2.e)
                    val setCompositeKey = s1.l_2.g
                    if (composer.O || composer.G() != columnKey) {
                        b4.e_2.B(columnKey, composer, columnKey, setCompositeKey)
                    }
                    v_2.B(composer, columnMaterialized, s1.l_2.d)
                    val imageModifier = a_2.d(d_2.d(modifier, 1.0f), 2.0f)
                    // The description string passed here is the fixed text for the wallet
                    // illustration.
                    l4.j_2.a(
                        q0.i_2.j(2131231210, composer, 0), "Illustration wallet in loading payment", imageModifier,
                        null, null, 0.0f, null, composer, 432, 120,
                    )
                    w8.e_2.g(2131166029, composer, modifier, composer)
                    val animationModifier = a_2.d(d_2.d(modifier, 1.0f), 3.5f)
                    // secondArg is read as a W3.n_2, and its current value is passed on to the
                    // animation.
                    I8.i_2.m(
                        (secondArg as W3.n_2).value as S3.k_2, animationModifier, false, false, 0.0f, Int.MAX_VALUE,
                        false, false, false, null, false, false, null, null, false, false, null, false, null,
                        composer, 1572912, 0, 0,
                    )
                    val titleModifier = a_2.j(d_2.d(modifier, 1.0f), q0.o.c(2131166022, composer), 0.0f, 2)
                    val title = l0_2.i(2131952469, composer)
                    val titleStyle = (composer.k(O4_2.a) as N4_2).b
                    v4_2.b(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(3), 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65020,
                    )
                    w8.e_2.g(2131166029, composer, modifier, composer)
                    val messageModifier = a_2.j(d_2.d(modifier, 1.0f), q0.o.c(2131166022, composer), 0.0f, 2)
                    val message = l0_2.i(2131952648, composer)
                    val messageStyle = V8.e_2.a(composer)
                    v4_2.b(
                        message, messageModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(3), 0L, 0, false, 0,
                        0, null, messageStyle, composer, 0, 0, 65020,
                    )
                    w8.e_2.g(2131166026, composer, modifier, composer)
                    val buttonModifier = a_2.j(d_2.d(modifier, 1.0f), q0.o.c(2131166022, composer), 0.0f, 2)
                    val buttonText = l0_2.i(2131951987, composer)
                    composer.Q(1277626318)
                    // The button action is keyed on both the view model and the context. A change
                    // in either one rebuilds it with the new pair.
                    val viewModel = firstArg as LoadingPaymentViewModel
                    val viewModelChanged = composer.h(viewModel)
                    val context = thirdArg as Context
                    val buttonInvalid = viewModelChanged or composer.h(context)
                    var buttonAction = composer.G()
                    if (buttonInvalid || buttonAction === empty) {
                        buttonAction = PaymentActionLambda(17, viewModel, context)
                        composer.a0(buttonAction)
                    }
                    val onButtonClick = buttonAction as () -> Unit
                    composer.p(false)
                    B6.b_2.e(buttonModifier, buttonText, false, null, 0, 0, onButtonClick, composer, 0, 60)
                    composer.p(true)
                }
            }
            3 -> {
                val composer = composerArg as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val sheetModifier = d_2.c(n_2.R, 1.0f)
                    val selectionState = subject as SelectionSheetState
                    val visible = selectionState.isVisible
                    composer.Q(1441529169)
                    val onDismiss = secondArg as () -> Unit
                    val dismissChanged = composer.f(onDismiss)
                    var dismissAction = composer.G()
                    // Only onDismiss is checked, so a new selection state alone keeps the cached
                    // dismiss action.
                    if (dismissChanged || dismissAction === G0.k_2.a) {
                        dismissAction = SelectionDismissLambda(onDismiss, 7)
                        composer.a0(dismissAction)
                    }
                    val onDismissRequest = dismissAction as () -> Unit
                    composer.p(false)
                    // The sheet content gets the selection state and thirdArg. The sheet state
                    // itself is passed separately as firstArg.
                    val content = O0.h_2.b(
                        -737351678,
                        ContentLambda(20, selectionState, thirdArg as Function1<*, *>),
                        composer,
                    )
                    E0.m_2.a(
                        visible, onDismissRequest, sheetModifier, firstArg as x_2, null, null, content, composer,
                        1573248, 48,
                    )
                }
            }
            4 -> {
                val composer = composerArg as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val uiState = subject as ListingUiState
                    val items = uiState.items
                    val onFirstAction = secondArg as () -> Unit
                    val onSecondAction = thirdArg as () -> Unit
                    // Every field of uiState is forwarded as it is, with onItemSelected from
                    // firstArg ahead of the state fields and the two actions last.
                    H2_2.b(
                        items, firstArg as (Any?) -> Unit, uiState.selectedItem, uiState.searchQuery,
                        uiState.isLoading, uiState.isRefreshing, uiState.hasError, uiState.errorMessage,
                        uiState.emptyTitle, uiState.emptyMessage, uiState.isActionEnabled, onFirstAction,
                        onSecondAction, composer, 0, 0,
                    )
                }
            }
            5 -> {
                val composer = composerArg as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(-1552922160)
                    var firstSetter = composer.G()
                    val empty = G0.k_2.a
                    // Each setter is built once, while its slot holds the marker, and is never
                    // rebuilt from a later state argument.
                    if (firstSetter === empty) {
                        firstSetter = StateSetterLambda(firstArg as g0_2, 5)
                        composer.a0(firstSetter)
                    }
                    val onFirstChange = firstSetter as (Any?) -> Unit
                    // The second and third setters are read through w8.e_2.c, each with its own
                    // fixed key.
                    var secondSetter = w8.e_2.c(-1552918440, composer, false)
                    if (secondSetter === empty) {
                        // The second setter wraps thirdArg and the third wraps secondArg. Keep
                        // this pairing if the constructor order changes.
                        secondSetter = StateSetterLambda(thirdArg as g0_2, 6)
                        composer.a0(secondSetter)
                    }
                    val onSecondChange = secondSetter as (Any?) -> Unit
                    var thirdSetter = w8.e_2.c(-1552914311, composer, false)
                    if (thirdSetter === empty) {
                        thirdSetter = StateSetterLambda(secondArg as g0_2, 7)
                        composer.a0(thirdSetter)
                    }
                    val onThirdChange = thirdSetter as (Any?) -> Unit
                    composer.p(false)
                    (subject as FormFieldsContent).Content(onFirstChange, onSecondChange, onThirdChange, composer, 438)
                }
            }
            else -> {
                val composer = composerArg as o
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = n_2.R
                    val rootModifier = d_2.c(modifier, 1.0f)
                    val topArrangement = n0.j_2.c
                    val rootPolicy = n0.v_2.a(topArrangement, T0.b_2.m, composer, 0)
                    val rootKey = composer.P
                    val rootLocals = composer.m()
                    val rootMaterialized = r_2.d(composer, rootModifier)
                    val constructor = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    // These setter references are kept in locals because the box, column and row
                    // below reuse them.
                    val setMeasurePolicy = s1.l_2.f
                    v_2.B(composer, rootPolicy, setMeasurePolicy)
                    val setLocals = s1.l_2.e
                    v_2.B(composer, rootLocals, setLocals)
                    val setCompositeKey = s1.l_2.g
                    if (composer.O || composer.G() != rootKey) {
                        b4.e_2.B(rootKey, composer, rootKey, setCompositeKey)
                    }
                    val setModifier = s1.l_2.d
                    v_2.B(composer, rootMaterialized, setModifier)
                    // A spacer-like element with a 0.15f fraction sits above the animation.
                    l4.g_2.c(composer, d_2.b(d_2.d(modifier, 1.0f), 0.15f))
                    // The animation resource is loaded here, and its current value is passed to
                    // I8.i_2.m.
                    val compositionResult = I8.j_2.R(W3.o(2131886095), composer)
                    val centerHorizontally = T0.b_2.n
                    val animationModifier = a_2.d(d_2.d(HorizontalAlignElement(centerHorizontally), 0.4f), 1.0f)
                    I8.i_2.m(
                        compositionResult.value as S3.k_2, animationModifier, false, false, 0.0f, Int.MAX_VALUE,
                        false, false, false, null, false, false, null, null, false, false, null, false, null,
                        composer, 1572864, 0, 0,
                    )
                    val typographyLocal = O4_2.a
                    val titleStyle = (composer.k(typographyLocal) as N4_2).b
                    val titleModifier = a_2.l(d_2.d(modifier, 1.0f), 0.0f, q0.o.c(2131166022, composer), 0.0f, 0.0f, 13)
                    v4_2.b(
                        l0_2.i(2131952336, composer), titleModifier, 0L, 0L, null, null, null, 0L, null,
                        M1.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65020,
                    )
                    val headingStyle = V8.e_2.a(composer)
                    val headingModifier =
                        a_2.l(d_2.d(modifier, 1.0f), 0.0f, q0.o.c(2131166029, composer), 0.0f, 0.0f, 13)
                    // The declined details come from subject, while the three button callbacks
                    // come from firstArg, thirdArg and secondArg.
                    val info = subject as PaymentDeclinedInfo
                    v4_2.b(
                        info.heading, headingModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(3), 0L, 0, false,
                        0, 0, null, headingStyle, composer, 0, 0, 65020,
                    )
                    val messageStyle = (composer.k(typographyLocal) as N4_2).b
                    val messageModifier = a_2.j(d_2.d(modifier, 1.0f), 0.0f, q0.o.c(2131166029, composer), 1)
                    val messageAlign = M1.i_2(3)
                    v4_2.b(
                        info.message, messageModifier, 0L, 0L, null, null, null, 0L, null, messageAlign, 0L, 0,
                        false, 0, 0, null, messageStyle, composer, 0, 0, 65020,
                    )
                    val detailStyle = V8.e_2.a(composer)
                    val detailModifier = d_2.d(modifier, 1.0f)
                    val detail = info.detail
                    // A null detail is rendered as an empty string, so the text slot is still
                    // emitted.
                    v4_2.b(
                        detail ?: "", detailModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(3), 0L, 0, false,
                        0, 0, null, detailStyle, composer, 48, 0, 65020,
                    )
                    val footnoteStyle = V8.e_2.a(composer)
                    val footnoteModifier =
                        a_2.l(d_2.d(modifier, 1.0f), 0.0f, q0.o.c(2131166029, composer), 0.0f, 0.0f, 13)
                    val footnoteAlign = M1.i_2(3)
                    v4_2.b(
                        info.footnote, footnoteModifier, 0L, 0L, null, null, null, 0L, null, footnoteAlign, 0L, 0,
                        false, 0, 0, null, footnoteStyle, composer, 0, 0, 65020,
                    )
                    val boxModifier = d_2.c(modifier, 1.0f)
                    // The box reuses the constructor and setters captured for the root column.
                    val boxPolicy = n0.o.e(T0.b_2.a, false)
                    val boxKey = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = r_2.d(composer, boxModifier)
                    // Four nested layouts are opened in this branch: the root column, the box, the
                    // actions column and the buttons row.
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, boxPolicy, setMeasurePolicy)
                    v_2.B(composer, boxLocals, setLocals)
                    if (composer.O || composer.G() != boxKey) {
                        b4.e_2.B(boxKey, composer, boxKey, setCompositeKey)
                    }
                    v_2.B(composer, boxMaterialized, setModifier)
                    val actionsModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, T0.i_2(0.0f, -0.4f))
                    // The actions column reuses the top arrangement from the root with horizontal
                    // centering.
                    val actionsPolicy = n0.v_2.a(topArrangement, centerHorizontally, composer, 48)
                    val actionsKey = composer.P
                    val actionsLocals = composer.m()
                    val actionsMaterialized = r_2.d(composer, actionsModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, actionsPolicy, setMeasurePolicy)
                    v_2.B(composer, actionsLocals, setLocals)
                    if (composer.O || composer.G() != actionsKey) {
                        b4.e_2.B(actionsKey, composer, actionsKey, setCompositeKey)
                    }
                    v_2.B(composer, actionsMaterialized, setModifier)
                    val buttonsModifier = a_2.j(d_2.d(modifier, 1.0f), q0.o.c(2131166022, composer), 0.0f, 2)
                    // The buttons row spaces its children by dimension 2131166029.
                    val buttonsPolicy = Z_2.a(n0.j_2.g(q0.o.c(2131166029, composer)), T0.b_2.j, composer, 0)
                    val buttonsKey = composer.P
                    val buttonsLocals = composer.m()
                    val buttonsMaterialized = r_2.d(composer, buttonsModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    v_2.B(composer, buttonsPolicy, setMeasurePolicy)
                    v_2.B(composer, buttonsLocals, setLocals)
                    if (composer.O || composer.G() != buttonsKey) {
                        b4.e_2.B(buttonsKey, composer, buttonsKey, setCompositeKey)
                    }
                    v_2.B(composer, buttonsMaterialized, setModifier)
                    val rowScope = b0_2.a
                    // Both row buttons use the same 1.0f value with `true`, so they are sized
                    // alike.
                    val changeWalletModifier =
                        rowScope.b(l4.j_2.v(modifier, "outlinedButtonChangeWalletPaymentDeclined"), 1.0f, true)
                    val changeWalletText = l0_2.i(2131951762, composer)
                    composer.Q(-1252868860)
                    val onChangeWallet = firstArg as () -> Unit
                    val changeWalletChanged = composer.f(onChangeWallet)
                    var changeWalletAction = composer.G()
                    val empty = G0.k_2.a
                    if (changeWalletChanged || changeWalletAction === empty) {
                        // The change-wallet, top-up and cancel actions each wrap only their own
                        // callback and are rebuilt when that callback changes.
                        changeWalletAction = DeclinedActionLambda(onChangeWallet, 22)
                        composer.a0(changeWalletAction)
                    }
                    val onChangeWalletClick = changeWalletAction as () -> Unit
                    composer.p(false)
                    I8.j_2.h(
                        changeWalletModifier, false, changeWalletText, false, null, 0, onChangeWalletClick, composer,
                        0, 58,
                    )
                    val topUpModifier = rowScope.b(l4.j_2.v(modifier, "buttonTopUpPaymentDeclined"), 1.0f, true)
                    val topUpText = l0_2.i(2131952687, composer)
                    composer.Q(-1252855715)
                    // Top-up reads thirdArg and cancel reads secondArg. Keep this mapping in line
                    // with the constructor used by callers.
                    val onTopUp = thirdArg as () -> Unit
                    val topUpChanged = composer.f(onTopUp)
                    var topUpAction = composer.G()
                    if (topUpChanged || topUpAction === empty) {
                        topUpAction = DeclinedActionLambda(onTopUp, 23)
                        composer.a0(topUpAction)
                    }
                    val onTopUpClick = topUpAction as () -> Unit
                    composer.p(false)
                    B6.b_2.e(topUpModifier, topUpText, false, null, 0, 0, onTopUpClick, composer, 0, 60)
                    composer.p(true)
                    val cancelModifier = a_2.j(
                        l4.j_2.v(modifier, "textButtonCancelTransactionPaymentDeclined"),
                        0.0f,
                        q0.o.c(2131166022, composer),
                        1,
                    )
                    val cancelText = l0_2.i(2131951749, composer)
                    composer.Q(-1959937278)
                    val onCancel = secondArg as () -> Unit
                    val cancelChanged = composer.f(onCancel)
                    var cancelAction = composer.G()
                    if (cancelChanged || cancelAction === empty) {
                        cancelAction = DeclinedActionLambda(onCancel, 24)
                        composer.a0(cancelAction)
                    }
                    val onCancelClick = cancelAction as () -> Unit
                    composer.p(false)
                    // The cancel button is emitted after the composer.p(true) that follows the two
                    // row buttons.
                    U7_2.a(cancelModifier, null, false, cancelText, null, 0, false, onCancelClick, composer, 0, 118)
                    B7.b_2.z(composer, true, true, true)
                }
            }
        }
        // Every branch returns Unit, and all output goes into the composer.
        return Unit
    }

    /**
     * The parameter order here is subject, firstArg, thirdArg, secondArg, which is not the field
     * order. Callers must pass values in this positional order.
     */
    constructor(subject: Any?, firstArg: Any?, thirdArg: Any?, secondArg: Any?, variant: Int) {
        this.variant = variant
        this.subject = subject
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.secondArg = secondArg
    }

    /**
     * The positions here are subject, secondArg, firstArg, thirdArg. This constructor requires
     * secondArg to be a Function0 and thirdArg a Function.
     */
    constructor(subject: Any?, secondArg: Function0<*>, firstArg: Any?, thirdArg: Function<*>, variant: Int) {
        this.variant = variant
        this.subject = subject
        this.secondArg = secondArg
        this.firstArg = firstArg
        this.thirdArg = thirdArg
    }
}
