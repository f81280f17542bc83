/*
 * Reacts to a click by either closing the hosting activity or building an AlertDialogFragment
 * whose body is the quick-book caption run through ImageLoader.formatText. The mode is fixed when
 * the listener is constructed, so each instance always takes the same branch. The fragment
 * manager's tag lookup is the only state consulted between clicks.
 */
package app.aldetec.callbacks

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import com.selvinor.create_quick_book.AldeTecActivity
import com.selvinor.create_quick_book.R
import app.dialog.AlertDialogFragment
import images.ImageLoader

class QuickBookClickListener(private val activity: AldeTecActivity, private val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 closes the screen; any other mode shows the info dialog
        if (mode == 0) {
            activity.finish()
        } else {
            val fragmentManager = activity.supportFragmentManager
            val title = activity.getString(R.string.quick_book_title)

            val spannableCaptionString = SpannableStringBuilder()
            val caption = activity.getString(R.string.quick_book_context)
            // The formatted caption is appended to an empty builder, so the spannable holds only
            // that caption; plain content is left null below.
            val spannableContent = SpannableString.valueOf(spannableCaptionString.append(ImageLoader.formatText(caption)))

            // If a fragment under this tag already exists, nothing is created, so repeated clicks
            // while it is present add no second dialog.
            val alertDialogFragment = fragmentManager.findFragmentByTag("F8.w")
            if (alertDialogFragment == null) {
                AlertDialogFragment().also {
                    it.title = title
                    it.content = null
                    it.contentSpannable = spannableContent
                    it.movementMethod = false
                    it.verticalBtnMode = false
                    it.okBtnText = null
                    it.cancelBtnText = null
                    it.okBtnDrawable = null
                    it.animation = null
                    it.dismissListener = null
                    it.cancelable = true
                    it.dismiss = true
                    it.okListener = null
                    it.cancelListener = null
                }.o(fragmentManager, "F8.w")
            }
        }
    }
}
