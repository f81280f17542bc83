package app.useractivity

import app.ticket.dispatch.Dispatcher
import com.selvinor.user_activity.UserActivityContainerViewModel

/** The activity tab's fragment under the name its history routes and pickers use. */
typealias HistoryFragment = UserActivityFragment

/** The tab's view model, as the routes and handlers of the tab read it. */
val UserActivityFragment.viewModel: UserActivityContainerViewModel get() = getViewModel()

/** The navigation injected on attach; throws while the fragment is not attached yet. */
val UserActivityFragment.historyNavigation: Dispatcher get() = injector!!
