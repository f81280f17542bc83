/*
 * Stand-in for CameraX (androidx.camera), which no registry here serves: this host has no camera. Only the members
 * the app calls, written from its callers. ProcessCameraProvider binds use cases to no device; frames reach the bound
 * ImageAnalysis analyzers only when handed in through ProcessCameraProvider.deliver (none otherwise), and a picture
 * can be taken only of the last frame handed in.
 */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.media.Image;

/** One camera frame; it must be closed when done with, so the next frame can come. */
public interface ImageProxy extends AutoCloseable {
    /** The frame as a media image; null when the frame has none. */
    Image getImage();

    ImageInfo getImageInfo();

    Bitmap toBitmap();

    @Override
    void close();
}
