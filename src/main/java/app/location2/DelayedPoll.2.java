/*
 * A QrCodeWriter of kind 0 whose default Delay is its parent's, passed through adjust(1).
 */
package app.location2;

import timing.Delay;

public final class DelayedPoll extends QrCodeWriter {

    public DelayedPoll() {
        super(0);
    }

    @Override
    public final Delay getDefaultDelay() {
        Delay base = super.getDefaultDelay();
        return base.adjust(1);
    }
}
