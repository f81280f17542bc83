/*
 * A do-nothing Closeable singleton for code that needs a Closeable but holds no resources.
 */
package io.util;

import java.io.Closeable;

public final class NoopCloseable implements Closeable {
    public static final NoopCloseable INSTANCE = new NoopCloseable();

    @Override
    public final void close() {
    }
}
