/*
 * Supplies four composable bodies, selected by index and shared through the LAMBDA_0 to LAMBDA_3
 * singletons: a tinted icon, a padded title text, and two article lists that each get an empty
 * list and a remembered callback. Each body reads the changed flags the same way and skips to the
 * group end when nothing needs redrawing. Colors and text styles come from composer.consume on the
 * local keys, so they follow the values the surrounding composition provides.
 */
package app.checkout.ui;

import text.AppTextStyle;

import app.compose.CallbackAdapter;
import app.compose.content.AppBar;
import app.compose.content.BasicText;
import app.compose.content.ContentStyles;
import app.compose.content.LocalConfigurationKey;
import app.compose.content.LocalContentStyleKey;
import app.compose.content.ThemeColors;
import app.core.ArticleFaqScreens;
import app.onboarding.OnboardingScreens;

import runtime.Composer;
import runtime.ComposerConstants;

import ui.Modifier;
import ui.ModifierCompanion;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.d_2;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import resources.DimensionResources;
import resources.IconResources;

public final class ComposableContent implements Function2 {

    public final static ComposableContent LAMBDA_0 = new ComposableContent(0);

    public final static ComposableContent LAMBDA_1 = new ComposableContent(1);

    public final static ComposableContent LAMBDA_2 = new ComposableContent(2);

    public final static ComposableContent LAMBDA_3 = new ComposableContent(3);

    /** Selects which content {@link #invoke} renders. */
    public final int index;

    public ComposableContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (((changed & 3) != 2) || !composer.getSkipping()) {
                    // The painter is loaded from a drawable resource and tinted with the primary
                    // color of the ThemeColors consumed from LocalConfigurationKey.
                    AppBar.icon(IconResources.painterResource(2131231023, composer, 0), null, null, ((ThemeColors) composer.consume(LocalConfigurationKey.KEY)).primary, composer, 48, 4);
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (((changed & 3) != 2) || !composer.getSkipping()) {
                    ContentStyles contentStyles = (ContentStyles) composer.consume(LocalContentStyleKey.KEY);
                    AppTextStyle textStyle = contentStyles.textStyle;
                    // The modifier passes through two padding helpers. Resource 2131166022 is read
                    // in both steps and resource 2131166029 only in this one, so changing the
                    // first resource id affects both steps.
                    Modifier paddedModifier = PaddingKt.l(d_2.d(ModifierCompanion.INSTANCE, 1.0F), 0.0f, DimensionResources.dimensionResource(2131166022, composer), 0.0f, DimensionResources.dimensionResource(2131166029, composer), 5);
                    Modifier modifier = PaddingKt.j(paddedModifier, DimensionResources.dimensionResource(2131166022, composer), 0.0f, 2);
                    String title = OnboardingScreens.resolveString(2131951669, composer);
                    ThemeColors themeColors = (ThemeColors) composer.consume(LocalConfigurationKey.KEY);
                    // The title is drawn with the consumed content text style and the primary
                    // theme color; every other text option is passed as null, zero or false.
                    BasicText.text(title, modifier, themeColors.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (((changed & 3) != 2) || !composer.getSkipping()) {
                    EmptyList articles = EmptyList.INSTANCE;
                    // The fixed key gives the remember slot its own replace group, and end(false)
                    // closes that group before the list call, so every start here needs its
                    // matching end.
                    composer.startReplaceGroup(1623326194);
                    Object remembered = composer.rememberedValue();
                    // On the first composition at this slot the composer returns its EMPTY marker,
                    // so a new CallbackAdapter is built and stored. Later recompositions get the
                    // same instance back, so the list receives an unchanged callback.
                    if (remembered == ComposerConstants.EMPTY) {
                        remembered = new CallbackAdapter(2);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onSelect = (Function1) remembered;
                    composer.end(false);
                    ArticleFaqScreens.showLastActivityArticles(articles, onSelect, composer, 54);
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (((changed & 3) != 2) || !composer.getSkipping()) {
                    EmptyList articles = EmptyList.INSTANCE;
                    // Uses the same remember pattern as case 2, under its own group key, and gives
                    // the promoted-articles list EmptyList.
                    composer.startReplaceGroup(343470164);
                    Object remembered = composer.rememberedValue();
                    if (remembered == ComposerConstants.EMPTY) {
                        remembered = new CallbackAdapter(3);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onSelect = (Function1) remembered;
                    composer.end(false);
                    ArticleFaqScreens.showPromotedArticles(articles, onSelect, composer, 54);
                    return Unit.INSTANCE;
                } else {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
