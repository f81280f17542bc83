/*
 * When the class loads, four O0.c_2 objects are built around the user-activity content lambdas,
 * each with false and its own fixed number. Three of them are exposed as card, sheet and dialog
 * constants.
 */
package app.useractivity;

public abstract class ComposableConstants {
    public static final O0.c_2 cardLambda;
    public static final O0.c_2 sheetLambda;
    public static final O0.c_2 dialogLambda;

    static {
        cardLambda = new O0.c_2(UserActivityContentLambda.downloadHistoryLambda, false, 792527263);
        sheetLambda = new O0.c_2(UserActivityContentLambda.contentLambda, false, -1041260382);
        dialogLambda = new O0.c_2(UserActivityCardLambda.INSTANCE, false, -1131597196);
        new O0.c_2(UserActivityContentLambda.sectionLambda, false, 1925866808);
    }
}
