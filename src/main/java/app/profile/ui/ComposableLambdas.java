/*
 * Four composable bodies share one Function2 class, and the type code picks the body. 0 draws a
 * top bar titled with the popup error string, 1 draws an app-version row, 2 draws a profile header
 * from a fresh AccountUiState, and any other value draws a loading placeholder. Each body casts
 * its first argument to o and unboxes its second into an int of changed flags. These flags decide
 * whether the body draws anything. The callbacks used by bodies 0 to 2 are kept in the composer so
 * that later calls reuse them.
 */
package app.profile.ui;

import G0.o;

import app.common.util.SdkUtils;
import app.drabelio.ui.IgnoringCallback;
import app.handler.ActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.onboarding.l0_2;

public final class ComposableLambdas implements Function2 {
    /**
     * Shared instances, one per type code, wrapped by LambdaCache.
     */
    public static final ComposableLambdas errorDialogLambda = new ComposableLambdas(0);
    public static final ComposableLambdas iconLambda = new ComposableLambdas(1);
    public static final ComposableLambdas actionLambda = new ComposableLambdas(2);
    public static final ComposableLambdas defaultLambda = new ComposableLambdas(3);
    public final int type;

    public ComposableLambdas(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (type) {
            case 0: {
                o composer = (o) p1;
                int changed = ((Number) p2).intValue();
                // When the low two bits of changed are 2 and composer.x() returns true, only
                // composer.K() runs and nothing is drawn. For example, changed 6 gives 6 & 3 = 2,
                // but changed 7 gives 3 and the body draws.
                if ((changed & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    String string = l0_2.i(R.string.popup_error_title, composer);

                    // Q is called with a fixed number that is different in each branch, and
                    // p(false) is called after the lookup, so the two calls bracket it.
                    composer.Q(665370981);
                    Object value = composer.G();
                    // G is asked for the value kept from earlier. Only when it returns the marker
                    // G0.k_2.a is a new ActionHandler(21) built and handed to a0, so each later
                    // call reuses that handler.
                    if (value == G0.k_2.a) {
                        value = new ActionHandler(21);
                        composer.a0(value);
                    }

                    composer.p(false);
                    SdkUtils.TopAppBarTitle(null, string, null, null, null, false, null, 0L, (Function0) value, composer, 100859904, 221);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                o composer = (o) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    composer.Q(-613836121);
                    Object value = composer.G();
                    if (value == G0.k_2.a) {
                        value = new IgnoringCallback(2);
                        composer.a0(value);
                    }

                    composer.p(false);
                    // The row gets the avatar_mask drawable, the profile_version label, an empty
                    // placeholder text and the cached IgnoringCallback(2) as its one-argument
                    // action.
                    ProfileComponents.AppVersionRow(R.drawable.avatar_mask, R.string.profile_version, "", (Function1) value, composer, 3456);
                }

                return Unit.INSTANCE;
            }
            case 2: {
                o composer = (o) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    // A new state is built from fixed arguments each time this body draws; only
                    // the header callback is cached.
                    AccountUiState state = new AccountUiState(1048575, null, null, null, false);
                    composer.Q(1121438283);
                    Object value = composer.G();
                    if (value == G0.k_2.a) {
                        value = new ActionHandler(22);
                        composer.a0(value);
                    }

                    composer.p(false);
                    ProfileComponents.ProfileHeader(state, (Function0) value, composer, 48);
                }

                return Unit.INSTANCE;
            }
            default: {
                o composer = (o) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    // No callback is needed here, so this body has no cache lookup.
                    ProfileComponents.LoadingPlaceholder(0, composer);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
