/*
 * Holds callbacks and a model in eight loosely typed fields and, when invoked with padding,
 * composer and change flags, forwards them to one of five render functions chosen by kind. The
 * primary constructor is private, so kind is set only by the five public constructors, to a value
 * from 0 to 4. Each public constructor takes a typed state object and maps its own parameters into
 * the shared fields in its own order. The same field can therefore hold different things for
 * different kinds, and each renderer must read the fields the way its constructor filled them.
 */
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
     * Builds kind 1: the overview state goes into contentItem, the five function arguments keep
     * their field names, and model holds a one-argument function rather than a state object.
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
     * Every branch passes all seven stored values plus padding, composer and changed without
     * change, leaving their interpretation to the chosen renderer.
     */
    override fun invoke(padding: S_2, composer: o, changed: Int) {
        // Kinds 0 to 3 are matched explicitly, and any other value reaches the refresh renderer;
        // since only the constructors set kind, only kind 4 ends up there.
        when (kind) {
            0 -> ReferralInvitePiece.render(contentItem, onClick, onAction, onSecondary, onTertiary, onExtra, model, padding, composer, changed)

            1 -> RewardOverviewPiece.render(contentItem, onClick, onAction, onSecondary, onTertiary, onExtra, model, padding, composer, changed)

            2 -> RewardListPiece.render(contentItem, onClick, onAction, onSecondary, onTertiary, onExtra, model, padding, composer, changed)

            3 -> RewardDetailPiece.render(contentItem, onClick, onAction, onSecondary, onTertiary, onExtra, model, padding, composer, changed)

            else -> RewardRefreshPiece.render(contentItem, onClick, onAction, onSecondary, onTertiary, onExtra, model, padding, composer, changed)
        }
    }

    /**
     * Builds kind 3: the detail state is stored in model, not contentItem, while contentItem holds
     * a function.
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
     * Builds kind 0 with the referral state in model and a function in contentItem, the same
     * layout as the detail and refresh constructors.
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
     * Builds kind 2: contentItem holds the text, onSecondary the items and onTertiary the filter
     * state, so for this kind these two fields carry data rather than callbacks.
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
     * Builds kind 4 with the refresh state stored in model and a function in contentItem, matching
     * kinds 0 and 3.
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
