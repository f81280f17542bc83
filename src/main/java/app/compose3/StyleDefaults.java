/*
 * Holds two shared c_2 values, built once when the class loads from the PRIMARY and SECONDARY
 * StyleContent constants with fixed integers.
 */
package app.compose3;

import O0.c_2;

public abstract class StyleDefaults {
    public static final c_2 primaryStyle;

    public static final c_2 secondaryStyle;

    static {
        StyleContent primaryContent = StyleContent.PRIMARY;
        primaryStyle = new c_2(primaryContent, false, -911603324);
        StyleContent secondaryContent = StyleContent.SECONDARY;
        secondaryStyle = new c_2(secondaryContent, false, -1536135867);
    }
}
