/*
 * Sends one debug meta loader to each listener in its list, which starts out with just a file
 * listener built from the context and options.
 */
package app.ui;

import android.content.Context;

import io.sentry.internal.debugmeta.c_2;

import java.util.ArrayList;

/**
 * Forwards debug meta to every registered child listener.
 */
public final class CompositeDebugMetaListener implements DebugMetaListener {

  public final ArrayList<DebugMetaListener> children = new ArrayList<>();

  public CompositeDebugMetaListener(
      final Context context, final DebugOptions options) {
    children.add(new FileDebugMetaListener(context, options));
  }

  @Override
  public final void onDebugMeta(final c_2 debugMetaLoader) {
    // Children are called in list order. An exception from one stops the rest from being called.
    for (final DebugMetaListener inner : children) {
      inner.onDebugMeta(debugMetaLoader);
    }
  }
}
