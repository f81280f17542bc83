/*
 * Produces a fetch result from data already in memory, picking the conversion by the kind passed
 * to the constructor: 0 wraps a Bitmap in a BitmapDrawable, 1 copies a ByteBuffer into a
 * SegmentBuffer and returns it as a BufferImageSource to be decoded later, and any other value
 * takes a Drawable, rasterizing vector drawables first. Each result is tagged DataOrigin.MEMORY.
 * The options supply the Context whose Resources back any new BitmapDrawable.
 */
package app.image;

import app.core.DrawableBitmaps;
import app.flow.SwitchLambda;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import bitmaps.BitmapDefaults;
import bytes.SegmentBuffer;
import decode.BufferImageSource;
import decode.DataOrigin;
import graphics.CompatVectorDrawable;
import request.ImageOptions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

public final class DrawableFetcher implements Fetcher {
    public final int kind;
    /**
     * Must match kind: fetch casts it to Bitmap, ByteBuffer or Drawable, so a mismatched pair
     * throws ClassCastException.
     */
    public final Object data;
    public final ImageOptions options;

    public DrawableFetcher(Object data, ImageOptions options, int kind) {
        this.kind = kind;
        this.data = data;
        this.options = options;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        // The continuation is not read; each branch builds its result and returns it directly.
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) this.data;
                ImageOptions bitmapOptions = this.options;
                return new SlotUpdateLambda(new BitmapDrawable(bitmapOptions.context.getResources(), bitmap), false, DataOrigin.MEMORY);
            case 1:
                ImageOptions bufferOptions = this.options;
                ByteBuffer byteBuffer = (ByteBuffer) this.data;
                SegmentBuffer segmentBuffer;
                try {
                    segmentBuffer = new SegmentBuffer();
                    segmentBuffer.write(byteBuffer);
                } finally {
                    // rewind so the source buffer can be read again
                    ((Buffer) byteBuffer).position(0);
                }
                Context context = bufferOptions.context;
                return new PaymentMethodSelectCoroutine(new BufferImageSource(segmentBuffer, new SwitchLambda(context, 7), null), null, DataOrigin.MEMORY);
            default:
                Drawable drawable = (Drawable) this.data;
                Bitmap.Config config = BitmapDefaults.defaultConfig;
                // z is true only when a vector drawable is replaced by a bitmap copy, and that
                // flag is passed on with the result.
                boolean z = (drawable instanceof VectorDrawable) || (drawable instanceof CompatVectorDrawable);
                if (z) {
                    ImageOptions drawableOptions = this.options;
                    // The options' bitmap config, size, scale and inexact-size flag decide the
                    // bitmap that the vector is drawn into.
                    Bitmap converted = DrawableBitmaps.toBitmap(drawable, drawableOptions.bitmapConfig, drawableOptions.size, drawableOptions.scale, drawableOptions.allowInexactSize);
                    Resources resources = drawableOptions.context.getResources();
                    drawable = new BitmapDrawable(resources, converted);
                }
                return new SlotUpdateLambda(drawable, z, DataOrigin.MEMORY);
        }
    }
}
