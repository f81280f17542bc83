// Stand-in for androidx.fragment:fragment-compose (not served by the registry): the saved state
// of a fragment shown by AndroidFragment, kept across recompositions.
package androidx.fragment.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.fragment.app.Fragment

class FragmentState(internal val state: MutableState<Fragment.SavedState?>)

@Composable
fun rememberFragmentState(): FragmentState = rememberSaveable(
    // Saved as the fragment's own (parcelable) saved state.
    saver = Saver(save = { it.state.value }, restore = { FragmentState(mutableStateOf(it)) })
) { FragmentState(mutableStateOf(null)) }
