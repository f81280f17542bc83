/*
 * Holds four shared O0.c_2 instances, each built once when the class initializes from a
 * DownloadHistoryContent or HomeCardContent singleton, false and a fixed integer.
 */
package app.home;

public abstract class ComposableLambdas {
    public static final O0.c_2 emptyStateLambda;
    public static final O0.c_2 footerLambda;
    public static final O0.c_2 listLambda;
    public static final O0.c_2 topBarLambda;

    static {
        DownloadHistoryContent downloadHistoryContent = DownloadHistoryContent.topBarContent;
        // The top bar wraps variant 0 of DownloadHistoryContent, while emptyStateLambda below
        // wraps variant 2.
        topBarLambda = new O0.c_2(downloadHistoryContent, false, 265284462);
        DownloadHistoryContent downloadHistoryContent2 = DownloadHistoryContent.iconContent;
        emptyStateLambda = new O0.c_2(downloadHistoryContent2, false, 829148503);
        HomeCardContent homeCardContent = HomeCardContent.titleCard;
        listLambda = new O0.c_2(homeCardContent, false, -1694600588);
        HomeCardContent homeCardContent2 = HomeCardContent.ticketCard;
        footerLambda = new O0.c_2(homeCardContent2, false, 2076665262);
        new O0.c_2(DownloadHistoryContent.bodyContent, false, 1998374603);
    }
}
