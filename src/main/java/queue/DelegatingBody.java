package queue;

import Mf.H_2;

import ag.G_2;

public final class DelegatingBody extends H_2 {
    public final H_2 delegate;

    public DelegatingBody(H_2 body) {
        this.delegate = body;
    }

    @Override
    public final long a() {
        // Always -1, never the delegate's length, so callers must not rely on a known size.
        return -1L;
    }

    @Override
    public final Mf.y_2 b() {
        return this.delegate.b();
    }

    @Override
    public final void c(ag.j_2 sink) {
        G_2 bufferedSink = K5.c_2.o(new ag.u_2(sink));
        this.delegate.c(bufferedSink);
        // Closed only after the delegate has written all of its output.
        bufferedSink.close();
    }
}
