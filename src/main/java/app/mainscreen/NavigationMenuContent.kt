/*
 * Composable that renders one of two main-screen pieces, chosen by kind. Kind 0 draws the bottom
 * navigation bar items inside a RowScope, and kind 1 lays out the three menu bodies inside
 * scaffold padding and fades between them. Both public constructors forward into one private
 * constructor that stores their arguments in shared untyped fields, and invoke casts those fields
 * back according to kind. The caller must pass the scope that matches the kind, a RowScope for 0
 * and PaddingValues for 1, or the cast throws.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.core.DesignTokens
import androidx.compose.runtime.currentComposer

/**
 * Field meaning depends on kind: for 0, payload holds the items, extra the label ids, label the
 * selected id and callback the select handler; for 1, payload is the ui state and extra, label and
 * callback are the home, activity and account content.
 */
class NavigationMenuContent private constructor(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
    val label: Any?,
    val callback: Function<*>,
) : @Composable (Any) -> Unit {

    constructor(
        menuItems: List<*>,
        selectedItem: String,
        onSelect: (String) -> Unit,
        menuLabelIds: List<*>,
    ) : this(0, menuItems, menuLabelIds, selectedItem, onSelect)

    constructor(
        uiState: MainScreenUiState,
        homeContent: ComposableLambda,
        activityContent: ComposableLambda,
        accountContent: ComposableLambda,
    ) : this(1, uiState, homeContent, activityContent, accountContent)

    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val rowScope = scope as RowScope
                val menuItems = payload as List<*>
                val selectedItem = label as String
                val menuLabelIds = extra as List<*>
                val emit = callback as (String) -> Unit

                for (i in menuItems.indices) {
                    // Each item must be a Triple of id string, enabled flag and icon resource id;
                    // any other shape throws a ClassCastException.
                    val item = menuItems[i] as Triple<*, *, *>
                    val id = item.first as String
                    val isEnabled = item.second as Boolean
                    val iconResId = item.third as Int
                    // Selection is a plain string match, so if no item's id equals selectedItem,
                    // none is shown selected.
                    val isSelected = selectedItem == id
                    val modifier = Modifier.testTag("navBarItem$id")
                    val navigationColors = NavigationBarItemDefaults.colors(
                        indicatorColor = DesignTokens.colorRed,
                        unselectedIconColor = DesignTokens.colorSecondary.copy(alpha = 0.5f),
                    )

                    // The icon and label lambdas are remembered under fixed keys; the label
                    // receives the item index, the label id list and the selection flag, and
                    // alwaysShowLabel false makes Material3 show a label only on the selected
                    // item.
                    rowScope.NavigationBarItem(
                        selected = isSelected,
                        onClick = { emit(id) },
                        icon = rememberComposableLambda(136335960, true, NavigationIcon(iconResId)) as @Composable () -> Unit,
                        modifier = modifier,
                        enabled = isEnabled,
                        label = rememberComposableLambda(
                            1320272053,
                            true,
                            NavigationLabel(i, menuLabelIds, isSelected),
                        ) as @Composable () -> Unit,
                        alwaysShowLabel = false,
                        colors = navigationColors,
                    )
                }
            }

            else -> {
                val paddingValues = scope as PaddingValues
                val subtemplateId = payload as MainScreenUiState
                val menu = extra as ComposableLambda
                val menu2 = label as ComposableLambda
                val menu3 = callback as ComposableLambda
                val enter = fadeIn()
                val exit = fadeOut()

                // Only the top inset of the scaffold padding is applied. The three bodies stack in
                // one Box and each is visible only while uiState.menu equals its own string, so at
                // most one is settled on screen, with the shared fade specs crossfading during a
                // switch.
                Box(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
                    val isHomeMenu = subtemplateId.menu == "HOME_MENU"
                    AnimatedVisibility(
                        visible = isHomeMenu,
                        enter = enter,
                        exit = exit,
                        content = { AnimatedMenuContent(menu, 0)(this, currentComposer, 0) },
                    )

                    val isActivityMenu = subtemplateId.menu == "ACTIVITY_MENU"
                    AnimatedVisibility(
                        visible = isActivityMenu,
                        enter = enter,
                        exit = exit,
                        content = { AnimatedMenuContent(menu2, 1)(this, currentComposer, 0) },
                    )

                    val isAccountMenu = subtemplateId.menu == "ACCOUNT MENU"
                    AnimatedVisibility(
                        visible = isAccountMenu,
                        enter = enter,
                        exit = exit,
                        content = { AnimatedMenuContent(menu3, 2)(this, currentComposer, 0) },
                    )
                }
            }
        }
    }
}
