package app.account

import app.core.ServiceBootstrap
import app.db.statements.CompositeTask

class ProfileInfoProvider(
    private val platformRepository: CompositeTask?,
    private val kind: Int
) {

    /**
     * Throws when the repository is null, for every kind. Kind 4 signs out and returns that
     * result, kind 0 returns the stored phone number, and any other kind returns the device id.
     */
    suspend fun fetchInfo(): Any? {
        return when (kind) {
            4 -> {
                // Clear the stored Google name and token first.
                val store = platformRepository!!.holder
                store.write("GOOGLENAME", "")
                store.write("GOOGLETOKEN", "")
                ServiceBootstrap.signOut(platformRepository.delegate)
            }

            0 -> {
                val store = platformRepository!!.holder
                store.read("PHONENUMBER", "").toString()
            }

            else -> {
                val store = platformRepository!!.holder
                store.read("DEVICE_UNIQID", "").toString()
            }
        }
    }

    /**
     * Throws when the repository was built as null.
     */
    suspend fun setActiveState(isActive: Boolean) {
        val store = platformRepository!!.holder
        if (isActive) {
            store.write("ACTIVE_STATE", "FOREGROUND")
        } else {
            store.write("ACTIVE_STATE", "BACKGROUND")
        }
    }
}
