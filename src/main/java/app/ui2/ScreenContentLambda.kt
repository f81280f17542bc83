@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui2

import app.loading.LoadingDialog
import kotlinx.coroutines.flow.asStateFlow
import app.db.statements.AppModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import androidx.paging.LoadState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Alignment
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTypography
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import app.compose.call
import kotlinx.coroutines.CoroutineScope
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.account.AccountAction
import app.account.AccountCallback
import app.account.AccountDeletedEffect
import app.account.AccountEventEffect
import app.account.AccountLauncherEffect
import app.account.AccountLogoutEffect
import app.account.AccountScreen
import app.accountui.AccountContent
import app.profile.ui.AccountUiState
import app.accountui.SectionTitle
import app.actions.ActivityAction
import app.activitycallbacks.ActivityCallback
import app.bicallbacks.ActivityBiCallback
import app.bicallbacks.PairedAction
import app.components.CreateOnStreetTicketScreen
import app.components.CreateCyteRenScreen
import app.components.DetailSheet
import app.components.EnvConfigScreen
import app.components.HomeContent
import app.components.ManageVehicleScreen
import app.components.OnStreetReceiptScreen
import app.components.PaymentApprovedScreen
import app.components.PaymentDeclinedScreen
import app.components.PlateNumberDialog
import app.components.QuickBookReceiptScreen
import androidx.compose.material3.HorizontalDivider
import app.components.SessionPanelLayout
import app.components.StatusDialog
import app.components.SelvaLinScreen
import app.zenberix.ContinueFinishEffect
import app.zenberix.ContinueNavigationEffect
import app.zenberix.ZenbeRixAction
import app.zenberix.ZenbeRixCallback
import app.zenberix.ZenbeRixUiState
import app.zenberix.ContinueParkingEventEffect
import app.zenberix.ContinueParkingNavigationEffect
import app.zenberix.ContinueRefreshEffect
import app.drabelio.ui.CreateOnStreetTicketUiState
import app.drabelio.ui.CreateTicketAction
import app.createonstreetticket.CreateTicketCallback
import app.createonstreetticket.CreateTicketFinishEffect
import app.createonstreetticket.CreateTicketNavigationEffect
import app.createonstreetticket.CreateTicketParkingEventEffect
import app.createonstreetticket.CreateTicketParkingNavigationEffect
import app.createonstreetticket.CreateTicketRefreshEffect
import app.createonstreetticket.CreateTicketResultEffect
import app.createovoprofile.CreateCyteRenAction
import app.createovoprofile.CreateCyteRenCallback
import app.cyteren.CreateCyteRenUiState
import app.createovoprofile.OvoSubmitEffect
import app.createovoprofile.OvoWalletEffect
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHost
import app.documents.DocumentCameraEffect
import app.documents.DocumentErrorEffect
import app.documents.DocumentFileEffect
import app.documents.DocumentFinishedEffect
import app.documents.DocumentGalleryEffect
import app.documents.DocumentSettingsEffect
import app.documents.DocumentUploadAction
import app.documents.DocumentUploadCallback
import app.documents.DocumentUploadScreen
import app.documents.DocumentUploadUiState
import app.editprofile.ConfirmationEffect
import app.editprofile.EditProfileAction
import app.editprofile.EditProfileCallback
import app.editprofile.EditProfileDialogContent
import editprofile.EditProfileUiState
import app.editprofile.PickPhotoEffect
import app.editprofile.ProfileUpdatedEffect
import app.editprofile.ResultEffect
import app.editprofile.TakePhotoEffect
import app.envconfig.EnvConfigAction
import app.envconfig.EnvConfigCallback
import app.envconfig.EnvConfigUiState
import app.home.HomeAction
import app.home.HomeCallback
import app.home.HomeCameraEffect
import app.home.HomeDetailEffect
import app.home.HomeExtendEffect
import app.home.HomeGalleryEffect
import app.home.HomeMessageEffect
import app.home.HomeNavigationEffect
import app.home.HomePaymentEffect
import app.home.HomeReceiptEffect
import app.home.HomeRefreshEffect
import app.home.HomeReloadEffect
import app.home.HomeScreen
import app.home.HomeUiState
import app.lifecycle.LifecycleEffects
import app.listdialog.ListDialogContent
import app.location.detail.LocationDetailAction
import app.location.detail.LocationDetailUiState
import app.locationdetail.LocationErrorEffect
import app.locationdetail.LocationMapsEffect
import app.locationdetail.LocationMessageEffect
import app.locationdetail.LocationNavigationEffect
import app.locationdetail.LocationShareEffect
import app.login.LoginAction
import app.login.LoginCallback
import app.login.LoginErrorEffect
import app.login.LoginOtpEffect
import app.login.LoginRegisterEffect
import app.login.LoginSuccessEffect
import login.LoginUiState
import app.login.LoginValidationEffect
import app.managevehicle.ui.ManageVehicleAction
import app.managevehicle.ManageVehicleCallback
import app.managevehicle.ui.ManageVehicleUiState
import app.model.ListingDetail
import app.noargactions.IndexedAction
import app.observers.LifecycleObserverSetup
import app.onstreetcontent.OnStreetReceiptContent
import app.onstreet.model.OnStreetTicketReceiptUiState
import app.paging.PagingListContent
import app.pairactions.PairAction
import app.parkingdialogs.ParkingDialogs
import app.payment.DeclinedCancelEffect
import app.payment.DeclinedRetryEffect
import app.payment.PaymentApprovedEffect
import app.actions.PaymentApprovedUiState
import app.payment.PaymentDeclinedAction
import app.actions.PaymentDeclinedUiState
import app.payment.SessionPanelAction
import app.photo.PhotoSourceDialog
import app.qiqocontent.QiqoReceiptContent
import app.payment3.QiqoPaymentDetailsUiState
import app.quickbookcontent.QuickBookReceiptContent
import quickbook.QuickBookTicketReceiptUiState
import app.receiptactions.ReceiptAction
import app.scancoupon.CouponResultEffect
import app.scancoupon.ScanCouponAction
import app.scancoupon.ScanCouponCallback
import scan.ScanCouponUiState
import app.scancoupon.ScanResultEffect
import app.screens.ConnectionBanner
import app.screens.DocumentUploadContent
import app.screens.EditProfileScreen
import app.screens.LoanAgreementScreen
import app.screens.LocationDetailScreen
import app.screens.LoginScreen
import app.screens.PagingStates
import app.screens.QiqoReceiptScreen
import app.screens.ReceiptShareDialog
import app.screens.ScanCouponScreen
import app.session.SessionPanel
import app.session.SessionPanelContent
import app.sheet.SheetDetails
import app.ssoinput.SsoInputCallback
import app.statedialog.StateDialogContent
import app.statetoggle.StateToggle
import app.selvalin.VerifyFailedEffect
import app.selvalin.SelvaLinAction
import app.selvalin.SelvaLinUiState
import app.selvalin.VerifySuccessEffect
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.drabelio.CreateOnStreetTicketActivity
import com.selvinor.env_config_menu.EnvConfigMenuActivity
import com.selvinor.loan.agreement.LoanAgreementActivity
import com.selvinor.location_detail.LocationDetailActivity
import com.selvinor.login.LoginActivity
import com.selvinor.manage_vehicle.ManageVehicleActivity
import com.selvinor.on_street_receipt.approved.OnStreetTicketPaymentApprovedActivity
import com.selvinor.profile.EditProfileActivity
import com.selvinor.qiqo_receipt.payment.apporved.QiqoPaymentApprovedActivity
import com.selvinor.quick_book_receipt.approved.QuickBookPaymentApprovedActivity
import com.selvinor.receipt.PaymentApprovedActivity
import com.selvinor.receipt.PaymentDeclinedActivity
import com.selvinor.select_coupon.scan.ScanCouponComposeActivity
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenActivity
import l0_2Holder.Companion as Unused
import kotlin.reflect.KFunction

/** Compose content for several screens; [switchIndex] selects the screen that [target] hosts. */
class ScreenContentLambda(@JvmField val target: Any?, @JvmField val switchIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Edit profile body. target must be an EditProfileActivity. It collects uiState, sets up one
     * photo launcher, runs the one-shot event effects and draws the dialogs before
     * EditProfileScreen.
     */
    private fun renderEditProfile(composerArg: Any?, changedArg: Any?): Any? {
        val target = this.target
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val activity = target as EditProfileActivity
            val uiState = composer.call { activity.viewModel.uiState.collectAsState() }
            // The loading overlay is drawn before any dialog or screen content on this screen.
            composer.call { LoadingDialog.Show((uiState.value as EditProfileUiState).isLoading) }
            val photoContract = ActivityResultContracts.StartActivityForResult()
            // Each composer.startReplaceGroup(...) here is closed by composer.endReplaceGroup() before the next one opens.
            // Every remembered value keeps its own startReplaceGroup and endReplaceGroup() pair.
            composer.startReplaceGroup(-61872434)
            var changed = composer.changedInstance(activity)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            // A callback is built only when composer.changedInstance(activity) reports a change or the slot
            // holds Composer.Empty. Otherwise the instance returned by composer.rememberedValue() is used, so the screen
            // gets the same lambda across passes. The same rule applies to every remembered value
            // in this class.
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            val onPhotoResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // One photoLauncher serves both PickPhotoEffect and TakePhotoEffect, so results from
            // either route reach EditProfileCallback(activity, 1).
            val photoLauncher = composer.call { rememberLauncherForActivityResult(photoContract, onPhotoResult) }
            val profileUpdated = (uiState.value as EditProfileUiState).profileUpdated
            composer.startReplaceGroup(-61862046)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ProfileUpdatedEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onProfileUpdated = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(profileUpdated, onProfileUpdated as suspend CoroutineScope.() -> Unit) }
            val pickPhotoEvent = (uiState.value as EditProfileUiState).pickPhotoEvent
            composer.startReplaceGroup(-61857088)
            changed = composer.changed(uiState) or composer.changedInstance(activity) or composer.changedInstance(photoLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = PickPhotoEffect(activity, photoLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onPickPhoto = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(pickPhotoEvent, onPickPhoto as suspend CoroutineScope.() -> Unit) }
            val takePhotoEvent = (uiState.value as EditProfileUiState).takePhotoEvent
            composer.startReplaceGroup(-61847300)
            changed = composer.changed(uiState) or composer.changedInstance(activity) or composer.changedInstance(photoLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = TakePhotoEffect(activity, photoLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onTakePhoto = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(takePhotoEvent, onTakePhoto as suspend CoroutineScope.() -> Unit) }
            val showSaveConfirmation = (uiState.value as EditProfileUiState).showSaveConfirmation
            val saveConfirmationText = composer.call { stringResource(2131951849) }
            composer.startReplaceGroup(-61834168)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 12)
                composer.updateRememberedValue(remembered)
            }
            val onSaveConfirm = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-61831371)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 13)
                composer.updateRememberedValue(remembered)
            }
            val onSaveDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            // The save dialog uses EditProfileAction 12 to confirm and 13 to dismiss. Keep each
            // pair with its own text and flag.
            activity.confirmationDialog(0, composer, saveConfirmationText, onSaveConfirm, onSaveDismiss, showSaveConfirmation)
            val showDiscardConfirmation = (uiState.value as EditProfileUiState).showDiscardConfirmation
            val discardConfirmationText = composer.call { stringResource(2131951850) }
            composer.startReplaceGroup(-61822362)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 14)
                composer.updateRememberedValue(remembered)
            }
            val onDiscardConfirm = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-61819629)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 3)
                composer.updateRememberedValue(remembered)
            }
            val onDiscardDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            // The discard dialog uses EditProfileAction 14 to confirm and 3 to dismiss, mirroring
            // the save dialog above.
            activity.confirmationDialog(0, composer, discardConfirmationText, onDiscardConfirm, onDiscardDismiss, showDiscardConfirmation)
            activity.photoSheet(0, composer, (uiState.value as EditProfileUiState).photoSheetState)
            activity.datePicker(0, composer, (uiState.value as EditProfileUiState).datePickerState)
            val deleteAccountEvent = (uiState.value as EditProfileUiState).deleteAccountEvent
            composer.startReplaceGroup(-61810480)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ConfirmationEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onDeleteAccountEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(deleteAccountEvent, onDeleteAccountEvent as suspend CoroutineScope.() -> Unit) }
            val resultEvent = (uiState.value as EditProfileUiState).resultEvent
            composer.startReplaceGroup(-61803286)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ResultEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onResultEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(resultEvent, onResultEvent as suspend CoroutineScope.() -> Unit) }
            val dialogs = DialogHost
            val hasError = (uiState.value as EditProfileUiState).error != null
            val error = (uiState.value as EditProfileUiState).error
            composer.startReplaceGroup(-61783867)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 4)
                composer.updateRememberedValue(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            // infoDialog.first must be a Boolean and infoDialog.second a non-null String. Any
            // other value throws at these casts.
            activity.infoDialog(
                (uiState.value as EditProfileUiState).infoDialog.first as Boolean,
                (uiState.value as EditProfileUiState).infoDialog.second as String,
                composer,
                0
            )
            composer.startReplaceGroup(-61772685)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 5)
                composer.updateRememberedValue(remembered)
            }
            val onGenderDialogDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            // genderDialog.first must be a Boolean. The dialog content is built through
            // composableLambda on every pass, whether or not it shows.
            val showGenderDialog = (uiState.value as EditProfileUiState).genderDialog.first as Boolean
            val genderDialogContent = composableLambda(composer, -1554249252, true, EditProfileDialogContent(activity, uiState, 0))
            composer.call { AppModalBottomSheet(onGenderDialogDismiss, showGenderDialog, true, genderDialogContent as @Composable ColumnScope.() -> Unit) }
            composer.startReplaceGroup(-61742120)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 6)
                composer.updateRememberedValue(remembered)
            }
            val onPhotoDialogDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            val showPhotoDialog = (uiState.value as EditProfileUiState).photoDialog.first as Boolean
            val photoDialogContent = composableLambda(composer, 546641875, true, EditProfileDialogContent(activity, uiState, 1))
            composer.call { AppModalBottomSheet(onPhotoDialogDismiss, showPhotoDialog, true, photoDialogContent as @Composable ColumnScope.() -> Unit) }
            val name = (uiState.value as EditProfileUiState).name
            val email = (uiState.value as EditProfileUiState).email
            val phoneNumber = (uiState.value as EditProfileUiState).phoneNumber
            var birthDate = (uiState.value as EditProfileUiState).birthDate
            // An empty birthDate skips all parsing and reaches EditProfileScreen as an empty
            // string.
            if (birthDate.length != 0) {
                // A plain date is first widened to a UTC timestamp so both forms parse the same way.
                if (Regex("^\\d{4}-\\d{2}-\\d{2}$").matches(birthDate)) {
                    // Example: "2000-01-31" is read with the yyyy-MM-dd pattern, combined with
                    // midnight, and rewritten as "2000-01-31T00:00:00Z". The 'Z' is quoted in the
                    // pattern, so it is written as a literal letter whatever the zone of dateTime.
                    val date = LocalDate.parse(birthDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    val dateTime = LocalDateTime.of(date, LocalTime.MIDNIGHT)
                    birthDate = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").format(dateTime)
                }
                // Any parse failure, for example "31/01/2000", prints the stack trace and blanks
                // the date. The screen never gets the raw unparsed text.
                try {
                    val instant = Instant.parse(birthDate)
                    val zone = ZoneId.systemDefault()
                    val zonedDateTime = ZonedDateTime.ofInstant(instant, zone)
                    // The output pattern "dd MMM yyyy" gives a two-digit day, a short month name
                    // and a four-digit year, such as "31 Jan 2000". The day shown comes from the
                    // instant placed in the device's default zone.
                    birthDate = DateTimeFormatter.ofPattern("dd MMM yyyy").format(zonedDateTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                    birthDate = ""
                }
            }
            val gender = (uiState.value as EditProfileUiState).gender
            val isEmailVerified = (uiState.value as EditProfileUiState).isEmailVerified
            val isPhoneVerified = (uiState.value as EditProfileUiState).isPhoneVerified
            val isSaveEnabled = (uiState.value as EditProfileUiState).isSaveEnabled
            val isNameEditable = (uiState.value as EditProfileUiState).isNameEditable
            val photoUrl = (uiState.value as EditProfileUiState).photoUrl
            val isPhotoLoading = (uiState.value as EditProfileUiState).isPhotoLoading
            val isEmailEditable = (uiState.value as EditProfileUiState).isEmailEditable
            composer.startReplaceGroup(-61699294)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // The bound reference is rebuilt only when activity fails its check, so the screen
                // keeps one onBack instance per activity.
                remembered = activity::finish
                composer.updateRememberedValue(remembered)
            }
            val finish = remembered as KFunction<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-61709732)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 7)
                composer.updateRememberedValue(remembered)
            }
            val onPhotoClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-61701952)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 8)
                composer.updateRememberedValue(remembered)
            }
            val onGenderClick = remembered as () -> Unit
            composer.endReplaceGroup()
            // Same bound activity::finish reference, cast to () -> Unit because finish takes no
            // arguments.
            val onBack = finish as () -> Unit
            composer.startReplaceGroup(-61697793)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 2)
                composer.updateRememberedValue(remembered)
            }
            val onNameChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-61695162)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 3)
                composer.updateRememberedValue(remembered)
            }
            val onEmailChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-61692512)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 4)
                composer.updateRememberedValue(remembered)
            }
            val onPhoneChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-61689917)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 9)
                composer.updateRememberedValue(remembered)
            }
            val onBirthDateClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-61687097)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 10)
                composer.updateRememberedValue(remembered)
            }
            val onSaveClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-61684450)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 11)
                composer.updateRememberedValue(remembered)
            }
            val onDeleteAccountClick = remembered as () -> Unit
            composer.endReplaceGroup()
            // Arguments are positional. isSaveEnabled sits between isEmailVerified and
            // isPhoneVerified, and onPhotoClick sits between isNameEditable and photoUrl.
            // Reordering the locals must not reorder this list.
            EditProfileScreen.render(
                name, email, phoneNumber, birthDate, isEmailVerified, isSaveEnabled, isPhoneVerified, isEmailEditable,
                gender, isNameEditable, onPhotoClick, photoUrl, isPhotoLoading, onGenderClick, onBack, onNameChange,
                onEmailChange, onPhoneChange, onBirthDateClick, onSaveClick, onDeleteAccountClick, composer, 0, 0, 0
            )
        }
        return Unit
    }

    /**
     * Document upload body. target must be a DocumentUploadScreen. Four launchers are created
     * first, because the event effects below need them as keys.
     */
    private fun renderDocumentUpload(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val context = composer.consume(LocalContext) as Context
            val screen = target as DocumentUploadScreen
            val uiState = composer.call { screen.viewModel.uiState.collectAsState() }
            val galleryContract = ActivityResultContracts.StartActivityForResult()
            composer.startReplaceGroup(1635045579)
            var changed = composer.changedInstance(screen)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 0)
                composer.updateRememberedValue(remembered)
            }
            val onGalleryResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            val galleryLauncher = composer.call { rememberLauncherForActivityResult(galleryContract, onGalleryResult) }
            val settingsContract = ActivityResultContracts.StartActivityForResult()
            composer.startReplaceGroup(1635061069)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 2)
                composer.updateRememberedValue(remembered)
            }
            val onSettingsResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            val settingsLauncher = composer.call { rememberLauncherForActivityResult(settingsContract, onSettingsResult) }
            val fileContract = ActivityResultContracts.StartActivityForResult()
            composer.startReplaceGroup(1635072849)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 3)
                composer.updateRememberedValue(remembered)
            }
            val onFileResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            val fileLauncher = composer.call { rememberLauncherForActivityResult(fileContract, onFileResult) }
            val cameraContract = ActivityResultContracts.StartActivityForResult()
            composer.startReplaceGroup(1635086431)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 4)
                composer.updateRememberedValue(remembered)
            }
            val onCameraResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            val cameraLauncher = composer.call { rememberLauncherForActivityResult(cameraContract, onCameraResult) }
            val finishedEvent = (uiState.value as DocumentUploadUiState).finishedEvent
            composer.startReplaceGroup(1635090960)
            changed = composer.changed(uiState) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentFinishedEffect(uiState, screen, null)
                composer.updateRememberedValue(remembered)
            }
            val onFinished = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(finishedEvent, onFinished as suspend CoroutineScope.() -> Unit) }
            val errorEvent = (uiState.value as DocumentUploadUiState).errorEvent
            composer.startReplaceGroup(1635098791)
            changed = composer.changed(uiState) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentErrorEffect(uiState, screen, null)
                composer.updateRememberedValue(remembered)
            }
            val onError = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(errorEvent, onError as suspend CoroutineScope.() -> Unit) }
            val cameraEvent = (uiState.value as DocumentUploadUiState).cameraEvent
            composer.startReplaceGroup(1635104267)
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(context) or composer.changedInstance(cameraLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // target as DocumentUploadScreen is the same object as screen. The keys here are
                // uiState, screen, context and cameraLauncher, so a new context also rebuilds the
                // effect.
                val cameraEffect = DocumentCameraEffect(uiState, context, target as DocumentUploadScreen, cameraLauncher, null)
                composer.updateRememberedValue(cameraEffect)
                remembered = cameraEffect
            }
            val onCameraEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(cameraEvent, onCameraEvent as suspend CoroutineScope.() -> Unit) }
            val galleryEvent = (uiState.value as DocumentUploadUiState).galleryEvent
            composer.startReplaceGroup(1635115174)
            changed = composer.changed(uiState) or composer.changedInstance(context) or composer.changedInstance(galleryLauncher) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // Gallery results go through galleryLauncher, which reports to
                // DocumentUploadCallback(screen, 0).
                val galleryEffect = DocumentGalleryEffect(uiState, context, target as DocumentUploadScreen, galleryLauncher, null)
                composer.updateRememberedValue(galleryEffect)
                remembered = galleryEffect
            }
            val onGalleryEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(galleryEvent, onGalleryEvent as suspend CoroutineScope.() -> Unit) }
            val fileEvent = (uiState.value as DocumentUploadUiState).fileEvent
            composer.startReplaceGroup(1635132904)
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(fileLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentFileEffect(screen, fileLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onFileEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(fileEvent, onFileEvent as suspend CoroutineScope.() -> Unit) }
            val settingsEvent = (uiState.value as DocumentUploadUiState).settingsEvent
            composer.startReplaceGroup(1635149220)
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(context) or composer.changedInstance(settingsLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // The settings effect gets settingsLauncher, whose results reach
                // DocumentUploadCallback(screen, 2).
                val settingsEffect = DocumentSettingsEffect(uiState, context, target as DocumentUploadScreen, settingsLauncher, null)
                composer.updateRememberedValue(settingsEffect)
                remembered = settingsEffect
            }
            val onSettingsEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(settingsEvent, onSettingsEvent as suspend CoroutineScope.() -> Unit) }
            val optionsDialog = (uiState.value as DocumentUploadUiState).optionsDialog
            // optionsDialog.first must be a List and .second a Boolean, or these casts throw. The
            // list is built into ListDialogContent on every pass, shown or not.
            val options = optionsDialog.first as List<*>
            val showOptions = optionsDialog.second as Boolean
            composer.startReplaceGroup(1635162482)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentUploadAction(screen, 2)
                composer.updateRememberedValue(remembered)
            }
            val onOptionsDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            val optionsContent = composableLambda(composer, 1448979366, true, ListDialogContent(22, options, screen))
            composer.call { AppModalBottomSheet(onOptionsDismiss, showOptions, true, optionsContent as @Composable ColumnScope.() -> Unit) }
            val state = uiState.value as DocumentUploadUiState
            composer.startReplaceGroup(1635184326)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 5)
                composer.updateRememberedValue(remembered)
            }
            val onFirstInput = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1635188159)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 6)
                composer.updateRememberedValue(remembered)
            }
            val onSecondInput = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1635200276)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 1)
                composer.updateRememberedValue(remembered)
            }
            val onDocumentSelected = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1635191874)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentUploadAction(screen, 0)
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1635195563)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DocumentUploadAction(screen, 1)
                composer.updateRememberedValue(remembered)
            }
            val onSubmit = remembered as () -> Unit
            // the run { endReplaceGroup; startReplaceGroup; rememberedValue } block takes the place of a endReplaceGroup() and startReplaceGroup pair here. It closes the onSubmit
            // group and opens 1635198654, and the endReplaceGroup() below closes that second group.
            remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(1635198654); composer.rememberedValue() }
            if (remembered === empty) {
                // IndexedAction(24) depends on nothing from this screen, so it is built once per
                // slot with no key check.
                remembered = IndexedAction(24)
                composer.updateRememberedValue(remembered)
            }
            val onInfoClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1635205441)
            changed = composer.changedInstance(screen) or composer.changedInstance(context)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // onHelpClick holds both screen and context, so it is rebuilt when either fails
                // its check.
                remembered = PairedAction(24, screen, context)
                composer.updateRememberedValue(remembered)
            }
            val onHelpClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1635209221)
            changed = composer.changedInstance(screen) or composer.changed(uiState)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // onPreviewClick holds the uiState holder itself, not a snapshot, so it reads the
                // state current when it runs.
                remembered = PairedAction(25, screen, uiState)
                composer.updateRememberedValue(remembered)
            }
            val onPreviewClick = remembered as () -> Unit
            composer.endReplaceGroup()
            DocumentUploadContent.render(
                state, onFirstInput, onSecondInput, onDocumentSelected, onBack, onSubmit, onInfoClick, onHelpClick,
                onPreviewClick, composer, 1572864, 0
            )
        }
        return Unit
    }

    /**
     * Login body. target must be a LoginActivity. Dialogs and event effects are set up before
     * LoginScreen is drawn.
     */
    private fun renderLogin(composerArg: Any?, changedArg: Any?): Any? {
        val target = this.target
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val activity = target as LoginActivity
            val uiState = composer.call { activity.viewModel.uiState.collectAsState() }
            composer.call { LoadingDialog.Show((uiState.value as LoginUiState).isLoading) }
            val dialogs = DialogHost
            val showResetSuccess = (uiState.value as LoginUiState).showResetSuccess
            // These texts come from activity.getString on every pass, not from stringResource as on most
            // other screens.
            val resetSuccessText = activity.getString(2131952310)
            composer.startReplaceGroup(-915956862)
            var changed = composer.changedInstance(activity)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 0)
                composer.updateRememberedValue(remembered)
            }
            val onResetSuccessConfirm = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-915954005)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 3)
                composer.updateRememberedValue(remembered)
            }
            val onResetSuccessDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            // The reset-success dialog gets both a confirm action and a dismiss action,
            // LoginAction indices 0 and 3.
            dialogs.textDialog(showResetSuccess, resetSuccessText, null, onResetSuccessConfirm, onResetSuccessDismiss, composer, 0, 4)
            val builder = ComposeDialogBuilder()
            // errorTexts is called three times with the same errorCode: once for the title, once
            // for the message, once for visibility. A null result hides the dialog and leaves
            // title and message null.
            val titleTexts = LoginActivity.errorTexts(activity, (uiState.value as LoginUiState).errorCode)
            builder.setTitle(if (titleTexts != null) titleTexts.first as String? else null, null, composer, 2)
            val messageTexts = LoginActivity.errorTexts(activity, (uiState.value as LoginUiState).errorCode)
            builder.setMessage(if (messageTexts != null) messageTexts.second as String? else null, null, composer, 2)
            val closeText = activity.getString(2131952338)
            builder.secondaryButtonText = closeText
            // The close button has text but no click action of its own. Closing the dialog goes
            // through onDismiss, set just below.
            builder.onSecondaryClick = null
            composer.startReplaceGroup(-915942129)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 4)
                composer.updateRememberedValue(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            builder.onDismiss = onErrorDismiss
            builder.show(LoginActivity.errorTexts(activity, (uiState.value as LoginUiState).errorCode) != null, false, false, composer, 4096)
            val loginSuccessEvent = (uiState.value as LoginUiState).loginSuccessEvent
            composer.startReplaceGroup(-915936165)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginSuccessEffect(activity, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onLoginSuccess = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(loginSuccessEvent, onLoginSuccess as suspend CoroutineScope.() -> Unit) }
            val loginErrorEvent = (uiState.value as LoginUiState).loginErrorEvent
            composer.startReplaceGroup(-915927749)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginErrorEffect(activity, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onLoginError = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(loginErrorEvent, onLoginError as suspend CoroutineScope.() -> Unit) }
            val otpEvent = (uiState.value as LoginUiState).otpEvent
            composer.startReplaceGroup(-915919401)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginOtpEffect(activity, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onOtpEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(otpEvent, onOtpEvent as suspend CoroutineScope.() -> Unit) }
            val registerEvent = (uiState.value as LoginUiState).registerEvent
            composer.startReplaceGroup(-915911449)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginRegisterEffect(activity, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onRegisterEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(registerEvent, onRegisterEvent as suspend CoroutineScope.() -> Unit) }
            val hasError = (uiState.value as LoginUiState).error != null
            val error = (uiState.value as LoginUiState).error
            composer.startReplaceGroup(-915899669)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 5)
                composer.updateRememberedValue(remembered)
            }
            val onErrorDialogDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            dialogs.errorDialog(hasError, error, null, onErrorDialogDismiss, null, composer, 0)
            val phoneValidKey = (uiState.value as LoginUiState).isPhoneValid
            val passwordValidKey = (uiState.value as LoginUiState).isPasswordValid
            composer.startReplaceGroup(-915893918)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginValidationEffect(activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onValidationChange = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            // LaunchedEffect gets both validity flags. LoginValidationEffect is keyed only on activity, so
            // a change in either flag does not rebuild the effect object.
            composer.call { LaunchedEffect(phoneValidKey, passwordValidKey, onValidationChange as suspend CoroutineScope.() -> Unit) }
            val password = (uiState.value as LoginUiState).form.password
            val countryCode = (uiState.value as LoginUiState).form.countryCode
            val phoneNumber = (uiState.value as LoginUiState).form.phoneNumber
            val phoneError = (uiState.value as LoginUiState).form.phoneError
            val passwordError = (uiState.value as LoginUiState).form.passwordError
            val generalError = (uiState.value as LoginUiState).form.generalError
            val isLoginEnabled = (uiState.value as LoginUiState).isLoginEnabled
            val isPhoneValid = (uiState.value as LoginUiState).isPhoneValid
            val isPasswordValid = (uiState.value as LoginUiState).isPasswordValid
            val errorMessage = (uiState.value as LoginUiState).errorMessage
            val isPasswordVisible = (uiState.value as LoginUiState).isPasswordVisible
            composer.startReplaceGroup(-915807752)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = activity::finish
                composer.updateRememberedValue(remembered)
            }
            val finish = remembered as KFunction<*>
            composer.endReplaceGroup()
            val appVersion = (uiState.value as LoginUiState).form.appVersion
            composer.startReplaceGroup(-915831969)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 6)
                composer.updateRememberedValue(remembered)
            }
            val onLoginClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-915827907)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 7)
                composer.updateRememberedValue(remembered)
            }
            val onForgotPasswordClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-915823811)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 8)
                composer.updateRememberedValue(remembered)
            }
            val onRegisterClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-915819781)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 9)
                composer.updateRememberedValue(remembered)
            }
            val onPasswordVisibilityClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-915815920)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginCallback(activity, 0)
                composer.updateRememberedValue(remembered)
            }
            val onPhoneChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-915811464)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginCallback(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            val onPasswordChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // The remembered activity::finish reference is cast to () -> Unit. The cast holds
            // because finish takes no arguments.
            val onBack = finish as () -> Unit
            composer.startReplaceGroup(-915803561)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            val onSingleSignOnClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-915800923)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 2)
                composer.updateRememberedValue(remembered)
            }
            val onEnvironmentClick = remembered as () -> Unit
            composer.endReplaceGroup()
            // Arguments are positional: phoneNumber comes before password here, though password is
            // read first above. Reordering the reads must not reorder this list.
            LoginScreen.render(
                phoneNumber, password, countryCode, phoneError, passwordError, generalError, isLoginEnabled,
                isPhoneValid, isPasswordValid, errorMessage, isPasswordVisible, onLoginClick, onForgotPasswordClick,
                onRegisterClick, onPasswordVisibilityClick, onPhoneChange, onPasswordChange, onBack, appVersion,
                onSingleSignOnClick, onEnvironmentClick, composer, 0, 0, 0
            )
        }
        return Unit
    }

    /**
     * Continue-on-street body. target must be a ZenbeRixActivity. It writes connectivity
     * into the state, then draws the banner, effects and dialogs before the content.
     */
    private fun renderZenbeRix(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val activity = target as ZenbeRixActivity
            val uiState = composer.call { activity.viewModel.uiState.collectAsState() }
            val viewModel = activity.viewModel
            // The connectivity write below sits directly in the body rather than in an effect, so
            // it runs on every pass through this function, before the loading overlay is drawn.
            val isOnline = composer.call { activity.connectivity.collectAsState(true) }.value as Boolean
            // Writes the current connectivity into the view model state.
            do {
                // Each pass rereads value and builds the copy from that read, so a retry after
                // stateFlow.l returns false never reuses an older copy. Only isOnline is replaced,
                // and copy carries every other field over unchanged.
                val stateFlow = viewModel.mutableUiState
                val current = stateFlow.value
            } while (!stateFlow.l(current, (current as ZenbeRixUiState).copy(isOnline = isOnline)))
            composer.call { LoadingDialog.Show((uiState.value as ZenbeRixUiState).isLoading) }
            ConnectionBanner.render(null, (uiState.value as ZenbeRixUiState).connectionState, composer, 0)
            val parkingEvent = (uiState.value as ZenbeRixUiState).parkingEvent
            composer.startReplaceGroup(-1568764251)
            var changed = composer.changed(uiState) or composer.changedInstance(activity)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (changed || remembered === empty) {
                remembered = ContinueParkingEventEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onParkingEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(parkingEvent, onParkingEvent as suspend CoroutineScope.() -> Unit) }
            val navigationEvent = (uiState.value as ZenbeRixUiState).navigationEvent
            composer.startReplaceGroup(-1568752077)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ContinueNavigationEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onNavigationEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(navigationEvent, onNavigationEvent as suspend CoroutineScope.() -> Unit) }
            val finishEvent = (uiState.value as ZenbeRixUiState).finishEvent
            composer.startReplaceGroup(-1568737524)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ContinueFinishEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onFinishEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(finishEvent, onFinishEvent as suspend CoroutineScope.() -> Unit) }
            val refreshEvent = (uiState.value as ZenbeRixUiState).refreshEvent
            composer.startReplaceGroup(-1568716664)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ContinueRefreshEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onRefreshEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(refreshEvent, onRefreshEvent as suspend CoroutineScope.() -> Unit) }
            val dialogs = DialogHost
            val showSuccessDialog = (uiState.value as ZenbeRixUiState).showSuccessDialog
            val successText = composer.call { stringResource(2131952670) }
            composer.startReplaceGroup(-1568707884)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 0)
                composer.updateRememberedValue(remembered)
            }
            val onSuccessDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            // This textDialog passes null as its confirm action, so only the dismiss action is
            // wired, unlike the login reset dialog.
            dialogs.textDialog(showSuccessDialog, successText, null, null, onSuccessDismiss, composer, 0, 12)
            val showInfoDialog = (uiState.value as ZenbeRixUiState).showInfoDialog
            val infoText = composer.call { stringResource(2131951962) }
            composer.startReplaceGroup(-1568697068)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            val onInfoDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            dialogs.textDialog(showInfoDialog, infoText, null, null, onInfoDismiss, composer, 0, 12)
            val hasError = (uiState.value as ZenbeRixUiState).error != null
            val error = (uiState.value as ZenbeRixUiState).error
            composer.startReplaceGroup(-1568688790)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 2)
                composer.updateRememberedValue(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val parkingDialogs = ParkingDialogs
            val hasParkingDialog = (uiState.value as ZenbeRixUiState).parkingDialog != null
            val parkingDialog = (uiState.value as ZenbeRixUiState).parkingDialog
            composer.startReplaceGroup(-1568677923)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ActivityBiCallback(activity, 4)
                composer.updateRememberedValue(remembered)
            }
            val onParkingDialogAction = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1568669941)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 3)
                composer.updateRememberedValue(remembered)
            }
            val onParkingDialogDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            parkingDialogs.show(hasParkingDialog, parkingDialog, onParkingDialogAction, onParkingDialogDismiss, composer, 0)
            val parkingNavigation = (uiState.value as ZenbeRixUiState).parkingNavigation
            composer.startReplaceGroup(-1568664461)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ContinueParkingNavigationEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onParkingNavigation = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(parkingNavigation, onParkingNavigation as suspend CoroutineScope.() -> Unit) }
            val builder = ComposeDialogBuilder()
            builder.setTitle(composer.call { stringResource(2131951923) }, null, composer, 2)
            builder.setMessage(composer.call { stringResource(2131951683) }, null, composer, 2)
            val positiveText = composer.call { stringResource(2131952793) }
            composer.startReplaceGroup(-1568648389)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 4)
                composer.updateRememberedValue(remembered)
            }
            val onPositiveClick = remembered as () -> Unit
            composer.endReplaceGroup()
            builder.setPositiveButton(positiveText, onPositiveClick)
            // The cancel text comes from activity.resources.getString, while the other texts here
            // use stringResource. renderAccount reads the same id through stringResource.
            val cancelText = activity.resources.getString(2131952317)
            builder.tertiaryButtonText = cancelText
            builder.onTertiaryClick = null
            composer.startReplaceGroup(-1568642449)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 5)
                composer.updateRememberedValue(remembered)
            }
            val onCancelDialogDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            builder.onDismiss = onCancelDialogDismiss
            // The cancel confirmation is shown by showCancelDialog. Its positive action is
            // ZenbeRixAction 4, and its dismiss is ZenbeRixAction 5.
            builder.show((uiState.value as ZenbeRixUiState).showCancelDialog, false, false, composer, 4096)
            val state = uiState.value as ZenbeRixUiState
            composer.startReplaceGroup(-1568633836)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 6)
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1568631045)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ZenbeRixCallback(activity, 0)
                composer.updateRememberedValue(remembered)
            }
            val onInputChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // The main content gets state, onBack, onInputChange and a dialog slot built from
            // StateDialogContent(18, activity, uiState).
            io.sentry.config.a_2.a(
                state, onBack, onInputChange,
                composableLambda(composer, 600274147, true, StateDialogContent(18, activity, uiState)), composer, 3072, 0
            )
            composer.startReplaceGroup(-1568508504)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ZenbeRixCallback(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            val onLifecycleEvent = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // The lifecycle observer is registered after the content, as the last call in this
            // body.
            composer.call { LifecycleEffects.observe(onLifecycleEvent) }
        }
        return Unit
    }

    /**
     * Manage vehicle body. target must be a ManageVehicleActivity. Dialogs come from
     * activity.dialogs before ManageVehicleScreen.
     */
    private fun renderManageVehicle(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val activity = target as ManageVehicleActivity
            val stateViewModel = activity.viewModel
            // This state is collected from stateViewModel.mutableUiState as a read-only flow, while
            // the loop below writes viewModel.mutableUiState. Both are read from
            // activity.viewModel, so a write below is meant to show up in uiState.
            val uiState = composer.call { stateViewModel.mutableUiState.asStateFlow().collectAsState() }
            val viewModel = activity.viewModel
            val isOnline = composer.call { activity.connectivity.collectAsState(true) }.value as Boolean
            // Writes the current connectivity into the view model state.
            do {
                // Same retry rule as the other connectivity loops: each pass rereads the current
                // value and copies it with only isOnline replaced.
                val stateFlow = viewModel.mutableUiState
                val current = stateFlow.value
            } while (!stateFlow.l(current, (current as ManageVehicleUiState).copy(isOnline = isOnline)))
            // refresh() is called in the body after the connectivity write, so it runs on every
            // pass through renderManageVehicle, not once per screen.
            viewModel.refresh()
            activity.dialogs(uiState.value as ManageVehicleUiState, composer, 0)
            val state = uiState.value as ManageVehicleUiState
            composer.startReplaceGroup(1169127298)
            var changed = composer.changedInstance(activity)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 9)
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169130119)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 10)
                composer.updateRememberedValue(remembered)
            }
            val onPlateNumberChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169136009)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 11)
                composer.updateRememberedValue(remembered)
            }
            val onVehicleNameChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169138722)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 19)
                composer.updateRememberedValue(remembered)
            }
            val onSaveClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169141218)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 10)
                composer.updateRememberedValue(remembered)
            }
            val onDeleteClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169143681)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 11)
                composer.updateRememberedValue(remembered)
            }
            val onVehicleTypeClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169146146)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 12)
                composer.updateRememberedValue(remembered)
            }
            val onBrandClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169148907)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 7)
                composer.updateRememberedValue(remembered)
            }
            val onVehicleTypeSelected = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169151980)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 8)
                composer.updateRememberedValue(remembered)
            }
            val onBrandSelected = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169154916)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 9)
                composer.updateRememberedValue(remembered)
            }
            val onColorSelected = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169157573)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 13)
                composer.updateRememberedValue(remembered)
            }
            val onVehicleTypeDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169160458)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 14)
                composer.updateRememberedValue(remembered)
            }
            val onBrandDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169163334)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 15)
                composer.updateRememberedValue(remembered)
            }
            val onColorDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169165993)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 16)
                composer.updateRememberedValue(remembered)
            }
            val onColorClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169171236)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 17)
                composer.updateRememberedValue(remembered)
            }
            val onDefaultVehicleClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1169168739)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 18)
                composer.updateRememberedValue(remembered)
            }
            val onAddVehicleClick = remembered as () -> Unit
            composer.endReplaceGroup()
            ManageVehicleScreen.render(
                state, onBack, onPlateNumberChange, onVehicleNameChange, onSaveClick, onDeleteClick,
                onVehicleTypeClick, onBrandClick, onVehicleTypeSelected, onBrandSelected, onColorSelected,
                onVehicleTypeDismiss, onBrandDismiss, onColorDismiss, onColorClick, onDefaultVehicleClick,
                onAddVehicleClick, composer, 0, 0
            )
        }
        return Unit
    }

    /**
     * OVO profile body. target must be a CreateCyteRenActivity. Two event effects run before
     * the screen.
     */
    private fun renderCreateCyteRen(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val activity = target as CreateCyteRenActivity
            val uiState = composer.call { activity.viewModel.uiState.collectAsState() }
            composer.call { LoadingDialog.Show((uiState.value as CreateCyteRenUiState).isLoading) }
            val submitEvent = (uiState.value as CreateCyteRenUiState).submitEvent.first
            composer.startReplaceGroup(529958904)
            var changed = composer.changed(uiState) or composer.changedInstance(activity)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (changed || remembered === empty) {
                remembered = OvoSubmitEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onSubmitEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(submitEvent, onSubmitEvent as suspend CoroutineScope.() -> Unit) }
            val walletResult = (uiState.value as CreateCyteRenUiState).walletResult
            composer.startReplaceGroup(529976861)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = OvoWalletEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onWalletResult = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(walletResult, onWalletResult as suspend CoroutineScope.() -> Unit) }
            val state = uiState.value as CreateCyteRenUiState
            composer.startReplaceGroup(529990994)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateCyteRenAction(activity, 0)
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(529992920)
            changed = composer.changedInstance(activity) or composer.changed(uiState)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = PairAction(2, activity, uiState)
                composer.updateRememberedValue(remembered)
            }
            val onSubmit = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(530003188)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateCyteRenCallback(activity, 0)
                composer.updateRememberedValue(remembered)
            }
            val onNameChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(530000597)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateCyteRenCallback(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            val onEmailChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            CreateCyteRenScreen.render(state, onBack, onSubmit, onNameChange, onEmailChange, composer, 0)
        }
        return Unit
    }

    /**
     * Quick-book receipt body. target must be a QuickBookPaymentApprovedActivity. The receipt and
     * share flag live in unkeyed slots.
     */
    private fun renderQuickBookReceipt(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1190623915)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            val activity = target as QuickBookPaymentApprovedActivity
            // The receipt is read from the activity only while the slot is empty. Later changes to
            // quickBookTicketReceiptUiState are not picked up while this slot exists.
            if (remembered === empty) {
                remembered = activity.quickBookTicketReceiptUiState
                composer.updateRememberedValue(remembered)
            }
            val receipt = remembered as QuickBookTicketReceiptUiState
            remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(-1190621663); composer.rememberedValue() }
            if (remembered === empty) {
                remembered = mutableStateOf(false, structuralEqualityPolicy())
                composer.updateRememberedValue(remembered)
            }
            val showShareDialog = remembered as MutableState<Any?>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1190619188)
            val changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ReceiptAction(activity, 5)
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.endReplaceGroup()
            // BackHandler gets onBack, which is ReceiptAction(activity, 5), the same action index
            // family used by the other receipt screens.
            composer.call { BackHandler(onBack = onBack as () -> Unit) }
            val receiptNumber = receipt.receiptNumber
            val isShareDialogShown = showShareDialog.value as Boolean
            composer.startReplaceGroup(-1190611418)
            remembered = composer.rememberedValue()
            // The share toggle is built without a key check. showShareDialog also sits in an
            // unkeyed slot, so the toggle and the state it changes stay paired.
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 13)
                composer.updateRememberedValue(remembered)
            }
            val onShareDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            ReceiptShareDialog.render(receiptNumber, isShareDialogShown, false, onShareDismiss, composer, 3072)
            composer.startReplaceGroup(-1190607090)
            // Rebuilt when activity or receipt fails its check. receipt only changes if its slot
            // above is refilled.
            val receiptChanged = composer.changedInstance(activity) or composer.changedInstance(receipt)
            remembered = composer.rememberedValue()
            if (receiptChanged || remembered === empty) {
                remembered = PairAction(3, activity, receipt)
                composer.updateRememberedValue(remembered)
            }
            val onDoneClick = remembered as () -> Unit
            composer.endReplaceGroup()
            val receiptContent = composableLambda(composer, 701778959, true, QuickBookReceiptContent(receipt, 1))
            composer.startReplaceGroup(-1190595107)
            remembered = composer.rememberedValue()
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 14)
                composer.updateRememberedValue(remembered)
            }
            val onShareClick = remembered as () -> Unit
            composer.endReplaceGroup()
            QuickBookReceiptScreen.render(receipt, onDoneClick, receiptContent, false, null, onShareClick, composer, 224640)
        }
        return Unit
    }

    /**
     * Create-ticket body. target must be a CreateOnStreetTicketActivity. Connectivity is written
     * into the state before the sheets, dialogs and effects.
     */
    private fun renderCreateOnStreetTicket(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val activity = target as CreateOnStreetTicketActivity
            val uiState = composer.call { activity.viewModel.uiState.collectAsState() }
            val viewModel = activity.viewModel
            val isOnline = composer.call { activity.connectivity.collectAsState(true) }.value as Boolean
            // Writes the current connectivity into the view model state.
            do {
                // Same retry rule as the other connectivity loops: the copy always comes from the
                // value read in the same pass, with only isOnline replaced.
                val stateFlow = viewModel.mutableUiState
                val current = stateFlow.value
            } while (!stateFlow.l(current, (current as CreateOnStreetTicketUiState).copy(isOnline = isOnline)))
            composer.call { LoadingDialog.Show((uiState.value as CreateOnStreetTicketUiState).isLoading) }
            ConnectionBanner.render(null, (uiState.value as CreateOnStreetTicketUiState).connectionState, composer, 0)
            activity.vehicleSheet(0, composer, (uiState.value as CreateOnStreetTicketUiState).vehicleSheetState)
            composer.startReplaceGroup(-1311933215)
            var changed = composer.changedInstance(activity)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            val onPlateDialogDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            val showPlateDialog = (uiState.value as CreateOnStreetTicketUiState).showPlateDialog
            composer.startReplaceGroup(-1311926863)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 3)
                composer.updateRememberedValue(remembered)
            }
            val onPlateNumberSubmit = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // The plate dialog is dismissed by CreateTicketAction 1 and submits through
            // CreateTicketCallback 3.
            PlateNumberDialog.render(null, onPlateDialogDismiss, showPlateDialog, onPlateNumberSubmit, composer, 0)
            composer.startReplaceGroup(-1311921227)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 10)
                composer.updateRememberedValue(remembered)
            }
            val onPhotoDialogDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            val showPhotoDialog = (uiState.value as CreateOnStreetTicketUiState).showPhotoDialog
            composer.startReplaceGroup(-1311915312)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 4)
                composer.updateRememberedValue(remembered)
            }
            val onCameraSelected = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1311910992)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 0)
                composer.updateRememberedValue(remembered)
            }
            val onGallerySelected = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // Camera and gallery choices are CreateTicketCallback indices 4 and 0. The dialog is
            // dismissed by CreateTicketAction 10.
            PhotoSourceDialog.render(null, onPhotoDialogDismiss, showPhotoDialog, onCameraSelected, onGallerySelected, composer, 0)
            val parkingEvent = (uiState.value as CreateOnStreetTicketUiState).parkingEvent
            composer.startReplaceGroup(-1311905418)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketParkingEventEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onParkingEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(parkingEvent, onParkingEvent as suspend CoroutineScope.() -> Unit) }
            val ticketEvent = (uiState.value as CreateOnStreetTicketUiState).ticketEvent
            composer.startReplaceGroup(-1311893368)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketResultEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onTicketEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(ticketEvent, onTicketEvent as suspend CoroutineScope.() -> Unit) }
            val finishEvent = (uiState.value as CreateOnStreetTicketUiState).finishEvent
            composer.startReplaceGroup(-1311885632)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketFinishEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onFinishEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(finishEvent, onFinishEvent as suspend CoroutineScope.() -> Unit) }
            val refreshEvent = (uiState.value as CreateOnStreetTicketUiState).refreshEvent
            composer.startReplaceGroup(-1311871530)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketRefreshEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onRefreshEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(refreshEvent, onRefreshEvent as suspend CoroutineScope.() -> Unit) }
            val navigationEvent = (uiState.value as CreateOnStreetTicketUiState).navigationEvent
            composer.startReplaceGroup(-1311860344)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketNavigationEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onNavigationEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(navigationEvent, onNavigationEvent as suspend CoroutineScope.() -> Unit) }
            val dialogs = DialogHost
            val hasError = (uiState.value as CreateOnStreetTicketUiState).error != null
            val error = (uiState.value as CreateOnStreetTicketUiState).error
            composer.startReplaceGroup(-1311841505)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 2)
                composer.updateRememberedValue(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val parkingDialogs = ParkingDialogs
            val hasParkingDialog = (uiState.value as CreateOnStreetTicketUiState).parkingDialog != null
            val parkingDialog = (uiState.value as CreateOnStreetTicketUiState).parkingDialog
            composer.startReplaceGroup(-1311830510)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ActivityBiCallback(activity, 9)
                composer.updateRememberedValue(remembered)
            }
            val onParkingDialogAction = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1311822400)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 3)
                composer.updateRememberedValue(remembered)
            }
            val onParkingDialogDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            parkingDialogs.show(hasParkingDialog, parkingDialog, onParkingDialogAction, onParkingDialogDismiss, composer, 0)
            val parkingNavigation = (uiState.value as CreateOnStreetTicketUiState).parkingNavigation
            composer.startReplaceGroup(-1311816792)
            changed = composer.changed(uiState) or composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketParkingNavigationEffect(uiState, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onParkingNavigation = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(parkingNavigation, onParkingNavigation as suspend CoroutineScope.() -> Unit) }
            val state = uiState.value as CreateOnStreetTicketUiState
            composer.startReplaceGroup(-1311805531)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 4)
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1311802728)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 5)
                composer.updateRememberedValue(remembered)
            }
            val onPlateNumberClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1311798057)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 6)
                composer.updateRememberedValue(remembered)
            }
            val onVehicleTypeClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1311793549)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 7)
                composer.updateRememberedValue(remembered)
            }
            val onPhotoClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1311789396)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 8)
                composer.updateRememberedValue(remembered)
            }
            val onRemovePhotoClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1311785326)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            val onDurationSelected = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1311780973)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 9)
                composer.updateRememberedValue(remembered)
            }
            val onCreateClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1311776752)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 2)
                composer.updateRememberedValue(remembered)
            }
            val onPaymentSelected = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // The last content argument is a dialog slot built from StateDialogContent(22,
            // activity, uiState) on every pass.
            CreateOnStreetTicketScreen.render(
                state, onBack, onPlateNumberClick, onVehicleTypeClick, onPhotoClick, onRemovePhotoClick,
                onDurationSelected, onCreateClick, onPaymentSelected,
                composableLambda(composer, -1183286136, true, StateDialogContent(22, activity, uiState)), composer, 805306368, 0
            )
        }
        return Unit
    }

    /**
     * Account body. target must be an AccountScreen. Two launchers are created before the effects
     * that use them.
     */
    private fun renderAccount(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val screen = target as AccountScreen
            val uiState = composer.call { screen.viewModel.uiState.collectAsState() }
            composer.call { LoadingDialog.Show((uiState.value as AccountUiState).isLoading) }
            val firstContract = ActivityResultContracts.StartActivityForResult()
            composer.startReplaceGroup(1711643722)
            var changed = composer.changedInstance(screen)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 0)
                composer.updateRememberedValue(remembered)
            }
            val onFirstResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            val firstLauncher = composer.call { rememberLauncherForActivityResult(firstContract, onFirstResult) }
            val secondContract = ActivityResultContracts.StartActivityForResult()
            composer.startReplaceGroup(1711652362)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 3)
                composer.updateRememberedValue(remembered)
            }
            val onSecondResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            val secondLauncher = composer.call { rememberLauncherForActivityResult(secondContract, onSecondResult) }
            val dialogs = DialogHost
            val showRetryDialog = (uiState.value as AccountUiState).showRetryDialog
            composer.startReplaceGroup(1711659120)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 4)
                composer.updateRememberedValue(remembered)
            }
            val onRetry = remembered as () -> Unit
            composer.endReplaceGroup()
            dialogs.retryDialog(0, composer, onRetry, showRetryDialog)
            val builder = ComposeDialogBuilder()
            builder.setTitle(composer.call { stringResource(2131951846) }, null, composer, 2)
            builder.setMessage(composer.call { stringResource(2131951847) }, null, composer, 2)
            val positiveText = composer.call { stringResource(2131952793) }
            composer.startReplaceGroup(1711669679)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 5)
                composer.updateRememberedValue(remembered)
            }
            val onPositiveClick = remembered as () -> Unit
            composer.endReplaceGroup()
            builder.setPositiveButton(positiveText, onPositiveClick)
            val cancelText = composer.call { stringResource(2131952317) }
            builder.tertiaryButtonText = cancelText
            builder.onTertiaryClick = null
            composer.startReplaceGroup(1711675352)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 6)
                composer.updateRememberedValue(remembered)
            }
            val onConfirmDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            builder.onDismiss = onConfirmDismiss
            // The confirmation dialog is shown by showConfirmDialog. Its positive action is
            // AccountAction 5 and its dismiss is AccountAction 6.
            builder.show((uiState.value as AccountUiState).showConfirmDialog, false, false, composer, 4096)
            val hasError = (uiState.value as AccountUiState).error != null
            val error = (uiState.value as AccountUiState).error
            composer.startReplaceGroup(1711683702)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 7)
                composer.updateRememberedValue(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val launchEvent = (uiState.value as AccountUiState).launchEvent.first
            composer.startReplaceGroup(1711689978)
            // launchEvent.first is the event value. The effect also gets firstLauncher, whose
            // results reach AccountCallback(screen, 0).
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(firstLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountEventEffect(screen, firstLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onLaunchEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(launchEvent, onLaunchEvent as suspend CoroutineScope.() -> Unit) }
            val deletedEvent = (uiState.value as AccountUiState).deletedEvent
            composer.startReplaceGroup(1711754297)
            changed = composer.changed(uiState) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountDeletedEffect(screen, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onDeletedEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(deletedEvent, onDeletedEvent as suspend CoroutineScope.() -> Unit) }
            val reauthEvent = (uiState.value as AccountUiState).reauthEvent
            composer.startReplaceGroup(1711761823)
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(secondLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // reauthEvent uses secondLauncher, whose results reach AccountCallback(screen, 3).
                remembered = AccountLauncherEffect(screen, secondLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onReauthEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(reauthEvent, onReauthEvent as suspend CoroutineScope.() -> Unit) }
            val logoutEvent = (uiState.value as AccountUiState).logoutEvent
            composer.startReplaceGroup(1711770461)
            changed = composer.changed(uiState) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountLogoutEffect(screen, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onLogoutEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(logoutEvent, onLogoutEvent as suspend CoroutineScope.() -> Unit) }
            val state = uiState.value as AccountUiState
            composer.startReplaceGroup(1711784143)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 8)
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1711787004)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 0)
                composer.updateRememberedValue(remembered)
            }
            val onEditProfileClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1711778183)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 1)
                composer.updateRememberedValue(remembered)
            }
            val onChangePasswordClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1711780939)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 2)
                composer.updateRememberedValue(remembered)
            }
            val onDeleteAccountClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1711792702)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 1)
                composer.updateRememberedValue(remembered)
            }
            val onSettingChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1711789281)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 3)
                composer.updateRememberedValue(remembered)
            }
            val onLogoutClick = remembered as () -> Unit
            composer.endReplaceGroup()
            AccountContent.render(
                state, onBack, onEditProfileClick, onChangePasswordClick, onDeleteAccountClick, onSettingChange,
                onLogoutClick, composer, 0
            )
            composer.startReplaceGroup(1711821508)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 2)
                composer.updateRememberedValue(remembered)
            }
            val onLifecycleEvent = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // The lifecycle observer is registered after AccountContent, as the last call in this
            // body.
            composer.call { LifecycleEffects.observe(onLifecycleEvent) }
        }
        return Unit
    }

    /**
     * Section title body. target must be a SectionTitle. Its titleRes is drawn full width with
     * vertical and horizontal padding from dimension resources.
     */
    private fun renderSectionTitle(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val title = composer.call { stringResource((target as SectionTitle).titleRes) }
            val style: TextStyle = composer.consume(LocalTypography).displaySmall
            val titleModifier = Modifier.fillMaxWidth(1.0f)
                .padding(top = composer.call { dimensionResource(2131166022) }, bottom = composer.call { dimensionResource(2131166027) })
                .padding(horizontal = composer.call { dimensionResource(2131166022) })
            composer.call { Text(title, titleModifier, style = style) }
        }
        return Unit
    }

    /**
     * Session panel body. target must be a SessionPanel. All four states live in unkeyed slots of
     * this body.
     */
    private fun renderSessionPanel(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1352186465)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            val policy = structuralEqualityPolicy()
            if (remembered === empty) {
                // isExpanded starts false, isVisible true, isRefreshing false and statusMessage
                // null. Each state is created only when its slot is empty, so these start values
                // apply once per slot, not on every pass.
                remembered = mutableStateOf(false, policy)
                composer.updateRememberedValue(remembered)
            }
            val isExpanded = remembered as MutableState<Any?>
            remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(1352188736); composer.rememberedValue() }
            if (remembered === empty) {
                remembered = mutableStateOf(true, policy)
                composer.updateRememberedValue(remembered)
            }
            val isVisible = remembered as MutableState<Any?>
            remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(1352191009); composer.rememberedValue() }
            if (remembered === empty) {
                remembered = mutableStateOf(false, policy)
                composer.updateRememberedValue(remembered)
            }
            val isRefreshing = remembered as MutableState<Any?>
            remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(1352195136); composer.rememberedValue() }
            if (remembered === empty) {
                remembered = mutableStateOf(null, policy)
                composer.updateRememberedValue(remembered)
            }
            val statusMessage = remembered as MutableState<Any?>
            composer.endReplaceGroup()
            // A null status is read as Pair(null, false): no message and not an error.
            // StatusDialog then gets hasStatus false.
            var status = statusMessage.value as Pair<*, *>?
            if (status == null) {
                status = Pair(null, false)
            }
            // A null message becomes "" so StatusDialog always receives a non-null String.
            var message = status.first as String?
            val isErrorStatus = status.second as Boolean
            // hasStatus tests the raw value, not the pair built above. So Pair(null, true) still
            // opens StatusDialog, with an empty message and the error flag set.
            val hasStatus = statusMessage.value != null
            if (message == null) {
                message = ""
            }
            composer.startReplaceGroup(1352203240)
            remembered = composer.rememberedValue()
            if (remembered === empty) {
                remembered = StateToggle(statusMessage, 17)
                composer.updateRememberedValue(remembered)
            }
            val onStatusDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            StatusDialog.render(hasStatus, message, isErrorStatus, onStatusDismiss, null, composer, 3072)
            val expanded = isExpanded.value as Boolean
            val visible = isVisible.value as Boolean
            val refreshing = isRefreshing.value as Boolean
            composer.startReplaceGroup(1352222763)
            val panel = target as SessionPanel
            var changed = composer.changed(panel)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = SessionPanelAction(panel, 0)
                composer.updateRememberedValue(remembered)
            }
            val onToggleClick = remembered as () -> Unit
            composer.endReplaceGroup()
            // The panel content closes over the same three state holders passed as values to
            // SessionPanelLayout, so both sides read one source.
            val panelContent = composableLambda(composer, -1565502034, true, SessionPanelContent(panel, isExpanded, isVisible, isRefreshing, 5))
            composer.startReplaceGroup(1352213248)
            changed = composer.changed(panel)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = SessionPanelAction(panel, 1)
                composer.updateRememberedValue(remembered)
            }
            val onCloseClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(1352215770)
            changed = composer.changed(panel)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // The refresh action is rebuilt only when panel fails its check. statusMessage
                // comes from an unkeyed slot and keeps its identity, so it does not need to be
                // part of the key.
                remembered = PairAction(6, panel, statusMessage)
                composer.updateRememberedValue(remembered)
            }
            val onRefreshClick = remembered as () -> Unit
            composer.endReplaceGroup()
            SessionPanelLayout.render(expanded, visible, onToggleClick, panelContent, onCloseClick, onRefreshClick, refreshing, composer, 3072)
        }
        return Unit
    }

    /**
     * Payment approved body. target must be a PaymentApprovedActivity. The share flag drives
     * PaymentApprovedEffect.
     */
    private fun renderPaymentApproved(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(2080494271)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            val activity = target as PaymentApprovedActivity
            // The declined-style receipt state is read from the activity once per slot. Later
            // changes to receiptUiState are not seen while the slot exists.
            if (remembered === empty) {
                remembered = activity.receiptUiState
                composer.updateRememberedValue(remembered)
            }
            val receipt = remembered as PaymentApprovedUiState
            remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(2080495851); composer.rememberedValue() }
            if (remembered === empty) {
                remembered = mutableStateOf(false, structuralEqualityPolicy())
                composer.updateRememberedValue(remembered)
            }
            val showShareDialog = remembered as MutableState<Any?>
            composer.endReplaceGroup()
            // PaymentApprovedEffect receives the showShareDialog holder itself, while LaunchedEffect
            // receives only its current value.
            val shareRequested = showShareDialog.value
            composer.startReplaceGroup(2080498736)
            var changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = PaymentApprovedEffect(showShareDialog, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onShareRequested = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(shareRequested, onShareRequested as suspend CoroutineScope.() -> Unit) }
            val receiptContent = activity.receiptContent
            composer.startReplaceGroup(2080512993)
            remembered = composer.rememberedValue()
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 18)
                composer.updateRememberedValue(remembered)
            }
            val onShareClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(2080510420)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ReceiptAction(activity, 9)
                composer.updateRememberedValue(remembered)
            }
            val onDoneClick = remembered as () -> Unit
            composer.endReplaceGroup()
            PaymentApprovedScreen.render(receipt, receiptContent, onShareClick, onDoneClick, composer, 390)
        }
        return Unit
    }

    /**
     * Payment declined body. target must be a PaymentDeclinedActivity. The retry and cancel flags
     * each drive their own effect.
     */
    private fun renderPaymentDeclined(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1654370648)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            val activity = target as PaymentDeclinedActivity
            // declinedUiState is read once per slot. Later changes on the activity are not seen
            // while the slot exists.
            if (remembered === empty) {
                remembered = activity.declinedUiState
                composer.updateRememberedValue(remembered)
            }
            val declined = remembered as PaymentDeclinedUiState
            remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(-1654369004); composer.rememberedValue() }
            val policy = structuralEqualityPolicy()
            if (remembered === empty) {
                // Both flags start false. onRetryClick and onCancelClick hold StateToggle over
                // these same holders, and each flag's current value is what LaunchedEffect receives below.
                remembered = mutableStateOf(false, policy)
                composer.updateRememberedValue(remembered)
            }
            val cancelRequested = remembered as MutableState<Any?>
            remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(-1654366764); composer.rememberedValue() }
            if (remembered === empty) {
                remembered = mutableStateOf(false, policy)
                composer.updateRememberedValue(remembered)
            }
            val retryRequested = remembered as MutableState<Any?>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1654364772)
            var changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = PaymentDeclinedAction(activity, 0)
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.call { BackHandler(onBack = onBack as () -> Unit) }
            val retryValue = retryRequested.value
            composer.startReplaceGroup(-1654359447)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DeclinedRetryEffect(retryRequested, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onRetryRequested = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            // retryValue is the flag's value at this pass. DeclinedRetryEffect is given the
            // holder, so it can read the value current when it runs.
            composer.call { LaunchedEffect(retryValue, onRetryRequested as suspend CoroutineScope.() -> Unit) }
            val cancelValue = cancelRequested.value
            composer.startReplaceGroup(-1654353957)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = DeclinedCancelEffect(cancelRequested, activity, null)
                composer.updateRememberedValue(remembered)
            }
            val onCancelRequested = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(cancelValue, onCancelRequested as suspend CoroutineScope.() -> Unit) }
            composer.startReplaceGroup(-1654347629)
            remembered = composer.rememberedValue()
            if (remembered === empty) {
                remembered = StateToggle(retryRequested, 19)
                composer.updateRememberedValue(remembered)
            }
            val onRetryClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1654343107)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = PaymentDeclinedAction(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            val onHelpClick = remembered as () -> Unit
            // the run { endReplaceGroup; startReplaceGroup; rememberedValue } block closes the onHelpClick group, which has no separate endReplaceGroup(), and opens
            // the group for onCancelClick.
            remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(-1654345460); composer.rememberedValue() }
            if (remembered === empty) {
                remembered = StateToggle(cancelRequested, 20)
                composer.updateRememberedValue(remembered)
            }
            val onCancelClick = remembered as () -> Unit
            composer.endReplaceGroup()
            PaymentDeclinedScreen.render(declined, onRetryClick, onHelpClick, onCancelClick, composer, 3126)
        }
        return Unit
    }

    /**
     * Home body. target must be a HomeScreen. It collects state and both ticket lists, sets up two
     * launchers, then draws dialogs, effects and HomeContent.
     */
    private fun renderHome(composerArg: Any?, changedArg: Any?): Any? {
        val target = this.target
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val screen = target as HomeScreen
            val uiState = composer.call { screen.viewModel.uiState.collectAsState() }
            // Both ticket lists are collected from view model flows. They feed HomeContent and
            // also act as keys for the reload effect below.
            val activeTickets = composer.call { screen.viewModel.activeTickets.collectAsLazyPagingItems() }
            val ticketHistory = composer.call { screen.viewModel.ticketHistory.collectAsLazyPagingItems() }
            val cameraContract = ActivityResultContracts.StartActivityForResult()
            composer.startReplaceGroup(-2104481299)
            var changed = composer.changedInstance(screen)
            var remembered = composer.rememberedValue()
            val empty = Composer.Empty
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 2)
                composer.updateRememberedValue(remembered)
            }
            val onCameraResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            val cameraLauncher = composer.call { rememberLauncherForActivityResult(cameraContract, onCameraResult) }
            val detailContract = ActivityResultContracts.StartActivityForResult()
            composer.startReplaceGroup(-2104473354)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 10)
                composer.updateRememberedValue(remembered)
            }
            val onDetailResult = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            val detailLauncher = composer.call { rememberLauncherForActivityResult(detailContract, onDetailResult) }
            val builder = ComposeDialogBuilder()
            builder.setTitle(screen.getString(2131952519), null, composer, 2)
            builder.iconRes = 2131231161
            builder.iconTint = null
            val messageFormat = screen.getString(2131952832)
            // The message is formatted on every pass, even when pendingTicketNumber is null. The
            // dialog stays hidden then, because show() receives pendingTicketNumber != null.
            builder.setMessage(String.format(messageFormat, *arrayOf<Any?>((uiState.value as HomeUiState).pendingTicketNumber)), null, composer, 2)
            composer.startReplaceGroup(-2104454913)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 0)
                composer.updateRememberedValue(remembered)
            }
            val onPendingDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            builder.onDismiss = onPendingDismiss
            val pendingButtonText = screen.getString(2131951902)
            composer.startReplaceGroup(-2104447001)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 1)
                composer.updateRememberedValue(remembered)
            }
            val onPendingClick = remembered as () -> Unit
            composer.endReplaceGroup()
            builder.secondaryButtonText = pendingButtonText
            builder.onSecondaryClick = onPendingClick
            // The pending-ticket dialog is shown exactly when pendingTicketNumber is non-null. Its
            // only action button is the secondary one, wired to onPendingClick.
            builder.show((uiState.value as HomeUiState).pendingTicketNumber != null, false, false, composer, 4096)
            composer.call { LoadingDialog.Show((uiState.value as HomeUiState).isLoading) }
            val dialogs = DialogHost
            val hasError = (uiState.value as HomeUiState).error != null
            val error = (uiState.value as HomeUiState).error
            composer.startReplaceGroup(-2104434986)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 2)
                composer.updateRememberedValue(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val cameraEvent = (uiState.value as HomeUiState).cameraEvent
            composer.startReplaceGroup(-2104430614)
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(cameraLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeCameraEffect(screen, cameraLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onCameraEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(cameraEvent, onCameraEvent as suspend CoroutineScope.() -> Unit) }
            val galleryEvent = (uiState.value as HomeUiState).galleryEvent
            composer.startReplaceGroup(-2104410099)
            // galleryEvent is handled with cameraLauncher, the same launcher the camera event
            // uses, whose results reach HomeCallback(screen, 2).
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(cameraLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeGalleryEffect(screen, cameraLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onGalleryEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(galleryEvent, onGalleryEvent as suspend CoroutineScope.() -> Unit) }
            val refreshEvent = (uiState.value as HomeUiState).refreshEvent
            composer.startReplaceGroup(-2104391780)
            changed = composer.changed(uiState) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeRefreshEffect(screen, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onRefreshEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(refreshEvent, onRefreshEvent as suspend CoroutineScope.() -> Unit) }
            val messageEvent = (uiState.value as HomeUiState).messageEvent.first
            composer.startReplaceGroup(-2104378702)
            changed = composer.changed(uiState) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeMessageEffect(screen, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onMessageEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(messageEvent, onMessageEvent as suspend CoroutineScope.() -> Unit) }
            val navigationEvent = (uiState.value as HomeUiState).navigationEvent.first
            composer.startReplaceGroup(-2104370924)
            changed = composer.changed(uiState) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeNavigationEffect(screen, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onNavigationEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(navigationEvent, onNavigationEvent as suspend CoroutineScope.() -> Unit) }
            val showLocationDialog = (uiState.value as HomeUiState).showLocationDialog
            composer.startReplaceGroup(-2104360226)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 3)
                composer.updateRememberedValue(remembered)
            }
            val onLocationDialogDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            dialogs.simpleDialog(showLocationDialog, onLocationDialogDismiss, composer, 0, 0)
            val detailSheet = (uiState.value as HomeUiState).detailSheet
            // detailSheet.first must be a ListingDetail, .second a Number and .third a Boolean.
            // The sheet details are built on every pass, even while .third keeps the sheet hidden.
            val detail = detailSheet.first as ListingDetail
            val detailIndex = (detailSheet.second as Number).toInt()
            val showDetailSheet = detailSheet.third as Boolean
            val iconId = detail.iconId
            // Nulls are replaced before SheetDetails is built. A missing iconId becomes 0 and a
            // missing title or subtitle becomes "". For example, a detail with all three null
            // gives icon 0 and two empty strings.
            val iconValue = if (iconId != null) iconId.toInt() else 0
            val detailTitle = detail.title
            val title = if (detailTitle == null) "" else detailTitle
            val detailSubtitle = detail.subtitle
            val subtitle = if (detailSubtitle == null) "" else detailSubtitle
            val sheetDetails = SheetDetails(iconValue, detailIndex, detail.primaryInfo, detail.secondaryInfo, title, subtitle)
            composer.startReplaceGroup(-2104339849)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 4)
                composer.updateRememberedValue(remembered)
            }
            val onDetailDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2104336104)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 3)
                composer.updateRememberedValue(remembered)
            }
            val onDetailAction = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            DetailSheet.render(sheetDetails, onDetailDismiss, onDetailAction, null, showDetailSheet, composer, 0)
            val reloadEvent = (uiState.value as HomeUiState).reloadEvent
            composer.startReplaceGroup(-2104331026)
            changed = composer.changed(uiState) or composer.changedInstance(activeTickets) or composer.changedInstance(ticketHistory) or composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // target as HomeScreen is the same object as screen. The reload effect is rebuilt
                // when uiState, either ticket list or screen fails its check.
                remembered = HomeReloadEffect(activeTickets, ticketHistory, target as HomeScreen, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onReloadEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(reloadEvent, onReloadEvent as suspend CoroutineScope.() -> Unit) }
            val detailEvent = (uiState.value as HomeUiState).detailEvent
            composer.startReplaceGroup(-2104315798)
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(detailLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeDetailEffect(screen, detailLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onDetailEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(detailEvent, onDetailEvent as suspend CoroutineScope.() -> Unit) }
            val receiptEvent = (uiState.value as HomeUiState).receiptEvent
            composer.startReplaceGroup(-2104300008)
            // Detail, receipt, payment and extend events all launch through detailLauncher, so
            // every one of their results reaches HomeCallback(screen, 10).
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(detailLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeReceiptEffect(screen, detailLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onReceiptEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(receiptEvent, onReceiptEvent as suspend CoroutineScope.() -> Unit) }
            val paymentEvent = (uiState.value as HomeUiState).paymentEvent
            composer.startReplaceGroup(-2104284606)
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(detailLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomePaymentEffect(screen, detailLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onPaymentEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(paymentEvent, onPaymentEvent as suspend CoroutineScope.() -> Unit) }
            val extendEvent = (uiState.value as HomeUiState).extendEvent
            composer.startReplaceGroup(-2104268928)
            changed = composer.changed(uiState) or composer.changedInstance(screen) or composer.changedInstance(detailLauncher)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeExtendEffect(screen, detailLauncher, uiState, null)
                composer.updateRememberedValue(remembered)
            }
            val onExtendEvent = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.call { LaunchedEffect(extendEvent, onExtendEvent as suspend CoroutineScope.() -> Unit) }
            // Two groups open here (-2104254357 and -1120933173). The endReplaceGroup() after onInfoDismiss
            // closes the inner one, and the endReplaceGroup() after titledMessageDialog closes the outer
            // one.
            composer.startReplaceGroup(-2104254357)
            val infoMessage = (uiState.value as HomeUiState).infoMessage
            val infoTitle = infoMessage.first as String?
            val infoText = infoMessage.second as String?
            composer.startReplaceGroup(-1120933173)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 5)
                composer.updateRememberedValue(remembered)
            }
            val onInfoDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            dialogs.titledMessageDialog(0, composer, infoTitle, infoText, onInfoDismiss)
            composer.endReplaceGroup()
            val state = uiState.value as HomeUiState
            composer.startReplaceGroup(-2104241520)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 4)
                composer.updateRememberedValue(remembered)
            }
            val onTabSelected = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2104233800)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 5)
                composer.updateRememberedValue(remembered)
            }
            val onActiveTicketClick = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2104237892)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 6)
                composer.updateRememberedValue(remembered)
            }
            val onHistoryTicketClick = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2104229898)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 7)
                composer.updateRememberedValue(remembered)
            }
            val onPayClick = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2104222502)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 6)
                composer.updateRememberedValue(remembered)
            }
            val onScanClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2104218430)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = ActivityBiCallback(screen, 12)
                composer.updateRememberedValue(remembered)
            }
            val onTicketAction = remembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2104212929)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 8)
                composer.updateRememberedValue(remembered)
            }
            val onExtendClick = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2104226352)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 7)
                composer.updateRememberedValue(remembered)
            }
            val onRetryClick = remembered as () -> Unit
            composer.endReplaceGroup()
            HomeContent.render(
                activeTickets, ticketHistory, state, onTabSelected, onActiveTicketClick, onHistoryTicketClick,
                onPayClick, onScanClick, onTicketAction, onExtendClick, onRetryClick, composer, 72, 0
            )
            composer.startReplaceGroup(-2104208382)
            changed = composer.changedInstance(screen)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 9)
                composer.updateRememberedValue(remembered)
            }
            val onLifecycleEvent = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            // The lifecycle observer is registered after HomeContent, as the last call in this
            // body.
            composer.call { LifecycleEffects.observe(onLifecycleEvent) }
        }
        return Unit
    }

    /**
     * Home summary body. target must be a HomeUiState. It draws a column holding one row (title
     * and count) followed by a divider.
     */
    private fun renderHomeSummary(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val columnPolicy = composer.call { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materialize(modifier)
            val nodeFactory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // composer.inserting chooses between composer.createNode(nodeFactory) and composer.useNode(). The setter
            // calls below must follow in this order: measure policy, locals, key hash, then
            // modifier.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // NodeKeyHash.apply runs only when composer.inserting holds or the stored value differs from
            // columnKeyHash. An unchanged hash leaves the node as it is.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
            // The row fills the width and uses the 2131166022 dimension as horizontal padding. The
            // column around it keeps the bare modifier.
            val rowModifierSource = modifier.fillMaxWidth(1.0f).padding(composer.call { dimensionResource(2131166022) })
            val rowPolicy = composer.call { rowMeasurePolicy(Arrangement.Center, Alignment.Top) }
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materialize(rowModifierSource)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
            val state = target as HomeUiState
            // Tab 0 uses 2131952720 and every other tab uses 2131952698. A third tab would
            // therefore share tab 1's title but show a count of 0.
            val titleRes = if (state.selectedTab != 0) 2131952698 else 2131952720
            val titleModifier = modifier.wrapContentSize()
            val title = composer.call { stringResource(titleRes) }
            val typography = LocalTypography
            val titleStyle = composer.consume(typography).bodyLarge
            composer.call { Text(title, titleModifier, textAlign = TextAlign.Center, style = titleStyle) }
            val countModifier = modifier.wrapContentSize().padding(start = composer.call { dimensionResource(2131166027) })
            val selectedTab = state.selectedTab
            // Tab 0 shows activeCount, tab 1 shows historyCount, and any other tab shows 0. For
            // example, selectedTab = 1 with historyCount = 7 prints "7".
            val count = (if (selectedTab != 0) (if (selectedTab != 1) 0 else state.historyCount) else state.activeCount).toString()
            val countStyle = composer.consume(typography).headlineMedium
            composer.call { Text(count, countModifier, textAlign = TextAlign.Center, style = countStyle) }
            // This endNode() pairs with the row's composer.startReusableNode(), so the divider after it lands in
            // the column, below the row, rather than inside the row.
            composer.endNode()
            composer.call { HorizontalDivider() }
            // Closes the column opened first. Dropping either endNode() leaves one of the two
            // startReusableNode() calls unmatched.
            composer.endNode()
        }
        return Unit
    }

    /**
     * p1 must be the composer of type o and p2 a Number carrying the changed flags. target must be
     * exactly the type the selected branch casts it to, otherwise the cast throws before anything
     * is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = Composer.Empty
        val target = this.target
        // switchIndex selects the screen. Values 0 to 21 each have their own branch. Any other
        // value, including a negative one, falls to the else branch, which casts target to
        // EnvConfigMenuActivity and throws ClassCastException if target is anything else.
        when (this.switchIndex) {
            0 -> {
                val composer = p1 as Composer
                // Only the low two bits of the flags are tested. For example, flags 2 (binary 10)
                // with composer.skipping true call composer.skipToGroupEnd() and build nothing, while flags 0, 1 or
                // 3 always build the content. Every render body in this class starts with the same
                // test.
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(264766230)
                    val activity = target as LoanAgreementActivity
                    var changed = composer.changed(activity)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        val finishReference = activity::finish
                        composer.updateRememberedValue(finishReference)
                        remembered = finishReference
                    }
                    val finish = remembered as KFunction<*>
                    composer.endReplaceGroup()
                    val onBack = finish as () -> Unit
                    composer.startReplaceGroup(264767751)
                    changed = composer.changed(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ActivityAction(activity, 22)
                        composer.updateRememberedValue(remembered)
                    }
                    val onAgree = remembered as () -> Unit
                    composer.endReplaceGroup()
                    LoanAgreementScreen.render(onBack, onAgree, composer, 0)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = target as ScanCouponComposeActivity
                    val uiState = composer.call { activity.viewModel.uiState.collectAsState() }
                    val lifecycleOwner = composer.consume(P2.e_2.a) as O2.v_2
                    val scanContract = ActivityResultContracts.StartActivityForResult()
                    composer.startReplaceGroup(911743188)
                    var changed = composer.changedInstance(activity)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponCallback(activity, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onScanResult = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    val scanLauncher = composer.call { rememberLauncherForActivityResult(scanContract, onScanResult) }
                    // permissionLauncher is built from RequestPermission, while scanLauncher uses ActivityResultContracts.StartActivityForResult().
                    // Their callbacks are ScanCouponCallback indices 1 and 0.
                    val permissionContract = ActivityResultContracts.RequestPermission()
                    composer.startReplaceGroup(911763206)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponCallback(activity, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onPermissionResult = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    val permissionLauncher = composer.call { rememberLauncherForActivityResult(permissionContract, onPermissionResult) }
                    val scanResult = (uiState.value as ScanCouponUiState).scanResult
                    composer.startReplaceGroup(911775345)
                    changed = composer.changed(uiState) or composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScanResultEffect(activity, uiState, null)
                        composer.updateRememberedValue(remembered)
                    }
                    val onScanResultEvent = remembered as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    composer.call { LaunchedEffect(scanResult, onScanResultEvent as suspend CoroutineScope.() -> Unit) }
                    val couponResult = (uiState.value as ScanCouponUiState).couponResult
                    composer.startReplaceGroup(911787193)
                    changed = composer.changed(uiState) or composer.changedInstance(activity) or composer.changedInstance(scanLauncher)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = CouponResultEffect(activity, scanLauncher, uiState, null)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCouponResultEvent = remembered as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    composer.call { LaunchedEffect(couponResult, onCouponResultEvent as suspend CoroutineScope.() -> Unit) }
                    composer.startReplaceGroup(911806840)
                    changed = composer.changedInstance(activity) or composer.changedInstance(permissionLauncher) or composer.changedInstance(lifecycleOwner)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        // The observer setup is rebuilt when activity, permissionLauncher or
                        // lifecycleOwner fails its check. It is handed to DisposableEffect together with
                        // lifecycleOwner.
                        remembered = LifecycleObserverSetup(lifecycleOwner, activity, permissionLauncher, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val observerSetup = remembered as (Any?) -> Any?
                    composer.endReplaceGroup()
                    composer.call { DisposableEffect(lifecycleOwner, observerSetup as DisposableEffectScope.() -> DisposableEffectResult) }
                    // The permission request receives the launcher and the current permissionState
                    // on every pass.
                    activity.permissionRequest(permissionLauncher, (uiState.value as ScanCouponUiState).permissionState, composer, 8)
                    activity.permissionDialog((uiState.value as ScanCouponUiState).showPermissionDialog, composer, 0)
                    composer.call { LoadingDialog.Show((uiState.value as ScanCouponUiState).isLoading) }
                    // This errorDialog takes the Boolean first and the message second, the reverse
                    // of the VerifySingleSignOnActivity call. Each activity's own parameter order
                    // must be followed.
                    activity.errorDialog(
                        (uiState.value as ScanCouponUiState).errorMessage != null,
                        (uiState.value as ScanCouponUiState).errorMessage, composer, 0
                    )
                    val isFlashOn = (uiState.value as ScanCouponUiState).isFlashOn
                    val isScanning = (uiState.value as ScanCouponUiState).isScanning
                    val isCameraGranted = (uiState.value as ScanCouponUiState).isCameraGranted
                    composer.startReplaceGroup(911835772)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponCallback(activity, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCodeScanned = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(911847978)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponAction(activity, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(911850636)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponAction(activity, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFlashClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(911861284)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponAction(activity, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onGalleryClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(911854499)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponAction(activity, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onManualInputClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(911858516)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponCallback(activity, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onScannerError = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    ScanCouponScreen.render(
                        isFlashOn, isCameraGranted, isScanning, onCodeScanned, onBack, onFlashClick, onGalleryClick,
                        onManualInputClick, onScannerError, composer, 0
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val context = composer.consume(LocalContext) as Context
                    val activity = target as LocationDetailActivity
                    val uiState = composer.call { activity.viewModel.uiState.collectAsState() }
                    val messageRes = (uiState.value as LocationDetailUiState).messageRes
                    composer.startReplaceGroup(652436663)
                    var changed = composer.changed(uiState) or composer.changedInstance(activity)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationMessageEffect(activity, uiState, null)
                        composer.updateRememberedValue(remembered)
                    }
                    val onMessage = remembered as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    composer.call { LaunchedEffect(messageRes, onMessage as suspend CoroutineScope.() -> Unit) }
                    val errorRes = (uiState.value as LocationDetailUiState).errorRes
                    composer.startReplaceGroup(652446310)
                    changed = composer.changed(uiState) or composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationErrorEffect(activity, uiState, null)
                        composer.updateRememberedValue(remembered)
                    }
                    val onError = remembered as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    composer.call { LaunchedEffect(errorRes, onError as suspend CoroutineScope.() -> Unit) }
                    val openMapsEvent = (uiState.value as LocationDetailUiState).openMapsEvent
                    composer.startReplaceGroup(652455317)
                    changed = composer.changed(uiState) or composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationMapsEffect(activity, uiState, null)
                        composer.updateRememberedValue(remembered)
                    }
                    val onOpenMaps = remembered as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    composer.call { LaunchedEffect(openMapsEvent, onOpenMaps as suspend CoroutineScope.() -> Unit) }
                    val shareEvent = (uiState.value as LocationDetailUiState).shareEvent
                    composer.startReplaceGroup(652463537)
                    changed = composer.changed(uiState) or composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationShareEffect(activity, uiState, null)
                        composer.updateRememberedValue(remembered)
                    }
                    val onShare = remembered as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    composer.call { LaunchedEffect(shareEvent, onShare as suspend CoroutineScope.() -> Unit) }
                    val navigationEvent = (uiState.value as LocationDetailUiState).navigationEvent
                    composer.startReplaceGroup(652472102)
                    changed = composer.changed(uiState) or composer.changedInstance(context) or composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationNavigationEffect(context, activity, uiState, null)
                        composer.updateRememberedValue(remembered)
                    }
                    val onNavigation = remembered as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    composer.call { LaunchedEffect(navigationEvent, onNavigation as suspend CoroutineScope.() -> Unit) }
                    // Two groups open here (652486919 and 1845451132). The endReplaceGroup() after
                    // onCoordinatesDismiss closes the inner one, and the endReplaceGroup() after
                    // titledMessageDialog closes the outer one.
                    composer.startReplaceGroup(652486919)
                    val coordinates = (uiState.value as LocationDetailUiState).coordinates
                    // coordinates.first and coordinates.second must both be Numbers. A null or
                    // non-numeric element throws here, before the coordinates dialog or the screen
                    // is drawn.
                    val latitude = (coordinates.first as Number).toDouble()
                    val longitude = (coordinates.second as Number).toDouble()
                    val dialogs = DialogHost
                    // Zero stands for "no coordinate": a latitude of 0.0 or -0.0 gives "". For
                    // example, (0.0, 106.8) shows "" and "106.8". A point exactly on the equator
                    // or the prime meridian is blanked the same way.
                    val latitudeText = if (latitude == 0.0) "" else latitude.toString()
                    val longitudeText = if (longitude != 0.0) longitude.toString() else ""
                    composer.startReplaceGroup(1845451132)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCoordinatesDismiss = remembered as () -> Unit
                    composer.endReplaceGroup()
                    dialogs.titledMessageDialog(0, composer, latitudeText, longitudeText, onCoordinatesDismiss)
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(652501493)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    val state = uiState.value as LocationDetailUiState
                    composer.startReplaceGroup(652504151)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ActivityCallback(activity, 22)
                        composer.updateRememberedValue(remembered)
                    }
                    val onTabSelected = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(652506940)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDirectionsClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(652509619)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onShareClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(652512118)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCoordinatesClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(652514908)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBookClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(652517785)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onRateClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(652520470)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCallClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(652523197)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onRetryClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    LocationDetailScreen.render(
                        onBack, state, onTabSelected, onDirectionsClick, onShareClick, onCoordinatesClick,
                        onBookClick, onRateClick, onCallClick, onRetryClick, composer, 0
                    )
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxModifier, ComposeUiNode.SetModifier)
                    val pagingItems = target as LazyPagingItems<*>
                    // While the refresh load state is Loading, only PagingStates.loading is drawn and no list
                    // is composed in that pass.
                    if (pagingItems.loadState.refresh is LoadState.Loading) {
                        composer.startReplaceGroup(1623103698)
                        PagingStates.loading(0, composer)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1623242392)
                        composer.startReplaceGroup(329456793)
                        // The empty content needs both conditions: no items and a refresh state of
                        // NotLoading. The list below is still composed in that case, after the empty
                        // content and in the same box.
                        if (pagingItems.itemCount == 0 && pagingItems.loadState.refresh is LoadState.NotLoading) {
                            PagingStates.empty(modifier.fillMaxSize(1.0f), composer, 6)
                        }
                        composer.endReplaceGroup()
                        val fillModifier = modifier.fillMaxSize(1.0f)
                        // 16 is used for all four content paddings and for the gap between list
                        // items. Change both together to keep edge and item spacing equal.
                        val spacing = 16f
                        val contentPadding = PaddingValues(spacing.dp, spacing.dp, spacing.dp, spacing.dp)
                        val arrangement = Arrangement.spacedBy(spacing.dp)
                        composer.startReplaceGroup(329476020)
                        // The list content is rebuilt only when pagingItems fails its check. A new
                        // pagingItems object gives a new PagingListContent.
                        val changed = composer.changedInstance(pagingItems)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered === empty) {
                            remembered = PagingListContent(pagingItems, 2)
                            composer.updateRememberedValue(remembered)
                        }
                        val listContent = remembered as (Any?) -> Unit
                        composer.endReplaceGroup()
                        composer.call { LazyColumn(fillModifier, contentPadding = contentPadding, verticalArrangement = arrangement, content = listContent as LazyListScope.() -> Unit) }
                        composer.endReplaceGroup()
                    }
                    // Closes the box opened by composer.startReusableNode() at the top of this branch. It runs
                    // after both the loading and the list paths.
                    composer.endNode()
                }
                return Unit
            }
            4 -> return renderEditProfile(p1, p2)
            5 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1932830096)
                    var remembered = composer.rememberedValue()
                    val activity = target as QiqoPaymentApprovedActivity
                    // qiqoPaymentDetailsUiState is read once per slot. Later changes on the
                    // activity are not seen while the slot exists.
                    if (remembered === empty) {
                        remembered = activity.qiqoPaymentDetailsUiState
                        composer.updateRememberedValue(remembered)
                    }
                    val details = remembered as QiqoPaymentDetailsUiState
                    remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(-1932827968); composer.rememberedValue() }
                    if (remembered === empty) {
                        remembered = mutableStateOf(false, structuralEqualityPolicy())
                        composer.updateRememberedValue(remembered)
                    }
                    val showShareDialog = remembered as MutableState<Any?>
                    composer.endReplaceGroup()
                    val receiptNumber = details.receiptNumber
                    val isShareDialogShown = showShareDialog.value as Boolean
                    composer.startReplaceGroup(-1932821467)
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // The dismiss toggle (11) and the share-click toggle (12) both act on
                        // showShareDialog. Both are unkeyed and built once per slot.
                        remembered = StateToggle(showShareDialog, 11)
                        composer.updateRememberedValue(remembered)
                    }
                    val onShareDismiss = remembered as () -> Unit
                    composer.endReplaceGroup()
                    ReceiptShareDialog.render(receiptNumber, isShareDialogShown, false, onShareDismiss, composer, 3072)
                    composer.startReplaceGroup(-1932818626)
                    val changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ActivityAction(activity, 27)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.call { BackHandler(onBack = onBack as () -> Unit) }
                    val receiptContent = composableLambda(composer, -1217617187, true, QiqoReceiptContent(details, 1))
                    composer.startReplaceGroup(-1932796924)
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = StateToggle(showShareDialog, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val onShareClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    QiqoReceiptScreen.render(details, receiptContent, false, null, onShareClick, composer, 28080)
                }
                return Unit
            }
            6 -> return renderDocumentUpload(p1, p2)
            7 -> return renderLogin(p1, p2)
            8 -> return renderZenbeRix(p1, p2)
            9 -> return renderManageVehicle(p1, p2)
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = target as VerifySingleSignOnActivity
                    val uiState = composer.call { activity.viewModel.uiState.collectAsState() }
                    composer.call { LoadingDialog.Show((uiState.value as SelvaLinUiState).isLoading) }
                    // This errorDialog takes the message first and the Boolean second, unlike the
                    // scan coupon activity's errorDialog.
                    activity.errorDialog(
                        (uiState.value as SelvaLinUiState).errorMessage,
                        (uiState.value as SelvaLinUiState).errorMessage != null, composer, 0
                    )
                    val verifiedEvent = (uiState.value as SelvaLinUiState).verifiedEvent
                    composer.startReplaceGroup(-1984535666)
                    var changed = composer.changed(uiState) or composer.changedInstance(activity)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = VerifySuccessEffect(activity, uiState, null)
                        composer.updateRememberedValue(remembered)
                    }
                    val onVerified = remembered as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    composer.call { LaunchedEffect(verifiedEvent, onVerified as suspend CoroutineScope.() -> Unit) }
                    val failedEvent = (uiState.value as SelvaLinUiState).failedEvent
                    composer.startReplaceGroup(-1984529783)
                    changed = composer.changed(uiState) or composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = VerifyFailedEffect(activity, uiState, null)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFailed = remembered as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    composer.call { LaunchedEffect(failedEvent, onFailed as suspend CoroutineScope.() -> Unit) }
                    val state = uiState.value as SelvaLinUiState
                    composer.startReplaceGroup(-1984519789)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = SelvaLinAction(activity, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1984518247)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = SsoInputCallback(activity, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCodeChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1984512494)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = SelvaLinAction(activity, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onVerifyClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1984515430)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = SelvaLinAction(activity, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val onResendClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    SelvaLinScreen.render(state, onBack, onCodeChange, onVerifyClick, onResendClick, composer, 0)
                }
                return Unit
            }
            11 -> return renderCreateCyteRen(p1, p2)
            12 -> return renderQuickBookReceipt(p1, p2)
            13 -> return renderCreateOnStreetTicket(p1, p2)
            14 -> return renderAccount(p1, p2)
            15 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-119799878)
                    var remembered = composer.rememberedValue()
                    val activity = target as OnStreetTicketPaymentApprovedActivity
                    // onStreetTicketReceiptUiState is read once per slot. Later changes on the
                    // activity are not seen while the slot exists.
                    if (remembered === empty) {
                        remembered = activity.onStreetTicketReceiptUiState
                        composer.updateRememberedValue(remembered)
                    }
                    val receipt = remembered as OnStreetTicketReceiptUiState
                    remembered = run { composer.endReplaceGroup(); composer.startReplaceGroup(-119797657); composer.rememberedValue() }
                    if (remembered === empty) {
                        remembered = mutableStateOf(false, structuralEqualityPolicy())
                        composer.updateRememberedValue(remembered)
                    }
                    val showShareDialog = remembered as MutableState<Any?>
                    composer.endReplaceGroup()
                    val receiptNumber = receipt.receiptNumber
                    val isShareDialogShown = showShareDialog.value as Boolean
                    composer.startReplaceGroup(-119791157)
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        // The dismiss toggle (15) and the share-click toggle (16) both act on
                        // showShareDialog, and both are built once per slot.
                        remembered = StateToggle(showShareDialog, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    val onShareDismiss = remembered as () -> Unit
                    composer.endReplaceGroup()
                    ReceiptShareDialog.render(receiptNumber, isShareDialogShown, false, onShareDismiss, composer, 3072)
                    composer.startReplaceGroup(-119788233)
                    val changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ReceiptAction(activity, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.call { BackHandler(onBack = onBack as () -> Unit) }
                    val receiptContent = composableLambda(composer, 2002704062, true, OnStreetReceiptContent(receipt, 1))
                    composer.startReplaceGroup(-119770674)
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = StateToggle(showShareDialog, 16)
                        composer.updateRememberedValue(remembered)
                    }
                    val onShareClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    OnStreetReceiptScreen.render(receipt, receiptContent, false, null, onShareClick, composer, 28080)
                }
                return Unit
            }
            16 -> return renderSectionTitle(p1, p2)
            17 -> return renderSessionPanel(p1, p2)
            18 -> return renderPaymentApproved(p1, p2)
            19 -> return renderPaymentDeclined(p1, p2)
            20 -> return renderHome(p1, p2)
            21 -> return renderHomeSummary(p1, p2)
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = target as EnvConfigMenuActivity
                    val uiState = composer.call { activity.viewModel.uiState.collectAsState() }
                    val dialogs = DialogHost
                    val showSuccess = (uiState.value as EnvConfigUiState).showSuccess
                    composer.startReplaceGroup(-63522734)
                    var changed = composer.changedInstance(activity)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigAction(activity, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSuccessDismiss = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The dialog text is the literal "Success", not a string resource, so it stays
                    // the same in every locale.
                    dialogs.textDialog(showSuccess, "Success", null, null, onSuccessDismiss, composer, 48, 12)
                    val state = uiState.value as EnvConfigUiState
                    composer.startReplaceGroup(-63519471)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigAction(activity, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63517006)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        // EnvConfigCallback indices 0 to 13 map in order onto the fourteen
                        // value-change parameters of EnvConfigScreen.render. The index is the only
                        // thing that tells these callbacks apart.
                        remembered = EnvConfigCallback(activity, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFirstValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63514213)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSecondValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63511372)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onThirdValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63508682)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFourthValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63505930)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFifthValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63503211)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSixthValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63500589)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSeventhValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63498062)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    val onEighthValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63495368)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onNinthValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63492620)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val onTenthValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63489864)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    val onEleventhValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63487017)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 11)
                        composer.updateRememberedValue(remembered)
                    }
                    val onTwelfthValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63484069)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val onThirteenthValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63481129)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 13)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFourteenthValueChange = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63478381)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        // EnvConfigAction uses 0 for the success dismiss, 1 for save, 2 for reset
                        // and 3 for back.
                        remembered = EnvConfigAction(activity, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSaveClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-63476047)
                    changed = composer.changedInstance(activity)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigAction(activity, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val onResetClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    EnvConfigScreen.render(
                        state, onBack, onFirstValueChange, onSecondValueChange, onThirdValueChange,
                        onFourthValueChange, onFifthValueChange, onSixthValueChange, onSeventhValueChange,
                        onEighthValueChange, onNinthValueChange, onTenthValueChange, onEleventhValueChange,
                        onTwelfthValueChange, onThirteenthValueChange, onFourteenthValueChange, onSaveClick,
                        onResetClick, composer, 0, 0
                    )
                }
                return Unit
            }
        }
    }
}
