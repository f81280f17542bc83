package app.zaldevio

import com.selvinor.zaldevio.ElneLixActivity

/**
 * The ongoing quick book screen's dialog actions. That screen only looks a booking up and hands it on, so
 * confirming its error dialog (kind 0) or its go-to-home alert (any other kind) closes it.
 */
class ElneLixAction(
   private val activity: ElneLixActivity,
   private val kind: Int
) : () -> Unit
{
    override operator fun invoke()
    {
        activity.finish()
    }
}
