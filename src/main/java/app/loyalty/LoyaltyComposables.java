/*
 * Builds the mission history header content once, at class initialization, and exposes it as
 * headerLambda.
 */
package app.loyalty;

import O0.c_2;

public abstract class LoyaltyComposables {
    /**
     * One shared instance wrapping MissionHistoryContent.headerContent.
     */
    public static final c_2 headerLambda;

    static {
        headerLambda = new c_2(MissionHistoryContent.headerContent, false, -143856831);
        // The remaining content lambdas are built but not kept.
        new c_2(MissionHistoryContent.spacerContent, false, -858356334);
        new c_2(MissionHistoryContent.filterContent, false, -1153611377);
        new c_2(MissionHistoryContent.emptyContent, false, -1424414529);
    }
}
