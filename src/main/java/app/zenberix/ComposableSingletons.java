/*
 * Holds one static value, built once from ComposableSkipContent's shared instance.
 */
package app.zenberix;

import O0.c_2;

public abstract class ComposableSingletons {
    public static final c_2 contentLambda = new c_2(ComposableSkipContent.INSTANCE, false, -1452821762);
}
