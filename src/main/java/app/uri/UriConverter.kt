/*
 * Turns one input object into a loadable form chosen by type. Bytes become a ByteBuffer, a path
 * Uri becomes a File, and a MapOverlay yields its value. A resource id or name-based
 * android.resource Uri becomes an id-based android.resource Uri, and any other type parses a
 * String into a Uri. A null result means the input does not fit that conversion, and each branch
 * casts dataObj unchecked, so input of the wrong class throws.
 */
package app.uri

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import app.bitmap.BitmapDefaults
import app.fetch.FetchContinuation
import app.map.MapOverlay
import java.io.File
import java.nio.ByteBuffer

// type selects which conversion is applied to the incoming data.
class UriConverter(val type:Int){


    fun convert(dataObj: Any?, options: FetchContinuation): Any? {


        when(type){

            0 -> {//ByteArray
                // ByteBuffer.wrap shares the array rather than copying it, so later changes to the
                // bytes show through the buffer.
                val arrayByte = dataObj as ByteArray
                return ByteBuffer.wrap(arrayByte)
            }

            1 -> {//file
                val uri = dataObj as Uri
                return if (BitmapDefaults.isAssetUri(uri)) {
                    null
                } else {
                    if (uri.scheme == null || uri.scheme == "file") {
                        val path: String = uri.path ?: ""
                        if (path.length > 0 && path[0] == '/'
                            && uri.pathSegments.firstOrNull() != null
                        ) {
                            if (uri.scheme == "file") {
                                uri.path?.let { File(it) }
                            } else {
                                File(uri.toString())
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
            }

            2 -> {//MapOverlay
                val obje = dataObj as MapOverlay
                return obje.value
            }

            3 -> {// int

                val resourceId = (dataObj as Number).toInt()
                val context: Context = options.context
                try {
                    val resourceType: String? = context.resources.getResourceEntryName(resourceId)
                    if (resourceType == null) {
                        return null
                    }
                } catch (_: Resources.NotFoundException) {
                    return null
                }

                return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resourceId".toUri()
            }

            4 -> {


               val dataUri = dataObj as Uri

                if (dataUri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    return null // Non-android.resource URI.
                }
                val authority = dataUri.authority
                if (authority.isNullOrBlank()) {
                    return null // Missing authority.
                }
                if (dataUri.pathSegments.size != 2) {
                    return null
                }

                val packageContext = options.context
                // getResourcesForApplication throws NameNotFoundException when the package is not
                // installed, and check throws IllegalStateException when the lookup yields 0;
                // neither is caught here.
                val packageResources = packageContext.packageManager.getResourcesForApplication(dataUri.authority.orEmpty())
                val id = packageResources.getIdentifier(dataUri.pathSegments[1], dataUri.pathSegments[0], dataUri.authority)
                check(id != 0) { "Invalid android.resource URI: $dataUri" }
                return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${dataUri.authority}/$id".toUri()

            }
        }

        // Reached only for types other than 0 to 4, since each of those branches returns; a
        // non-String input throws here.
        return Uri.parse(dataObj as String)
    }

}
