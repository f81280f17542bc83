/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: this host has no camera. Only the members
 * the app calls, written from its callers. ProcessCameraProvider binds use cases to no device; frames reach the bound
 * ImageAnalysis analyzers only when handed in through ProcessCameraProvider.deliver (none otherwise), and a picture
 * can be taken only of the last frame handed in.
 */
package androidx.camera.core

import java.util.concurrent.Executor

/** Hands the camera's frames to an analyzer, one at a time, on the analyzer's executor. */
class ImageAnalysis private constructor() : UseCase() {

    /** Looks at one frame; it closes the frame when done. */
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        executor = null
        analyzer = null
    }

    /** Passes [frame] to the analyzer, if one is set; the frame is closed when there is none. */
    internal fun analyze(frame: ImageProxy) {
        val analyzer = analyzer ?: return frame.close()
        executor!!.execute { analyzer.analyze(frame) }
    }

    class Builder {
        fun build(): ImageAnalysis = ImageAnalysis()
    }
}
