/*
 * Builds O0.c_2 objects once, at class load, each from a screen lambda, a false flag and a fixed
 * integer key, and publishes two of them as shared static fields.
 */
package app.action;

public abstract class ActionFlags {

    public static final O0.c_2 flagOne;
    public static final O0.c_2 flagTwo;

    static {
        flagOne = new O0.c_2(ScreenContentLambda.screenContent, false, -670593621);
        flagTwo = new O0.c_2(ElevatedCardLambda.instance, false, 2014370438);
        // The remaining lambdas are created but not kept
        new O0.c_2(ScreenContentLambda.previewContent, false, -1801333358);
        new O0.c_2(ScreenContentLambda.pagePreview, false, 118335797);
        new O0.c_2(ScreenContentLambda.settingsContent, false, 242479754);
    }
}
