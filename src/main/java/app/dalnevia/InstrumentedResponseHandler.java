/*
 * Wraps an Apache ResponseHandler. When a response arrives, it passes timer.a(), the status code,
 * and any length and content type read through h7.h_2 to the f7.e_2, then calls metrics.b(). Only
 * after that does the wrapped handler process the response, and its result is returned unchanged.
 */
package app.dalnevia;

import java.io.IOException;

import l7.i_2;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class InstrumentedResponseHandler implements ResponseHandler<Object> {

    public final ResponseHandler<? extends Object> delegate;
    public final i_2 timer;
    public final f7.e_2 metrics;

    public InstrumentedResponseHandler(ResponseHandler<? extends Object> delegate, i_2 timer, f7.e_2 metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public Object handleResponse(HttpResponse response) throws IOException {
        final long timeTaken = timer.a();
        final f7.e_2 metrics = this.metrics;
        metrics.k(timeTaken);
        metrics.f(response.getStatusLine().getStatusCode());

        final Long responseLength = h7.h_2.a(response);
        // A null length or type is skipped, so metrics gets no value for that field from this
        // response.
        if (responseLength != null) {
            metrics.j(responseLength);
        }

        final String contentType = h7.h_2.b(response);
        if (contentType != null) {
            metrics.i(contentType);
        }

        metrics.b();
        return delegate.handleResponse(response);
    }
}
