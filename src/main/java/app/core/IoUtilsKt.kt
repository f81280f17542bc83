/*
 * Groups small I/O and error helpers: quiet closing, widening int arrays to longs, copying between
 * streams through an 8 KiB buffer, and mapping an ErrorInfo to a Failure by its title. copyBytes
 * copies an exact byte count and copyStream copies until end of stream; neither closes or flushes
 * either stream.
 */
package app.core

import app.error.ErrorInfo
import app.error.GenericError
import app.error.NoInternetError
import app.error.OtherError
import app.error.TimeOutError
import app.error.UpdateAppRequiredError
import app.result.Failure
import app.violations.MaxVehicleException
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable

/**
 * A null receiver does nothing. Checked exceptions from close are swallowed, while
 * RuntimeExceptions are rethrown and Errors are never caught.
 */
inline fun Closeable?.closeQuietlyRethrowingRuntime() {
    if (this != null) {
        try {
            close()
        } catch (ex: RuntimeException) {
            throw ex
        } catch (ex: Exception) {
        }
    }
}

/**
 * A LongArray is returned as the same instance, an IntArray is copied with each value widened, and
 * anything else, null included, yields null.
 */
fun Serializable?.toLongArray() = when (this) {
    is IntArray -> LongArray(this.size) { index -> this[index].toLong() }
    is LongArray -> this
    else -> null
}

fun InputStream.copyBytes(outputStream: OutputStream, amount: Int) {
    val BUFFER_SIZE = 8 * 1024
    var bytesRead: Int
    var totalBytesRead = amount
    val buffer = ByteArray(BUFFER_SIZE)

    // An amount of zero or less copies nothing. Each read asks for at most the remaining count, so
    // an amount of 10000 requests 8192 bytes and then 1808, never reading past the amount.
    while (totalBytesRead > 0) {
        bytesRead = read(buffer, 0, kotlin.math.min(totalBytesRead, buffer.size))
        // Reaching the end of the stream before amount bytes throws; short reads continue.
        if (bytesRead == -1) {
            throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")
        }
        totalBytesRead -= bytesRead
        outputStream.write(buffer, 0, bytesRead)
    }
}

fun InputStream.copyStream(outputStream: OutputStream) {
    val BUFFER_SIZE = 8 * 1024
    val buffer = ByteArray(BUFFER_SIZE)
    var bytesRead = read(buffer)
    while (bytesRead != -1) {
        outputStream.write(buffer, 0, bytesRead)
        bytesRead = read(buffer)
    }
}

fun ErrorInfo.toErrorState(): Failure {
    // Any title not listed, null included, becomes OtherError carrying the message; among the
    // listed titles only MaxVehicleException keeps the message.
    val error = when (title) {
        "TimeOutException" -> TimeOutError
        "NoInternetException" -> NoInternetError
        "GenericException" -> GenericError
        "UpdateAppRequiredException" -> UpdateAppRequiredError
        "MaxVehicleException" -> MaxVehicleException(message)
        else -> OtherError(message)
    }
    return Failure(error)
}
