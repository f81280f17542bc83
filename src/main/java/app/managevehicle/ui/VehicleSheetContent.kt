/*
 * Renders the body of one of four vehicle bottom sheets, chosen by kind: a selector labelled with
 * the color string, a selector labelled with the type string, a year list, and a section fed with
 * the models list. Each branch reads its list and flags from the activity's view model through
 * ObservableState.of. It keeps VehicleInputHandler callbacks in the composer's remembered slots
 * and passes them to a shared property component. Selections therefore go back through
 * VehicleInputHandler into the view model, whose state the next composition reads again.
 */
package app.managevehicle.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.core.PropertyListSection
import app.core.PropertyOptionSelector
import app.core.PropertyTypeSection
import app.parking.flow.ObservableState
import com.selvinor.manage_vehicle.ManageVehicleActivity
import com.selvinor.manage_vehicle.R

class VehicleSheetContent(
    val activity: ManageVehicleActivity,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        // Kind 0 shows colors, 1 shows types, 2 shows years, and any other value shows the models
        // section.
        when (kind) {
            0 -> {
                // p1 must be a ColumnScope, p2 a Composer and p3 a Number, or these casts throw
                // ClassCastException; the scope itself is not used.
                val `$this$BottomSheetWithBackground` = p1 as ColumnScope
                val `$composer` = p2 as Composer
                // When the masked flags in p3 match and the composer is skipping, skipToGroupEnd
                // keeps the previous output, and none of the reads or callbacks below run.
                if ((p3 as Number).toInt() and 0b10001 == 0b10000 && `$composer`.skipping) `$composer`.skipToGroupEnd() else {
                        // Each value is read through ObservableState.of with the composer and then
                        // cast, so a value of another type throws here.
                        val colors = ObservableState.of(activity.viewModel.colors, `$composer`).value as List<String>
                        val canSubmit = ObservableState.of(activity.viewModel.canSubmit, `$composer`).value as Boolean
                        val colorSearch = ObservableState.of(activity.viewModel.searchQueryState, `$composer`).value as String

                        // Callbacks are remembered and only recreated when the activity changes.
                        `$composer`.startReplaceGroup(-1873611300)
                        // changed records activity in the slot table and returns true when it
                        // differs from the instance stored in the previous composition.
                        val searchChanged = `$composer`.changed(activity)
                        var onSearchQueryChange = `$composer`.rememberedValue()
                        // Composer.Empty means nothing has been remembered yet, as on the first
                        // composition, so the handler is created and stored.
                        if (searchChanged || onSearchQueryChange === Composer.Empty) {
                            onSearchQueryChange = VehicleInputHandler(activity, 1)
                            `$composer`.updateRememberedValue(onSearchQueryChange)
                        }
                        // Each startReplaceGroup must be closed by endReplaceGroup before the next
                        // group starts, which keeps the remembered slots of the two callbacks
                        // apart.
                        `$composer`.endReplaceGroup()

                        `$composer`.startReplaceGroup(-1873606748)
                        val selectChanged = `$composer`.changed(activity)
                        var onOptionSelected = `$composer`.rememberedValue()
                        if (selectChanged || onOptionSelected === Composer.Empty) {
                            // Picking an option goes to handler kind 2, which launches
                            // ResetPlateTask with the chosen string.
                            onOptionSelected = VehicleInputHandler(activity, 2)
                            `$composer`.updateRememberedValue(onOptionSelected)
                        }
                        `$composer`.endReplaceGroup()

                        // The remembered values are typed Any?, so they are cast back to (String)
                        // -> Unit when they are passed in.
                        PropertyOptionSelector(
                            R.string.manage_vehicle_color,
                            colors,
                            canSubmit,
                            onSearchQueryChange as (String) -> Unit,
                            onOptionSelected as (String) -> Unit,
                            colorSearch,
                            `$composer`,
                            0
                        )
                    }

                return
            }
            1 -> {
                val `$this$BottomSheetWithBackground` = p1 as ColumnScope
                val `$composer` = p2 as Composer
                if ((p3 as Number).toInt() and 0b10001 == 0b10000 && `$composer`.skipping) `$composer`.skipToGroupEnd() else {
                        // The type sheet reads types, canSubmit and the same searchQueryState that
                        // the color sheet uses.
                        val types = ObservableState.of(activity.viewModel.types, `$composer`).value as List<String>
                        val canSubmit = ObservableState.of(activity.viewModel.canSubmit, `$composer`).value as Boolean
                        val typeSearch = ObservableState.of(activity.viewModel.searchQueryState, `$composer`).value as String

                        `$composer`.startReplaceGroup(-1873582564)
                        val searchChanged = `$composer`.changed(activity)
                        var onSearchQueryChange = `$composer`.rememberedValue()
                        if (searchChanged || onSearchQueryChange === Composer.Empty) {
                            onSearchQueryChange = VehicleInputHandler(activity, 3)
                            `$composer`.updateRememberedValue(onSearchQueryChange)
                        }
                        `$composer`.endReplaceGroup()

                        `$composer`.startReplaceGroup(-1873578012)
                        val selectChanged = `$composer`.changed(activity)
                        var onOptionSelected = `$composer`.rememberedValue()
                        if (selectChanged || onOptionSelected === Composer.Empty) {
                            // Picking from this list goes to handler kind 4, which writes the
                            // chosen string into the vehicle's model and clears the search query.
                            onOptionSelected = VehicleInputHandler(activity, 4)
                            `$composer`.updateRememberedValue(onOptionSelected)
                        }
                        `$composer`.endReplaceGroup()

                        PropertyOptionSelector(
                            R.string.manage_vehicle_type,
                            types,
                            canSubmit,
                            onSearchQueryChange as (String) -> Unit,
                            onOptionSelected as (String) -> Unit,
                            typeSearch,
                            `$composer`,
                            0
                        )
                    }

                return
            }
            2 -> {
                val `$this$BottomSheetWithBackground` = p1 as ColumnScope
                val `$composer` = p2 as Composer
                if ((p3 as Number).toInt() and 0b10001 == 0b10000 && `$composer`.skipping) `$composer`.skipToGroupEnd() else {
                        // The year sheet reads only years and passes no search query or canSubmit.
                        val years = ObservableState.of(activity.viewModel.years, `$composer`).value as List<String>

                        `$composer`.startReplaceGroup(-1873561299)
                        val selectChanged = `$composer`.changed(activity)
                        var onSelected = `$composer`.rememberedValue()
                        if (selectChanged || onSelected === Composer.Empty) {
                            // Handler kind 5 ignores an empty pick and otherwise parses it as the
                            // year.
                            onSelected = VehicleInputHandler(activity, 5)
                            `$composer`.updateRememberedValue(onSelected)
                        }
                        `$composer`.endReplaceGroup()

                        PropertyListSection(
                            years,
                            onSelected as (String) -> Unit,
                            `$composer`,
                            0
                        )
                    }

                return
            }
            else -> {
                val `$this$BottomSheetWithBackground` = p1 as ColumnScope
                val `$composer` = p2 as Composer
                if ((p3 as Number).toInt() and 0b10001 == 0b10000 && `$composer`.skipping) `$composer`.skipToGroupEnd() else {
                        // The last sheet reads models and canSubmit, without a search query.
                        val models = ObservableState.of(activity.viewModel.models, `$composer`).value as List<String>
                        val canSubmit = ObservableState.of(activity.viewModel.canSubmit, `$composer`).value as Boolean

                        `$composer`.startReplaceGroup(-1873539826)
                        val selectChanged = `$composer`.changed(activity)
                        var onTypeSelected = `$composer`.rememberedValue()
                        if (selectChanged || onTypeSelected === Composer.Empty) {
                            // Handler kind 6 expects a Pair of name and code, which matches the
                            // (Pair<String, String>) -> Unit cast below.
                            onTypeSelected = VehicleInputHandler(activity, 6)
                            `$composer`.updateRememberedValue(onTypeSelected)
                        }
                        `$composer`.endReplaceGroup()

                        PropertyTypeSection(
                            models,
                            canSubmit,
                            onTypeSelected as (Pair<String, String>) -> Unit,
                            `$composer`,
                            0
                        )
                    }

                return
            }
        }
    }
}
