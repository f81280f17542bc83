/*
 * Assigns the given AppHelper to the debug-meta object's T field, replacing what was there.
 */
package app.ui;

import app.AppHelper;

public abstract class DebugMetaSetters {
    public static void setImageSource(io.sentry.internal.debugmeta.c_2 debugMeta, AppHelper mediaSource) {
        debugMeta.T = mediaSource;
    }
}
