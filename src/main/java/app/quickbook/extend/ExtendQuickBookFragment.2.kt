package app.quickbook.extend

import app.events.ExtendEventHandler
import app.executor.IoExecutor
import app.holder.ActivityHolder
import app.payment.ExtendRouter
import app.watcher.CounterWatcher
import javax.inject.Inject

// The members of ExtendQuickBookFragment (ExtendQuickBookFragment.kt) whose types are in no file (ExtendRouter,
// ExtendEventHandler, IoExecutor, CounterWatcher; ActivityHolder is left out). Moved out unchanged; this
// file stays out of the build.

class ExtendQuickBookFragment {
    lateinit var extendRouter: ExtendRouter
    lateinit var eventHandler: ExtendEventHandler

    @Inject
    lateinit var ioExecutor: IoExecutor

    @Inject
    lateinit var configTask: ActivityHolder

    @Inject
    lateinit var counterWatcher: CounterWatcher
}
