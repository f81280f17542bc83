package multidex

import android.content.Context
import java.io.File

/** Secondary-dex support for VMs without native multidex. */
object MultiDexInstaller {

    /** True when the VM loads every dex file of the APK itself (ART, VM version 2.1 and up). */
    val isVmCapable: Boolean = isCapable(System.getProperty("java.vm.version"))

    private fun isCapable(versionString: String?): Boolean {
        val match = versionString?.let { Regex("(\\d+)\\.(\\d+)").find(it) } ?: return false
        val major = match.groupValues[1].toInt()
        val minor = match.groupValues[2].toInt()
        return major > 2 || (major == 2 && minor >= 1)
    }

    /**
     * Only a VM without native multidex needs the secondary dex files extracted; the app's minimum
     * SDK (24) always runs on ART, so such a VM is not supported.
     */
    fun install(context: Context, sourceApk: File, dataDir: File) {
        throw UnsupportedOperationException(
            "Secondary dex files of $sourceApk cannot be loaded into $dataDir for ${context.packageName}"
        )
    }
}
