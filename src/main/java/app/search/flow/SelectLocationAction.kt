package app.search.flow

import android.view.View
import android.widget.Toast

/**
 * What the quick-book location picker does with its view model's events and its rows' taps; [kind] selects the
 * event, as SelectQuickBookLocationFragment wires them: 0/1 a found or listed location tapped, 2 an error message,
 * 3 loading, 4 nothing to list, 5 clear the list, 6 the chosen location, 7 the loaded locations, 8 which list shows
 * (true: the loaded locations, false: the results of the typed name).
 */
class SelectLocationAction(
    private val fragment: SelectQuickBookLocationFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        val binding = fragment._binding ?: return
        val viewModel = fragment.viewModel
        when (kind) {
            0, 1 -> viewModel.navigationEvent.value = p0 as ContactEntry
            2 -> {
                val message = p0 as String?
                if (!message.isNullOrEmpty()) Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
            3 -> binding.progressBar.visibility = if (p0 == true) View.VISIBLE else View.GONE
            4 -> binding.subtitleView.visibility = if (p0 == true) View.VISIBLE else View.GONE
            5 -> fragment.locationAdapter.submitList(emptyList())
            6 -> {
                // The chosen location goes back to whoever opened the picker, which then closes.
                fragment.callback?.invoke(p0 as ContactEntry)
                fragment.dismiss()
            }
            7 -> {
                val locations = p0 as List<ContactEntry>
                binding.progressBar.visibility = View.GONE
                fragment.locationAdapter.submitList(locations)
                viewModel.emptyStateEvent.value = locations.isEmpty()
                viewModel.updateSearchEnabled()
            }
            8 -> {
                binding.locations.visibility = if (p0 == true) View.VISIBLE else View.GONE
                binding.suggestions.visibility = if (p0 == true) View.GONE else View.VISIBLE
            }
        }
    }
}
