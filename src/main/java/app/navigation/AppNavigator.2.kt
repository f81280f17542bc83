/*
 * Collects unrelated callbacks under one class: turning a camera postview image into a rotated
 * Bitmap, choosing a Typeface for a family and weight, a throttled check of a cache directory's
 * file count, locale parsing, width checks and camera profile lookups. Only apply reads
 * switchingField, and only the value 13 turns its conversion on. The companion's resolveTypeface
 * is the final step of both c and e, while fromStatusCode and overwriteFileAsUri stand alone.
 * Apart from switchingField the instance keeps no state; b keeps its counters in the fields of
 * R3.h_2 under that class's lock.
 */
package app.navigation

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProcessingUtil
import androidx.datastore.core.CorruptionException
import G1.A_2
import G1.C_2
import G1.u_2
import G1.y_2
import G5.g5_2
import G5.p7_2
import G5.v5_2
import H.Q_2
import H.d0_2
import X2.K1_2
import X2.L_2
import java.io.File
import java.nio.ByteBuffer
import java.util.Locale

// The rest of app.navigation.AppNavigator: library code the shrunken build merged into the navigator class (camera
// image conversion, font and typeface resolution, cache and module-install callbacks) under the library's
// interfaces. No file of the app calls these members; this file stays on sources-left-out.txt.
class AppNavigator(val switchingField: Int) : A.e_2, z2.b_2, l5.k_2, R5.f_2, C_2,
    I1.c_2, w.a_2, R3.i_2, V3.b_2, L_2 {

    override fun A(callback: K5.c_2) {}
    /**
     * Corruption is not recovered here; the exception goes back to the caller unchanged.
     */
    override fun a(exception: CorruptionException): Any? {
        throw exception
    }

    // Converts a postview image to a Bitmap when switchingField is 13; otherwise returns the input unchanged.
    override fun apply(input: Any?): Any? {
        // Any other switchingField value makes apply a pass-through, so the input is returned
        // without a cast or a close.
        if (this.switchingField != 13) {
            return input
        }
        val imageProxy = input as S.b_2
        var outputImageProxy: d0_2? = null
        try {
            val imageFormat = imageProxy.c
            // Only two formats are accepted: 35, which the catch below names YUV, and 256, which
            // it names JPEG. Any other value throws IllegalArgumentException before anything is
            // closed.
            if (imageFormat != 35) {
                if (imageFormat != 256) {
                    throw java.lang.IllegalArgumentException(
                        "Invalid postview image format : " + imageProxy.c
                    )
                }
                // JPEG path: the bitmap is rotated by a Matrix with filtering, so a rotation of 90
                // turns a 4000 by 3000 bitmap into 3000 by 4000. outputImageProxy stays null on
                // this path, so finally closes nothing.
                val jpegImageProxy = imageProxy.a as Q_2
                val jpegBitmap = p7_2.a(jpegImageProxy)
                jpegImageProxy.close()
                val rotationDegrees = imageProxy.f
                val rotationMatrix = Matrix()
                rotationMatrix.postRotate(rotationDegrees.toFloat())
                val bitmapWidth = jpegBitmap.width
                val bitmapHeight = jpegBitmap.height
                return Bitmap.createBitmap(jpegBitmap, 0, 0, bitmapWidth, bitmapHeight, rotationMatrix, true)
            } else {
                val yuvImageProxy = imageProxy.a as Q_2
                val rotationDegrees = imageProxy.f
                // Rotations of 90 or 270 swap the source's two dimensions in the output, so 640
                // and 480 become 480 and 640; 0 and 180 keep them as they are.
                val isSwapped = rotationDegrees % 180 != 0
                val outputWidth = if (isSwapped) yuvImageProxy.a() else yuvImageProxy.b()
                val outputHeight = if (isSwapped) yuvImageProxy.b() else yuvImageProxy.a()
                outputImageProxy = d0_2(
                    v5_2.a(
                        outputWidth,
                        outputHeight,
                        1,
                        2
                    )
                )
                // The buffer holds four bytes for each unit of the product of the source
                // dimensions, e.g. 640 × 480 × 4 = 1,228,800 bytes; rotation does not change that
                // product.
                val allocateDirectSize = yuvImageProxy.b() * yuvImageProxy.a() * 4
                val byteBuffer: ByteBuffer? = ByteBuffer.allocateDirect(allocateDirectSize)
                val rgbImageProxy = ImageProcessingUtil.d(
                    yuvImageProxy,
                    outputImageProxy,
                    byteBuffer,
                    rotationDegrees,
                    false
                )
                // The source proxy is closed as soon as the conversion returns, before its result
                // is checked.
                yuvImageProxy.close()
                // A null result means the conversion produced no image, and it is reported as
                // ImageCaptureException.
                if (rgbImageProxy == null) {
                    throw ImageCaptureException(
                        "Can't covert YUV to RGB",
                        null as Throwable?
                    )
                }
                val rgbBitmap = p7_2.a(rgbImageProxy)
                rgbImageProxy.close()
                return rgbBitmap
            }
        } catch (e: UnsupportedOperationException) {
            // Only UnsupportedOperationException is rewrapped. Other exceptions pass through
            // unchanged, and finally still closes the output proxy.
            val formatName = if (imageProxy.c == 35) "YUV" else "JPEG"
            throw ImageCaptureException("Can't convert $formatName to bitmap", e)
        } finally {
            outputImageProxy?.close()
        }
    }

    override fun b(): Boolean {
        // The lock on R3.h_2.a guards the counter, the timestamp and the cached answer that all
        // callers share.
        synchronized(R3.h_2.a) {
            val cacheCheckCount = R3.h_2.c
            R3.h_2.c++
            if (cacheCheckCount >= 30 || android.os.SystemClock.uptimeMillis() > R3.h_2.d + 30000) {
                R3.h_2.c = 0
                R3.h_2.d = android.os.SystemClock.uptimeMillis()
                val cacheFiles = R3.h_2.b.list()
                // A null from list() counts as zero files, which gives true; 800 or more names
                // give false.
                R3.h_2.e = (cacheFiles ?: arrayOf<String>()).size < 800
            }
            return R3.h_2.e
        }
    }

    override fun c(
        fontFamily: A_2,
        fontWeight: y_2,
        fontStyle: Int
    ): Typeface {
        val weightValue = fontWeight.R
        var fontFamilyName = fontFamily.W
        // Integer division sorts the weight into bands. 0–199 add "-thin", 200–399 add "-light",
        // 500 adds "-medium" and 800–1099 add "-black", while 400, 600–799 and 1100 or more add
        // nothing. For example, 350 gives 3 and so "name-light".
        val weightCategory = weightValue / 100
        if (weightCategory >= 0 && weightCategory < 2) {
            fontFamilyName = "$fontFamilyName-thin"
        } else if (2 <= weightCategory && weightCategory < 4) {
            fontFamilyName = "$fontFamilyName-light"
        } else if (weightCategory == 4) {
            // Query matches the normal weight, use the name as is.
        } else if (weightCategory == 5) {
            fontFamilyName = "$fontFamilyName-medium"
        } else if (6 <= weightCategory && weightCategory < 8) {
            // Query matches the semi bold or bold weight, use the name as is.
        } else if (8 <= weightCategory && weightCategory < 11) {
            fontFamilyName = "$fontFamilyName-black"
        }

        var typeface: Typeface? = null
        // The lookup is skipped only when the family name is empty and no suffix was added.
        if (!fontFamilyName.isEmpty()) {
            typeface = resolveTypeface(fontFamilyName, fontWeight, fontStyle)

            // A fallback to the default typeface means the named family was not found.
            if (typeface == Typeface.create(Typeface.DEFAULT, g5_2.c(fontWeight, fontStyle)) ||
                typeface == resolveTypeface(null, fontWeight, fontStyle)
            ) {
                typeface = null
            }
        }

        // With no suffixed match, the plain family name is resolved at the same weight and style,
        // so a family without a "-medium" variant still gets its base face.
        return typeface ?: resolveTypeface(fontFamily.W, fontWeight, fontStyle)
    }

    override fun d(): I1.b_2 {
        val defaultLocaleSet = N7.c_2.K(I1.a_2(Locale.getDefault()))
        return I1.b_2(defaultLocaleSet)
    }

    /**
     * With no family name, this resolves to the default typeface for the weight and style.
     */
    override fun e(fontWeight: y_2, fontStyle: Int): Typeface {
        return resolveTypeface(null, fontWeight, fontStyle)
    }

    override fun f(cameraId: Int, quality: Int): android.media.CamcorderProfile? {
        return android.media.CamcorderProfile.get(cameraId, quality)
    }

    override fun g(cameraId: Int, quality: Int): Boolean {
        return android.media.CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun h(): Float = 1.0f

    override fun i(value: K1_2) {}

    override fun isEmpty(): Boolean = true

    override fun j(scaleFactor: Float): Boolean = throw java.lang.IllegalStateException("not implemented")

    override fun k(): Float = 0.0f

    override fun l(): g4.a_2 {
        throw java.lang.IllegalStateException("not implemented")
    }

    override fun m(scaleFactor: Float): Boolean = false

    /**
     * A bound that is not O3.a_2 counts as Integer.MAX_VALUE and passes. Both widths must be above
     * 100, so exactly 100 fails.
     */
    override fun n(bounds: O3.h_2): Boolean {
        val lBound = bounds.a
        val lWidth = if (lBound is O3.a_2) lBound.b else Integer.MAX_VALUE
        val uBound = bounds.b
        val uWidth = if (uBound is O3.a_2) uBound.b else Integer.MAX_VALUE
        return lWidth > 100 && uWidth > 100
    }

    override fun o(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        val malformedTagMessage = "The language tag " + languageTag + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'."
        // forLanguageTag does not throw on a bad tag; it gives the undetermined locale, whose tag
        // is "und". That case is logged, and the locale is still returned.
        if (locale.toLanguageTag() == "und") {
            val logTag = "Locale"
            I8.j_2.s(logTag, malformedTagMessage)
        }
        return locale
    }

    fun updateCoordinates(zoomres: Float, xres: Float, yres: Float, output: g4.b_2) {
        // Only zoomres reaches output, paired with 0.0f.
        output.d(zoomres, 0.0f)
    }

    override fun t(exception: java.lang.Exception) {
        val errorMessage = "Failed to request modules install request"
        // The message and the exception go to I8.j_2.t under the tag "OptionalModuleUtils";
        // nothing is rethrown.
        I8.j_2.t(
            "OptionalModuleUtils",
            errorMessage,
            exception
        )
    }

    companion object {
        fun fromStatusCode(statusCode: Int): C3.C_2 {
            // The scan runs in declaration order, so the first status whose R equals the code
            // wins; if none matches, the result is UNKNOWN_STATUS_CODE.
            for (status in C3.C_2.values()) {
                if (status.R == statusCode) {
                    return status
                }
            }
            return C3.C_2.UNKNOWN_STATUS_CODE
        }

        fun overwriteFileAsUri(
            fileToOverwrite: File,
            destinationFile: File
        ): Uri {
            // The destination is removed first so that renameTo has no file in its way; the result
            // of delete is not checked.
            if (destinationFile.exists()) {
                destinationFile.delete()
            }

            val overwrittenFileUri: Uri
            val fileOverwritten = fileToOverwrite.renameTo(destinationFile)
            // If the rename fails, the destination is already deleted, and the exception names its
            // absolute path.
            if (!fileOverwritten) {
                throw ImageCaptureException(
                    "Failed to overwrite the file: " + destinationFile.absolutePath,
                    null as Throwable?
                )
            } else {
                overwrittenFileUri = Uri.fromFile(destinationFile)
                return overwrittenFileUri
            }
        }

        fun resolveTypeface(
            fontFamilyName: String?,
            weight: y_2,
            style: Int
        ): Typeface {
            // Typeface.DEFAULT comes back directly only when u_2.a(style, 0) holds, the weight
            // equals y_2.V and the name is null or empty.
            val isGenericFamily = u_2.a(style, 0)
            if (isGenericFamily && weight == y_2.V && fontFamilyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }

            // In every other case, the style from g5_2.c(weight, style) goes with the named
            // family, or with the default family when no name is given.
            val typefaceStyle = g5_2.c(weight, style)

            return if (!fontFamilyName.isNullOrEmpty()) {
                Typeface.create(fontFamilyName, typefaceStyle)
            } else {
                Typeface.defaultFromStyle(typefaceStyle)
            }
        }

    }
}
