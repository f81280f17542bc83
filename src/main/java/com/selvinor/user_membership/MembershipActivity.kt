/*
 * Shows the membership page in the base web-view screen with a close icon and a title, and starts
 * loading it from the route passed in the intent. onCreate launches LoadMembershipAction on the
 * view model's scope and wires three toolbar menu items to MembershipMenuClickListener, one index
 * each. It then observes the view model's three event streams through MembershipEventHandler, also
 * one index each.
 */
package com.selvinor.user_membership

import app.compose.factory.ChangeListenerAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomWebViewActivity
import kotlinx.coroutines.launch
import membershipactions.LoadMembershipAction
import membershipactions.MembershipEventHandler
import membershipactions.MembershipMenuClickListener

class MembershipActivity : CustomWebViewActivity() {

    override fun getTitleText(): String = getString(R.string.title_membership)
    override fun getNavigationIconRes(): Int? = R.drawable.ic_close
    override fun shouldLoadInWebView(url: String?): Boolean = false

    val viewModel: MembershipViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        // This is null when the extra is missing, and the load action receives it as given.
        val path = intent.getStringExtra(KEY_ROUTE_QUERY_MEMBERSHIP)
        // This runs on every onCreate, so a recreated activity loads again on the retained view
        // model; the job ends when the view model is cleared.
        model.viewModelScope.launch(block = LoadMembershipAction(model, path, null))
        // When the base class has no toolbar, no menu is inflated or wired.
        toolbar?.apply {
            inflateMenu(R.menu.menu_membership)
            menu.findItem(R.id.menu_copy)
                .setOnMenuItemClickListener(MembershipMenuClickListener(this@MembershipActivity, 0))
            menu.findItem(R.id.menu_browser)
                .setOnMenuItemClickListener(MembershipMenuClickListener(this@MembershipActivity, 1))
            menu.findItem(R.id.menu_share_deeplink)
                .setOnMenuItemClickListener(MembershipMenuClickListener(this@MembershipActivity, 2))
        }
        viewModel.pendingAction.observe(this, ChangeListenerAdapter(12, MembershipEventHandler(this, 0)))

        viewModel.successEvent.observe(this, ChangeListenerAdapter(12, MembershipEventHandler(this, 1)))

        viewModel.failureEvent.observe(this, ChangeListenerAdapter(12, MembershipEventHandler(this, 2)))
    }

    override fun shouldEnableJsBridge(): Boolean {
        jsInterfaceName = "AndroidCopy"
        return true
    }

    companion object {
        const val KEY_ROUTE_QUERY_MEMBERSHIP = "RouteAndQueryMembershipUrl"
        const val NO_VALUE = 0
    }
}
