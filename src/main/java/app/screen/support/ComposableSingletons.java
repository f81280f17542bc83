package app.screen.support;

import O0.c_2;

/**
 * Each c_2 wraps one lambda with its own integer key. They are built once, when the class is first
 * loaded.
 */
public abstract class ComposableSingletons {
    static {
        TopUpOvoTopAppBarLambda content = TopUpOvoTopAppBarLambda.contentLambda;
        primaryLambda = new c_2(content, false, -519951007);

        BackButtonContent backButton = BackButtonContent.INSTANCE;
        backButtonLambda = new c_2(backButton, false, -1450726228);

        TopUpOvoTopAppBarLambda topAppBar = TopUpOvoTopAppBarLambda.topAppBarLambda;
        new c_2(topAppBar, false, -901925840);
    }

    /**
     * Assigned in the static block above; Java allows this because the block only writes them.
     */
    public static final c_2 primaryLambda;
    public static final c_2 backButtonLambda;
}
