/*
 * When the class loads, one O0.c_2 is built around each of the four shared ComposableLambdas
 * instances, each with false and its own number; only the one around the error-dialog body is kept
 * in a field.
 */
package app.profile.ui;

public abstract class LambdaCache {
    public static final O0.c_2 cachedLambda;

    static {
        cachedLambda = new O0.c_2(ComposableLambdas.errorDialogLambda, false, -1430421353);
        new O0.c_2(ComposableLambdas.iconLambda, false, 849508135);
        new O0.c_2(ComposableLambdas.actionLambda, false, -928226613);
        new O0.c_2(ComposableLambdas.defaultLambda, false, -1782657218);
    }
}
