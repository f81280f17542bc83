package app.mainscreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.compose.call

/**
 * The label of bottom-menu item [index], taken from [labels], in compiled form (a composable
 * lambda's block); bold while the item is selected.
 */
class NavigationLabel(
    private val index: Int,
    private val labels: List<*>,
    private val isSelected: Boolean,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        composer.call {
            Text(
                text = labels[index] as String,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}
