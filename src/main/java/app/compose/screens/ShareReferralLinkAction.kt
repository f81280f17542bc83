/*
 * Builds a referral link for the member id in the UI state and hands the resulting URL to a
 * callback adapter. A link object holds the title, description and image, and the metadata holds
 * the channel, type, campaign and member id. build combines the two into a builder whose generator
 * produces the URL. A stored boolean preference chooses between generating inline and handing the
 * listener to the generator. Nothing happens while memberIdEvent is null.
 */
package app.compose.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dispatch.CallbackAdapter
import app.link.AnalyticsNamespace
import app.link.LinkBuilder
import app.link.LinkParams
import app.parcel.creators.LinkMetadata
import com.selvinor.referral.R
import com.selvinor.referral.ui.ReferralActivity

class ShareReferralLinkAction(
    private val state: MutableState<ReferralUiState>,
    private val activity: ReferralActivity,
) {
    suspend operator fun invoke() {
        val memberId = state.value.memberIdEvent
        if (memberId != null) {
            // The activity serves as the Context for string lookups, the preference store and the
            // listener.
            val key: Context = activity
            val branchUniversalObject = LinkBuilder().apply {
                this.canonicalIdentifier = "content/12345"
                title = key.getString(R.string.ref_refer_and_earn_users)
                contentDescription = key.getString(R.string.ref_refer_earn_user_desc)
                imageUrl = "https://brand.example/img/icons/logo.jpeg"
                contentIndexMode = 1
                localIndexMode = 1
            }
            val contentMetaData = LinkMetadata().apply {
                channel = "facebook"
                type = "referrals"
                campaign = "referral-campaign"
                // The backslash only escapes the dollar sign, so the key is literally
                // "$member_id".
                controlParams["\$member_id"] = memberId
            }
            // Both branches report through this listener, either directly below or through the
            // generator.
            val listener = CallbackAdapter(key, 10)
            if (AnalyticsNamespace.getInstance(key).getBoolean("bnc_tracking_state")) {
                // Link is generated synchronously and handed to the listener directly
                val builder = branchUniversalObject.build(key, contentMetaData)
                val generator = builder.generateUrlInternal
                // When the builder has no generator, the listener still receives a null URL.
                val url = if (generator != null) {
                    generator.generate(
                        LinkParams(
                            builder.context,
                            builder.alias,
                            builder.type,
                            builder.tags,
                            builder.channel,
                            builder.feature,
                            builder.stage,
                            builder.campaign,
                            builder.params,
                            null,
                            false,
                        ),
                    )
                } else {
                    null
                }
                listener.onTokenReceived(url, null)
            } else {
                // Here the listener is passed to the generator with true, so the result reaches it
                // only through the generator. Without a generator, the listener is never called
                // and only a warning is logged.
                val builder = branchUniversalObject.build(key, contentMetaData)
                val generator = builder.generateUrlInternal
                if (generator != null) {
                    generator.generate(
                        LinkParams(
                            builder.context,
                            builder.alias,
                            builder.type,
                            builder.tags,
                            builder.channel,
                            builder.feature,
                            builder.stage,
                            builder.campaign,
                            builder.params,
                            listener,
                            true,
                        ),
                    )
                } else {
                    AnalyticsNamespace.log("Warning: User session has not been initialized")
                }
            }
        }
    }
}
