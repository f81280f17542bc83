package app.screen.support;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Each ComposableLambdaImpl wraps one lambda with its own integer key. They are built once, when the class is first
 * loaded.
 */
public abstract class ComposableSingletons {
    static {
        TopUpOvoTopAppBarLambda content = TopUpOvoTopAppBarLambda.contentLambda;
        primaryLambda = new ComposableLambdaImpl(-519951007, false, content);

        BackButtonContent backButton = BackButtonContent.INSTANCE;
        backButtonLambda = new ComposableLambdaImpl(-1450726228, false, backButton);

        TopUpOvoTopAppBarLambda topAppBar = TopUpOvoTopAppBarLambda.topAppBarLambda;
        new ComposableLambdaImpl(-901925840, false, topAppBar);
    }

    /**
     * Assigned in the static block above; Java allows this because the block only writes them.
     */
    public static final ComposableLambdaImpl primaryLambda;
    public static final ComposableLambdaImpl backButtonLambda;
}
