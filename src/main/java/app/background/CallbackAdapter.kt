package app.background

import io.branch.referral.Branch
import org.json.JSONObject

/** Hands the end of a Branch session start to [onFinished], whatever link parameters or error it brought. */
class CallbackAdapter(private val onFinished: () -> Unit) : Branch.BranchReferralInitListener {

    override fun onInitFinished(referringParams: JSONObject?, error: Branch.BranchError?) {
        onFinished()
    }
}
