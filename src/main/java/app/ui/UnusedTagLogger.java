/*
 * ScreenStateHolder tagged "unusedTag" whose close, update, record and flush overrides do nothing,
 * shared through a static INSTANCE.
 */
package app.ui;

public final class UnusedTagLogger extends ScreenStateHolder {
    public static final UnusedTagLogger INSTANCE = new UnusedTagLogger("unusedTag");

    @Override
    public final void close() {
    }

    @Override
    public final void update(long value) {
    }

    @Override
    public final void record(long value) {
    }

    @Override
    public final void flush() {
    }

    public UnusedTagLogger(String tag) {
        super(tag);
    }
}
