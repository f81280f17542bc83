package editprofile

import app.account.AccountSyncer
import app.account.ProfileInfoProvider
import app.account.RemoteCaller
import app.core.ErrorResultMapper
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * The edit profile screen's unlinking of a Facebook or Google sign-in: the backend drops the link ([remote], the
 * account call 7 for Facebook or 8 for Google), then this device forgets that sign-in, signing out of it and
 * clearing its stored name and token ([facebookSession]: AccountSyncer kind 3; [googleSession]: ProfileInfoProvider
 * kind 4). A failed unlink changes nothing here and fails with the mapped error the screen shows (no connection, a
 * refusal).
 */
class SignInUnlinker(
    private val remote: RemoteCaller,
    private val facebookSession: AccountSyncer?,
    private val googleSession: ProfileInfoProvider?,
) {
    suspend fun unlink(): Result2 {
        val result = remote.call()
        if (result is Success) {
            facebookSession?.lookup()
            googleSession?.fetchInfo()
        }
        return if (result is Failure) ErrorResultMapper.toErrorResult(result.reason) else result
    }
}
