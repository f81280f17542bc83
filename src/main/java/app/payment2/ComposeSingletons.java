/*
 * Holds one static ComposableLambdaImpl, created once when the class loads, that wraps
 * CouponPanelContentKt.getCouponPanelContent(). Every reader shares this same instance.
 */
package app.payment2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeSingletons {
    public static final ComposableLambdaImpl cachedLambda = new ComposableLambdaImpl(-1288644238, false, CouponPanelContentKt.getCouponPanelContent());
}
