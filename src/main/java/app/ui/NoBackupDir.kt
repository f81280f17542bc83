/*
 * Returns the context's no-backup files directory, which Android excludes from backup.
 */
package app.ui

import android.content.Context
import java.io.File

fun getNoBackupDir(context: Context): File {
    return context.noBackupFilesDir
}
