package app.ui2;

import O0.c_2;

/**
 * Built once when the class loads, and each style instance is shared by every caller.
 */
public abstract class ColorTokens {
    public static final c_2 primaryStyle = new c_2(ScreenContent.content, false, 204927142);
    public static final c_2 secondaryStyle = new c_2(IconRowContent.headerContent, false, 1135057457);
    public static final c_2 tertiaryStyle = new c_2(IconRowContent.listContent, false, 1358841600);
}
