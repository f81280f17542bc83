package app.background

import io.branch.referral.Branch
import org.json.JSONObject

/** Hands the end of a Branch session start, with the link parameters or the error it brought, to [onFinished]. */
class CallbackAdapter(private val onFinished: (JSONObject?, Branch.BranchError?) -> Unit) : Branch.BranchReferralInitListener {

    override fun onInitFinished(referringParams: JSONObject?, error: Branch.BranchError?) {
        onFinished(referringParams, error)
    }
}
