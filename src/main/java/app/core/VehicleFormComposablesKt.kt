/*
 * Builds the Jetpack Compose screen for adding or editing a vehicle, along with its reusable parts
 * and three list pickers for properties. VehicleFormScreen sets up a Scaffold. Its top bar shows
 * uiState.toolbarTitle and a back button, its bottom bar is VehicleFormFooter, and its body is
 * VehicleDropdownForm. The form reads every value from one ManageVehicleUiState and passes each
 * user action straight to the caller's lambdas. Apart from the scroll position, no composable in
 * this file remembers state of its own. The isPhotoChange flag runs through the sub-forms: it
 * makes the plate field read-only, disables the picker cards and shows a notice card above the
 * STNK numbers.
 */
@file:JvmName("VehicleFormComposablesKt")

package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import app.managevehicle.ui.ManageVehicleUiState
import app.theme.DisabledContainerColor
import app.theme.captionTextStyle
import app.theme.linkTextStyle
import app.theme.secondaryTextColor
import app.ui.vehicleTypes
import app.violations.Violations
import coil.compose.AsyncImage
import kotlinx.coroutines.yield
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Footer of the vehicle form: a divider, the contact-us line, then a row holding the Delete and
 * Save buttons. Each button is composed only when its own visibility flag is true. Both buttons
 * use weight(1f), so one visible button spans the whole row and two split it evenly with xsm2
 * between them. When both flags are false, the row is still laid out with its padding but holds
 * nothing. isSaveEnabled is passed to PrimaryButton as enabled and does not hide the button.
 */
@Composable
fun VehicleFormFooter(
    onContactUsClicked: () -> Unit,
    onDeleteVehicle: () -> Unit,
    onSaveVehicle: () -> Unit,
    isSaveEnabled: Boolean,
    isSaveVisible: Boolean,
    isDeleteVisible: Boolean,
    saveLabel: String = stringResource(id = R.string.save_button)
) {
    Column(modifier = Modifier) {
        HorizontalDivider()
        // ContactUsRow centres its own content, so this call only has to supply the full width and
        // the top spacing.
        ContactUsRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.x6)),
            onContactUsClicked = onContactUsClicked
        )

        // The padding modifiers come before fillMaxWidth, so the buttons share the width that
        // remains after the x6 margin on each side.
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.x6))
                .padding(top = dimensionResource(id = R.dimen.x4), bottom = dimensionResource(id = R.dimen.x6))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.xsm2))
        ) {
            // Delete comes first, so when both buttons show it sits on the left.
            if (isDeleteVisible) {
                SecondaryButton(
                    modifier = Modifier
                        .testTag("SelvinorOutlinedButtonDeleteVehicle")
                        .weight(1f),
                    text = stringResource(id = R.string.vehicle_management_button_delete_vehicle),
                    onClick = onDeleteVehicle
                )
            }
            // The label comes from saveLabel, so a caller can rename the button without changing
            // its tag or its callback.
            if (isSaveVisible) {
                PrimaryButton(
                    modifier = Modifier
                        .testTag("SelvinorButtonSaveVehicle")
                        .weight(1f),
                    text = saveLabel,
                    enabled = isSaveEnabled,
                    onClick = onSaveVehicle
                )
            }
        }
    }
}

/**
 * Top-level vehicle form. Each callback is forwarded unchanged to the top bar, the footer or
 * VehicleDropdownForm. The screen derives nothing itself except the three footer flags, which it
 * reads from isBtnSaveEnable, isBtnSaveVisible and isBtnDeleteVisible in uiState. The caller owns
 * all state, so an edit shows on screen only after the caller supplies a new uiState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleFormScreen(
    uiState: ManageVehicleUiState,
    onNavigationBack: () -> Unit,
    onVehicleTypeSelected: (key: Int) -> Unit,
    onVehicleNumberChanged: (String) -> Unit,
    onBrandClicked: () -> Unit,
    onModelClicked: () -> Unit,
    onYearClicked: () -> Unit,
    onColorClicked: () -> Unit,
    onMachineNumberChanged: (String) -> Unit,
    onSkeletonNumberChanged: (String) -> Unit,
    onRemoveAttachment: (AttachmentModel) -> Unit,
    onStnkInfoClicked: () -> Unit,
    onViolationsInfoClicked: () -> Unit,
    onContactUsClicked: () -> Unit,
    onDeleteVehicle: () -> Unit,
    onSaveVehicle: () -> Unit,
    onAddAttachment: () -> Unit,
) {
    // The Scaffold's inner padding is applied to the body Column, which keeps the form from being
    // drawn under the top bar and the footer.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = uiState.toolbarTitle)
                },
                navigationIcon = {
                    IconButton(onClick = onNavigationBack) {
                        // contentDescription is null, so accessibility services receive no label
                        // for this back icon.
                        Icon(painter = painterResource(id = R.drawable.ic_back_icon), contentDescription = null)
                    }
                }
            )
        },
        bottomBar = {
            VehicleFormFooter(
                onContactUsClicked = onContactUsClicked,
                onDeleteVehicle = onDeleteVehicle,
                onSaveVehicle = onSaveVehicle,
                isSaveEnabled = uiState.isBtnSaveEnable,
                isSaveVisible = uiState.isBtnSaveVisible,
                isDeleteVisible = uiState.isBtnDeleteVisible,
                saveLabel = stringResource(id = R.string.save_button)
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = dimensionResource(id = R.dimen.x6))
        ) {
            // Most sections inside VehicleDropdownForm add their own x6 horizontal padding on top
            // of the x6 that this Column already applies.
            VehicleDropdownForm(
                uiState = uiState,
                onVehicleTypeSelected = onVehicleTypeSelected,
                onVehicleNumberChanged = onVehicleNumberChanged,
                onBrandClicked = onBrandClicked,
                onModelClicked = onModelClicked,
                onYearClicked = onYearClicked,
                onColorClicked = onColorClicked,
                onMachineNumberChanged = onMachineNumberChanged,
                onSkeletonNumberChanged = onSkeletonNumberChanged,
                onRemoveAttachment = onRemoveAttachment,
                onAddAttachment = onAddAttachment,
                onStnkInfoClicked = onStnkInfoClicked,
                onViolationsInfoClicked = onViolationsInfoClicked
            )
        }
    }
}

/**
 * Lists the vehicle's violations under a caption header that has a tappable info icon. Each
 * violation becomes one single-line row, "location | date time", followed by a status chip and a
 * divider. The rows are built with forEach rather than a lazy list, so every violation is composed
 * at once inside the enclosing vertical scroll.
 */
@Composable
fun ViolationList(
    violations: List<Violations>,
    onViolationsInfoClicked: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.x4))
                .padding(horizontal = dimensionResource(id = R.dimen.x6)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Locale.ROOT makes the uppercasing independent of the device language, so
            // locale-specific case rules such as the Turkish dotted i do not change the header.
            Text(
                text = stringResource(id = R.string.title_human_validation_violation).uppercase(Locale.ROOT),
                style = captionTextStyle()
            )
            // clickable comes before padding in the chain, so the start padding is part of the
            // icon's touch area.
            Image(
                painter = painterResource(id = R.drawable.ic_info_22_px),
                contentDescription = null,
                modifier = Modifier
                    .testTag("ImageViolationsInfo")
                    .clickable(onClick = onViolationsInfoClicked)
                    .padding(start = dimensionResource(id = R.dimen.xsm2))
            )
        }
        // The date and the time are formatted separately, so each of them can be empty on its own.
        violations.forEach { violation ->
            // Dates arrive as ISO instants and are shown in the device time zone
            val violationDate = violation.captureAt?.let {
                // Instant.parse accepts only an ISO-8601 instant in UTC. Any other text throws,
                // the trace is printed and the date becomes empty; a null captureAt also gives an
                // empty date. With both parts empty, the row reads as the location followed by " |
                // " and two trailing spaces.
                try {
                    val dateTime = ZonedDateTime.ofInstant(Instant.parse(it), ZoneId.systemDefault())
                    // ofPattern without a locale uses the default locale, so the full month name
                    // (MMMM) appears in the device language.
                    DateTimeFormatter.ofPattern("dd MMMM yyyy").format(dateTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } ?: ""
            // The same string is parsed a second time for the time, so date and time always
            // succeed or fail together.
            val violationTime = violation.captureAt?.let {
                try {
                    val dateTime = ZonedDateTime.ofInstant(Instant.parse(it), ZoneId.systemDefault())
                    // HH is the 24-hour clock, so a capture in the evening shows as, for example,
                    // 19:05:00 rather than 7:05:00.
                    DateTimeFormatter.ofPattern("HH:mm:ss").format(dateTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } ?: ""
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.x6),
                        vertical = dimensionResource(id = R.dimen.x4)
                    )
            ) {
                // weight(1f) gives the text the width the chip leaves over, and the ellipsis cuts
                // long locations down to a single line.
                Text(
                    text = String.format("%s | %s %s", violation.location, violationDate, violationTime),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = dimensionResource(id = R.dimen.x6)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                // In a Row, children without a weight are measured first, so the chip takes a
                // quarter of the row's width and the text gets the rest. The status match is exact
                // and case-sensitive: "paid" or null both fall into the grey case, and a null
                // status also gives an empty chip label.
                StatusChip(
                    modifier = Modifier.fillMaxWidth(0.25f),
                    text = violation.status ?: "",
                    color = when (violation.status) {
                        "PAID" -> StatusColor.GREEN
                        "BLOCKED" -> StatusColor.RED
                        else -> StatusColor.GREY
                    }
                )
            }
            // A divider is drawn after every row, the last one included.
            HorizontalDivider()
        }
    }
}

/**
 * Searchable single-choice list: a title, a search field, then a box using half of the available
 * height that holds the options. Within the box, at most one state shows at a time. While
 * isLoading, a spinner appears over the list. When not loading and the list is empty, a "no data"
 * message appears. Otherwise the list appears, and a tap on an item reports that item's text to
 * onSelected.
 */
@Composable
fun PropertyOptionSelector(
    titleRes: Int,
    propertyList: List<String>,
    isLoading: Boolean,
    onSearchChanged: ((String) -> Unit)?,
    onSelected: (String) -> Unit,
    searchQuery: String?
) {
    Column(modifier = Modifier) {
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.x6)),
            style = MaterialTheme.typography.displayMedium
        )
        // The field takes its text from searchQuery, with null shown as empty. Typing reaches the
        // caller only through onSearchChanged, and when that callback is null the input is dropped
        // here. The IME Done action sends the current query back through the same callback.
        SearchTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.x6))
                .padding(vertical = dimensionResource(id = R.dimen.x4)),
            value = { searchQuery.orEmpty() },
            placeholder = stringResource(id = R.string.str_search),
            onValueChange = { onSearchChanged?.invoke(it) },
            onImeAction = { onSearchChanged?.invoke(searchQuery.orEmpty()) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            singleLine = true
        )
        // Center alignment places the empty message and the spinner in the middle of the box, on
        // top of the list.
        Box(
            modifier = Modifier.fillMaxHeight(0.5f),
            contentAlignment = Alignment.Center
        ) {
            // While loading, the list is hidden with alpha 0 instead of being removed, so it stays
            // composed and keeps its scroll position for when the data arrives.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (isLoading) 0f else 1f)
            ) {
                items(propertyList) { item ->
                    Text(
                        text = item,
                        modifier = Modifier.clickable { onSelected(item) }
                    )
                }
            }
            // The !isLoading check keeps the message and the spinner from showing at the same
            // time. Without it, an empty list that is still loading would show both.
            if (propertyList.isEmpty() && !isLoading) {
                Text(
                    text = stringResource(id = R.string.str_no_data),
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            // The spinner is the last child in the Box, so it is drawn above the transparent list.
            if (isLoading) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Same loading, empty and list layout as PropertyOptionSelector, but with a fixed title and no
 * search field. Because the body is repeated here rather than shared, a layout change has to be
 * made in each copy.
 */
@Composable
fun PropertyListSection(
    propertyList: List<String>,
    isLoading: Boolean,
    onSelected: (String) -> Unit
) {
    Column(modifier = Modifier) {
        Text(
            text = stringResource(id = R.string.manage_property_title_property_list),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.x6))
                .padding(bottom = dimensionResource(id = R.dimen.xsm2)),
            style = MaterialTheme.typography.displayMedium
        )
        // fillMaxHeight(0.5f) takes half of the height the parent offers, not half of the screen.
        Box(
            modifier = Modifier.fillMaxHeight(0.5f),
            contentAlignment = Alignment.Center
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(if (isLoading) 0f else 1f)
            ) {
                items(propertyList) { item ->
                    Text(
                        text = item,
                        modifier = Modifier.clickable { onSelected(item) }
                    )
                }
            }
            // Shown only when the list is empty and loading has finished, for the same reason as
            // in PropertyOptionSelector.
            if (propertyList.isEmpty() && !isLoading) {
                Text(
                    text = stringResource(id = R.string.str_no_data),
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            if (isLoading) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Plain list of property types under a fixed title, with no loading or empty state. An empty list
 * leaves only the title above blank space.
 */
@Composable
fun PropertyTypeSection(
    propertyList: List<String>,
    onSelected: (String) -> Unit
) {
    Column(modifier = Modifier) {
        Text(
            text = stringResource(id = R.string.title_properties),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.x6))
                .padding(bottom = dimensionResource(id = R.dimen.xsm2)),
            style = MaterialTheme.typography.displayMedium
        )
        Box(
            modifier = Modifier.fillMaxHeight(0.5f),
            contentAlignment = Alignment.Center
        ) {
            // The list is always fully visible here, since there is no loading flag to fade it
            // out.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(propertyList) { item ->
                    Text(
                        text = item,
                        modifier = Modifier.clickable { onSelected(item) }
                    )
                }
            }
        }
    }
}

/**
 * Read-only STNK summary: a title, an explanatory line, the engine and chassis numbers, up to two
 * photos and a close button. Only the first two URLs in photoUrl are ever shown. With one URL, a
 * single image sits centred; with three or more, everything after the second is ignored.
 */
@Composable
fun VehicleNumbersAndPhotos(
    machineNumber: String,
    skeletonNumber: String,
    photoUrl: List<String>,
    onBtnCloseClicked: () -> Unit,
) {
    Column(modifier = Modifier) {
        Text(
            text = stringResource(id = R.string.stnk_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.x6)),
            style = MaterialTheme.typography.displayMedium
        )
        Text(
            text = stringResource(id = R.string.manage_vehicle_message_engine_chasis_numbers),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.x9))
                .padding(horizontal = dimensionResource(id = R.dimen.x6)),
            style = MaterialTheme.typography.bodySmall
        )
        // The label keeps its natural width, and the value takes the rest of the row, aligned to
        // the end, so numbers line up on the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.x4))
                .padding(horizontal = dimensionResource(id = R.dimen.x6))
        ) {
            Text(
                text = stringResource(id = R.string.str_engine_number),
                modifier = Modifier.padding(end = dimensionResource(id = R.dimen.x9)),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = machineNumber,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.headlineSmall
            )
        }
        // Same layout as the engine row, with a smaller top gap because it follows directly after
        // it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.xsm2))
                .padding(horizontal = dimensionResource(id = R.dimen.x6))
        ) {
            Text(
                text = stringResource(id = R.string.stnk_chasis_number),
                modifier = Modifier.padding(end = dimensionResource(id = R.dimen.x9)),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = skeletonNumber,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.headlineSmall
            )
        }
        // The photo row is left out completely when there are no URLs, so no empty space is
        // reserved for it.
        if (photoUrl.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.x6))
                    .padding(horizontal = dimensionResource(id = R.dimen.x6)),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Each photo is a 160dp square, and ContentScale.Fit shows the whole image inside
                // it, leaving empty bands when the aspect ratio differs.
                AsyncImage(
                    model = photoUrl[0],
                    contentDescription = null,
                    modifier = Modifier
                        .width(160.dp)
                        .aspectRatio(1f),
                    contentScale = ContentScale.Fit
                )
                // The size check guards the index, so a list with a single URL does not throw on
                // photoUrl[1].
                if (photoUrl.size > 1) {
                    AsyncImage(
                        model = photoUrl[1],
                        contentDescription = null,
                        modifier = Modifier
                            .width(160.dp)
                            .aspectRatio(1f),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
        // The close button is always shown and calls onBtnCloseClicked, and the summary gives it
        // no other way to close.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.x6)),
            text = stringResource(id = R.string.btn_close),
            onClick = onBtnCloseClicked
        )
    }
}


/**
 * Tappable STNK row: the title, a status chip and a chevron. A tap anywhere on the row calls
 * onStnkInfoClicked. ON_REVIEW maps to a yellow chip and VERIFIED to a blue chip, each with its
 * own label. Any other value, including null, gives a grey chip with an empty label.
 */
@Composable
fun StnkStatusRow(
    modifier: Modifier,
    onStnkInfoClicked: () -> Unit,
    status: String?
) {
    // The caller's modifier is applied first, so any padding it carries sits outside the
    // full-width click area.
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .testTag("RowStnkInfo")
            .clickable(onClick = onStnkInfoClicked),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.stnk_title),
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.x4))
                .padding(start = dimensionResource(id = R.dimen.x6)),
            style = MaterialTheme.typography.headlineSmall
        )
        // weight(1f) lets this inner row fill the space after the title, and SpaceBetween puts the
        // chip at its start and the chevron at its end.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(id = R.dimen.xsm2)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The colour and the label are picked together from one when, so each status always
            // gets its matching pair.
            val (color, label) = when (status) {
                "ON_REVIEW" -> StatusColor.YELLOW to stringResource(id = R.string.stnk_status_on_review)
                "VERIFIED" -> StatusColor.BLUE to stringResource(id = R.string.stnk_status_verified)
                else -> StatusColor.GREY to ""
            }
            StatusChip(modifier = Modifier.wrapContentWidth(), text = label, color = color)
            // The chevron is drawn 6dp wide and tinted grey, whatever colour the drawable itself
            // uses.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.xsm2),
                        end = dimensionResource(id = R.dimen.x6)
                    )
                    .width(6.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.grey))
            )
        }
    }
}

/**
 * Centred line with a plain prompt followed by an uppercased link. Only the link text responds to
 * taps.
 */
@Composable
fun ContactUsRow(
    modifier: Modifier,
    onContactUsClicked: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(id = R.string.contact_us),
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.x9)),
            style = MaterialTheme.typography.bodySmall
        )
        // The link takes the theme's primary colour, and Locale.ROOT keeps its uppercasing the
        // same in every device language.
        Text(
            text = stringResource(id = R.string.button_contact_us).uppercase(Locale.ROOT),
            modifier = Modifier
                .testTag("TextContactUs")
                .clickable(onClick = onContactUsClicked),
            color = MaterialTheme.colorScheme.primary,
            style = linkTextStyle()
        )
    }
}

/**
 * Plate field followed by four picker cards. In photo-change mode, the plate field is read-only
 * and every picker card ignores taps.
 */
@Composable
fun VehicleFormFields(
    isPhotoChange: Boolean,
    vehicleNumber: String?,
    brand: String?,
    model: String?,
    year: String?,
    color: String?,
    onBrandClicked: () -> Unit,
    onModelClicked: () -> Unit,
    onYearClicked: () -> Unit,
    onColorClicked: () -> Unit,
    onVehicleNumberChanged: (String) -> Unit,
) {
    Column(modifier = Modifier) {
        FormTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.x6)),
            value = vehicleNumber,
            label = stringResource(id = R.string.manage_vehicle_field_plate_number),
            onValueChange = onVehicleNumberChanged,
            readOnly = isPhotoChange
        )
        // The list order (brand, model, year, colour) sets each card's place in the grid. The list
        // is rebuilt on each recomposition, so every card shows the values passed in this call.
        val menuList = listOf(
            VehicleMenuItem(R.string.vehicle_menu_brand, onBrandClicked, brand),
            VehicleMenuItem(R.string.vehicle_menu_model, onModelClicked, model),
            VehicleMenuItem(R.string.vehicle_menu_year, onYearClicked, year),
            VehicleMenuItem(R.string.vehicle_menu_color, onColorClicked, color)
        )
        // The Spacer is the only gap between the plate field and the grid, because the grid is
        // given no top padding.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.x6)))
        // itemCount comes from menuList.size, so every index the grid passes back is valid for
        // menuList.
        VerticalGrid(
            itemCount = menuList.size,
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.x6))
                .padding(horizontal = dimensionResource(id = R.dimen.x6)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.x6)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.xsm2))
        ) { index ->
            VehicleMenuField(menuItem = menuList[index], isPhotoChange = isPhotoChange)
        }
    }
}

/**
 * Card for one attached file. It shows the file path on a single ellipsized line, next to a close
 * button that passes this same model back to onRemoveAttachment.
 */
@Composable
fun AttachmentItem(
    modifier: Modifier,
    attachmentModel: AttachmentModel,
    onRemoveAttachment: (AttachmentModel) -> Unit
) {
    // height comes after the caller's modifier, so the caller's padding goes around the card, and
    // the card itself stays 56dp tall.
    ElevatedCard(modifier = modifier.height(56.dp)) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = attachmentModel.filePath,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            IconButton(onClick = { onRemoveAttachment(attachmentModel) }) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * STNK input section: a title and, in photo-change mode, a notice card. Below them come the engine
 * and chassis fields side by side, an attachment header with a hint and a size note, then one card
 * per attachment and an add button. The add button works only while fewer than two attachments are
 * present.
 */
@Composable
fun VehicleIdentityFields(
    isPhotoChange: Boolean,
    machineNumber: String?,
    skeletonNumber: String?,
    onMachineNumberChanged: (String) -> Unit,
    onSkeletonNumberChanged: (String) -> Unit,
    attachmentList: List<AttachmentModel>,
    onRemoveAttachment: (AttachmentModel) -> Unit,
    onAddAttachment: () -> Unit,
) {
    Column(modifier = Modifier) {
        Text(
            text = stringResource(id = R.string.stnk_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.x6),
                    vertical = dimensionResource(id = R.dimen.x4)
                )
        )
        // The notice card appears only in photo-change mode, directly under the STNK title.
        if (isPhotoChange) {
            SectionDivider(
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.x4))
                    .padding(horizontal = dimensionResource(id = R.dimen.x6))
            )
        }
        // Both fields have weight(1f), so they split the row evenly, with xsm2 between them.
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.x6))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.xsm2))
        ) {
            FormTextField(
                modifier = Modifier.weight(1f),
                value = machineNumber,
                label = stringResource(id = R.string.str_engine_number),
                onValueChange = onMachineNumberChanged
            )
            FormTextField(
                modifier = Modifier.weight(1f),
                value = skeletonNumber,
                label = stringResource(id = R.string.stnk_chasis_number),
                onValueChange = onSkeletonNumberChanged
            )
        }
        // The title and the hint share one row, so a long hint is squeezed onto the same line
        // instead of wrapping below the title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.x6))
                .padding(horizontal = dimensionResource(id = R.dimen.x6))
        ) {
            Text(
                text = stringResource(id = R.string.attachment_title),
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = stringResource(id = R.string.attachment_hint),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Text(
            text = stringResource(id = R.string.str_max_image),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.x6)),
            color = secondaryTextColor(),
            style = captionTextStyle()
        )
        // spacedBy adds xsm2 between cards, and the per-item padding below adds the outer gaps.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.xsm2))
        ) {
            // Only the first card gets top padding and only the last gets bottom padding, so a
            // single card gets both. For three cards, card 0 gets the top gap, card 2 the bottom
            // gap and card 1 neither. An empty list adds nothing.
            attachmentList.forEachIndexed { idx, attachmentModel ->
                val topPadding = if (idx == 0) dimensionResource(id = R.dimen.xsm2) else 0.dp
                val bottomPadding = if (idx == attachmentList.lastIndex) dimensionResource(id = R.dimen.xsm2) else 0.dp
                AttachmentItem(
                    modifier = Modifier
                        .padding(top = topPadding, bottom = bottomPadding)
                        .padding(horizontal = dimensionResource(id = R.dimen.x6)),
                    attachmentModel = attachmentModel,
                    onRemoveAttachment = onRemoveAttachment
                )
            }
        }
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.x6))
                .padding(top = dimensionResource(id = R.dimen.xsm2)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val cardColors = CardDefaults.elevatedCardColors()
            // At most two attachments can be added
            val containerColor = if (attachmentList.size < 2) MaterialTheme.colorScheme.surfaceTint else DisabledContainerColor
            // clickable comes after size, so the touch target is exactly the 56dp square. The size
            // < 2 test that picks the colour also decides whether taps reach onAddAttachment.
            ElevatedCard(
                modifier = Modifier
                    .size(56.dp)
                    .clickable(enabled = attachmentList.size < 2, onClick = onAddAttachment),
                colors = cardColors.copy(containerColor = containerColor)
            ) {
                // The Box fills the card so the plus icon can be centred in it.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = null
                    )
                }
            }
            Text(
                text = stringResource(id = R.string.add_picture),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.xsm2)),
                style = captionTextStyle()
            )
        }
        // The spacer keeps a small gap between the add button's caption and whatever comes next in
        // the scroll.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.xsm2)))
    }
}

/**
 * Shows the photo-change notice text in a card with small shapes, tinted with
 * notice_card_background.
 */
@Composable
fun SectionDivider(modifier: Modifier) {
    // copy keeps the card's default content colours and replaces only the container colour.
    val cardColors = CardDefaults.cardColors()
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        colors = cardColors.copy(containerColor = colorResource(id = R.color.notice_card_background))
    ) {
        Text(
            text = stringResource(id = R.string.manage_vehicle_message_photo_change),
            modifier = Modifier.padding(dimensionResource(id = R.dimen.x4))
        )
    }
}

// Suspends so that other coroutines waiting on the same dispatcher can run.
suspend fun yieldExecution() {
    // yield also throws CancellationException when the calling coroutine's job has already been
    // cancelled.
    yield()
}

/**
 * The editable part of the vehicle form: the vehicle type, the plate and the pickers, the STNK
 * status and numbers with their photos, and the vehicle's violations.
 */
@Composable
fun VehicleDropdownForm(
    uiState: ManageVehicleUiState,
    onVehicleTypeSelected: (key: Int) -> Unit,
    onVehicleNumberChanged: (String) -> Unit,
    onBrandClicked: () -> Unit,
    onModelClicked: () -> Unit,
    onYearClicked: () -> Unit,
    onColorClicked: () -> Unit,
    onMachineNumberChanged: (String) -> Unit,
    onSkeletonNumberChanged: (String) -> Unit,
    onRemoveAttachment: (AttachmentModel) -> Unit,
    onAddAttachment: () -> Unit,
    onStnkInfoClicked: () -> Unit,
    onViolationsInfoClicked: () -> Unit
) {
    // The vehicle is read once, and every field below takes its value from this snapshot.
    val vehicle = uiState.currentVehicle
    // rememberScrollState is saveable, so the scroll offset survives recompositions and the
    // recreation of the activity.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        // Each chip reports its index in vehicleTypes() as the key of the chosen type.
        Row(
            modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.x4)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.xsm2))
        ) {
            // A chip is marked selected when vehicle.type equals that type's value. If nothing
            // matches, no chip is selected. The loop index is what is passed as backgroundColor.
            vehicleTypes().forEachIndexed { index, type ->
                FilterChip(
                    text = type.value,
                    backgroundColor = index,
                    label = stringResource(id = type.title),
                    selected = vehicle.type == type.value,
                    onChipClicked = onVehicleTypeSelected,
                    icon = type.iconResId
                )
            }
        }
        // year is turned into a string here. A null year stays null, so its card shows "-".
        VehicleFormFields(
            isPhotoChange = uiState.isPhotoChange,
            vehicleNumber = vehicle.plateNumber,
            brand = vehicle.brand,
            model = vehicle.model,
            year = vehicle.year?.toString(),
            color = vehicle.color,
            onBrandClicked = onBrandClicked,
            onModelClicked = onModelClicked,
            onYearClicked = onYearClicked,
            onColorClicked = onColorClicked,
            onVehicleNumberChanged = onVehicleNumberChanged
        )
        // The status string is passed through unmapped, and StnkStatusRow chooses the chip for it.
        StnkStatusRow(modifier = Modifier, onStnkInfoClicked = onStnkInfoClicked, status = vehicle.status)
        // filterIsInstance keeps only the AttachmentModel entries of attachmentList and drops any
        // other element.
        VehicleIdentityFields(
            isPhotoChange = uiState.isPhotoChange,
            machineNumber = vehicle.machineNumber,
            skeletonNumber = vehicle.skeletonNumber,
            onMachineNumberChanged = onMachineNumberChanged,
            onSkeletonNumberChanged = onSkeletonNumberChanged,
            attachmentList = uiState.attachmentList.filterIsInstance<AttachmentModel>(),
            onRemoveAttachment = onRemoveAttachment,
            onAddAttachment = onAddAttachment
        )
        // The emptiness check runs on the unfiltered list. If the list held only non-Violations
        // entries, the header would show with no rows under it.
        if (uiState.violations.isNotEmpty()) {
            ViolationList(
                violations = uiState.violations.filterIsInstance<Violations>(),
                onViolationsInfoClicked = onViolationsInfoClicked
            )
        }
    }
}

/**
 * A picker field of the vehicle form: its title above the chosen value, or "-" when none. It
 * opens its picker on a click, except while only the photo is being changed.
 */
@Composable
fun VehicleMenuField(menuItem: VehicleMenuItem, isPhotoChange: Boolean) {
    // With isPhotoChange, the card stays visible but the click is disabled, so menuItem.onClick
    // never runs.
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !isPhotoChange, onClick = menuItem.onClick)
    ) {
        Column(modifier = Modifier.padding(dimensionResource(id = R.dimen.x4))) {
            Text(text = stringResource(id = menuItem.titleRes), style = captionTextStyle(), color = secondaryTextColor())
            // takeUnless turns both null and "" into null, which the Elvis operator then replaces
            // with "-". A value of only spaces is not caught and shows as blank text.
            Text(
                text = menuItem.value.takeUnless { it.isNullOrEmpty() } ?: "-",
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
