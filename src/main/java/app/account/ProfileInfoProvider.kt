package app.account

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.db.statements.CompositeTask

class ProfileInfoProvider(
    private val platformRepository: CompositeTask?,
    private val kind: Int
) {

    /**
     * Throws when the repository is null, for every kind. Kind 4 signs out of Google and returns
     * that task, kind 0 returns the stored phone number, kind 3 the stored refresh token, and any
     * other kind returns the device id.
     */
    suspend fun fetchInfo(): Any? {
        return when (kind) {
            4 -> {
                // Clear the stored Google name and token first.
                val store = platformRepository!!.holder
                store.putString("GOOGLENAME", "")
                store.putString("GOOGLETOKEN", "")
                GoogleSignIn.getClient(
                    platformRepository.second as Context, GoogleSignInOptions.DEFAULT_SIGN_IN
                ).signOut()
            }

            0 -> {
                val store = platformRepository!!.holder
                store.getString("PHONENUMBER", "").toString()
            }

            3 -> platformRepository!!.holder.getString("REFRESH_TOKEN", null)

            else -> {
                val store = platformRepository!!.holder
                store.getString("DEVICE_UNIQID", "").toString()
            }
        }
    }

    /**
     * Throws when the repository was built as null.
     */
    suspend fun setActiveState(isActive: Boolean) {
        val store = platformRepository!!.holder
        if (isActive) {
            store.putString("ACTIVE_STATE", "FOREGROUND")
        } else {
            store.putString("ACTIVE_STATE", "BACKGROUND")
        }
    }
}
