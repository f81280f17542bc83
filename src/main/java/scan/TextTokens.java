/*
 * Holds two shared static c_2 instances, built at class load from FlashlightCardContent.content
 * and InfoContent.content.
 */
package scan;

import O0.c_2;

public abstract class TextTokens {
    public static final c_2 titleStyle = new c_2(FlashlightCardContent.content, false, 2131700425);
    public static final c_2 bodyStyle = new c_2(InfoContent.content, false, 957231380);
}
