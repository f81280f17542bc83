/*
 * Contract for receiving a debug meta loader so an implementation can act on it.
 */
package app.ui;

import io.sentry.internal.debugmeta.c_2;

public interface DebugMetaListener {

  void onDebugMeta(final c_2 debugMetaLoader);
}
