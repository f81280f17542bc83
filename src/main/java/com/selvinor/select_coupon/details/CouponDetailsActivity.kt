/*
 * Shows the details of one coupon passed in through the intent, and drives the screen from the
 * details view model's one-shot LiveData fields. onCreate first attaches an observer to each
 * field. It then reads the coupon and the removable flag from the extras and writes them into
 * those fields, so the writes reach observers that are already in place. The layout is made
 * visible, and the button is wired to run CouponDetailsLoadAction with the entity id and type from
 * the intent, only when a WebView is available.
 */
package com.selvinor.select_coupon.details

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.select_coupon.R
import dagger.hilt.android.AndroidEntryPoint
import app.coupon2.SelectCouponModel
import ui.setOnSingleClickListener
import androidx.lifecycle.lifecycleScope
import app.coupon.details.CouponDetailsCallback
import app.coupon.details.CouponDetailsLoadAction
import app.error.ErrorInfo
import app.error.ErrorInfo2
import app.error.OtherError
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CouponDetailsActivity : CustomWebViewActivity() {

    val viewModel: CouponDetailsViewModel by viewModels()

    override fun shouldLoadInWebView(url: String?) = false
    override fun getTitleText(): String = getString(R.string.coupon_details)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            // Each field gets its own CouponDetailsCallback, and the callbacks are told apart only
            // by the integer passed along with the activity.
            validState.observe(this@CouponDetailsActivity, CouponDetailsCallback(this@CouponDetailsActivity, 1))
            invalidState.observe(this@CouponDetailsActivity, CouponDetailsCallback(this@CouponDetailsActivity, 0))
            // The value is passed on as is when it is an ErrorInfo2. Any other value becomes an
            // OtherError carrying the ErrorInfo message, or an empty message when the value is
            // null or not an ErrorInfo.
            removeButtonState.observe(this@CouponDetailsActivity, { CouponDetailsCallback(this@CouponDetailsActivity, 2)(it as? ErrorInfo2 ?: OtherError((it as? ErrorInfo)?.message.orEmpty())) })
            removeVisibility.observe(this@CouponDetailsActivity, CouponDetailsCallback(this@CouponDetailsActivity, 3))
            couponText.observe(this@CouponDetailsActivity, CouponDetailsCallback(this@CouponDetailsActivity, 4))
            removableFlag.observe(this@CouponDetailsActivity, CouponDetailsCallback(this@CouponDetailsActivity, 5))
            removableState.observe(this@CouponDetailsActivity, CouponDetailsCallback(this@CouponDetailsActivity, 6))
        }
        if (CustomWebViewActivity.isWebViewAvailable(this)) {
            binding.layout.visibility = View.VISIBLE
        }

        with(viewModel) {
            // From API 33 the typed getParcelableExtra overload is used, while older releases read
            // an untyped Parcelable and cast it with as?. In both cases a missing extra leaves
            // couponData null.
            couponData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)
            else intent.getParcelableExtra<Parcelable>("COUPON_DATA") as? SelectCouponModel

            // Defaults to true when the caller did not pass the flag.
            val isRemovable = intent.getBooleanExtra("IS_COUPON_REMOVABLE", true)

            // With no coupon extra, none of the state fields below are set.
            couponData?.apply {
                // A selected coupon is shown in the invalid state
                if (isSelected == true) invalidState.value = Any() else validState.value = Any()
                removableState.value = isRemovable
                couponText.value = couponUrl.toString()
            }
        }
        // The clicked view is ignored. Each click launches a new coroutine in lifecycleScope, so a
        // running load is cancelled with the activity, and either extra is passed as null when
        // absent.
        val l = { _: View? ->
            lifecycleScope.launch { CouponDetailsLoadAction(viewModel, intent.getStringExtra("EntityUuid"), intent.getStringExtra("EntityType"))(this) }
        }
        if (CustomWebViewActivity.isWebViewAvailable(this)) binding.button.setOnSingleClickListener { l(it) }
    }

}
