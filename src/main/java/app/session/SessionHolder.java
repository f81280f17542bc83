/*
 * Pairs a session source with a raw HashMap cache that starts empty; the constructor stores only
 * the source.
 */
package app.session;

import source.SessionSource;

import android.content.Context;

import java.util.HashMap;

public final class SessionHolder {

    public final SessionSource source;

    public final HashMap cache = new HashMap<>();

    /** The context is accepted but not kept. */
    public SessionHolder(final Context context,
                         final SessionSource source) {
        this.source = source;
    }
}
