/*
 * Forward iterator over a D_2 that returns each element as a new byte array. It starts at the
 * position held in the queue's X field and advances a file position and an element index on each
 * next. It snapshots the queue's a0 counter, so any change made outside this iterator turns the
 * next call into ConcurrentModificationException. Removal is allowed only for the head element
 * just read.
 */
package queue;

import Ke.D_2;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class QueueIterator implements Iterator {
    /**
     * Count of elements returned so far; compared against the queue's W to end iteration.
     */
    public int index;
    /**
     * Snapshot of the queue's a0, refreshed by remove so the iterator's own removals do not trip
     * the check.
     */
    public int expectedModCount;
    /**
     * Position of the next element to read, updated after every next.
     */
    public long position;
    public final D_2 queue;

    public QueueIterator(D_2 queueFile) {
        this.queue = queueFile;
        this.index = 0;
        this.position = queueFile.X.position;
        this.expectedModCount = queueFile.a0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        D_2 queueFile = this.queue;
        if (queueFile.b0) {
            throw new IllegalStateException("closed");
        }
        if (queueFile.a0 != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        return this.index != queueFile.W;
    }

    @Override // java.util.Iterator
    public final void remove() {
        D_2 queueFile = this.queue;
        if (queueFile.a0 != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (queueFile.isEmpty()) {
            throw new NoSuchElementException();
        }
        // Index 1 means exactly one element, the head, has been read, so this is the only
        // removable state. After c0 the counter is resynced and index drops back to 0, while
        // position already points at the following element.
        if (this.index != 1) {
            throw new UnsupportedOperationException("Removal is only permitted from the head.");
        }
        queueFile.c0();
        this.expectedModCount = queueFile.a0;
        this.index--;
    }

    @Override // java.util.Iterator
    public final Object next() {
        D_2 queueFile = this.queue;
        if (queueFile.b0) {
            throw new IllegalStateException("closed");
        }
        if (queueFile.a0 != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (queueFile.isEmpty()) {
            throw new NoSuchElementException();
        }
        if (this.index >= queueFile.W) {
            throw new NoSuchElementException();
        }
        // The Span gives the element's length and the position where it starts.
        Span spanReadElement = queueFile.s(this.position);
        int length = spanReadElement.length;
        byte[] bArr = new byte[length];
        // Element data starts after its 4-byte length header
        long dataStart = spanReadElement.position + 4L;
        long jWrapPosition = queueFile.h0(dataStart);
        this.position = jWrapPosition;
        queueFile.e0(length, jWrapPosition, bArr);
        // Example: a span at position 16 with length 10 has data from 20, so the next position
        // becomes h0(30).
        this.position = queueFile.h0(dataStart + length);
        this.index++;
        return bArr;
    }
}
