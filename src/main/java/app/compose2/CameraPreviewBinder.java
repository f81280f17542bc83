/*
 * Sets up CameraX use cases once the camera provider future is ready. It stores the provider, a
 * Preview wired to the PreviewView's surface, an ImageCapture and an ImageAnalysis in Compose
 * state holders, then runs two callbacks. Frame analysis runs on the given executor through an
 * ImageAnalyzerAdapter that forwards frames to onAnalyze. The two variants differ only in the
 * adapter variant passed along, 0 or 1.
 */
package app.compose2;

import androidx.compose.runtime.MutableState;

import androidx.camera.core.Preview;

import androidx.camera.view.PreviewView;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CameraPreviewBinder implements Runnable {
    public final int variant;
    /**
     * Receives the provider taken from providerFuture; it is written before any use case is built.
     */
    public final MutableState providerState;
    public final ListenableFuture providerFuture;
    public final MutableState previewState;
    public final MutableState captureState;
    public final MutableState analysisState;
    public final Function0 onBound;
    public final Function0 onReady;
    public final PreviewView previewView;
    public final ExecutorService executor;
    public final Function1 onAnalyze;

    public CameraPreviewBinder(MutableState providerState, ListenableFuture providerFuture, MutableState previewState, MutableState captureState, MutableState analysisState, Function0 onBound, Function0 onReady, PreviewView previewView, ExecutorService executor, Function1 onAnalyze, int variant) {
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
        // Both branches run the same steps in the same order; the only difference is the variant
        // number handed to ImageAnalyzerAdapter.
        switch (this.variant) {
            case 0: {
                // get() blocks until the future completes. Any failure, including interruption or
                // cancellation, is rethrown as IllegalStateException, and in that case none of the
                // later state values are set.
                try { this.providerState.setValue(this.providerFuture.get()); } catch (Exception e) { throw new IllegalStateException(e); }
                Preview preview = new Preview.Builder().build();
                // A Preview has no output until a surface provider is attached; taking it from
                // previewView sends the frames to that view.
                preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
                this.previewState.setValue(preview);
                ImageCapture capture = new ImageCapture.Builder().build();
                this.captureState.setValue(capture);
                ImageAnalysis analysis = new ImageAnalysis.Builder().build();
                analysis.setAnalyzer(this.executor, new ImageAnalyzerAdapter(0, this.onAnalyze));
                this.analysisState.setValue(analysis);
                // The callbacks run last, after all four state values are set, so by then they can
                // read each of them.
                this.onBound.invoke();
                this.onReady.invoke();
                return;
            }
            default: {
                try { this.providerState.setValue(this.providerFuture.get()); } catch (Exception e) { throw new IllegalStateException(e); }
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
                this.previewState.setValue(preview);
                ImageCapture capture = new ImageCapture.Builder().build();
                this.captureState.setValue(capture);
                ImageAnalysis analysis = new ImageAnalysis.Builder().build();
                analysis.setAnalyzer(this.executor, new ImageAnalyzerAdapter(1, this.onAnalyze));
                this.analysisState.setValue(analysis);
                this.onBound.invoke();
                this.onReady.invoke();
                return;
            }
        }
    }
}
