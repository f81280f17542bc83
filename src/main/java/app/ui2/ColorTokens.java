/*
 * Holds three static composable lambdas, each built once at class load around content from
 * ScreenContent or IconRowContent, so every caller shares the same instances.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ColorTokens {
    public static final ComposableLambdaImpl primaryStyle = new ComposableLambdaImpl(204927142, false, ScreenContent.INSTANCE);
    public static final ComposableLambdaImpl secondaryStyle = new ComposableLambdaImpl(1135057457, false, IconRowContent.headerContent);
    public static final ComposableLambdaImpl tertiaryStyle = new ComposableLambdaImpl(1358841600, false, IconRowContent.listContent);
}
