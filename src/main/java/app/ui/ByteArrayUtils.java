/*
 * Reads a stream to its end into one byte array by filling chunks of growing size and then joining
 * them, with the total capped at 2147483639 bytes.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteArrayUtils {
    public static byte[] readAllBytes(InputStream source) throws IOException {
        ArrayDeque buffers = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first chunk is 128 bytes; later chunks grow fourfold below
        // 4096 and twofold after, giving 128, 512, 2048, 8192, 16384 and so on.
        int size = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int buffersSize = 0;
        while (buffersSize < 2147483639) {
            int chunkSize = Math.min(size, 2147483639 - buffersSize);
            byte[] chunk = new byte[chunkSize];
            buffers.add(chunk);
            int offset = 0;
            while (offset < chunkSize) {
                int read = source.read(chunk, offset, chunkSize - offset);
                // At end of stream the chunks are joined up to buffersSize; a stream that is empty
                // from the start yields a zero-length array.
                if (read == -1) {
                    return joinChunks(buffers, buffersSize);
                }
                offset += read;
                buffersSize += read;
            }
            // grow the next chunk, saturating at the int range
            long grown = (long) size * (size < 4096 ? 4 : 2);
            if (grown > 2147483647L) {
                size = Integer.MAX_VALUE;
            } else if (grown < -2147483648L) {
                size = Integer.MIN_VALUE;
            } else {
                size = (int) grown;
            }
        }
        // At the cap one more byte is probed, and any further data raises OutOfMemoryError instead
        // of being cut off.
        if (source.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return joinChunks(buffers, 2147483639);
    }

    public static byte[] joinChunks(ArrayDeque chunks, int size) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) chunks.remove();
        // A first chunk of exactly size bytes is returned without copying; otherwise, e.g. 200
        // bytes read fills 128 and then 72 of 512, so the first chunk is copied into a 200-byte
        // array and 72 bytes follow at offset 128.
        if (first.length == size) {
            return first;
        }
        int remaining = size - first.length;
        byte[] joined = Arrays.copyOf(first, size);
        while (remaining > 0) {
            byte[] next = (byte[]) chunks.remove();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, joined, size - remaining, count);
            remaining -= count;
        }
        return joined;
    }
}
