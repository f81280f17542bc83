package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.textutil.lastCharacters

internal class EllipsisOrAdapterListener(
    private val tx: MutableState<String>,
    private val trimStart: Boolean
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // Rewrites the text only when trimStart is set and the layout overflows: the value becomes
        // "..." plus lastCharacters(10, ...) of it.
        if (textLayoutResult.hasVisualOverflow && trimStart) {
            try {
                tx.value = "..." + lastCharacters(10, tx.value)
            } catch (e: Exception) {
                e.printStackTrace()
                // If the 10-character call throws, a 5-character tail is tried instead; a throw
                // here is not caught.
                tx.value = "..." + lastCharacters(5, tx.value)
            }
        }
    }
}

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
