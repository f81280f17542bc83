/*
 * Draws a promotion image in one of two forms, fixed by which constructor is used. The constructor
 * taking the String second gives variant 0, a clickable full-width banner, and the one taking the
 * String first gives variant 1, which delegates to DialogComposables.PromotionDialog. Both skip
 * when their flags show no change.
 */
package app.home;

import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.TestTagKt;
import app.ui.BannerKt;
import app.ui.DialogComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PromotionDialogLambda implements Function2 {
    public final int variant;

    public final Function0 onClick;

    public final String imageUrl;

    public PromotionDialogLambda(Function0 onClick, String imageUrl) {
        this.variant = 0;
        this.onClick = onClick;
        this.imageUrl = imageUrl;
    }

    public PromotionDialogLambda(String imageUrl, Function0 onClick) {
        this.variant = 1;
        this.imageUrl = imageUrl;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        switch (this.variant) {
            case 0:
                composer = (Composer) p1;
                // By Compose's convention, low bits equal to 2 mean the arguments are unchanged,
                // so drawing is skipped only when the composer is also skipping.
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The ratio 0.5952381 is width over height, so a banner 1000 px wide is about
                    // 1680 px tall; the click handler and test tag apply to that sized box.
                    Modifier modifier = TestTagKt.testTag(DialogComposables.clickableModifier(AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.5952381f, false), this.onClick), "promotionDialog");
                    BannerKt.Banner(this.imageUrl, "bigImagePromotion", null, ContentScale.Companion.getInside(), modifier, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    DialogComposables.PromotionDialog(this.imageUrl, this.onClick, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
