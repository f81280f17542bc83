/*
 * Rebuilds objects from a Parcel, one branch per integer key, and makes typed arrays for the same
 * keys, so a key names the same type in both lists. Branches 1, 2, 3, 4 and 7 read the
 * SafeParcelReader format: a header bounds the object, and each field carries an id, so fields may
 * arrive in any order and absent ones keep their defaults. Every other branch reads bare values in
 * a fixed order, so a change in what the writer emits must be mirrored read for read. Some
 * branches hand the parcel to a library constructor that does its own reading.
 */
package parcel.viewdata

// The kinds of ParcelCreator that build library classes under shrunken or package-private names
// (media session, fragment and recycler-view saved states, GMS safe-parcelables and others),
// moved out of ParcelCreator: createFromParcel branches, then newArray branches. Nothing in the
// app creates these kinds; the libraries hold the real creators. This file stays out of the build.

import android.content.Intent
import android.media.MediaDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import androidx.fragment.app.e0_2
import androidx.fragment.app.k0_2
import androidx.fragment.app.n0_2
import androidx.recyclerview.widget.C0_2
import androidx.recyclerview.widget.D0_2
import androidx.recyclerview.widget.I_2
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import java.util.HashMap
import m5.q_2
import m5.r_2
import naming.BooleanHashUtil
import P5.e_2
import P5.f_2
import P5.g_2
import app.dispatch.FileNameBuilder

// createFromParcel
        1 -> {
            // validateObjectHeader reads the object header and returns the position where this
            // object ends; the loop below reads fields until it gets there.
            val end = SafeParcelReader.validateObjectHeader(parcel)
            var i = 0
            var i2 = 0
            // Fields that never arrive keep these defaults, so the object is built with 0, 0 and a
            // null intent.
            var intent: Intent? = null

            // Each pass reads one field header, then the field's value; unknown ids are skipped by
            // their declared size rather than failing.
            while (parcel.dataPosition() < end) {
                val param = parcel.readInt()
                // The low 16 bits of each field header hold the field id.
                when ((param and 0xFFFF).toChar()) {
                    '\u0001' -> i2 =
                        SafeParcelReader.readInt(parcel, param)

                    '\u0002' -> i =
                        SafeParcelReader.readInt(parcel, param)

                    '\u0003' -> intent = SafeParcelReader.createParcelable(
                        parcel,
                        param,
                        Intent.CREATOR
                    ) as Intent?
                    else -> SafeParcelReader.skipUnknownField(parcel, param)
                }
            }
            // Throws if reading ran past the end the header gave, so a miscounted field fails here
            // instead of corrupting the next object.
            SafeParcelReader.ensureAtEnd(parcel, end)
            P5.b_2(i2, i, intent)
        }

        2 -> {
            val end = SafeParcelReader.validateObjectHeader(parcel)
            var classifyError: String? = null
            var list: ArrayList<String>? = null

            while (parcel.dataPosition() < end) {
                val param: Int = parcel.readInt()
                when ((param and 0xFFFF).toChar()) {
                    '\u0001' -> {
                        // readSize gives the payload length in bytes, taken before the list is
                        // read, so the reader can jump to the field's end afterwards.
                        val size: Int = SafeParcelReader.readSize(parcel, param)
                        val currentPos: Int = parcel.dataPosition()
                        // A zero-length field means the list was written as null, so nothing is
                        // read for it.
                        list = if (size == 0) null
                        else {
                            val createStringArrayList = parcel.createStringArrayList()
                            // Moves to the field's declared end whatever createStringArrayList
                            // consumed, keeping the next field header aligned.
                            parcel.setDataPosition(currentPos + size)
                            createStringArrayList
                        }
                    }
                    '\u0002' -> classifyError = SafeParcelReader.createString(parcel, param)
                    else -> SafeParcelReader.skipUnknownField(parcel, param)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end)
            e_2(classifyError, list)
        }

        /**
         * Same tagged-field loop as branch 1: field 1 is an int and field 2 a nested parcelable
         * built by q_2.CREATOR.
         */
        3 -> {
            val end = SafeParcelReader.validateObjectHeader(parcel)
            var par: q_2? = null
            var i = 0

            while (parcel.dataPosition() < end) {
                val param = parcel.readInt()
                when ((param and 0xFFFF).toChar()) {
                    '\u0001' -> i =
                        SafeParcelReader.readInt(parcel, param)

                    '\u0002' -> par = SafeParcelReader.createParcelable(
                        parcel,
                        param,
                        q_2.CREATOR
                    ) as q_2?
                    else -> SafeParcelReader.skipUnknownField(parcel, param)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end)
            f_2(i, par)
        }

        /**
         * Three fields: an int and two nested parcelables, each built by its own CREATOR; any left
         * out stays 0 or null.
         */
        4 -> {
            val end = SafeParcelReader.validateObjectHeader(parcel)
            var i = 0
            var result: j5.a_2? = null
            var response: r_2? = null

            while (parcel.dataPosition() < end) {
                val param = parcel.readInt()
                when ((param and 0xFFFF).toChar()) {
                    '\u0001' -> i =
                        SafeParcelReader.readInt(parcel, param)

                    '\u0002' -> result = SafeParcelReader.createParcelable(
                        parcel,
                        param,
                        j5.a_2.CREATOR
                    ) as j5.a_2?

                    '\u0003' -> response = SafeParcelReader.createParcelable(
                        parcel,
                        param,
                        r_2.CREATOR
                    ) as r_2?
                    else -> SafeParcelReader.skipUnknownField(parcel, param)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end)
            g_2(i, result, response)
        }

        /**
         * The constructor reads its own leading values first, and the six reads after it must
         * follow in the order they were written.
         */
        5 -> S3.h_2(parcel).apply {
            this.R = parcel.readString()
            this.T = parcel.readFloat()
            // Booleans travel as ints here: only 1 reads as true, so 0 or any other value gives
            // false.
            this.U = parcel.readInt() == 1
            this.V = parcel.readString()
            this.W = parcel.readInt()
            this.X = parcel.readInt()
        }

        6 -> Y2.h_2(parcel.readInt())

        /**
         * Only field 2, a Bundle, is kept; every other field id is skipped, so bundle stays null
         * if field 2 is missing.
         */
        7 -> {
            val end = SafeParcelReader.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val param = parcel.readInt()
                if ((param and 0xFFFF).toChar() == '\u0002') {
                    bundle = SafeParcelReader.createBundle(parcel, param)
                } else {
                    SafeParcelReader.skipUnknownField(parcel, param)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end)
            Y6.q_2(bundle)
        }

        /**
         * Fixed-order read: a long, five strings, a long, an ordinal, a serializable list, a
         * parcelable and a second ordinal.
         */
        9 -> {
            val item = Ze.a_2()
            item.a0 = parcel.readLong()
            item.R = parcel.readString()
            item.S = parcel.readString()
            item.T = parcel.readString()
            item.U = parcel.readString()
            item.V = parcel.readString()
            // This long is read only to move past it; dropping the read would shift every later
            // value by one slot.
            parcel.readLong()
            // The int is an index into the ordinal table, so a value outside its range throws
            // instead of giving a default.
            item.X = FileNameBuilder.ordinalValues(2)[parcel.readInt()]
            // The list may have been written as null; only a non-null list is copied into Y.
            val readSerializable = parcel.readSerializable() as ArrayList<*>?
            if (readSerializable != null) {
                item.Y.addAll(readSerializable)
            }
            // Uses cf.a_2's own class loader so the nested parcelable's class can be found when it
            // is unparcelled.
            item.W = parcel.readParcelable<cf.a_2>(
                cf.a_2::class.java
                    .getClassLoader()
            )
            item.Z = FileNameBuilder.ordinalValues(2)[parcel.readInt()]
            item
        }

        10 -> MediaBrowserCompat.MediaItem(parcel)

        /**
         * Rebuilds a MediaDescriptionCompat from the platform MediaDescription the parcel holds; a
         * null description gives null.
         */
        11 -> {
            val i = Build.VERSION.SDK_INT
            val description = MediaDescription.CREATOR.createFromParcel(parcel)
            var mediaDescriptionCompat: MediaDescriptionCompat? = null
            if (description != null) {
                val mediaId = description.getMediaId()
                val title = description.getTitle()
                val subtitle = description.getSubtitle()
                val description2 = description.getDescription()
                val iconBitmap = description.getIconBitmap()
                val iconUri = description.getIconUri()
                var extras: Bundle? = description.extras
                var mediaUri = if (extras == null) null
                else {
                    // The class loader must be set on extras before getParcelable, or the stored
                    // Uri cannot be unparcelled.
                    extras.classLoader = android.support.v4.media.session.a_2::class.java.getClassLoader()
                    extras.getParcelable<Parcelable>("android.support.v4.media.description.MEDIA_URI") as Uri?
                }
                // When the Uri travelled inside extras, the two helper keys are taken out again.
                // Example: extras with only MEDIA_URI and NULL_BUNDLE_FLAG (size 2) become null;
                // extras with MEDIA_URI plus one other key keep only that other key.
                if (mediaUri != null) {
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }
                // Without a Uri in extras, the description's own media Uri is used, but only on
                // SDK 23 or above; below that it stays null.
                if (mediaUri == null) {
                    mediaUri = if (i >= 23) description.getMediaUri() else null
                }
                mediaDescriptionCompat = MediaDescriptionCompat(
                    mediaId,
                    title,
                    subtitle,
                    description2,
                    iconBitmap,
                    iconUri,
                    extras,
                    mediaUri
                )
                // Keeps the platform description, so the compat object holds both forms.
                mediaDescriptionCompat.Z = description
            }
            mediaDescriptionCompat
        }

        12 -> MediaMetadataCompat(parcel)

        /**
         * The rating's style int is written before its float value and must be read first.
         */
        13 -> {
            val readInt = parcel.readInt()
            val readFloat = parcel.readFloat()
            RatingCompat(readInt, readFloat)
        }

        14 -> MediaSessionCompat.QueueItem(parcel)

        15 -> {
            // The wrapper is created empty and R is filled from the platform ResultReceiver's
            // CREATOR.
            val resultReceiverWrapper = MediaSessionCompat.ResultReceiverWrapper()
            resultReceiverWrapper.R =
                ResultReceiver.CREATOR.createFromParcel(parcel)
            resultReceiverWrapper
        }

        16 -> MediaSessionCompat.Token(parcel.readParcelable<Parcelable>(null))

        /**
         * Five ints read in the writer's order; note S is filled last, after V.
         */
        17 -> ParcelableVolumeInfo().apply {
            this.R = parcel.readInt()
            this.T = parcel.readInt()
            this.U = parcel.readInt()
            this.V = parcel.readInt()
            this.S = parcel.readInt()
        }

        18 -> PlaybackStateCompat(parcel)

        19 -> androidx.fragment.app.b_2(parcel)

        20 -> androidx.fragment.app.c_2(parcel)

        21 -> e0_2().apply {
            this.R = parcel.readString()
            this.S = parcel.readInt()
        }

        /**
         * The lists set first are replaced by the reads below, so after this block every field
         * holds what the parcel carried.
         */
        22 -> k0_2(0).apply {
            this.V = null
            this.W = ArrayList()
            this.X = ArrayList()
            this.R = parcel.createStringArrayList()
            this.S = parcel.createStringArrayList()
            this.T = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
            this.U = parcel.readInt()
            this.V = parcel.readString()
            this.W = parcel.createStringArrayList()
            this.X = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR)
            this.Y = parcel.createTypedArrayList(e0_2.CREATOR)
        }

        23 -> n0_2(parcel)

        /**
         * Two ints, then a boolean carried as an int where only 1 is true.
         */
        24 -> I_2().apply {
            this.R = parcel.readInt()
            this.S = parcel.readInt()
            this.T = parcel.readInt() == 1
        }

        25 -> C0_2().apply {
            this.R = parcel.readInt()
            this.S = parcel.readInt()
            this.U = parcel.readInt() == 1
            val readInt6 = parcel.readInt()
            // The array is created and read only for a positive count; for 0 or a negative count T
            // keeps what the constructor gave it and no array values are read.
            if (readInt6 > 0) {
                this.T = IntArray(readInt6)
                parcel.readIntArray(this.T)
            }
        }

        /**
         * Two counted int arrays follow the same rule: each count comes first, and its array is
         * read only when the count is positive.
         */
        26 -> D0_2().apply {
            this.R = parcel.readInt()
            this.S = parcel.readInt()
            this.T = parcel.readInt()
            if (this.T > 0) {
                this.U = IntArray(this.T)
                parcel.readIntArray(this.U)
            }
            this.V = parcel.readInt()
            if (this.V > 0) {
                this.W = IntArray(this.V)
                parcel.readIntArray(this.W)
            }
            // Three booleans carried as ints, then a list whose elements are loaded with C0_2's
            // class loader.
            this.Y = parcel.readInt() == 1
            this.Z = parcel.readInt() == 1
            this.a0 = parcel.readInt() == 1
            val readList = parcel.readArrayList(C0_2::class.java.classLoader)
            this.X = readList as ArrayList<C0_2>?
        }

        /**
         * The constructor reads its own part first; R is read after it with readValue, so it may
         * come back null.
         */
        27 -> b6.a_2(parcel).also {
            it.R = parcel.readValue(b6.a_2::class.java.classLoader) as Int?
        }

        else -> cf.a_2().apply {
            // Enum values are written by name; 0 stands for no match.
            val readString13 = parcel.readString()
            // Name matching is case-insensitive here. Example: an empty string gives 0, and a
            // string that matches no entry's typeName also gives 0.
            this.R = if (TextUtils.isEmpty(readString13)) 0 else FileNameBuilder.ordinalValues(24).firstOrNull {
                BooleanHashUtil.typeName(it).equals(readString13, true)
            } ?: 0
            // Numbers written with writeSerializable may come back null, which the nullable casts
            // allow.
            this.S = parcel.readSerializable() as Double?
            this.T = parcel.readSerializable() as Double?
            val readString14 = parcel.readString()
            // Unlike the other three lookups, codeName must match exactly, case included.
            this.U =
                (if (TextUtils.isEmpty(readString14)) 0
                else FileNameBuilder.ordinalValues(178).firstOrNull { BooleanHashUtil.codeName(it) == readString14 }
                    ?: 0)
            this.V = parcel.readString()
            this.W = parcel.readString()
            this.X = parcel.readString()
            val readString15 = parcel.readString()
            this.Y = if (TextUtils.isEmpty(readString15)) 0
            else FileNameBuilder.ordinalValues(21).firstOrNull { BooleanHashUtil.categoryName(it).equals(readString15, true) } ?: 0
            val readString16 = parcel.readString()
            this.Z = if (TextUtils.isEmpty(readString16)) 0
            else FileNameBuilder.ordinalValues(8).firstOrNull { BooleanHashUtil.statusName(it).equals(readString16, true) } ?: 0
            this.a0 = parcel.readString()
            this.b0 = parcel.readSerializable() as Double?
            this.c0 = parcel.readSerializable() as Double?
            this.d0 = parcel.readSerializable() as Int?
            this.e0 = parcel.readSerializable() as Double?
            this.f0 = parcel.readString()
            this.g0 = parcel.readString()
            this.h0 = parcel.readString()
            this.i0 = parcel.readString()
            this.j0 = parcel.readString()
            this.k0 = parcel.readSerializable() as Double?
            this.l0 = parcel.readSerializable() as Double?
            val readSerializable2 = parcel.readSerializable() as ArrayList<*>
            this.m0.addAll(readSerializable2)
            val readSerializable3 = parcel.readSerializable() as HashMap<*, *>
            this.n0.putAll(readSerializable3)
        }

// newArray
        1 -> arrayOfNulls<P5.b_2>(i)
        /**
         * Each branch returns an array of nulls of size i, of the type its createFromParcel branch
         * builds.
         */
        2 -> arrayOfNulls<e_2>(i)
        3 -> arrayOfNulls<f_2>(i)
        4 -> arrayOfNulls<g_2>(i)
        5 -> arrayOfNulls<S3.h_2>(i)
        6 -> arrayOfNulls<Y2.h_2>(i)
        7 -> arrayOfNulls<Y6.q_2>(i)
        9 -> arrayOfNulls<Ze.a_2>(i)
        10 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(i)
        11 -> arrayOfNulls<MediaDescriptionCompat>(i)
        12 -> arrayOfNulls<MediaMetadataCompat>(i)
        13 -> arrayOfNulls<RatingCompat>(i)
        14 -> arrayOfNulls<MediaSessionCompat.QueueItem>(i)
        15 -> arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(i)
        16 -> arrayOfNulls<MediaSessionCompat.Token>(i)
        17 -> arrayOfNulls<ParcelableVolumeInfo>(i)
        18 -> arrayOfNulls<PlaybackStateCompat>(i)
        19 -> arrayOfNulls<androidx.fragment.app.b_2>(i)
        20 -> arrayOfNulls<androidx.fragment.app.c_2>(i)
        21 -> arrayOfNulls<e0_2>(i)
        22 -> arrayOfNulls<k0_2>(i)
        23 -> arrayOfNulls<n0_2>(i)
        24 -> arrayOfNulls<I_2>(i)
        25 -> arrayOfNulls<C0_2>(i)
        26 -> arrayOfNulls<D0_2>(i)
        /**
         * The fallback creates the same type as the fallback above, so any key without its own
         * branch gives cf.a_2 in both lists.
         */
        27 -> arrayOfNulls<b6.a_2>(i)
        else -> arrayOfNulls<cf.a_2>(i)
