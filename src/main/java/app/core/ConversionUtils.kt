/*
 * Converts stored or raw values into the forms other code needs. Integer codes are remapped by
 * fixed tables that throw on unknown input. Byte arrays written by an ObjectOutputStream are read
 * back into WorkerData or a set of UriEntry. An image Uri becomes a POST StagingRequest. The
 * methods share no state, so they can be called in any order.
 */
package app.core

import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.Bundle
import app.graph.GraphContext
import app.graph.HttpMethod
import app.graph.ParcelFileHandle
import app.graph.RequestCallback
import app.graph.StagingRequest
import app.work.WorkerData
import com.facebook.FacebookException
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream

object ConversionUtils {

    /**
     * Reads two length-prefixed int arrays in order, each as a count followed by that many ints,
     * and passes them to IntArrayCodec.decode with the second array first. Below API 28, or for an
     * empty array, it returns WorkerData(null) without reading anything. Stream errors are not
     * caught here.
     */
    fun deserializeIntPair(bytes: ByteArray): WorkerData {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && bytes.isNotEmpty()) {
            ByteArrayInputStream(bytes).use { bais ->
                ObjectInputStream(bais).use { ois ->
                    val first = IntArray(ois.readInt())
                    for (i in first.indices) {
                        first[i] = ois.readInt()
                    }
                    val second = IntArray(ois.readInt())
                    for (i in second.indices) {
                        second[i] = ois.readInt()
                    }
                    return IntArrayCodec.decode(second, first)
                }
            }
        }
        return WorkerData(null)
    }

    /**
     * Validates input with ParamChecks first, then passes the ordinal from FileNameBuilder through
     * unchanged for 0 to 5; any other ordinal throws NoWhenBranchMatchedException.
     */
    fun fromWorkState(input: Int): Int {
        ParamChecks.checkEnumParam(input, "state")

        return when (FileNameBuilder.ordinalOf(input)) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Shifts each code up by one, so 0 gives 1 and 5 gives 6; codes outside 0 to 5 throw.
     */
    fun toWorkState(state: Int): Int {
        return when (state) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> throw IllegalArgumentException("Could not convert $state to State")
        }
    }

    fun toOutOfQuotaPolicy(policy: Int): Int {
        return when (policy) {
            0 ->
                1
            1 ->
                2
            else -> throw IllegalArgumentException("Could not convert $policy to OutOfQuotaPolicy")
        }
    }

    fun toNetworkType(networkType: Int): Int {
        return when (networkType) {
            0 ->  1
            1 ->  2
            2 ->  3
            3 ->  4
            4 ->  5
            // Code 5 maps to 6 only on API 30 or later; on older devices it throws like an unknown
            // code.
            5 -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    6
                } else {
                    throw IllegalArgumentException(
                        "Could not convert $networkType to NetworkType"
                    )
                }
            }
            else -> throw IllegalArgumentException("Could not convert $networkType to NetworkType")
        }
    }

    fun toBackoffPolicy(policy: Int): Int {
        return when (policy) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $policy to BackoffPolicy")
        }
    }

    /**
     * Reads a count, then for each entry a UTF string and a boolean flag. An IOException is
     * printed, and the entries read before it are still returned. An entry equal to an earlier one
     * is kept once, in first-read order.
     */
    fun deserializeUris(bytes: ByteArray): LinkedHashSet<UriEntry> {
        val deserialized = LinkedHashSet<UriEntry>()

        // An empty array holds no entries
        if (bytes.isEmpty()) {
            return deserialized
        }

        ByteArrayInputStream(bytes).use { bais ->
            try {
                ObjectInputStream(bais).use { ois ->
                    val size = ois.readInt()

                    for (i in 0 until size) {
                        val uriString = ois.readUTF()
                        val isTriggeredContentUri = ois.readBoolean()

                        val triggerUri = UriEntry(
                            isUriDescendantTrigger = isTriggeredContentUri,
                            uri = Uri.parse(uriString)
                        )

                        deserialized.add(triggerUri)
                    }
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }

        return deserialized
    }

    /**
     * Both accepted schemes build a POST to me/staging_resources with the file handle under the
     * key file. The scheme check ignores case, so FILE also counts as a file.
     */
    @Throws(FileNotFoundException::class)
    fun createStagingRequest(context: GraphContext, imageUri: Uri, callback: RequestCallback): StagingRequest {
        val filePath = imageUri.path
        val isFile = "file".equals(imageUri.scheme, ignoreCase = true)
        val imageParameters = Bundle(1)
        val httpMethod = HttpMethod.POST

        return if (isFile && filePath != null) {
            // Opens the path read-only at once, so a missing file throws FileNotFoundException
            // before any request exists.
            val descriptor = ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
            val fileHandle = ParcelFileHandle(descriptor)

            imageParameters.putParcelable("file", fileHandle)

            StagingRequest(
                context,
                "me/staging_resources",
                imageParameters,
                httpMethod,
                callback
            )
        } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
            val handle = ParcelFileHandle(imageUri)

            imageParameters.putParcelable("file", handle)

            StagingRequest(
                context,
                "me/staging_resources",
                imageParameters,
                httpMethod,
                callback
            )
        } else {
            // Reached for any other scheme, and also for a file Uri whose path is null.
            throw FacebookException(
                "The image Uri must be either a file:// or content:// Uri"
            )
        }
    }
}
