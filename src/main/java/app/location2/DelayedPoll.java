package app.location2;

import timing.Delay;

/**
 * DelayedPoll — [QrCodeWriter] subclass built with {@code false} whose default delay is adjusted by 1.
 */
public final class DelayedPoll extends QrCodeWriter {

    public DelayedPoll() {
        super(false);
    }

    /**
     * Reports the parent's default delay, adjusted by one, for every instance.
     */
    @Override
    public final Delay getDefaultDelay() {
        Delay base = super.getDefaultDelay();
        return base.adjust(1);
    }
}
