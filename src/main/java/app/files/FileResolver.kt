package app.files

import java.io.File

/** Turns the path of a picture the app saved into the file that is handed on or uploaded. */
object FileResolver {
    fun resolve(path: String): File = File(path)
}
