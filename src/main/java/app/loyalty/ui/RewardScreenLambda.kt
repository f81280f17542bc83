package app.loyalty.ui

import C0.K3_2
import C0.N4_2
import C0.O4_2
import C0.v4_2
import G0.o
import T0.n_2
import T0.r_2
import app.common.WrappedActionLambda
import app.compose.screens.ReferralUiState
import app.rewards.cards.RewardDetailCardLambda
import app.rewards.catalog.RewardCatalogCardLambda
import app.rewards.detail.RewardDetailUiState
import app.rewards.filter.RewardFilterState
import app.rewards.header.RewardHeaderCardLambda
import app.rewards.lambdas.RewardListContentLambda
import app.rewards.overview.RewardOverviewCardLambda
import app.rewards.overview.RewardOverviewUiState
import app.rewards.refresh.RewardRefreshUiState
import app.theme.AppButtonDefaults
import app.ui.components.AppButtons
import app.ui.components.ReferralComponents
import n0.S_2
import n0.v_2
import app.onboarding.l0_2

/**
 * Composable content lambdas of the reward screens, taking the scaffold padding;
 * [kind] selects which content is drawn.
 */
class RewardScreenLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val contentItem: Any,
    @JvmField val onClick: Function0<*>,
    @JvmField val onAction: Function1<*, *>,
    @JvmField val onSecondary: Any,
    @JvmField val onTertiary: Any,
    @JvmField val onExtra: Function<*>,
    @JvmField val model: Any
) : Function3<S_2, o, Int, Unit> {

    /**
     * Builds kind 1, the overview content. Its six handlers are passed unchanged to
     * RewardOverviewCardLambda in the order given here.
     */
    constructor(
        overview: RewardOverviewUiState,
        onClick: Function0<*>,
        onAction: Function1<*, *>,
        onSecondary: Function1<*, *>,
        onTertiary: Function1<*, *>,
        onExtra: Function1<*, *>,
        model: Function1<*, *>
    ) : this(1, overview, onClick, onAction, onSecondary, onTertiary, onExtra, model)

    /**
     * Each constructor stores its arguments in different slots, so every branch casts them back to
     * the types its own constructor took. A slot read with the wrong kind throws
     * ClassCastException.
     */
    override fun invoke(padding: S_2, composer: o, changed: Int) {
        when (kind) {
            // Kind 0 never reads padding, so its check masks only 0x11 and does not fold padding
            // into changed.
            0 -> {
                // Skip when the inputs did not change
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = n_2.R
                    val scrollModifier = B6.b_2.N(modifier, B6.b_2.D(composer))
                    val horizontalAlignment = T0.b_2.n
                    val measurePolicy = v_2.a(n0.j_2.c, horizontalAlignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, scrollModifier)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, localMap, s1.l_2.e)
                    val setCompositeKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != compositeKeyHash) {
                        b4.e_2.B(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    G0.v_2.B(composer, materialized, s1.l_2.d)
                    w8.e_2.e(2131166029, composer, modifier, composer)
                    // Both images carry the same content description and differ only in drawable
                    // and padding. Only the first has a horizontal inset of 48.
                    l4.j_2.a(
                        q0.i_2.j(2131231076, composer, 0), "Invite Friends Get Reward Image",
                        androidx.compose.foundation.layout.a_2.d(
                            androidx.compose.foundation.layout.a_2.j(modifier, 48f, 0.0f, 2), 3.0f
                        ),
                        null, null, 0.0f, null, composer, 432, 120
                    )
                    w8.e_2.e(2131166029, composer, modifier, composer)
                    l4.j_2.a(
                        q0.i_2.j(2131231075, composer, 0), "Invite Friends Get Reward Image",
                        androidx.compose.foundation.layout.a_2.d(modifier, 3.0f), null, null, 0.0f, null, composer, 432,
                        120
                    )
                    w8.e_2.e(2131166022, composer, modifier, composer)
                    val title = l0_2.i(2131952076, composer)
                    val titleStyle = (composer.k(O4_2.a) as N4_2).k
                    v4_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.j(modifier, q0.o.c(2131166022, composer), 0.0f, 2),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                        65532
                    )
                    w8.e_2.e(2131166027, composer, modifier, composer)
                    val buttonModifier = l4.j_2.v(
                        androidx.compose.foundation.layout.d_2.e(modifier, 28f), "buttonLearnMore"
                    )
                    val buttonText = l0_2.i(2131952087, composer)
                    // onClick is used only by this button. The other zero-argument handlers go to
                    // referralActions below.
                    AppButtons.primaryButton(
                        buttonModifier, AppButtonDefaults.primaryColors(composer), false, buttonText, null, 0, false,
                        onClick, composer, 0, 116
                    )
                    w8.e_2.e(2131166022, composer, modifier, composer)
                    val secondaryAction = onSecondary as Function0<*>
                    // The handlers are passed in the order contentItem, onSecondary, onTertiary,
                    // onExtra. Swapping arguments in the kind 0 constructor changes which action
                    // each handler answers.
                    ReferralComponents.referralActions(
                        contentItem as Function0<*>, secondaryAction, onTertiary as Function0<*>,
                        onExtra as Function0<*>, composer, 0
                    )
                    w8.e_2.e(2131166026, composer, modifier, composer)
                    val referralCode = (model as ReferralUiState).referralCode
                    // A null referral code reaches the section as "" rather than null. onAction is
                    // handed over unchanged.
                    ReferralComponents.referralCodeSection(referralCode ?: "", onAction, composer, 0)
                    l4.g_2.c(composer, androidx.compose.foundation.layout.d_2.e(modifier, 85f))
                    composer.p(true)
                }
            }

            1 -> {
                // When bits 0x6 of changed are zero, padding is checked and 4 or 2 is ORed in
                // before masking with 0x13. Example: changed = 16 gives 18 if the check returns
                // false, which matches 18 and takes the first branch. It gives 20 if the check
                // returns true, and 20 and 0x13 = 16 takes the second branch.
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.x()
                ) {
                    composer.K()
                } else {
                    val extraAction = onExtra as Function1<*, *>
                    val modelAction = model as Function1<*, *>
                    val overview = contentItem as RewardOverviewUiState
                    val clickAction = onClick
                    val action = onAction
                    val secondaryAction = onSecondary as Function1<*, *>
                    val tertiaryAction = onTertiary as Function1<*, *>
                    // All six handlers and the padding go into the overview card. This branch
                    // builds no layout of its own around it.
                    K3_2.a(
                        null, null, 0L, 0L, 0.0f, 0.0f, null,
                        O0.h_2.b(
                            -1647530897,
                            RewardOverviewCardLambda(
                                padding, overview, clickAction, action, secondaryAction, tertiaryAction, extraAction,
                                modelAction
                            ),
                            composer
                        ),
                        composer, 12582912, 127
                    )
                }
            }

            2 -> {
                // Same changed-bit check as kind 1. Padding takes part, because this branch
                // applies it to the column.
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.x()
                ) {
                    composer.K()
                } else {
                    val modifier = n_2.R
                    val paddedModifier = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), padding
                    )
                    val measurePolicy = v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, paddedModifier)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, localMap, s1.l_2.e)
                    val setCompositeKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != compositeKeyHash) {
                        b4.e_2.B(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    G0.v_2.B(composer, materialized, s1.l_2.d)
                    l4.g_2.c(
                        composer,
                        androidx.compose.foundation.layout.d_2.e(modifier, q0.o.c(2131166029, composer))
                    )
                    val action = onAction
                    val clickAction = onClick
                    // The same text goes to both the content card and the catalog card below. Both
                    // show the value this lambda was built with.
                    val text = contentItem as String
                    K3_2.a(
                        null, null, 0L, 0L, 0.0f, 0.0f, null,
                        O0.h_2.b(-1638745784, RewardContentLambda(action, clickAction, text), composer), composer,
                        12582912, 127
                    )
                    w8.e_2.e(2131166029, composer, modifier, composer)
                    val fillWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    val items = onSecondary as Y2.b_2
                    val filterState = onTertiary as RewardFilterState
                    val extraAction = onExtra as Function1<*, *>
                    val modelAction = model as Function1<*, *>
                    // Only this card call passes a modifier instead of null as its first argument.
                    // It also uses 12582918 and 126 where the others use 12582912 and 127. Keep
                    // these numbers in step if that argument changes.
                    K3_2.a(
                        fillWidth, null, 0L, 0L, 0.0f, 0.0f, null,
                        O0.h_2.b(
                            -92332431, RewardCatalogCardLambda(items, filterState, extraAction, modelAction, text),
                            composer
                        ),
                        composer, 12582918, 126
                    )
                    composer.p(true)
                }
            }

            3 -> {
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.x()
                ) {
                    composer.K()
                } else {
                    val modifier = n_2.R
                    // Only padding.b() is taken from the scaffold padding here, as the fourth
                    // padding value. The other three are zero.
                    val scrollModifier = B6.b_2.N(
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), 0.0f, 0.0f, 0.0f, padding.b(), 7
                        ),
                        B6.b_2.D(composer)
                    )
                    val measurePolicy = v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = r_2.d(composer, scrollModifier)
                    val factory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, localMap, s1.l_2.e)
                    val setCompositeKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != compositeKeyHash) {
                        b4.e_2.B(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    G0.v_2.B(composer, materialized, s1.l_2.d)
                    val action = onAction
                    // One detail instance feeds the header card, the detail card and the optional
                    // extra card, so all three read the same state.
                    val detail = model as RewardDetailUiState
                    val clickAction = onClick
                    val itemAction = contentItem as Function0<*>
                    K3_2.a(
                        null, null, 0L, 0L, 0.0f, 0.0f, null,
                        O0.h_2.b(1206183646, RewardHeaderCardLambda(detail, action, clickAction, itemAction), composer),
                        composer, 12582912, 127
                    )
                    l4.g_2.c(
                        composer,
                        androidx.compose.foundation.layout.d_2.e(modifier, q0.o.c(2131166029, composer))
                    )
                    val secondaryAction = onSecondary as Function0<*>
                    K3_2.a(
                        null, null, 0L, 0L, 0.0f, 0.0f, null,
                        O0.h_2.b(-1499605369, RewardDetailCardLambda(13, detail, secondaryAction), composer), composer,
                        12582912, 127
                    )
                    composer.Q(1267243560)
                    // Extra card only when the detail has one
                    if (detail.hasExtraSection) {
                        // The spacer belongs to the extra card. Without the extra section, nothing
                        // follows the detail card.
                        l4.g_2.c(
                            composer,
                            androidx.compose.foundation.layout.d_2.e(modifier, q0.o.c(2131166029, composer))
                        )
                        val tertiaryAction = onTertiary as Function0<*>
                        val extraAction = onExtra as Function0<*>
                        // Uses the four-argument RewardContentLambda constructor, unlike kind 2,
                        // which passes action, click and text.
                        K3_2.a(
                            null, null, 0L, 0L, 0.0f, 0.0f, null,
                            O0.h_2.b(
                                -1963502365, RewardContentLambda(detail, tertiaryAction, extraAction, 10), composer
                            ),
                            composer, 12582912, 127
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }

            else -> {
                // Reached by kind 4, the only other value any constructor sets.
                if (((if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.x()
                ) {
                    composer.K()
                } else {
                    val refreshState = E0.m_2.d(composer)
                    val paddedModifier = androidx.compose.foundation.layout.a_2.g(
                        androidx.compose.foundation.layout.d_2.c(n_2.R, 1.0f), padding
                    )
                    // isRefreshing is read from the model on every pass through this branch, so
                    // the indicator follows the model's current value.
                    val isRefreshing = (model as RewardRefreshUiState).isRefreshing
                    composer.Q(-77432018)
                    val clickAction = onClick
                    val clickChanged = composer.f(clickAction)
                    // Remembered refresh callback, rebuilt when the click action changes
                    var cached = composer.G()
                    if (clickChanged || cached === G0.k_2.a) {
                        // The wrapper is built only when onClick differs from the last pass or
                        // nothing is stored yet. Otherwise the stored instance is reused.
                        cached = WrappedActionLambda(clickAction, 14)
                        composer.a0(cached)
                    }
                    val onRefresh = cached as Function0<*>
                    composer.p(false)
                    val tertiaryAction = onTertiary as Function0<*>
                    val extraAction = onExtra as Function0<*>
                    val refreshModel = model as RewardRefreshUiState
                    val itemAction = contentItem as Function0<*>
                    val action = onAction
                    val secondaryAction = onSecondary as Function0<*>
                    // The refresh receives the stored wrapper rather than onClick itself. The list
                    // content receives the remaining handlers.
                    E0.m_2.a(
                        isRefreshing, onRefresh, paddedModifier, refreshState, null, null,
                        O0.h_2.b(
                            -1841002296,
                            RewardListContentLambda(
                                refreshModel, itemAction, action, secondaryAction, tertiaryAction, extraAction
                            ),
                            composer
                        ),
                        composer, 1572864, 48
                    )
                }
            }
        }
    }

    /**
     * Builds kind 3. The detail goes into the model slot. contentItem is a zero-argument handler
     * given to the header card.
     */
    constructor(
        detail: RewardDetailUiState,
        onAction: Function1<*, *>,
        onClick: Function0<*>,
        contentItem: Function0<*>,
        onSecondary: Function0<*>,
        onTertiary: Function0<*>,
        onExtra: Function0<*>
    ) : this(3, contentItem, onClick, onAction, onSecondary, onTertiary, onExtra, detail)

    /**
     * Builds kind 0. The referral state goes into the model slot. The five zero-argument handlers
     * fill the other slots.
     */
    constructor(
        onClick: Function0<*>,
        contentItem: Function0<*>,
        onSecondary: Function0<*>,
        onTertiary: Function0<*>,
        onExtra: Function0<*>,
        referral: ReferralUiState,
        onAction: Function1<*, *>
    ) : this(0, contentItem, onClick, onAction, onSecondary, onTertiary, onExtra, referral)

    /**
     * Builds kind 2. The slots carry other types here: contentItem is the text, onSecondary the
     * items and onTertiary the filter state.
     */
    constructor(
        onAction: Function1<*, *>,
        onClick: Function0<*>,
        text: String,
        items: Y2.b_2,
        filterState: RewardFilterState,
        onExtra: Function1<*, *>,
        model: Function1<*, *>
    ) : this(2, text, onClick, onAction, items, filterState, onExtra, model)

    /**
     * Builds kind 4. The refresh state goes into the model slot and is read again in invoke for
     * its isRefreshing flag.
     */
    constructor(
        refreshModel: RewardRefreshUiState,
        onClick: Function0<*>,
        contentItem: Function0<*>,
        onAction: Function1<*, *>,
        onSecondary: Function0<*>,
        onTertiary: Function0<*>,
        onExtra: Function0<*>
    ) : this(4, contentItem, onClick, onAction, onSecondary, onTertiary, onExtra, refreshModel)
}
