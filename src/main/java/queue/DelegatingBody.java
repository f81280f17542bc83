/*
 * RequestBody wrapper that gzip-compresses the delegate's bytes as they are written, while
 * reporting the delegate's media type.
 */
package queue;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class DelegatingBody extends RequestBody {
    public final RequestBody delegate;

    public DelegatingBody(RequestBody body) {
        this.delegate = body;
    }

    @Override
    public final long contentLength() {
        // The compressed size is not known before writing, so -1 reports the length as unknown.
        return -1L;
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws java.io.IOException {
        BufferedSink bufferedSink = Okio.buffer(new GzipSink(sink));
        this.delegate.writeTo(bufferedSink);
        // Closing finishes the gzip stream and flushes the buffer; skipping it would leave the
        // output truncated.
        bufferedSink.close();
    }
}
