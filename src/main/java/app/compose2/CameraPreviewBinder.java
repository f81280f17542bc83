package app.compose2;

import G0.g0_2;

import H.Z_2;

import androidx.camera.view.PreviewView;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Fills the provider, preview, capture and analysis state holders in that order, then calls
 * onBound and after it onReady. The variants differ only in the number passed to
 * ImageAnalyzerAdapter, 0 or 1.
 */
public final class CameraPreviewBinder implements Runnable {
    public final int variant;
    public final g0_2 providerState;
    public final M.b_2 providerFuture;
    public final g0_2 previewState;
    public final g0_2 captureState;
    public final g0_2 analysisState;
    public final Function0 onBound;
    public final Function0 onReady;
    public final PreviewView previewView;
    public final ExecutorService executor;
    public final Function1 onAnalyze;

    public CameraPreviewBinder(g0_2 providerState, M.b_2 providerFuture, g0_2 previewState, g0_2 captureState, g0_2 analysisState, Function0 onBound, Function0 onReady, PreviewView previewView, ExecutorService executor, Function1 onAnalyze, int variant) {
        this.variant = variant;
        this.providerState = providerState;
        this.providerFuture = providerFuture;
        this.previewState = previewState;
        this.captureState = captureState;
        this.analysisState = analysisState;
        this.onBound = onBound;
        this.onReady = onReady;
        this.previewView = previewView;
        this.executor = executor;
        this.onAnalyze = onAnalyze;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                this.providerState.setValue(this.providerFuture.get());
                Z_2 preview = new H.A_2(2).c();
                // The surface provider is read from previewView when this runs, so the view must
                // already exist at that point.
                preview.C(this.previewView.getSurfaceProvider());
                this.previewState.setValue(preview);
                H.N_2 capture = new H.A_2(1).b();
                this.captureState.setValue(capture);
                H.A_2 builder = new H.A_2(0);
                J.P_2 config = new J.P_2(J.g0_2.a(builder.b));
                J.T_2.e(config);
                H.D_2 analysis = new H.D_2(config);
                // executor and onAnalyze are handed to the analysis object here. Frames are not
                // analyzed on the thread that runs this method.
                analysis.D(this.executor, new ImageAnalyzerAdapter(0, this.onAnalyze));
                this.analysisState.setValue(analysis);
                // Both callbacks run only after all four state holders are set, so they can read
                // any of them.
                this.onBound.invoke();
                this.onReady.invoke();
                return;
            }
            default: {
                this.providerState.setValue(this.providerFuture.get());
                Z_2 preview = new H.A_2(2).c();
                preview.C(this.previewView.getSurfaceProvider());
                this.previewState.setValue(preview);
                H.N_2 capture = new H.A_2(1).b();
                this.captureState.setValue(capture);
                H.A_2 builder = new H.A_2(0);
                J.P_2 config = new J.P_2(J.g0_2.a(builder.b));
                J.T_2.e(config);
                H.D_2 analysis = new H.D_2(config);
                analysis.D(this.executor, new ImageAnalyzerAdapter(1, this.onAnalyze));
                this.analysisState.setValue(analysis);
                this.onBound.invoke();
                this.onReady.invoke();
                return;
            }
        }
    }
}
