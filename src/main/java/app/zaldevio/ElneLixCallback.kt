/*
 * Acts as one function object whose behaviour is chosen by the kind given at construction, turning
 * a value into a UI action on ElneLixActivity. Kinds 0 and 1 set the toolbar title and replace the
 * container with a payment or extend fragment. Kind 2 starts QuickBookParkingLockActivity and
 * finishes this one, kind 3 toggles the progress view, and any other kind shows an error dialog.
 * The argument must match the cast for its kind, or the cast throws.
 */
package app.zaldevio

import android.content.Intent
import android.view.View
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.zaldevio.ElneLixActivity
import elnelix.ui.PendingQuickBookPaymentRequiredData
import app.quickbook.extend.ExtendQuickBookRequiredData
import elnelix.ui.ElneLixFragment
import app.error.ErrorInfo2
import app.dialog.DialogHelper
import app.parking5.ParkingLockRequiredData
import app.quickbook.extend.ExtendQuickBookFragment

class ElneLixCallback(
   private val activity: ElneLixActivity, private val kind: Int
) : (Any) -> Any?
{

    override operator fun invoke(o: Any): Any?
    {

        when (this.kind)
        {

            0 ->
            {
                val data = o as PendingQuickBookPaymentRequiredData
                activity.binding.toolbar.title = activity.getString(2131952481)
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.beginTransaction().run {
                    // replace drops whatever fragment the container held, so repeated events leave
                    // only the latest fragment.
                    replace(activity.binding.container.id, ElneLixFragment().apply { uiState = data }, "p9.c")
                    commit()
                }
            }

            1 ->
            {
                val data = o as ExtendQuickBookRequiredData
                activity.binding.toolbar.title = activity.getString(2131951959)
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.beginTransaction().run {
                    replace(activity.binding.container.id, ExtendQuickBookFragment().apply { requiredData = data }, "o9.c")
                    commit()
                }
            }

            2 ->
            {
                val data = o as ParkingLockRequiredData
                val intent = Intent(activity, QuickBookParkingLockActivity::class.java)
                intent.putExtra("QuickBookParkingLockRequiredData", data)
                activity.startActivity(intent)
                // Finishing here means going back does not return to this activity.
                activity.finish()
            }

            3 ->
            {
                val isLoading = o as Boolean
                activity.binding.progressView.visibility = if (isLoading) View.VISIBLE else View.GONE
            }

            else ->
            {
                val error = o as ErrorInfo2
                DialogHelper.showResultWithDefaults(
                   context = activity, fragmentManager = activity.supportFragmentManager, result = error, onRetry = ElneLixAction(activity, 0)
                )
            }
        }
        // Unit is returned for every kind.
        return Unit
    }
}
