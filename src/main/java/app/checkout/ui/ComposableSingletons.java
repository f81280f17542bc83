/*
 * Wraps the first two ComposableContent singletons in ComposableLambda objects kept as static
 * fields, each with its own fixed key and false as the second argument.
 */
package app.checkout.ui;

import composable.ComposableLambda;

public abstract class ComposableSingletons {

    public final static ComposableLambda composableA = new ComposableLambda(ComposableContent.LAMBDA_0, false, -830253433);

    public final static ComposableLambda composableB = new ComposableLambda(ComposableContent.LAMBDA_1, false, 2097253724);

    static {
        // These two lambdas are created but not kept.
        new ComposableLambda(ComposableContent.LAMBDA_2, false, 881957657);
        new ComposableLambda(ComposableContent.LAMBDA_3, false, 362056248);
    }
}
