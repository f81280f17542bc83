package app.home

// AdapterLoadStateListener, moved out of EllipsisOrAdapterListener.kt unchanged: it reads a paging
// adapter's internals under their shrunken names (a, b, l, k, h.e.a), and nothing builds it.
// This file stays out of the build.

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

internal class AdapterLoadStateListener(
    private val adapter: PagingDataAdapter<*, *>
) : (CombinedLoadStates) -> Unit {
    private var requiredRefresh: Boolean = true

    override fun invoke(loadStates: CombinedLoadStates) {
        // The first callback only clears the flag, so the source refresh state is checked from the
        // second callback on.
        if (requiredRefresh) {
            requiredRefresh = false
        } else if (loadStates.source.refresh is LoadState.NotLoading) {

            // The adapter has finished loading its initial page
            if (adapter.stateRestorationPolicy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT && !adapter.a) {
                adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
            }

            // Unregister this listener; drop the internal listener once none are left
            val differ = adapter.b
            val listeners = differ.l
            listeners.remove(this)
            if (listeners.isEmpty()) {
                val internalListener = differ.k.get()
                if (internalListener != null) {
                    differ.h.e.a.remove(internalListener)
                }
            }
        }
    }
}
