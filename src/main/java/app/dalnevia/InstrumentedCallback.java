/*
 * Implements Mf.f_2 by wrapping another Mf.f_2 and doing metrics work before each forwarded event.
 * In the IOException path, it copies the URL and method from the call's request into its own
 * f7.e_2, passes startTime, and then hands timer and metrics to b4.e_2.H. In the response path, it
 * passes the response, metrics, startTime and timer.a() to FirebasePerfOkHttpClient.a. Both paths
 * then forward the original arguments to the delegate.
 */
package app.dalnevia;

import Mf.E_2;
import Mf.J_2;
import Mf.v_2;

import Qf.j_2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import l7.i_2;

public final class InstrumentedCallback implements Mf.f_2 {

    public final Mf.f_2 delegate;
    public final f7.e_2 metrics;
    public final long startTime;
    public final i_2 timer;

    public InstrumentedCallback(Mf.f_2 delegate, k7.e_2 transportManager, i_2 timer, long startTimeMicros) {
        this.delegate = delegate;
        // Each callback builds its own f7.e_2 from transportManager, so both paths write to the
        // same metrics object.
        this.metrics = new f7.e_2(transportManager);
        this.startTime = startTimeMicros;
        this.timer = timer;
    }

    @Override
    public void a(Mf.e_2 call, IOException e) {
        // The call must be a Qf.j_2, because any other type throws ClassCastException here. A null
        // request skips both URL and method.
        final E_2 okHttpRequest = ((j_2) call).S;
        f7.e_2 metrics = this.metrics;

        if (okHttpRequest != null) {
            v_2 httpUrl = (v_2) okHttpRequest.c;
            if (httpUrl != null) {
                metrics.l(httpUrl.i().toString());
            }

            String method = (String) okHttpRequest.b;
            if (method != null) {
                metrics.e(method);
            }
        }

        metrics.h(startTime);

        b4.e_2.H(
                timer,
                metrics,
                metrics
        );

        // The delegate runs after the metrics calls and receives the same exception.
        delegate.a(call, e);
    }

    @Override
    public void d(Mf.e_2 call, J_2 response) {
        final long timeTaken = timer.a();

        FirebasePerfOkHttpClient.a(
                response,
                metrics,
                startTime,
                timeTaken
        );

        delegate.d(call, response);
    }
}
