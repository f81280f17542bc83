/*
 * Builds the loyalty screen in Compose. LoyaltyContent lays out a top bar, a pull-to-refresh area,
 * a row of three type chips and, under the chips, the list that uiState.selectedChipIndex picks.
 * Chip taps and filter choices only go up through callbacks, so the screen changes only when the
 * caller feeds a new uiState back in. FilterTypeSelector holds the only local state here, whether
 * its dropdown is open. The card composables each draw one coupon, mission or payment event and
 * report a tap by passing back that same model.
 */
@file:JvmName("LoyaltyComponents")
@file:JvmMultifileClass

package app.core

import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import app.compose.ItemList
import app.loyalty.DropdownOutlinedCardComposable
import app.loyalty.FilterLoyaltyItem
import app.loyalty.LoyaltyContent
import app.loyalty.LoyaltyUiState
import app.theme.DesignTokens
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import coupon.CouponModel
import evtazo.MissionLoyaltyModel
import payment.PaymentEvent

/**
 * One option of the filter dropdown: the label fills the row and a radio button sits at the end.
 * The row click and the radio button's onClick run the same two calls, so a change to one should
 * be copied to the other.
 */
@Composable
fun LoyaltyFilterItem(
    selectionOption: FilterLoyaltyItem,
    onFilterChanged: (FilterLoyaltyItem) -> Unit,
    onExpandedChanged: (Boolean) -> Unit,
) {
    // The start padding is a dimension resource looked up by its raw id. The test tag lets UI
    // tests find the row.
    Row(
        modifier = Modifier
            .clickable {
                // Both this row click and the radio button select first and then collapse the
                // dropdown. The same option can be reported again if it is already selected.
                onFilterChanged(selectionOption)
                onExpandedChanged(false)
            }
            .padding(start = dimensionResource(id = 2131166022))
            .testTag("RowLoyaltyFilterItem"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width the radio button leaves, which pushes the
        // button to the row's end.
        Text(
            text = stringResource(id = selectionOption.resId),
            modifier = Modifier
                .weight(1.0f),
            style = MaterialTheme.typography.headlineSmall,
        )
        // The selected state comes from the item itself, not from the parent's current filter, so
        // the list must carry up-to-date isSelected flags.
        RadioButton(
            selected = selectionOption.isSelected,
            onClick = {
                onFilterChanged(
                    selectionOption,
                )
                onExpandedChanged(false)
            },
            modifier = Modifier
                .testTag("RadioButtonLoyaltyFilterItem"),
        )
    }
}

/**
 * Draws the three loyalty type chips in a fixed order. It keeps no selection of its own, so a
 * tapped chip looks selected only after the caller passes the new index back in as selectedIndex.
 */
@Composable
fun LoyaltyTypeFilterChips(
    modifier: Modifier,
    selectedIndex: Int,
    onSelectedChanged: (Int) -> Unit,
) {
    // fillMaxWidth comes after the caller's modifier, so the caller's tag and top padding still
    // apply while the row spans the full width.
    Row(
        modifier = modifier.fillMaxWidth(1f),
    ) {
        // A label's position in this list is the index passed to onSelectedChanged and compared
        // with selectedIndex. If selectedIndex is outside 0..2, no chip is selected.
        listOf(
            R.string.loyalty_point_title,
            R.string.mission_history_mission_tab,
            R.string.loyalty_dialog_destroyed_ticket,
        ).forEachIndexed { index, titleId ->
            LoyaltyFilterChip(
                testTag = "FilterChipLoyaltyType",
                index = index,
                label = stringResource(id = titleId),
                selected = selectedIndex == index,
                onSelectedChanged = onSelectedChanged,
            )
            // A spacer follows every chip, including the last, so the row ends with a trailing
            // margin.
            Spacer(
                modifier = Modifier.width(
                    dimensionResource(
                        R.dimen.margin_medium,
                    ),
                ),
            )
        }
    }
}

/**
 * Draws one coupon: a placeholder badge on the left and, when a description is present, the title
 * and a shortened description beside it. A tap anywhere on the row passes the coupon to onClick,
 * which does nothing by default.
 */
@Composable
fun ModelCard(
    modifier: Modifier,
    model: CouponModel,
    onClick: (CouponModel) -> Unit = {},
) {
    // Surface provides the theme's surface background and content colour behind the row.
    Surface {
        // The caller's modifier comes before clickable, so any padding it adds lies outside the
        // tap area.
        Row(
            modifier = modifier.clickable { onClick(model) },
        ) {

            // The box wraps the badge and centres it within any extra space the row gives it.
            Box(
                modifier = Modifier.wrapContentSize(
                    Alignment.Center,
                ),
            ) {
                // Index 0 always selects the "EVENT" badge. This padding and size come before the
                // badge's own width and height in the modifier chain, so they constrain the later
                // 16x10 dp values.
                Placeholder(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(64.dp),
                    ticketTypeIndex = 0,
                )
            }

            // A null description hides the whole text column, title included, so only the
            // placeholder is drawn.
            model.description?.let { description ->
                Column(modifier = Modifier) {
                    // The title and the description both use the primary colour, so only their
                    // text styles tell them apart.
                    Text(
                        text = model.title,
                        modifier =
                        Modifier
                            .wrapContentSize(
                                Alignment.Center,
                            )
                            .padding(8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium,
                    )

                    // The text is cut to at most 80 characters and "..." is always added, even to
                    // short text. A 100-character description shows as 83 characters, and a
                    // 20-character one shows as 23.
                    description.take(80).let {
                        // wrapContentSize(BottomStart) puts the text at the bottom left of its
                        // space. Its 4 dp bottom padding is smaller than the title's 8 dp on every
                        // side.
                        Text(
                            text = it + "...",
                            modifier =
                                Modifier
                                    .wrapContentSize(
                                        Alignment.BottomStart,
                                    )
                                    .padding(
                                        start = 8.dp,
                                        end = 8.dp,
                                        bottom = 4.dp,
                                    ),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps the dropdown in a square-cornered outlined card. The current selection and the list of
 * options come from the caller, and this function keeps only whether the dropdown is open.
 */
@Composable
fun FilterTypeSelector(
    currentFilterSelected: FilterLoyaltyItem,
    filterTypeList: List<FilterLoyaltyItem>,
    onFilterChanged: (FilterLoyaltyItem) -> Unit,
) {
    // The dropdown always starts collapsed, and it returns to collapsed whenever this selector
    // leaves composition.
    var isExpanded by remember { mutableStateOf(false) }

    // RoundedCornerShape(0) sets a zero percent radius, which gives square corners. The 1 dp
    // border takes its colour from the imported app.theme DesignTokens, not from the DesignTokens
    // object in this package.
    OutlinedCard(
        shape = RoundedCornerShape(0),
        border = BorderStroke(1.dp, DesignTokens.BorderColor),
    ) {
        // Expansion changes from the dropdown are written into isExpanded, and the dropdown then
        // recomposes with the new value. Filter choices pass straight through to the caller's
        // onFilterChanged.
        DropdownOutlinedCardComposable(
            isExpanded = isExpanded,
            onExpandedChanged = { isExpanded = it },
            currentFilterSelected = currentFilterSelected,
            filterTypeList = filterTypeList,
            onFilterChanged = onFilterChanged,
        )
    }
}

/**
 * A tap passes the mission model to onClick, which does nothing by default.
 */
@Composable
fun MissionLoyaltyModelCard(
    modifier: Modifier,
    model: MissionLoyaltyModel,
    onClick: (MissionLoyaltyModel) -> Unit = {},
) {
    Surface {
        // The padding comes after clickable, so the 14 dp vertical and 12 dp horizontal insets are
        // inside the tap area. The caller's modifier comes first and wraps both.
        Column(
            modifier = modifier
                .clickable { onClick(model) }
                .padding(
                    vertical = 14.dp,
                    horizontal = 12.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        }
    }
}

/**
 * Draws one payment event: a calendar icon on a circular background, then a column of two text
 * lines, each tagged for UI tests. A tap on the row passes the event to onClick.
 */
@Composable
fun PaymentEventCard(
    modifier: Modifier,
    model: PaymentEvent,
    onClick: (PaymentEvent) -> Unit = {},
) {
    Surface {

        // Centring on the vertical axis lines the icon up with the middle of the two-line text
        // column.
        Row(
            modifier = modifier.clickable { onClick(model) },
            verticalAlignment =
                Alignment.CenterVertically,
        ) {
            // The modifiers run padding, then clip, then background. The surfaceContainer fill is
            // therefore drawn as a circle, and the 4 dp gap lies outside that circle.
            Icon(
                modifier =
                Modifier
                    .padding(4.dp)
                    .clip(
                        CircleShape,
                    )
                    .background(
                        MaterialTheme.colorScheme.surfaceContainer,
                    ),
                imageVector = ImageVector.vectorResource(app.compose.content.R.drawable.ic_calendar),
                contentDescription =
                    "Calendar",
            )

            // Only end padding is set, so the text starts right after the icon's own 4 dp padding.
            Column(
                modifier = Modifier
                    .padding(
                        end = 8.dp,
                    ),
                verticalArrangement = Arrangement.Center,
            ) {
                // The title text comes straight from the model, and the test tag lets tests check
                // it.
                Text(
                    text = model.title,
                    modifier = Modifier.testTag(LoyaltyActivityTestConstants.TEXT_EVENT_TITLE),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )

                Text(
                    text = "dd/MM/yyyy",
                    modifier = Modifier.testTag(LoyaltyActivityTestConstants.TEXT_DATE),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * The loyalty screen's entry point. Each callback is forwarded unchanged to the part that raises
 * it. uiState supplies the close-icon flag, the refresh flag, the chip index and the filter
 * values.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoyaltyContent(
    couponListData: ItemList<CouponModel>,
    rewardListData: ItemList<MissionLoyaltyModel>,
    missionListData: ItemList<PaymentEvent>,
    uiState: LoyaltyUiState,
    onNavigationBack: () -> Unit,
    onMissionHistoryClick: () -> Unit,
    onRefresh: () -> Unit,
    onChipChanged: (index: Int) -> Unit,
    onFilterChanged: (filterItem: FilterLoyaltyItem) -> Unit,
    itemClicked: (clickedData: Any) -> Unit,
    onLoyaltyPointsHistoryClicked: () -> Unit,
) {

    // The top bar's action button calls onMissionHistoryClick, which AppBar receives as
    // onShowNotification.
    Scaffold(

        topBar = {
            AppBar(
                title = stringResource(id = R.string.loyalty_point_title),
                isShowCloseIcon = uiState.isShowCloseIcon,
                onNavigationBack = onNavigationBack,
                onShowNotification = onMissionHistoryClick,
                notificationIcon = app.loyalty.R.drawable.ic_mission_history,
                actionTitle = stringResource(id = R.string.mission_history_name),
            )
        },

        content = { paddingValues ->
            PullToRefreshBox(
                isRefreshing = uiState.isRefreshing,
                onRefresh = onRefresh,
                modifier = Modifier.padding(paddingValues),
            ) {
                // The 16 dp horizontal padding applies to both the chip row and the list below it.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                ) {
                    // Chip taps only call onChipChanged. The list below switches when the caller
                    // updates uiState.selectedChipIndex.
                    LoyaltyTypeFilterChips(
                        modifier = Modifier
                            .testTag(LoyaltyActivityTestConstants.TAG_LOYALTY_CHIP_TYPE_ROW)
                            .padding(
                                top = 16.dp,
                            ),
                        selectedIndex = uiState.selectedChipIndex,
                        onSelectedChanged = onChipChanged,
                    )
                    // The list sits 8 dp under the chips, and the chips carry their own 16 dp top
                    // padding.
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp),
                    ) {
                        // The chip index picks the list: 0 shows coupons, 1 shows rewardListData
                        // and 2 shows missionListData, matching the label order in
                        // LoyaltyTypeFilterChips. Any other index renders no list under the chips.
                        when (uiState.selectedChipIndex) {
                            0 -> {
                                // The coupon tab passes a fixed itemMaxSize of 50.0, while the
                                // other two tabs pass their list's total as a Double.
                                LoyaltyContent(
                                    modifier = Modifier,
                                    data = couponListData.items,
                                    itemMaxSize = 50.0,
                                    currentFilterSelected = uiState.selectedFilterType,
                                    selectedFilterType = uiState.filterTypeList,
                                    loyaltyNumber = 25250.0,
                                    onFilterChanged = onFilterChanged,
                                    onItemClicked = itemClicked,
                                    onLoyaltyPointsHistoryClicked = onLoyaltyPointsHistoryClicked,
                                )
                            }

                            // The when matches by value, so listing 2 before 1 does not change
                            // which index shows which list.
                            2 -> {
                                // These inner calls go to the imported app.loyalty.LoyaltyContent,
                                // chosen by its different parameters, so they do not call back
                                // into this function.
                                LoyaltyContent(
                                    modifier = Modifier,
                                    data = missionListData.items,
                                    itemMaxSize = missionListData.total.toDouble(),
                                    currentFilterSelected = uiState.selectedFilterType,
                                    selectedFilterType = uiState.filterTypeList,
                                    loyaltyNumber = 25250.0,
                                    onFilterChanged = onFilterChanged,
                                    onItemClicked = itemClicked,
                                    onLoyaltyPointsHistoryClicked = onLoyaltyPointsHistoryClicked,
                                )
                            }

                            // The full option list goes in as selectedFilterType, while the
                            // current choice goes in as currentFilterSelected.
                            1 -> {
                                // All three branches pass the same filter state and callbacks. A
                                // change to any of those arguments therefore has to be made in
                                // every branch.
                                LoyaltyContent(
                                    modifier = Modifier,
                                    data = rewardListData.items,
                                    itemMaxSize = rewardListData.total.toDouble(),
                                    currentFilterSelected = uiState.selectedFilterType,
                                    selectedFilterType = uiState.filterTypeList,
                                    loyaltyNumber = 25250.0,
                                    onFilterChanged = onFilterChanged,
                                    onItemClicked = itemClicked,
                                    onLoyaltyPointsHistoryClicked = onLoyaltyPointsHistoryClicked,
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}
