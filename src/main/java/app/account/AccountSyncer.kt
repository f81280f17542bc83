/*
 * Writes an Account2's fields into the repository's key-value holder and DataStore, then records
 * the member id and either queues or runs a ServiceRequest for it. isPromotionBanner checks a
 * banner id against a stored comma-separated list. lookup branches on the kind fixed at
 * construction: it reads the e-mail, clears Facebook data and signs out, or reads the language and
 * migrates it from an older key.
 */
package app.account

import app.core.AppSetup
import app.core.ServiceRequest
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import app.db.statements.CompositeTask

class AccountSyncer(private val platformRepository: CompositeTask, private val kind: Int) {

    /** The platform repository that this store reads and writes, for callers that need it too. */
    val repository: CompositeTask
        get() = platformRepository

    public suspend fun saveProfile(account: Account2) {
        platformRepository.holder.putString(
            "REFERRAL_CODE",
            account.referralCode
        )
        val accountIdKey = longPreferencesKey("ACCOUNT_ID")
        // A null id is stored as 0, so an account without an id cannot be told apart from one
        // whose id is 0.
        platformRepository.holder.dataStore.edit { it[accountIdKey] = account.id?.toLong() ?: 0 }
        // A null or blank birthdate leaves any earlier stored value in place. Most other fields
        // are overwritten every time.
        if (!account.birthdate.isNullOrBlank()) {
            platformRepository.holder.putString(
                "BIRTHDATE",
                account.birthdate
            )
        }

        platformRepository.holder.putString("FULLNAME", account.fullName)
        platformRepository.holder.putString(
            "PHONENUMBER",
            account.msisdn
        )

        platformRepository.holder.putString(
            "MEMBER_ID",
            account.memberId
        )



        platformRepository.saveEmail(account.email.orEmpty())
        platformRepository.holder.putBoolean(
            "IS_NEW_ACCOUNT",
            account.newAccount ?: false
        )
        platformRepository.holder.putString(
            "OTP_TYPE",
            account.otpType
        )
        // Null Google and Facebook tokens and names are stored as empty strings, which replaces
        // any earlier value.
        platformRepository.holder.putString(
            "GOOGLETOKEN",
            account.googleToken ?: ""
        )
        platformRepository.holder.putString(
            "FACEBOOKTOKEN",
            account.facebookToken ?: ""
        )
        platformRepository.holder.putString(
            "GOOGLENAME",
            account.googleName ?: ""
        )
        platformRepository.holder.putString(
            "FACEBOOKNAME",
            account.facebookName ?: ""
        )

        // A null member id becomes "", so lastUserId and the ServiceRequest both get "" rather
        // than null.
        var uid: String? = account.memberId
        if (uid==null) uid = ""
        var setup = AppSetup.getInstance()
        val lastUser = uid
        AppSetup.lastUserId = lastUser
        val appContext = setup.appContext
        val svcRequest = ServiceRequest(appContext, lastUser)
        // The request is queued only when it is neither running nor able to run. Otherwise it runs
        // immediately, including when it is already running.
        if (!svcRequest.isRunning && !svcRequest.canRun(appContext))setup.enqueue(svcRequest)
        else  svcRequest.runNow()
    }


    suspend fun isPromotionBanner(bannerId: String): Boolean {
        val ids = platformRepository.holder.getString("PROMOTION_BANNER_IDS", "") as String?
        if (ids==null || ids.isEmpty()) return false
        // The ids are split on "," with no trimming. With "5,7", id "7" matches, but with "5, 7"
        // it does not.
        val arr = ids.split(",").toList()

        return arr.contains(bannerId)


    }

    /** Stores the app language code ("en" or "in") that lookup returns for the language kinds. */
    suspend fun setLanguage(code: String) {
        platformRepository.saveLanguage(code)
    }

    // kind 0: stored e-mail; kind 3: clears the Facebook data; otherwise: stored language code
    public suspend fun lookup(): Any {
        when (kind) {
            // A stored null yields "", so kind 0 always returns a String.
            0 -> return (platformRepository.holder.getString("EMAIL", "") as String?) ?: ""
            3 -> {
                platformRepository.holder.putString("FACEBOOKNAME", "")
                platformRepository.holder.putString("FACEBOOKTOKEN", "")
                // The Facebook SDK is signed out only once it is initialized.
                if (FacebookSdk.isInitialized()) {
                    LoginManager.getInstance().logOut()
                }
            }
            else -> {
                // An empty stored language starts migration. For example, an old-key value of "IN"
                // is saved as "in", and a missing one is saved as "en".
                val lang = platformRepository.holder.getString("LANGUAGE", "EN") as String?
                if (lang == null || lang.isEmpty()) {
                    // falls back to the misspelled key
                    val oldLang: String? = platformRepository.holder.getString("LANGUGAGE", "EN") as String?
                    if (oldLang == null || oldLang.isEmpty()) {
                        platformRepository.saveLanguage("en")
                    } else {
                        platformRepository.saveLanguage(oldLang.lowercase())
                    }
                }
                // The key is read again after any migration and lowercased, so the "EN" default
                // comes back as "en".
                return platformRepository.holder.getString("LANGUAGE", "EN").toString().lowercase()
            }
        }
        // Only kind 3 reaches this line, so it returns Unit.
        return Unit

    }
}
