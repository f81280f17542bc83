package app.account

import app.config.PreferenceUpdate
import app.core.AppSetup
import app.core.ServiceRequest
import app.context.AppContextHolder
import app.db.statements.CompositeTask
import app.storage.PreferenceEdits
import app.ui.test.TestTagModifier
import login.ui.LoginManager

class AccountSyncer(private val platformRepository: CompositeTask, private val kind: Int) {

    public suspend fun saveProfile(account: Account2) {
        platformRepository.holder.putString(
            "REFERRAL_CODE",
            account.referralCode
        )
        // A null id is stored as 0.
        val accountIdKey = TestTagModifier.preferenceKey("ACCOUNT_ID")
        PreferenceEdits.edit(
            platformRepository.holder.dataStore,
            PreferenceUpdate(accountIdKey, account.id?.toLong() ?: 0, null)
        )
        // A null or blank birthdate keeps the previously stored value.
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



        platformRepository.storeEmail(account.email)
        platformRepository.holder.putBoolean(
            "IS_NEW_ACCOUNT",
            account.newAccount ?: false
        )
        platformRepository.holder.putString(
            "OTP_TYPE",
            account.otpType
        )
        // Null tokens and names are written as "", clearing any earlier value.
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

        // A null memberId becomes "", so lastUserId is never null.
        var uid: String? = account.memberId
        if (uid==null) uid = ""
        var setup = AppSetup.getInstance()
        val lastUser = uid
        AppSetup.lastUserId = lastUser
        val appContext = setup.appContext
        val svcRequest = ServiceRequest(appContext, lastUser)
        // Enqueued only when the request is neither running nor able to run now; in every other
        // case, including while it runs, runNow is called.
        if (!svcRequest.isRunning && !svcRequest.canRun(appContext))setup.enqueue(svcRequest)
        else  svcRequest.runNow()
    }


    suspend fun isPromotionBanner(bannerId: String): Boolean {
        val ids = platformRepository.holder.getString("PROMOTION_BANNER_IDS", "") as String?
        if (ids==null || ids.isEmpty()) return false
        // Entries match only exactly, with no trimming: stored "a, b" does not match "b".
        val arr = ids.split(",").toList()

        return arr.contains(bannerId)


    }

    // kind 0: stored e-mail; kind 3: clears the Facebook data; otherwise: stored language code
    public suspend fun lookup(): Any {
        when (kind) {
            0 -> return (platformRepository.holder.getString("EMAIL", "") as String?) ?: ""
            3 -> {
                platformRepository.holder.putString("FACEBOOKNAME", "")
                platformRepository.holder.putString("FACEBOOKTOKEN", "")
                // The session refreshes only once the context holder is initialized.
                if (AppContextHolder.initialized.get()) {
                    LoginManager.instance.session().refresh()
                }
            }
            else -> {
                // An empty LANGUAGE value is filled from the misspelled LANGUGAGE key, or "en" if
                // that is empty too. The result is always lowercase.
                val lang = platformRepository.holder.getString("LANGUAGE", "EN") as String?
                if (lang == null || lang.isEmpty()) {
                    // falls back to the misspelled key
                    val oldLang: String? = platformRepository.holder.getString("LANGUGAGE", "EN") as String?
                    if (oldLang == null || oldLang.isEmpty()) {
                        platformRepository.storeLanguage("en")
                    } else {
                        platformRepository.storeLanguage(oldLang.lowercase())
                    }
                }
                return platformRepository.holder.getString("LANGUAGE", "EN").toString().lowercase()
            }
        }
        // Kind 3 returns Unit; kinds 0 and others return a String.
        return Unit

    }
}
