/*
 * SwitchLambda is a zero-argument function object holding one target and an integer kind, and
 * invoke casts the target to the type that kind expects and runs one task on it. The tasks include
 * reading a value, decoding an image into a drawable with sampling and EXIF rotation, preparing
 * the cache directory, grouping references by key, building a database helper and listing
 * classpath roots. The secondary constructor wraps a function as kind 15, and kind 20 runs
 * notifyChanges, a locked pass over per-scope change sets. The caller must pair each target with
 * the matching kind, because a mismatch is only detected as a ClassCastException inside invoke.
 */
package app.flow

import B0.c_2
import G0.A0
import G0.H0_2
import G0.U_2
import G0.V_2
import G0.e1_2
import G0.f0_2
import G0.r0_2

import H5.q3_2

import O2.X_2
import O2.g0_2

import Oa.L_2

import ag.S_2

import i0.T_2

import k0.u0_2

import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

import t1.p0_2

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import java.io.File
import java.net.URI
import java.util.Collections
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Nothing checks target against kind at construction. The arity 0 passed to Lambda matches the
 * Function0 interface.
 */
class SwitchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Only Lambda instances pass this cast, so any other Function0 fails here, when the object is
     * built, not later in invoke.
     */
    constructor(fn: Function0<*>) : this(fn as Lambda<*>, 15)

    /**
     * Runs full passes over every scope map until R0.x_2.a on the target returns false. The
     * do-while runs at least one pass, and the method returns Unit as the result of kind 20.
     */
    private fun notifyChanges(): Any {
        do {
            val observer = target as R0.x_2
            // Locks on observer.f, the same container the pass walks, so the flag c and the walk
            // are guarded by one monitor.
            synchronized(observer.f) {
                // The flag c makes a nested call on the same observer skip the body. The finally
                // block clears it even when a callback throws.
                if (!observer.c) {
                    observer.c = true
                    try {
                        val scopeMaps = observer.f
                        // Only the first T entries of R are read as scope maps.
                        val size = scopeMaps.T
                        if (size > 0) {
                            val content = scopeMaps.R
                            var i = 0
                            do {
                                val scopeMap = content[i] as R0.w_2
                                val changed = scopeMap.g
                                val elements = changed.b
                                val metadata = changed.a
                                // Each Long in metadata packs eight one-byte slot tags. Groups 0
                                // through size minus 2 are scanned: with 3 words, lastIndex is 1
                                // and groups 0 and 1 are read.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var groupIndex = 0
                                    while (true) {
                                        var word = metadata[groupIndex]
                                        // Skip groups whose slots are all empty or deleted
                                        if ((((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // The shift yields 0 while groupIndex is below
                                            // lastIndex and 1 when they are equal. With lastIndex
                                            // 1, group 0 reads 8 slots and group 1 reads 7.
                                            val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                            for (slot in 0 until slotCount) {
                                                // A tag whose high bit is clear, meaning its low
                                                // byte is below 128, marks a slot holding an
                                                // element.
                                                if ((word and 0xffL) < 128L) {
                                                    // The slot index is groupIndex times eight plus
                                                    // slot, so group 2, slot 5 reads elements[21].
                                                    val element = elements[(groupIndex shl 3) + slot]
                                                    scopeMap.a.invoke(element)
                                                }
                                                // Shifts the next slot's tag into the low byte.
                                                word = word shr 8
                                            }
                                            // Only the final group reads fewer than 8 slots, so
                                            // this exits after it.
                                            if (slotCount != 8) {
                                                break
                                            }
                                        }
                                        if (groupIndex == lastIndex) {
                                            break
                                        }
                                        groupIndex++
                                    }
                                }
                                // Runs once per scope map, after all of that map's elements were
                                // passed to its callback a.
                                changed.e()
                            } while (++i < size)
                        }
                    } finally {
                        observer.c = false
                    }
                }
            }
        } while (R0.x_2.a(target as R0.x_2))
        return Unit
    }

    override fun invoke(): Any? {
        // Any kind outside 0 to 28, negative values included, falls to the else branch.
        return when (kind) {
            0 -> {
                s1.h_2.i(target as c_2)
                Unit
            }
            1 -> (target as G0.d1_2).value as Float
            2 -> (target as N1.b_2).v(125)
            3 -> ((target as E0.x_2).a.e() as Number).toFloat()
            4 -> (target as s1.k_2).c()
            5 -> (target as E3.o).j0.value as N3.i_2
            6 -> {
                // Decodes in two passes over bufferedSource: a bounds-only pass that fills
                // outWidth, outHeight and outMimeType, and then a full decode whose sampling and
                // scaling come from those bounds.
                val options = BitmapFactory.Options()
                val decoder = target as F3.e_2
                val source = decoder.a
                val exceptionCatchingSource = F3.b_2(source.h())
                val bufferedSource = K5.c_2.p(exceptionCatchingSource)
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills the
                // out fields. Any exception stored in the wrapper's T is thrown before the options
                // are reused.
                BitmapFactory.decodeStream(ag.H_2(bufferedSource.j()), null, options)
                (exceptionCatchingSource.T as Exception?)?.let { throw it }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                // Ordinal 0 uses the constant F3.h_2.c. Ordinal 1 reads EXIF only for a MIME type
                // listed in F3.l_2.a, and ordinal 2 always reads it.
                val exifData: F3.h_2 = when (decoder.d.ordinal) {
                    0 -> F3.h_2.c
                    1, 2 -> {
                        if (decoder.d.ordinal == 1 && (mimeType == null || !F3.l_2.a.contains(mimeType))) {
                            F3.h_2.c
                        } else {
                            val exifInterface = I2.h_2(F3.i_2(ag.H_2(bufferedSource.j())))
                            val flipped = exifInterface.s()
                            val rotation = exifInterface.m()
                            F3.h_2(flipped, rotation)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                (exceptionCatchingSource.T as Exception?)?.let { throw it }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val request = decoder.b
                // ColorSpace and inPreferredColorSpace exist only from API 26, hence the version
                // check.
                if (sdkInt >= 26) {
                    val colorSpace: ColorSpace? = request.c
                    if (colorSpace != null) {
                        C1.r_2.p(options, colorSpace)
                    }
                }
                options.inPremultiplied = request.h
                val rotation = exifData.b
                var config: Bitmap.Config? = request.b
                val flipped = exifData.a
                // When a flip or rotation will be applied, a null config, or one that K5.c_2.t0
                // accepts, is replaced by ARGB_8888.
                if ((flipped || rotation > 0) && (config == null || K5.c_2.t0(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // With flag g set, an ARGB_8888 request for a JPEG drops to RGB_565, since JPEG
                // carries no alpha channel.
                if (request.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // Keeps the source's RGBA_F16 format, reported through outConfig on API 26 and
                // later, unless HARDWARE was requested.
                options.inPreferredConfig =
                    if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }
                val metadata = source.d()
                val context = request.a
                val size = request.d
                // For F3.o metadata at the size O3.h_2.c, scaling goes by density ratio: a
                // metadata density of 160 on a 480 dpi screen scales by 3.
                if (metadata is F3.o && size == O3.h_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.c
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // Width and height as seen after applying the rotation
                            val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                            val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                            val original = O3.h_2.c
                            val scale = request.e
                            val dstWidth = if (size == original) srcWidth else R3.g_2.d(size.a, scale)
                            val dstHeight = if (size == original) srcHeight else R3.g_2.d(size.b, scale)
                            // The quotient is rounded down to a power of two. For example,
                            // 4000/1000 gives 4, 3000/1000 gives 2, and a destination larger than
                            // the source gives 0, which is raised to 1 below.
                            val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                            // With widthSample 4 and heightSample 2, ordinal 0 picks 2 and ordinal
                            // 1 picks 4.
                            var sampleSize = when (scale.ordinal) {
                                0 -> Math.min(widthSample, heightSample)
                                1 -> Math.max(widthSample, heightSample)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            val sample = sampleSize.toDouble()
                            // This is the scale still needed after sampling. A width of 4000
                            // sampled by 2 decodes at 2000, so a target of 1000 gives 0.5.
                            val widthScale = dstWidth / (srcWidth / sample)
                            val heightScale = dstHeight / (srcHeight / sample)
                            var scaleFactor = when (scale.ordinal) {
                                0 -> Math.max(widthScale, heightScale)
                                1 -> Math.min(widthScale, heightScale)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // Flag f caps the factor at 1.0, so the image is never enlarged.
                            if (request.f && scaleFactor > 1.0) {
                                scaleFactor = 1.0
                            }
                            val unscaled = scaleFactor == 1.0
                            options.inScaled = !unscaled
                            // BitmapFactory scales by inTargetDensity over inDensity, and pinning
                            // one side to Int.MAX_VALUE keeps the ratio precise. A factor of 0.5
                            // gives target 1073741824 over 2147483647, and a factor of 2 gives
                            // 2147483647 over 1073741824.
                            if (!unscaled) {
                                if (scaleFactor > 1.0) {
                                    options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                                }
                            }
                        } else {
                            // Non-positive bounds mean no usable size was read, so the image
                            // decodes at full size without scaling.
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // use closes bufferedSource after this final read.
                val decoded = bufferedSource.use { BitmapFactory.decodeStream(ag.H_2(it), null, options) }
                (exceptionCatchingSource.T as Exception?)?.let { throw it }
                var bitmap: Bitmap = decoded
                    ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                // Setting the density to that of the resources given to BitmapDrawable keeps the
                // drawable's intrinsic size equal to the bitmap's pixel size.
                bitmap.density = context.resources.displayMetrics.densityDpi
                // The flip is applied before the rotation, both about the center. Rotating 100x50
                // by 90 maps the rect to left 25, top -25, so the translation by (-25, 25) moves
                // it back to the origin in a 50x100 bitmap.
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    val left = rect.left
                    if (left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-left, -rect.top)
                    }
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, F3.k_2.a)
                    // The decoded bitmap is recycled once it has been drawn, and only the
                    // transformed copy is kept.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // Marks the result as sampled when it was downsampled or density-scaled.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                F3.g_2(drawable, isSampled)
            }
            7 -> {
                val cacheDir = (target as Context).cacheDir ?: throw IllegalStateException("cacheDir == null")
                // The result of mkdirs is ignored, so an existing directory is returned unchanged.
                cacheDir.mkdirs()
                cacheDir
            }
            8 -> Ke.y_2(target as Fe.e_2)
            9 -> {
                val recomposer = target as r0_2
                // The map's initial capacity equals the number of references.
                val map = e0.G_2(recomposer.a.size)
                val references = recomposer.a
                val count = references.size
                for (i in 0 until count) {
                    val reference = references[i] as V_2
                    var value: Any = reference
                    // References with a non-null b are keyed by the pair (a, b), and all others by
                    // a alone.
                    val key: Any = if (reference.b != null) U_2(reference.a, reference.b) else reference.a
                    // A negative result from e is the inverted insertion slot, which is read back
                    // through inv when inserting.
                    val index = map.e(key)
                    val inserting = index < 0
                    val existing = if (inserting) null else map.c[index]
                    // The first reference for a key is stored as is, and the second is combined
                    // with it through N7.c_2.M. A later one is appended when the stored value is a
                    // MutableList.
                    if (existing != null) {
                        value = if (existing is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            val list = existing as MutableList<Any?>
                            list.add(value)
                            list
                        } else {
                            N7.c_2.M(existing, value)
                        }
                    }
                    if (inserting) {
                        val slot = index.inv()
                        map.b[slot] = key
                        map.c[slot] = value
                    } else {
                        map.c[index] = value
                    }
                }
                f0_2(map)
            }
            10 -> {
                val recomposer = target as H0_2
                // x() runs under the lock before the state check, so its result is discarded when
                // a shutdown throws.
                val continuation = synchronized(recomposer.b) {
                    val awaiter = recomposer.x()
                    // Enum comparison follows declaration order, so every state declared up to
                    // ShuttingDown throws here, with cause d attached.
                    if ((recomposer.r.value as A0) <= A0.ShuttingDown) {
                        val cause = recomposer.d
                        val exception = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        exception.initCause(cause)
                        throw exception
                    }
                    awaiter
                }
                // Resuming after the synchronized block means code run on resume does not hold
                // recomposer.b.
                if (continuation != null) {
                    (continuation as Af.h_2).resumeWith(Result.success(Unit))
                }
                Unit
            }
            11 -> ((target as I8.g_2).b as View).context.getSystemService("input_method") as InputMethodManager
            12 -> BaseInputConnection((target as H1.H_2).a, false)
            13 -> target as M1.m_2
            14 -> target as List<*>
            15 -> {
                // Only SSLPeerUnverifiedException is turned into an empty list, and any other
                // exception propagates.
                try {
                    (target as Function0<*>).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            16 -> X_2.g(target as g0_2)
            17 -> target as L_2
            // This works only when the inner SwitchLambda's kind returns a g0_2.
            18 -> (target as SwitchLambda).invoke() as g0_2
            19 -> {
                val holder = target as Q0.b_2
                val saver = holder.R
                // Throws when U was never set, and otherwise returns the result of saver.j on the
                // holder and its value.
                val value = holder.U ?: throw IllegalArgumentException("Value should be initialized")
                saver.j(holder, value)
            }
            20 -> notifyChanges()
            21 -> {
                val node = target as X0.b_2
                // The layer is created once and stored in g0, so later calls reuse it. e is called
                // with the graphics context only while c() returns null.
                var layer = node.g0
                if (layer == null) {
                    layer = X0.i_2()
                    node.g0 = layer
                }
                if (layer.c() == null) {
                    layer.e(s1.p_2.g(node).graphicsContext)
                }
                layer
            }
            22 -> (target as b3.z_2).b()
            23 -> {
                val scanner = target as bg.g_2
                val classLoader = scanner.b
                val fileSystem = scanner.c
                val roots = ArrayList<Pair<*, *>>()
                // Only resource roots with the file protocol are kept, each paired with fileSystem
                // and its path.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val pair = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(fileSystem, F7.b_2.d(File(url.toURI())))
                    }
                    if (pair != null) {
                        roots.add(pair)
                    }
                }
                val jarRoots = ArrayList<Pair<*, *>>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val text = url.toString()
                    // For "jar:file:/x/lib.jar!/META-INF/MANIFEST.MF", the substring from index 4
                    // to the last "!" yields "file:/x/lib.jar", which is opened through bg.k_2.c.
                    val pair = if (text.startsWith("jar:file:")) {
                        val separatorIndex = text.lastIndexOf("!")
                        if (separatorIndex != -1) {
                            val uri = URI.create(text.substring(4, separatorIndex))
                            val zipFileSystem: S_2 = bg.k_2.c(fileSystem, F7.b_2.d(File(uri)))
                            Pair(zipFileSystem, bg.g_2.e)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (pair != null) {
                        jarRoots.add(pair)
                    }
                }
                // Directory roots come before jar roots in the returned list.
                roots + jarRoots
            }
            24 -> {
                val node = target as g1.K_2
                val state = node.Z
                // Increments only on a match: c0 3 with i() 3 sets 4, but c0 2 with i() 3 leaves
                // the state unchanged.
                if (node.c0 == state.i()) {
                    state.j(state.i() + 1)
                }
                Unit
            }
            25 -> {
                val configuration = target as g3.h_2
                val helper: SQLiteOpenHelper
                // On API 23 and later, with a name and U set, the helper gets an absolute path
                // under the directory from q3_2.a. Otherwise it receives the bare name.
                if (Build.VERSION.SDK_INT >= 23 && configuration.S != null && configuration.U) {
                    val noBackupFilesDir = q3_2.a(configuration.R)
                    val name = configuration.S
                    val absolutePath = File(noBackupFilesDir, name).absolutePath
                    val callback = configuration.T
                    val useNoBackupDirectory = configuration.V
                    val context = configuration.R
                    helper = g3.g_2(context, absolutePath, g3.d_2(), callback, useNoBackupDirectory)
                } else {
                    val context = configuration.R
                    val callback = configuration.T
                    val useNoBackupDirectory = configuration.V
                    val name = configuration.S
                    helper = g3.g_2(context, name, g3.d_2(), callback, useNoBackupDirectory)
                }
                // Write-ahead logging follows flag X in both branches.
                helper.setWriteAheadLoggingEnabled(configuration.X)
                helper
            }
            26 -> {
                (target as h0.n_2).W = false
                Unit
            }
            27 -> {
                (target as i0.k_2).l0.c()
                // Returns true once l0.c() has completed.
                true
            }
            28 -> Y0.d_2.p(target as T_2)
            else -> {
                val local: e1_2 = p0_2.f
                val node = target as u0_2
                // Reads p0_2.f for this node, and the value must be an N1.b_2 or the cast throws.
                val density = s1.h_2.f(node, local) as N1.b_2
                node.s0.a = h0.y_2(B4.b_2(density))
                Unit
            }
        }
    }
}
