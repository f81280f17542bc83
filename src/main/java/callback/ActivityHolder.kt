package callback

import android.app.Activity

/** The screen a lock connection reports to: LockProtocol.listener holds one while the lock screen talks to its lock. */
class ActivityHolder(@JvmField val activity: Activity)
