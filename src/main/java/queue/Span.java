/*
 * Immutable record of an element's length and file position, with EMPTY as the zero-length span at
 * position 0.
 */
package queue;

public final class Span {
    public static final Span EMPTY = new Span(0, 0L);
    public final int length;
    public final long position;

    /**
     * Takes length first and position second, the reverse of the order toString prints them.
     */
    public Span(int i, long j) {
        this.position = j;
        this.length = i;
    }

    @Override
    public final String toString() {
        // Example: new Span(10, 16L) prints Span[position=16, length=10].
        return new StringBuilder().append(Span.class.getSimpleName()).append("[position=").append(this.position).append(", length=").append(this.length).append("]").toString();
    }
}
