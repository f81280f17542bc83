package app.location2;

/**
 * DelayedPoll — [QrCodeWriter] subclass built with {@code false} whose default delay is adjusted by 1.
 */
public final class DelayedPoll extends QrCodeWriter {

    public DelayedPoll() {
        super(0);
    }
}
