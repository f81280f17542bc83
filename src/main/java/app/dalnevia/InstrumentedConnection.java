/*
 * Wraps an HttpURLConnection and mirrors several of its methods. Before returning the connection's
 * result, each mirrored method passes the URL, request method, response code, content type, length
 * and timer readings to the shared f7.e_2. Input and error streams are returned wrapped in h7.a_2,
 * and output streams in h7.b_2, all with the same metrics and timer. requestStartTime and
 * requestPayloadSize use -1 to mean unset, so each is filled once by whichever eligible call comes
 * first. An IOException from the connection passes timer and metrics to b4.e_2.H and is then
 * rethrown.
 */
package app.dalnevia;

import com.google.protobuf.p_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import l7.i_2;

import m7.r_2;

public final class InstrumentedConnection {

    public static final e7.a_2 logger = e7.a_2.d();
    public final f7.e_2 metrics;
    public final i_2 timer;
    public final HttpURLConnection connection;
    /**
     * Set once, from timer.R after timer.e(), by the first call to connect or recordRequestMethod.
     * It is never reset.
     */
    public long requestStartTime = -1;
    /**
     * Filled once, from timer.a(), by the first call to getResponseCode or getResponseMessage. -1
     * means it is still unfilled.
     */
    public long requestPayloadSize = -1;

    public InstrumentedConnection(HttpURLConnection connection, i_2 timer, f7.e_2 metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;

        // The URL is passed at construction, so it is recorded even if no other method is called.
        // A null connection throws NullPointerException here.
        metrics.l(connection.getURL().toString());
    }

    @Override
    public boolean equals(Object obj) {
        // equals, hashCode and toString defer to the wrapped connection, so they follow that
        // object rather than this wrapper.
        return connection.equals(obj);
    }

    public Object getContent() throws IOException {
        final i_2 timer = this.timer;
        recordRequestMethod();

        final HttpURLConnection connection = this.connection;
        // getResponseCode sits outside the try, so an IOException from it propagates without the
        // b4.e_2.H call.
        metrics.f(connection.getResponseCode());

        try {
            final Object content = connection.getContent();
            // A stream result is returned wrapped, so reading it goes through h7.a_2. Any other
            // content records its type, length and timer.a() right away and then calls
            // metrics.b().
            if (content instanceof InputStream) {
                metrics.i(connection.getContentType());
                return new h7.a_2((InputStream) content, metrics, timer);
            } else {
                metrics.i(connection.getContentType());
                metrics.j(connection.getContentLength());
                metrics.k(timer.a());
                metrics.b();
                return content;
            }
        } catch (IOException e) {
            b4.e_2.H(
                    timer,
                    metrics,
                    metrics
            );
            throw e;
        }
    }

    @SuppressWarnings("rawtypes")
    public Object getContent(Class[] types) throws IOException {
        final i_2 timer = this.timer;
        recordRequestMethod();

        final HttpURLConnection connection = this.connection;
        metrics.f(connection.getResponseCode());

        try {
            // Follows the same flow as getContent(), with the allowed types passed through to the
            // connection.
            final Object content = connection.getContent(types);
            if (content instanceof InputStream) {
                metrics.i(connection.getContentType());
                return new h7.a_2((InputStream) content, metrics, timer);
            } else {
                metrics.i(connection.getContentType());
                metrics.j(connection.getContentLength());
                metrics.k(timer.a());
                metrics.b();

                return content;
            }
        } catch (IOException e) {
            b4.e_2.H(
                    timer,
                    metrics,
                    metrics
            );
            throw e;
        }
    }

    public InputStream getErrorStream() {
        final HttpURLConnection connection = this.connection;

        final f7.e_2 metrics = this.metrics;
        recordRequestMethod();

        // Unlike the other getters, a failing response code is only logged here, so the error
        // stream is still fetched and returned.
        try {
            metrics.f(connection.getResponseCode());
        } catch (IOException e) {
            logger.a("IOException thrown trying to obtain the response code");
        }

        InputStream inputStream = connection.getErrorStream();
        // A null error stream is returned as is, without a wrapper.
        if (inputStream != null) {
            return new h7.a_2(inputStream, metrics, timer);
        }

        return inputStream;
    }

    public InputStream getInputStream() throws IOException {
        final i_2 timer = this.timer;
        recordRequestMethod();

        final HttpURLConnection connection = this.connection;
        metrics.f(connection.getResponseCode());

        final f7.e_2 metrics = this.metrics;
        // The content type is recorded before getInputStream, so it is set even when that call
        // throws.
        metrics.i(connection.getContentType());

        try {
            final InputStream inputStream = connection.getInputStream();
            if (inputStream != null) {
                return new h7.a_2(inputStream, metrics, timer);
            }

            return inputStream;
        } catch (IOException e) {
            b4.e_2.H(
                    timer,
                    metrics,
                    metrics
            );
            throw e;
        }
    }

    /**
     * No call to recordRequestMethod here, so this method records neither a start time nor a
     * request method.
     */
    public OutputStream getOutputStream() throws IOException {
        final i_2 timer = this.timer;
        final f7.e_2 metrics = this.metrics;

        try {
            final OutputStream outputStream = connection.getOutputStream();
            if (outputStream != null) {
                return new h7.b_2(outputStream, metrics, timer);
            }

            return outputStream;
        } catch (IOException e) {
            b4.e_2.H(
                    timer,
                    metrics,
                    metrics
            );
            throw e;
        }
    }

    public int getResponseCode() throws IOException {
        recordRequestMethod();

        // Only the first call fills requestPayloadSize. It stores timer.a() and writes the same
        // value into U's S message through r_2.B, after calling U.i().
        if (requestPayloadSize == -1) {
            final long contentLength = timer.a();
            requestPayloadSize = contentLength;
            p_2 metricBuilder = metrics.U;
            metricBuilder.i();
            r_2.B((r_2) metricBuilder.S, contentLength);
        }

        final f7.e_2 metrics = this.metrics;
        final i_2 timer = this.timer;
        try {
            final int responseCode = connection.getResponseCode();
            metrics.f(responseCode);
            return responseCode;
        } catch (IOException e) {
            b4.e_2.H(
                    timer,
                    metrics,
                    metrics
            );
            throw e;
        }
    }

    public String getResponseMessage() throws IOException {
        final HttpURLConnection connection = this.connection;

        recordRequestMethod();

        // Performs the same one-time fill as getResponseCode, so whichever of the two runs first
        // sets the value.
        if (requestPayloadSize == -1) {
            final long contentLength = timer.a();
            requestPayloadSize = contentLength;
            p_2 metricBuilder = metrics.U;
            metricBuilder.i();
            r_2.B((r_2) metricBuilder.S, contentLength);
        }

        final f7.e_2 metrics = this.metrics;
        final i_2 timer = this.timer;

        try {
            String message = connection.getResponseMessage();
            // The response code is read after the message, and an IOException from either call
            // goes to b4.e_2.H.
            metrics.f(connection.getResponseCode());
            return message;
        } catch (IOException e) {
            b4.e_2.H(
                    timer,
                    metrics,
                    metrics
            );
            throw e;
        }
    }

    @Override
    public int hashCode() {
        return connection.hashCode();
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    public void connect() throws IOException {
        long startTime = requestStartTime;
        f7.e_2 metrics = this.metrics;
        i_2 timer = this.timer;
        // Only the first of connect and recordRequestMethod records the start. Later calls keep
        // the stored value.
        if (startTime == -1) {
            timer.e();
            startTime = timer.R;
            requestStartTime = startTime;
            metrics.h(startTime);
        }

        try {
            connection.connect();
        } catch (IOException e) {
            b4.e_2.H(
                    timer,
                    metrics,
                    metrics
            );
            throw e;
        }
    }

    /**
     * Most getters call this first, so the start time and method are recorded regardless of which
     * method the caller uses first.
     */
    public void recordRequestMethod() {
        if (requestStartTime == -1) {
            final i_2 timer = this.timer;
            timer.e();
            final long startTime = timer.R;
            requestStartTime = startTime;
            metrics.h(startTime);
        }

        final HttpURLConnection connection = this.connection;
        final String method = connection.getRequestMethod();
        if (method != null) {
            metrics.e(method);
        } else if (connection.getDoOutput()) {
            metrics.e("POST");
        } else {
            metrics.e("GET");
        }
    }
}
