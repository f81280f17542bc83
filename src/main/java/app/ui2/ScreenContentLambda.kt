package app.ui2

import B1.S_2
import C0.N4_2
import C0.O4_2
import C0.v4_2
import G0.N_2
import G0.g0_2
import G0.h0_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import H5.O3_2
import H5.P3_2
import X2.O
import X2.P_2
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.d0_2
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
import app.components.SectionDivider
import app.components.SessionPanelLayout
import app.components.StatusDialog
import app.components.SelvaLinScreen
import app.composegroups.GroupRestart
import app.composenodes.NodeKeyHash
import app.zenberix.ContinueFinishEffect
import app.zenberix.ContinueNavigationEffect
import app.zenberix.ZenbeRixAction
import app.zenberix.ZenbeRixCallback
import app.zenberix.ZenbeRixUiState
import app.zenberix.ContinueParkingEventEffect
import app.zenberix.ContinueParkingNavigationEffect
import app.zenberix.ContinueRefreshEffect
import app.createonstreetticket.CreateOnStreetTicketUiState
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
import app.loading.LoadingIndicators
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
import cg.q_2
import cg.t_2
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
import n0.T_2
import n0.Z_2
import app.onboarding.l0_2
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
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as EditProfileActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            // The loading overlay is drawn before any dialog or screen content on this screen.
            LoadingIndicators.overlay.show(48, composer, (uiState.value as EditProfileUiState).isLoading)
            val photoContract = d0_2(3)
            // Each composer.Q(...) here is closed by composer.p(false) before the next one opens.
            // Every remembered value keeps its own Q and p(false) pair.
            composer.Q(-61872434)
            var changed = composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            // A callback is built only when composer.h(activity) reports a change or the slot
            // holds k_2.a. Otherwise the instance returned by composer.G() is used, so the screen
            // gets the same lambda across passes. The same rule applies to every remembered value
            // in this class.
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 1)
                composer.a0(remembered)
            }
            val onPhotoResult = remembered as (Any?) -> Unit
            composer.p(false)
            // One photoLauncher serves both PickPhotoEffect and TakePhotoEffect, so results from
            // either route reach EditProfileCallback(activity, 1).
            val photoLauncher = O3_2.a(photoContract, onPhotoResult, composer)
            val profileUpdated = (uiState.value as EditProfileUiState).profileUpdated
            composer.Q(-61862046)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ProfileUpdatedEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onProfileUpdated = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, profileUpdated, onProfileUpdated)
            val pickPhotoEvent = (uiState.value as EditProfileUiState).pickPhotoEvent
            composer.Q(-61857088)
            changed = composer.f(uiState) or composer.h(activity) or composer.h(photoLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = PickPhotoEffect(activity, photoLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onPickPhoto = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, pickPhotoEvent, onPickPhoto)
            val takePhotoEvent = (uiState.value as EditProfileUiState).takePhotoEvent
            composer.Q(-61847300)
            changed = composer.f(uiState) or composer.h(activity) or composer.h(photoLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = TakePhotoEffect(activity, photoLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onTakePhoto = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, takePhotoEvent, onTakePhoto)
            val showSaveConfirmation = (uiState.value as EditProfileUiState).showSaveConfirmation
            val saveConfirmationText = l0_2.i(2131951849, composer)
            composer.Q(-61834168)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 12)
                composer.a0(remembered)
            }
            val onSaveConfirm = remembered as () -> Unit
            composer.p(false)
            composer.Q(-61831371)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 13)
                composer.a0(remembered)
            }
            val onSaveDismiss = remembered as () -> Unit
            composer.p(false)
            // The save dialog uses EditProfileAction 12 to confirm and 13 to dismiss. Keep each
            // pair with its own text and flag.
            activity.confirmationDialog(0, composer, saveConfirmationText, onSaveConfirm, onSaveDismiss, showSaveConfirmation)
            val showDiscardConfirmation = (uiState.value as EditProfileUiState).showDiscardConfirmation
            val discardConfirmationText = l0_2.i(2131951850, composer)
            composer.Q(-61822362)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 14)
                composer.a0(remembered)
            }
            val onDiscardConfirm = remembered as () -> Unit
            composer.p(false)
            composer.Q(-61819629)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 3)
                composer.a0(remembered)
            }
            val onDiscardDismiss = remembered as () -> Unit
            composer.p(false)
            // The discard dialog uses EditProfileAction 14 to confirm and 3 to dismiss, mirroring
            // the save dialog above.
            activity.confirmationDialog(0, composer, discardConfirmationText, onDiscardConfirm, onDiscardDismiss, showDiscardConfirmation)
            activity.photoSheet(0, composer, (uiState.value as EditProfileUiState).photoSheetState)
            activity.datePicker(0, composer, (uiState.value as EditProfileUiState).datePickerState)
            val deleteAccountEvent = (uiState.value as EditProfileUiState).deleteAccountEvent
            composer.Q(-61810480)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ConfirmationEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onDeleteAccountEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, deleteAccountEvent, onDeleteAccountEvent)
            val resultEvent = (uiState.value as EditProfileUiState).resultEvent
            composer.Q(-61803286)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ResultEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onResultEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, resultEvent, onResultEvent)
            val dialogs = DialogHost
            val hasError = (uiState.value as EditProfileUiState).error != null
            val error = (uiState.value as EditProfileUiState).error
            composer.Q(-61783867)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 4)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            // infoDialog.first must be a Boolean and infoDialog.second a non-null String. Any
            // other value throws at these casts.
            activity.infoDialog(
                (uiState.value as EditProfileUiState).infoDialog.first as Boolean,
                (uiState.value as EditProfileUiState).infoDialog.second as String,
                composer,
                0
            )
            composer.Q(-61772685)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 5)
                composer.a0(remembered)
            }
            val onGenderDialogDismiss = remembered as () -> Unit
            composer.p(false)
            // genderDialog.first must be a Boolean. The dialog content is built through O0.h_2.b
            // on every pass, whether or not it shows.
            I8.i_2.s(
                null, onGenderDialogDismiss, (uiState.value as EditProfileUiState).genderDialog.first as Boolean, false,
                O0.h_2.b(-1554249252, EditProfileDialogContent(activity, uiState, 0), composer), composer, 24576, 9
            )
            composer.Q(-61742120)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 6)
                composer.a0(remembered)
            }
            val onPhotoDialogDismiss = remembered as () -> Unit
            composer.p(false)
            val showPhotoDialog = (uiState.value as EditProfileUiState).photoDialog.first as Boolean
            val photoDialogContent = O0.h_2.b(546641875, EditProfileDialogContent(activity, uiState, 1), composer)
            I8.i_2.s(null, onPhotoDialogDismiss, showPhotoDialog, false, photoDialogContent, composer, 24576, 9)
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
                    // cg.h_2.X, and rewritten as "2000-01-31T00:00:00Z". The 'Z' is quoted in the
                    // pattern, so it is written as a literal letter whatever the zone of dateTime.
                    val date = cg.f_2.A(birthDate, eg.b_2.b("yyyy-MM-dd"))
                    val dateTime = cg.g_2.t(date, cg.h_2.X)
                    birthDate = eg.b_2.b("yyyy-MM-dd'T'HH:mm:ss'Z'").a(dateTime)
                }
                // Any parse failure, for example "31/01/2000", prints the stack trace and blanks
                // the date. The screen never gets the raw unparsed text.
                try {
                    val instant = cg.e_2.r(birthDate)
                    val zone = q_2.q()
                    val zonedDateTime = t_2.o(instant, zone)
                    // The output pattern "dd MMM yyyy" gives a two-digit day, a short month name
                    // and a four-digit year, such as "31 Jan 2000". The day shown comes from the
                    // instant placed in the zone returned by q_2.q().
                    birthDate = eg.b_2.b("dd MMM yyyy").a(zonedDateTime)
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
            composer.Q(-61699294)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The bound reference is rebuilt only when activity fails its check, so the screen
                // keeps one onBack instance per activity.
                remembered = activity::finish
                composer.a0(remembered)
            }
            val finish = remembered as KFunction<*>
            composer.p(false)
            composer.Q(-61709732)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 7)
                composer.a0(remembered)
            }
            val onPhotoClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-61701952)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 8)
                composer.a0(remembered)
            }
            val onGenderClick = remembered as () -> Unit
            composer.p(false)
            // Same bound activity::finish reference, cast to () -> Unit because finish takes no
            // arguments.
            val onBack = finish as () -> Unit
            composer.Q(-61697793)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 2)
                composer.a0(remembered)
            }
            val onNameChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-61695162)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 3)
                composer.a0(remembered)
            }
            val onEmailChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-61692512)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileCallback(activity, 4)
                composer.a0(remembered)
            }
            val onPhoneChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-61689917)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 9)
                composer.a0(remembered)
            }
            val onBirthDateClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-61687097)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 10)
                composer.a0(remembered)
            }
            val onSaveClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-61684450)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EditProfileAction(activity, 11)
                composer.a0(remembered)
            }
            val onDeleteAccountClick = remembered as () -> Unit
            composer.p(false)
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
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val context = composer.k(LocalContext) as Context
            val screen = target as DocumentUploadScreen
            val uiState = N7.c_2.q(screen.viewModel.uiState, composer)
            val galleryContract = d0_2(3)
            composer.Q(1635045579)
            var changed = composer.h(screen)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 0)
                composer.a0(remembered)
            }
            val onGalleryResult = remembered as (Any?) -> Unit
            composer.p(false)
            val galleryLauncher = O3_2.a(galleryContract, onGalleryResult, composer)
            val settingsContract = d0_2(3)
            composer.Q(1635061069)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 2)
                composer.a0(remembered)
            }
            val onSettingsResult = remembered as (Any?) -> Unit
            composer.p(false)
            val settingsLauncher = O3_2.a(settingsContract, onSettingsResult, composer)
            val fileContract = d0_2(3)
            composer.Q(1635072849)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 3)
                composer.a0(remembered)
            }
            val onFileResult = remembered as (Any?) -> Unit
            composer.p(false)
            val fileLauncher = O3_2.a(fileContract, onFileResult, composer)
            val cameraContract = d0_2(3)
            composer.Q(1635086431)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 4)
                composer.a0(remembered)
            }
            val onCameraResult = remembered as (Any?) -> Unit
            composer.p(false)
            val cameraLauncher = O3_2.a(cameraContract, onCameraResult, composer)
            val finishedEvent = (uiState.value as DocumentUploadUiState).finishedEvent
            composer.Q(1635090960)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentFinishedEffect(uiState, screen, null)
                composer.a0(remembered)
            }
            val onFinished = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, finishedEvent, onFinished)
            val errorEvent = (uiState.value as DocumentUploadUiState).errorEvent
            composer.Q(1635098791)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentErrorEffect(uiState, screen, null)
                composer.a0(remembered)
            }
            val onError = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, errorEvent, onError)
            val cameraEvent = (uiState.value as DocumentUploadUiState).cameraEvent
            composer.Q(1635104267)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(context) or composer.h(cameraLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // target as DocumentUploadScreen is the same object as screen. The keys here are
                // uiState, screen, context and cameraLauncher, so a new context also rebuilds the
                // effect.
                val cameraEffect = DocumentCameraEffect(uiState, context, target as DocumentUploadScreen, cameraLauncher, null)
                composer.a0(cameraEffect)
                remembered = cameraEffect
            }
            val onCameraEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, cameraEvent, onCameraEvent)
            val galleryEvent = (uiState.value as DocumentUploadUiState).galleryEvent
            composer.Q(1635115174)
            changed = composer.f(uiState) or composer.h(context) or composer.h(galleryLauncher) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // Gallery results go through galleryLauncher, which reports to
                // DocumentUploadCallback(screen, 0).
                val galleryEffect = DocumentGalleryEffect(uiState, context, target as DocumentUploadScreen, galleryLauncher, null)
                composer.a0(galleryEffect)
                remembered = galleryEffect
            }
            val onGalleryEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, galleryEvent, onGalleryEvent)
            val fileEvent = (uiState.value as DocumentUploadUiState).fileEvent
            composer.Q(1635132904)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(fileLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentFileEffect(screen, fileLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onFileEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, fileEvent, onFileEvent)
            val settingsEvent = (uiState.value as DocumentUploadUiState).settingsEvent
            composer.Q(1635149220)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(context) or composer.h(settingsLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The settings effect gets settingsLauncher, whose results reach
                // DocumentUploadCallback(screen, 2).
                val settingsEffect = DocumentSettingsEffect(uiState, context, target as DocumentUploadScreen, settingsLauncher, null)
                composer.a0(settingsEffect)
                remembered = settingsEffect
            }
            val onSettingsEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, settingsEvent, onSettingsEvent)
            val optionsDialog = (uiState.value as DocumentUploadUiState).optionsDialog
            // optionsDialog.first must be a List and .second a Boolean, or these casts throw. The
            // list is built into ListDialogContent on every pass, shown or not.
            val options = optionsDialog.first as List<*>
            val showOptions = optionsDialog.second as Boolean
            composer.Q(1635162482)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadAction(screen, 2)
                composer.a0(remembered)
            }
            val onOptionsDismiss = remembered as () -> Unit
            composer.p(false)
            I8.i_2.s(
                null, onOptionsDismiss, showOptions, false,
                O0.h_2.b(1448979366, ListDialogContent(22, options, screen), composer), composer, 24576, 9
            )
            val state = uiState.value as DocumentUploadUiState
            composer.Q(1635184326)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 5)
                composer.a0(remembered)
            }
            val onFirstInput = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1635188159)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 6)
                composer.a0(remembered)
            }
            val onSecondInput = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1635200276)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadCallback(screen, 1)
                composer.a0(remembered)
            }
            val onDocumentSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1635191874)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadAction(screen, 0)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(1635195563)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DocumentUploadAction(screen, 1)
                composer.a0(remembered)
            }
            val onSubmit = remembered as () -> Unit
            // nextGroup takes the place of a p(false) and Q pair here. It closes the onSubmit
            // group and opens 1635198654, and the p(false) below closes that second group.
            remembered = GroupRestart.nextGroup(1635198654, composer, false)
            if (remembered === empty) {
                // IndexedAction(24) depends on nothing from this screen, so it is built once per
                // slot with no key check.
                remembered = IndexedAction(24)
                composer.a0(remembered)
            }
            val onInfoClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1635205441)
            changed = composer.h(screen) or composer.h(context)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // onHelpClick holds both screen and context, so it is rebuilt when either fails
                // its check.
                remembered = PairedAction(24, screen, context)
                composer.a0(remembered)
            }
            val onHelpClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1635209221)
            changed = composer.h(screen) or composer.f(uiState)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // onPreviewClick holds the uiState holder itself, not a snapshot, so it reads the
                // state current when it runs.
                remembered = PairedAction(25, screen, uiState)
                composer.a0(remembered)
            }
            val onPreviewClick = remembered as () -> Unit
            composer.p(false)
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
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as LoginActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            LoadingIndicators.overlay.show(48, composer, (uiState.value as LoginUiState).isLoading)
            val dialogs = DialogHost
            val showResetSuccess = (uiState.value as LoginUiState).showResetSuccess
            // These texts come from activity.getString on every pass, not from l0_2.i as on most
            // other screens.
            val resetSuccessText = activity.getString(2131952310)
            composer.Q(-915956862)
            var changed = composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 0)
                composer.a0(remembered)
            }
            val onResetSuccessConfirm = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915954005)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 3)
                composer.a0(remembered)
            }
            val onResetSuccessDismiss = remembered as () -> Unit
            composer.p(false)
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
            composer.Q(-915942129)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 4)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            builder.onDismiss = onErrorDismiss
            builder.show(LoginActivity.errorTexts(activity, (uiState.value as LoginUiState).errorCode) != null, false, false, composer, 4096)
            val loginSuccessEvent = (uiState.value as LoginUiState).loginSuccessEvent
            composer.Q(-915936165)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginSuccessEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onLoginSuccess = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, loginSuccessEvent, onLoginSuccess)
            val loginErrorEvent = (uiState.value as LoginUiState).loginErrorEvent
            composer.Q(-915927749)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginErrorEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onLoginError = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, loginErrorEvent, onLoginError)
            val otpEvent = (uiState.value as LoginUiState).otpEvent
            composer.Q(-915919401)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginOtpEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onOtpEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, otpEvent, onOtpEvent)
            val registerEvent = (uiState.value as LoginUiState).registerEvent
            composer.Q(-915911449)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginRegisterEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onRegisterEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, registerEvent, onRegisterEvent)
            val hasError = (uiState.value as LoginUiState).error != null
            val error = (uiState.value as LoginUiState).error
            composer.Q(-915899669)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 5)
                composer.a0(remembered)
            }
            val onErrorDialogDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.errorDialog(hasError, error, null, onErrorDialogDismiss, null, composer, 0)
            val phoneValidKey = (uiState.value as LoginUiState).isPhoneValid
            val passwordValidKey = (uiState.value as LoginUiState).isPasswordValid
            composer.Q(-915893918)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginValidationEffect(activity, null)
                composer.a0(remembered)
            }
            val onValidationChange = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            // N_2.f gets both validity flags. LoginValidationEffect is keyed only on activity, so
            // a change in either flag does not rebuild the effect object.
            N_2.f(phoneValidKey, passwordValidKey, onValidationChange, composer)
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
            composer.Q(-915807752)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = activity::finish
                composer.a0(remembered)
            }
            val finish = remembered as KFunction<*>
            composer.p(false)
            val appVersion = (uiState.value as LoginUiState).form.appVersion
            composer.Q(-915831969)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 6)
                composer.a0(remembered)
            }
            val onLoginClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915827907)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 7)
                composer.a0(remembered)
            }
            val onForgotPasswordClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915823811)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 8)
                composer.a0(remembered)
            }
            val onRegisterClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915819781)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 9)
                composer.a0(remembered)
            }
            val onPasswordVisibilityClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915815920)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginCallback(activity, 0)
                composer.a0(remembered)
            }
            val onPhoneChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-915811464)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginCallback(activity, 1)
                composer.a0(remembered)
            }
            val onPasswordChange = remembered as (Any?) -> Unit
            composer.p(false)
            // The remembered activity::finish reference is cast to () -> Unit. The cast holds
            // because finish takes no arguments.
            val onBack = finish as () -> Unit
            composer.Q(-915803561)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 1)
                composer.a0(remembered)
            }
            val onSingleSignOnClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915800923)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 2)
                composer.a0(remembered)
            }
            val onEnvironmentClick = remembered as () -> Unit
            composer.p(false)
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
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as ZenbeRixActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            val viewModel = activity.viewModel
            // The connectivity write below sits directly in the body rather than in an effect, so
            // it runs on every pass through this function, before the loading overlay is drawn.
            val isOnline = I8.j_2.I(activity.connectivity, true, composer, 56).value as Boolean
            // Writes the current connectivity into the view model state.
            do {
                // Each pass rereads value and builds the copy from that read, so a retry after
                // stateFlow.l returns false never reuses an older copy. Only isOnline is replaced,
                // and copy carries every other field over unchanged.
                val stateFlow = viewModel.mutableUiState
                val current = stateFlow.value
            } while (!stateFlow.l(current, (current as ZenbeRixUiState).copy(isOnline = isOnline)))
            LoadingIndicators.overlay.show(48, composer, (uiState.value as ZenbeRixUiState).isLoading)
            ConnectionBanner.render(null, (uiState.value as ZenbeRixUiState).connectionState, composer, 0)
            val parkingEvent = (uiState.value as ZenbeRixUiState).parkingEvent
            composer.Q(-1568764251)
            var changed = composer.f(uiState) or composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = ContinueParkingEventEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onParkingEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, parkingEvent, onParkingEvent)
            val navigationEvent = (uiState.value as ZenbeRixUiState).navigationEvent
            composer.Q(-1568752077)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ContinueNavigationEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onNavigationEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, navigationEvent, onNavigationEvent)
            val finishEvent = (uiState.value as ZenbeRixUiState).finishEvent
            composer.Q(-1568737524)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ContinueFinishEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onFinishEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, finishEvent, onFinishEvent)
            val refreshEvent = (uiState.value as ZenbeRixUiState).refreshEvent
            composer.Q(-1568716664)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ContinueRefreshEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onRefreshEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, refreshEvent, onRefreshEvent)
            val dialogs = DialogHost
            val showSuccessDialog = (uiState.value as ZenbeRixUiState).showSuccessDialog
            val successText = l0_2.i(2131952670, composer)
            composer.Q(-1568707884)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 0)
                composer.a0(remembered)
            }
            val onSuccessDismiss = remembered as () -> Unit
            composer.p(false)
            // This textDialog passes null as its confirm action, so only the dismiss action is
            // wired, unlike the login reset dialog.
            dialogs.textDialog(showSuccessDialog, successText, null, null, onSuccessDismiss, composer, 0, 12)
            val showInfoDialog = (uiState.value as ZenbeRixUiState).showInfoDialog
            val infoText = l0_2.i(2131951962, composer)
            composer.Q(-1568697068)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 1)
                composer.a0(remembered)
            }
            val onInfoDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.textDialog(showInfoDialog, infoText, null, null, onInfoDismiss, composer, 0, 12)
            val hasError = (uiState.value as ZenbeRixUiState).error != null
            val error = (uiState.value as ZenbeRixUiState).error
            composer.Q(-1568688790)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 2)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val parkingDialogs = ParkingDialogs
            val hasParkingDialog = (uiState.value as ZenbeRixUiState).parkingDialog != null
            val parkingDialog = (uiState.value as ZenbeRixUiState).parkingDialog
            composer.Q(-1568677923)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ActivityBiCallback(activity, 4)
                composer.a0(remembered)
            }
            val onParkingDialogAction = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            composer.Q(-1568669941)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 3)
                composer.a0(remembered)
            }
            val onParkingDialogDismiss = remembered as () -> Unit
            composer.p(false)
            parkingDialogs.show(hasParkingDialog, parkingDialog, onParkingDialogAction, onParkingDialogDismiss, composer, 0)
            val parkingNavigation = (uiState.value as ZenbeRixUiState).parkingNavigation
            composer.Q(-1568664461)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ContinueParkingNavigationEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onParkingNavigation = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, parkingNavigation, onParkingNavigation)
            val builder = ComposeDialogBuilder()
            builder.setTitle(l0_2.i(2131951923, composer), null, composer, 2)
            builder.setMessage(l0_2.i(2131951683, composer), null, composer, 2)
            val positiveText = l0_2.i(2131952793, composer)
            composer.Q(-1568648389)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 4)
                composer.a0(remembered)
            }
            val onPositiveClick = remembered as () -> Unit
            composer.p(false)
            builder.setPositiveButton(positiveText, onPositiveClick)
            // The cancel text comes from activity.resources.getString, while the other texts here
            // use l0_2.i. renderAccount reads the same id through l0_2.i.
            val cancelText = activity.resources.getString(2131952317)
            builder.tertiaryButtonText = cancelText
            builder.onTertiaryClick = null
            composer.Q(-1568642449)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 5)
                composer.a0(remembered)
            }
            val onCancelDialogDismiss = remembered as () -> Unit
            composer.p(false)
            builder.onDismiss = onCancelDialogDismiss
            // The cancel confirmation is shown by showCancelDialog. Its positive action is
            // ZenbeRixAction 4, and its dismiss is ZenbeRixAction 5.
            builder.show((uiState.value as ZenbeRixUiState).showCancelDialog, false, false, composer, 4096)
            val state = uiState.value as ZenbeRixUiState
            composer.Q(-1568633836)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 6)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1568631045)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixCallback(activity, 0)
                composer.a0(remembered)
            }
            val onInputChange = remembered as (Any?) -> Unit
            composer.p(false)
            // The main content gets state, onBack, onInputChange and a dialog slot built from
            // StateDialogContent(18, activity, uiState).
            io.sentry.config.a_2.a(
                state, onBack, onInputChange,
                O0.h_2.b(600274147, StateDialogContent(18, activity, uiState), composer), composer, 3072, 0
            )
            composer.Q(-1568508504)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixCallback(activity, 1)
                composer.a0(remembered)
            }
            val onLifecycleEvent = remembered as (Any?) -> Unit
            composer.p(false)
            // The lifecycle observer is registered after the content, as the last call in this
            // body.
            LifecycleEffects.observe(onLifecycleEvent, composer, 0)
        }
        return Unit
    }

    /**
     * Manage vehicle body. target must be a ManageVehicleActivity. Dialogs come from
     * activity.dialogs before ManageVehicleScreen.
     */
    private fun renderManageVehicle(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as ManageVehicleActivity
            val stateViewModel = activity.viewModel
            // This state is collected from stateViewModel.mutableUiState through Df.h0_2, while
            // the loop below writes viewModel.mutableUiState. Both are read from
            // activity.viewModel, so a write below is meant to show up in uiState.
            val uiState = N7.c_2.q(Df.h0_2(stateViewModel.mutableUiState), composer)
            val viewModel = activity.viewModel
            val isOnline = I8.j_2.I(activity.connectivity, true, composer, 56).value as Boolean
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
            composer.Q(1169127298)
            var changed = composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 9)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169130119)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 10)
                composer.a0(remembered)
            }
            val onPlateNumberChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1169136009)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 11)
                composer.a0(remembered)
            }
            val onVehicleNameChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1169138722)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 19)
                composer.a0(remembered)
            }
            val onSaveClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169141218)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 10)
                composer.a0(remembered)
            }
            val onDeleteClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169143681)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 11)
                composer.a0(remembered)
            }
            val onVehicleTypeClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169146146)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 12)
                composer.a0(remembered)
            }
            val onBrandClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169148907)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 7)
                composer.a0(remembered)
            }
            val onVehicleTypeSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1169151980)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 8)
                composer.a0(remembered)
            }
            val onBrandSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1169154916)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 9)
                composer.a0(remembered)
            }
            val onColorSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1169157573)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 13)
                composer.a0(remembered)
            }
            val onVehicleTypeDismiss = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169160458)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 14)
                composer.a0(remembered)
            }
            val onBrandDismiss = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169163334)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 15)
                composer.a0(remembered)
            }
            val onColorDismiss = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169165993)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 16)
                composer.a0(remembered)
            }
            val onColorClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169171236)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 17)
                composer.a0(remembered)
            }
            val onDefaultVehicleClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169168739)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 18)
                composer.a0(remembered)
            }
            val onAddVehicleClick = remembered as () -> Unit
            composer.p(false)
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
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as CreateCyteRenActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            LoadingIndicators.overlay.show(48, composer, (uiState.value as CreateCyteRenUiState).isLoading)
            val submitEvent = (uiState.value as CreateCyteRenUiState).submitEvent.first
            composer.Q(529958904)
            var changed = composer.f(uiState) or composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = OvoSubmitEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onSubmitEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, submitEvent, onSubmitEvent)
            val walletResult = (uiState.value as CreateCyteRenUiState).walletResult
            composer.Q(529976861)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = OvoWalletEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onWalletResult = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, walletResult, onWalletResult)
            val state = uiState.value as CreateCyteRenUiState
            composer.Q(529990994)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateCyteRenAction(activity, 0)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(529992920)
            changed = composer.h(activity) or composer.f(uiState)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = PairAction(2, activity, uiState)
                composer.a0(remembered)
            }
            val onSubmit = remembered as () -> Unit
            composer.p(false)
            composer.Q(530003188)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateCyteRenCallback(activity, 0)
                composer.a0(remembered)
            }
            val onNameChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(530000597)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateCyteRenCallback(activity, 1)
                composer.a0(remembered)
            }
            val onEmailChange = remembered as (Any?) -> Unit
            composer.p(false)
            CreateCyteRenScreen.render(state, onBack, onSubmit, onNameChange, onEmailChange, composer, 0)
        }
        return Unit
    }

    /**
     * Quick-book receipt body. target must be a QuickBookPaymentApprovedActivity. The receipt and
     * share flag live in unkeyed slots.
     */
    private fun renderQuickBookReceipt(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(-1190623915)
            var remembered = composer.G()
            val empty = k_2.a
            val activity = target as QuickBookPaymentApprovedActivity
            // The receipt is read from the activity only while the slot is empty. Later changes to
            // quickBookTicketReceiptUiState are not picked up while this slot exists.
            if (remembered === empty) {
                remembered = activity.quickBookTicketReceiptUiState
                composer.a0(remembered)
            }
            val receipt = remembered as QuickBookTicketReceiptUiState
            remembered = GroupRestart.nextGroup(-1190621663, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(false, h0_2.e)
                composer.a0(remembered)
            }
            val showShareDialog = remembered as g0_2
            composer.p(false)
            composer.Q(-1190619188)
            val changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ReceiptAction(activity, 5)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            // P3_2.a gets onBack, which is ReceiptAction(activity, 5), the same action index
            // family used by the other receipt screens.
            P3_2.a(false, onBack, composer, 0, 1)
            val receiptNumber = receipt.receiptNumber
            val isShareDialogShown = showShareDialog.value as Boolean
            composer.Q(-1190611418)
            remembered = composer.G()
            // The share toggle is built without a key check. showShareDialog also sits in an
            // unkeyed slot, so the toggle and the state it changes stay paired.
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 13)
                composer.a0(remembered)
            }
            val onShareDismiss = remembered as () -> Unit
            composer.p(false)
            ReceiptShareDialog.render(receiptNumber, isShareDialogShown, false, onShareDismiss, composer, 3072)
            composer.Q(-1190607090)
            // Rebuilt when activity or receipt fails its check. receipt only changes if its slot
            // above is refilled.
            val receiptChanged = composer.h(activity) or composer.h(receipt)
            remembered = composer.G()
            if (receiptChanged || remembered === empty) {
                remembered = PairAction(3, activity, receipt)
                composer.a0(remembered)
            }
            val onDoneClick = remembered as () -> Unit
            composer.p(false)
            val receiptContent = O0.h_2.b(701778959, QuickBookReceiptContent(receipt, 1), composer)
            composer.Q(-1190595107)
            remembered = composer.G()
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 14)
                composer.a0(remembered)
            }
            val onShareClick = remembered as () -> Unit
            composer.p(false)
            QuickBookReceiptScreen.render(receipt, onDoneClick, receiptContent, false, null, onShareClick, composer, 224640)
        }
        return Unit
    }

    /**
     * Create-ticket body. target must be a CreateOnStreetTicketActivity. Connectivity is written
     * into the state before the sheets, dialogs and effects.
     */
    private fun renderCreateOnStreetTicket(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as CreateOnStreetTicketActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            val viewModel = activity.viewModel
            val isOnline = I8.j_2.I(activity.connectivity, true, composer, 56).value as Boolean
            // Writes the current connectivity into the view model state.
            do {
                // Same retry rule as the other connectivity loops: the copy always comes from the
                // value read in the same pass, with only isOnline replaced.
                val stateFlow = viewModel.mutableUiState
                val current = stateFlow.value
            } while (!stateFlow.l(current, (current as CreateOnStreetTicketUiState).copy(isOnline = isOnline)))
            LoadingIndicators.overlay.show(48, composer, (uiState.value as CreateOnStreetTicketUiState).isLoading)
            ConnectionBanner.render(null, (uiState.value as CreateOnStreetTicketUiState).connectionState, composer, 0)
            activity.vehicleSheet(0, composer, (uiState.value as CreateOnStreetTicketUiState).vehicleSheetState)
            composer.Q(-1311933215)
            var changed = composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 1)
                composer.a0(remembered)
            }
            val onPlateDialogDismiss = remembered as () -> Unit
            composer.p(false)
            val showPlateDialog = (uiState.value as CreateOnStreetTicketUiState).showPlateDialog
            composer.Q(-1311926863)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 3)
                composer.a0(remembered)
            }
            val onPlateNumberSubmit = remembered as (Any?) -> Unit
            composer.p(false)
            // The plate dialog is dismissed by CreateTicketAction 1 and submits through
            // CreateTicketCallback 3.
            PlateNumberDialog.render(null, onPlateDialogDismiss, showPlateDialog, onPlateNumberSubmit, composer, 0)
            composer.Q(-1311921227)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 10)
                composer.a0(remembered)
            }
            val onPhotoDialogDismiss = remembered as () -> Unit
            composer.p(false)
            val showPhotoDialog = (uiState.value as CreateOnStreetTicketUiState).showPhotoDialog
            composer.Q(-1311915312)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 4)
                composer.a0(remembered)
            }
            val onCameraSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-1311910992)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 0)
                composer.a0(remembered)
            }
            val onGallerySelected = remembered as (Any?) -> Unit
            composer.p(false)
            // Camera and gallery choices are CreateTicketCallback indices 4 and 0. The dialog is
            // dismissed by CreateTicketAction 10.
            PhotoSourceDialog.render(null, onPhotoDialogDismiss, showPhotoDialog, onCameraSelected, onGallerySelected, composer, 0)
            val parkingEvent = (uiState.value as CreateOnStreetTicketUiState).parkingEvent
            composer.Q(-1311905418)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketParkingEventEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onParkingEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, parkingEvent, onParkingEvent)
            val ticketEvent = (uiState.value as CreateOnStreetTicketUiState).ticketEvent
            composer.Q(-1311893368)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketResultEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onTicketEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, ticketEvent, onTicketEvent)
            val finishEvent = (uiState.value as CreateOnStreetTicketUiState).finishEvent
            composer.Q(-1311885632)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketFinishEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onFinishEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, finishEvent, onFinishEvent)
            val refreshEvent = (uiState.value as CreateOnStreetTicketUiState).refreshEvent
            composer.Q(-1311871530)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketRefreshEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onRefreshEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, refreshEvent, onRefreshEvent)
            val navigationEvent = (uiState.value as CreateOnStreetTicketUiState).navigationEvent
            composer.Q(-1311860344)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketNavigationEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onNavigationEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, navigationEvent, onNavigationEvent)
            val dialogs = DialogHost
            val hasError = (uiState.value as CreateOnStreetTicketUiState).error != null
            val error = (uiState.value as CreateOnStreetTicketUiState).error
            composer.Q(-1311841505)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 2)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val parkingDialogs = ParkingDialogs
            val hasParkingDialog = (uiState.value as CreateOnStreetTicketUiState).parkingDialog != null
            val parkingDialog = (uiState.value as CreateOnStreetTicketUiState).parkingDialog
            composer.Q(-1311830510)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ActivityBiCallback(activity, 9)
                composer.a0(remembered)
            }
            val onParkingDialogAction = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            composer.Q(-1311822400)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 3)
                composer.a0(remembered)
            }
            val onParkingDialogDismiss = remembered as () -> Unit
            composer.p(false)
            parkingDialogs.show(hasParkingDialog, parkingDialog, onParkingDialogAction, onParkingDialogDismiss, composer, 0)
            val parkingNavigation = (uiState.value as CreateOnStreetTicketUiState).parkingNavigation
            composer.Q(-1311816792)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketParkingNavigationEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onParkingNavigation = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, parkingNavigation, onParkingNavigation)
            val state = uiState.value as CreateOnStreetTicketUiState
            composer.Q(-1311805531)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 4)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311802728)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 5)
                composer.a0(remembered)
            }
            val onPlateNumberClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311798057)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 6)
                composer.a0(remembered)
            }
            val onVehicleTypeClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311793549)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 7)
                composer.a0(remembered)
            }
            val onPhotoClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311789396)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 8)
                composer.a0(remembered)
            }
            val onRemovePhotoClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311785326)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 1)
                composer.a0(remembered)
            }
            val onDurationSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-1311780973)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketAction(activity, 9)
                composer.a0(remembered)
            }
            val onCreateClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1311776752)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateTicketCallback(activity, 2)
                composer.a0(remembered)
            }
            val onPaymentSelected = remembered as (Any?) -> Unit
            composer.p(false)
            // The last content argument is a dialog slot built from StateDialogContent(22,
            // activity, uiState) on every pass.
            CreateOnStreetTicketScreen.render(
                state, onBack, onPlateNumberClick, onVehicleTypeClick, onPhotoClick, onRemovePhotoClick,
                onDurationSelected, onCreateClick, onPaymentSelected,
                O0.h_2.b(-1183286136, StateDialogContent(22, activity, uiState), composer), composer, 805306368, 0
            )
        }
        return Unit
    }

    /**
     * Account body. target must be an AccountScreen. Two launchers are created before the effects
     * that use them.
     */
    private fun renderAccount(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val screen = target as AccountScreen
            val uiState = N7.c_2.q(screen.viewModel.uiState, composer)
            LoadingIndicators.overlay.show(48, composer, (uiState.value as AccountUiState).isLoading)
            val firstContract = d0_2(3)
            composer.Q(1711643722)
            var changed = composer.h(screen)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 0)
                composer.a0(remembered)
            }
            val onFirstResult = remembered as (Any?) -> Unit
            composer.p(false)
            val firstLauncher = O3_2.a(firstContract, onFirstResult, composer)
            val secondContract = d0_2(3)
            composer.Q(1711652362)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 3)
                composer.a0(remembered)
            }
            val onSecondResult = remembered as (Any?) -> Unit
            composer.p(false)
            val secondLauncher = O3_2.a(secondContract, onSecondResult, composer)
            val dialogs = DialogHost
            val showRetryDialog = (uiState.value as AccountUiState).showRetryDialog
            composer.Q(1711659120)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 4)
                composer.a0(remembered)
            }
            val onRetry = remembered as () -> Unit
            composer.p(false)
            dialogs.retryDialog(0, composer, onRetry, showRetryDialog)
            val builder = ComposeDialogBuilder()
            builder.setTitle(l0_2.i(2131951846, composer), null, composer, 2)
            builder.setMessage(l0_2.i(2131951847, composer), null, composer, 2)
            val positiveText = l0_2.i(2131952793, composer)
            composer.Q(1711669679)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 5)
                composer.a0(remembered)
            }
            val onPositiveClick = remembered as () -> Unit
            composer.p(false)
            builder.setPositiveButton(positiveText, onPositiveClick)
            val cancelText = l0_2.i(2131952317, composer)
            builder.tertiaryButtonText = cancelText
            builder.onTertiaryClick = null
            composer.Q(1711675352)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 6)
                composer.a0(remembered)
            }
            val onConfirmDismiss = remembered as () -> Unit
            composer.p(false)
            builder.onDismiss = onConfirmDismiss
            // The confirmation dialog is shown by showConfirmDialog. Its positive action is
            // AccountAction 5 and its dismiss is AccountAction 6.
            builder.show((uiState.value as AccountUiState).showConfirmDialog, false, false, composer, 4096)
            val hasError = (uiState.value as AccountUiState).error != null
            val error = (uiState.value as AccountUiState).error
            composer.Q(1711683702)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 7)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val launchEvent = (uiState.value as AccountUiState).launchEvent.first
            composer.Q(1711689978)
            // launchEvent.first is the event value. The effect also gets firstLauncher, whose
            // results reach AccountCallback(screen, 0).
            changed = composer.f(uiState) or composer.h(screen) or composer.h(firstLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountEventEffect(screen, firstLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onLaunchEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, launchEvent, onLaunchEvent)
            val deletedEvent = (uiState.value as AccountUiState).deletedEvent
            composer.Q(1711754297)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountDeletedEffect(screen, uiState, null)
                composer.a0(remembered)
            }
            val onDeletedEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, deletedEvent, onDeletedEvent)
            val reauthEvent = (uiState.value as AccountUiState).reauthEvent
            composer.Q(1711761823)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(secondLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // reauthEvent uses secondLauncher, whose results reach AccountCallback(screen, 3).
                remembered = AccountLauncherEffect(screen, secondLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onReauthEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, reauthEvent, onReauthEvent)
            val logoutEvent = (uiState.value as AccountUiState).logoutEvent
            composer.Q(1711770461)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountLogoutEffect(screen, uiState, null)
                composer.a0(remembered)
            }
            val onLogoutEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, logoutEvent, onLogoutEvent)
            val state = uiState.value as AccountUiState
            composer.Q(1711784143)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 8)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(1711787004)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 0)
                composer.a0(remembered)
            }
            val onEditProfileClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1711778183)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 1)
                composer.a0(remembered)
            }
            val onChangePasswordClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1711780939)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 2)
                composer.a0(remembered)
            }
            val onDeleteAccountClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1711792702)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 1)
                composer.a0(remembered)
            }
            val onSettingChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1711789281)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountAction(screen, 3)
                composer.a0(remembered)
            }
            val onLogoutClick = remembered as () -> Unit
            composer.p(false)
            AccountContent.render(
                state, onBack, onEditProfileClick, onChangePasswordClick, onDeleteAccountClick, onSettingChange,
                onLogoutClick, composer, 0
            )
            composer.Q(1711821508)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = AccountCallback(screen, 2)
                composer.a0(remembered)
            }
            val onLifecycleEvent = remembered as (Any?) -> Unit
            composer.p(false)
            // The lifecycle observer is registered after AccountContent, as the last call in this
            // body.
            LifecycleEffects.observe(onLifecycleEvent, composer, 0)
        }
        return Unit
    }

    /**
     * Section title body. target must be a SectionTitle. Its titleRes is drawn full width with
     * vertical and horizontal padding from dimension resources.
     */
    private fun renderSectionTitle(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val title = l0_2.i((target as SectionTitle).titleRes, composer)
            val style: S_2 = (composer.k(O4_2.a) as N4_2).c
            v4_2.b(
                title,
                androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.d(T0.n_2.R, 1.0f), 0.0f, q0.o.c(2131166022, composer),
                        0.0f, q0.o.c(2131166027, composer), 5
                    ),
                    q0.o.c(2131166022, composer), 0.0f, 2
                ),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532
            )
        }
        return Unit
    }

    /**
     * Session panel body. target must be a SessionPanel. All four states live in unkeyed slots of
     * this body.
     */
    private fun renderSessionPanel(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(1352186465)
            var remembered = composer.G()
            val empty = k_2.a
            val policy = h0_2.e
            if (remembered === empty) {
                // isExpanded starts false, isVisible true, isRefreshing false and statusMessage
                // null. Each state is created only when its slot is empty, so these start values
                // apply once per slot, not on every pass.
                remembered = G0.v_2.w(false, policy)
                composer.a0(remembered)
            }
            val isExpanded = remembered as g0_2
            remembered = GroupRestart.nextGroup(1352188736, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(true, policy)
                composer.a0(remembered)
            }
            val isVisible = remembered as g0_2
            remembered = GroupRestart.nextGroup(1352191009, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(false, policy)
                composer.a0(remembered)
            }
            val isRefreshing = remembered as g0_2
            remembered = GroupRestart.nextGroup(1352195136, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(null, policy)
                composer.a0(remembered)
            }
            val statusMessage = remembered as g0_2
            composer.p(false)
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
            composer.Q(1352203240)
            remembered = composer.G()
            if (remembered === empty) {
                remembered = StateToggle(statusMessage, 17)
                composer.a0(remembered)
            }
            val onStatusDismiss = remembered as () -> Unit
            composer.p(false)
            StatusDialog.render(hasStatus, message, isErrorStatus, onStatusDismiss, null, composer, 3072)
            val expanded = isExpanded.value as Boolean
            val visible = isVisible.value as Boolean
            val refreshing = isRefreshing.value as Boolean
            composer.Q(1352222763)
            val panel = target as SessionPanel
            var changed = composer.f(panel)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = SessionPanelAction(panel, 0)
                composer.a0(remembered)
            }
            val onToggleClick = remembered as () -> Unit
            composer.p(false)
            // The panel content closes over the same three state holders passed as values to
            // SessionPanelLayout, so both sides read one source.
            val panelContent = O0.h_2.b(-1565502034, SessionPanelContent(panel, isExpanded, isVisible, isRefreshing, 5), composer)
            composer.Q(1352213248)
            changed = composer.f(panel)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = SessionPanelAction(panel, 1)
                composer.a0(remembered)
            }
            val onCloseClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1352215770)
            changed = composer.f(panel)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The refresh action is rebuilt only when panel fails its check. statusMessage
                // comes from an unkeyed slot and keeps its identity, so it does not need to be
                // part of the key.
                remembered = PairAction(6, panel, statusMessage)
                composer.a0(remembered)
            }
            val onRefreshClick = remembered as () -> Unit
            composer.p(false)
            SessionPanelLayout.render(expanded, visible, onToggleClick, panelContent, onCloseClick, onRefreshClick, refreshing, composer, 3072)
        }
        return Unit
    }

    /**
     * Payment approved body. target must be a PaymentApprovedActivity. The share flag drives
     * PaymentApprovedEffect.
     */
    private fun renderPaymentApproved(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(2080494271)
            var remembered = composer.G()
            val empty = k_2.a
            val activity = target as PaymentApprovedActivity
            // The declined-style receipt state is read from the activity once per slot. Later
            // changes to receiptUiState are not seen while the slot exists.
            if (remembered === empty) {
                remembered = activity.receiptUiState
                composer.a0(remembered)
            }
            val receipt = remembered as PaymentApprovedUiState
            remembered = GroupRestart.nextGroup(2080495851, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(false, h0_2.e)
                composer.a0(remembered)
            }
            val showShareDialog = remembered as g0_2
            composer.p(false)
            // PaymentApprovedEffect receives the showShareDialog holder itself, while N_2.d
            // receives only its current value.
            val shareRequested = showShareDialog.value
            composer.Q(2080498736)
            var changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = PaymentApprovedEffect(showShareDialog, activity, null)
                composer.a0(remembered)
            }
            val onShareRequested = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, shareRequested, onShareRequested)
            val receiptContent = activity.receiptContent
            composer.Q(2080512993)
            remembered = composer.G()
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 18)
                composer.a0(remembered)
            }
            val onShareClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(2080510420)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ReceiptAction(activity, 9)
                composer.a0(remembered)
            }
            val onDoneClick = remembered as () -> Unit
            composer.p(false)
            PaymentApprovedScreen.render(receipt, receiptContent, onShareClick, onDoneClick, composer, 390)
        }
        return Unit
    }

    /**
     * Payment declined body. target must be a PaymentDeclinedActivity. The retry and cancel flags
     * each drive their own effect.
     */
    private fun renderPaymentDeclined(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(-1654370648)
            var remembered = composer.G()
            val empty = k_2.a
            val activity = target as PaymentDeclinedActivity
            // declinedUiState is read once per slot. Later changes on the activity are not seen
            // while the slot exists.
            if (remembered === empty) {
                remembered = activity.declinedUiState
                composer.a0(remembered)
            }
            val declined = remembered as PaymentDeclinedUiState
            remembered = GroupRestart.nextGroup(-1654369004, composer, false)
            val policy = h0_2.e
            if (remembered === empty) {
                // Both flags start false. onRetryClick and onCancelClick hold StateToggle over
                // these same holders, and each flag's current value is what N_2.d receives below.
                remembered = G0.v_2.w(false, policy)
                composer.a0(remembered)
            }
            val cancelRequested = remembered as g0_2
            remembered = GroupRestart.nextGroup(-1654366764, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(false, policy)
                composer.a0(remembered)
            }
            val retryRequested = remembered as g0_2
            composer.p(false)
            composer.Q(-1654364772)
            var changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = PaymentDeclinedAction(activity, 0)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            P3_2.a(false, onBack, composer, 0, 1)
            val retryValue = retryRequested.value
            composer.Q(-1654359447)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DeclinedRetryEffect(retryRequested, activity, null)
                composer.a0(remembered)
            }
            val onRetryRequested = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            // retryValue is the flag's value at this pass. DeclinedRetryEffect is given the
            // holder, so it can read the value current when it runs.
            N_2.d(composer, retryValue, onRetryRequested)
            val cancelValue = cancelRequested.value
            composer.Q(-1654353957)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DeclinedCancelEffect(cancelRequested, activity, null)
                composer.a0(remembered)
            }
            val onCancelRequested = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, cancelValue, onCancelRequested)
            composer.Q(-1654347629)
            remembered = composer.G()
            if (remembered === empty) {
                remembered = StateToggle(retryRequested, 19)
                composer.a0(remembered)
            }
            val onRetryClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1654343107)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = PaymentDeclinedAction(activity, 1)
                composer.a0(remembered)
            }
            val onHelpClick = remembered as () -> Unit
            // nextGroup closes the onHelpClick group, which has no separate p(false), and opens
            // the group for onCancelClick.
            remembered = GroupRestart.nextGroup(-1654345460, composer, false)
            if (remembered === empty) {
                remembered = StateToggle(cancelRequested, 20)
                composer.a0(remembered)
            }
            val onCancelClick = remembered as () -> Unit
            composer.p(false)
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
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val screen = target as HomeScreen
            val uiState = N7.c_2.q(screen.viewModel.uiState, composer)
            // Both ticket lists are collected from view model flows. They feed HomeContent and
            // also act as keys for the reload effect below.
            val activeTickets = Y2.g_2.a(screen.viewModel.activeTickets, null, composer, 1)
            val ticketHistory = Y2.g_2.a(screen.viewModel.ticketHistory, null, composer, 1)
            val cameraContract = d0_2(3)
            composer.Q(-2104481299)
            var changed = composer.h(screen)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 2)
                composer.a0(remembered)
            }
            val onCameraResult = remembered as (Any?) -> Unit
            composer.p(false)
            val cameraLauncher = O3_2.a(cameraContract, onCameraResult, composer)
            val detailContract = d0_2(3)
            composer.Q(-2104473354)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 10)
                composer.a0(remembered)
            }
            val onDetailResult = remembered as (Any?) -> Unit
            composer.p(false)
            val detailLauncher = O3_2.a(detailContract, onDetailResult, composer)
            val builder = ComposeDialogBuilder()
            builder.setTitle(screen.getString(2131952519), null, composer, 2)
            builder.iconRes = 2131231161
            builder.iconTint = null
            val messageFormat = screen.getString(2131952832)
            // The message is formatted on every pass, even when pendingTicketNumber is null. The
            // dialog stays hidden then, because show() receives pendingTicketNumber != null.
            builder.setMessage(String.format(messageFormat, *arrayOf<Any?>((uiState.value as HomeUiState).pendingTicketNumber)), null, composer, 2)
            composer.Q(-2104454913)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 0)
                composer.a0(remembered)
            }
            val onPendingDismiss = remembered as () -> Unit
            composer.p(false)
            builder.onDismiss = onPendingDismiss
            val pendingButtonText = screen.getString(2131951902)
            composer.Q(-2104447001)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 1)
                composer.a0(remembered)
            }
            val onPendingClick = remembered as () -> Unit
            composer.p(false)
            builder.secondaryButtonText = pendingButtonText
            builder.onSecondaryClick = onPendingClick
            // The pending-ticket dialog is shown exactly when pendingTicketNumber is non-null. Its
            // only action button is the secondary one, wired to onPendingClick.
            builder.show((uiState.value as HomeUiState).pendingTicketNumber != null, false, false, composer, 4096)
            LoadingIndicators.overlay.show(48, composer, (uiState.value as HomeUiState).isLoading)
            val dialogs = DialogHost
            val hasError = (uiState.value as HomeUiState).error != null
            val error = (uiState.value as HomeUiState).error
            composer.Q(-2104434986)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 2)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val cameraEvent = (uiState.value as HomeUiState).cameraEvent
            composer.Q(-2104430614)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(cameraLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCameraEffect(screen, cameraLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onCameraEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, cameraEvent, onCameraEvent)
            val galleryEvent = (uiState.value as HomeUiState).galleryEvent
            composer.Q(-2104410099)
            // galleryEvent is handled with cameraLauncher, the same launcher the camera event
            // uses, whose results reach HomeCallback(screen, 2).
            changed = composer.f(uiState) or composer.h(screen) or composer.h(cameraLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeGalleryEffect(screen, cameraLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onGalleryEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, galleryEvent, onGalleryEvent)
            val refreshEvent = (uiState.value as HomeUiState).refreshEvent
            composer.Q(-2104391780)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeRefreshEffect(screen, uiState, null)
                composer.a0(remembered)
            }
            val onRefreshEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, refreshEvent, onRefreshEvent)
            val messageEvent = (uiState.value as HomeUiState).messageEvent.first
            composer.Q(-2104378702)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeMessageEffect(screen, uiState, null)
                composer.a0(remembered)
            }
            val onMessageEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, messageEvent, onMessageEvent)
            val navigationEvent = (uiState.value as HomeUiState).navigationEvent.first
            composer.Q(-2104370924)
            changed = composer.f(uiState) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeNavigationEffect(screen, uiState, null)
                composer.a0(remembered)
            }
            val onNavigationEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, navigationEvent, onNavigationEvent)
            val showLocationDialog = (uiState.value as HomeUiState).showLocationDialog
            composer.Q(-2104360226)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 3)
                composer.a0(remembered)
            }
            val onLocationDialogDismiss = remembered as () -> Unit
            composer.p(false)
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
            composer.Q(-2104339849)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 4)
                composer.a0(remembered)
            }
            val onDetailDismiss = remembered as () -> Unit
            composer.p(false)
            composer.Q(-2104336104)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 3)
                composer.a0(remembered)
            }
            val onDetailAction = remembered as (Any?) -> Unit
            composer.p(false)
            DetailSheet.render(sheetDetails, onDetailDismiss, onDetailAction, null, showDetailSheet, composer, 0)
            val reloadEvent = (uiState.value as HomeUiState).reloadEvent
            composer.Q(-2104331026)
            changed = composer.f(uiState) or composer.h(activeTickets) or composer.h(ticketHistory) or composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // target as HomeScreen is the same object as screen. The reload effect is rebuilt
                // when uiState, either ticket list or screen fails its check.
                remembered = HomeReloadEffect(activeTickets, ticketHistory, target as HomeScreen, uiState, null)
                composer.a0(remembered)
            }
            val onReloadEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, reloadEvent, onReloadEvent)
            val detailEvent = (uiState.value as HomeUiState).detailEvent
            composer.Q(-2104315798)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(detailLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeDetailEffect(screen, detailLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onDetailEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, detailEvent, onDetailEvent)
            val receiptEvent = (uiState.value as HomeUiState).receiptEvent
            composer.Q(-2104300008)
            // Detail, receipt, payment and extend events all launch through detailLauncher, so
            // every one of their results reaches HomeCallback(screen, 10).
            changed = composer.f(uiState) or composer.h(screen) or composer.h(detailLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeReceiptEffect(screen, detailLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onReceiptEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, receiptEvent, onReceiptEvent)
            val paymentEvent = (uiState.value as HomeUiState).paymentEvent
            composer.Q(-2104284606)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(detailLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomePaymentEffect(screen, detailLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onPaymentEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, paymentEvent, onPaymentEvent)
            val extendEvent = (uiState.value as HomeUiState).extendEvent
            composer.Q(-2104268928)
            changed = composer.f(uiState) or composer.h(screen) or composer.h(detailLauncher)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeExtendEffect(screen, detailLauncher, uiState, null)
                composer.a0(remembered)
            }
            val onExtendEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, extendEvent, onExtendEvent)
            // Two groups open here (-2104254357 and -1120933173). The p(false) after onInfoDismiss
            // closes the inner one, and the p(false) after titledMessageDialog closes the outer
            // one.
            composer.Q(-2104254357)
            val infoMessage = (uiState.value as HomeUiState).infoMessage
            val infoTitle = infoMessage.first as String?
            val infoText = infoMessage.second as String?
            composer.Q(-1120933173)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 5)
                composer.a0(remembered)
            }
            val onInfoDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.titledMessageDialog(0, composer, infoTitle, infoText, onInfoDismiss)
            composer.p(false)
            val state = uiState.value as HomeUiState
            composer.Q(-2104241520)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 4)
                composer.a0(remembered)
            }
            val onTabSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-2104233800)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 5)
                composer.a0(remembered)
            }
            val onActiveTicketClick = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-2104237892)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 6)
                composer.a0(remembered)
            }
            val onHistoryTicketClick = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-2104229898)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 7)
                composer.a0(remembered)
            }
            val onPayClick = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-2104222502)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 6)
                composer.a0(remembered)
            }
            val onScanClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-2104218430)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ActivityBiCallback(screen, 12)
                composer.a0(remembered)
            }
            val onTicketAction = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            composer.Q(-2104212929)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 8)
                composer.a0(remembered)
            }
            val onExtendClick = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-2104226352)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeAction(screen, 7)
                composer.a0(remembered)
            }
            val onRetryClick = remembered as () -> Unit
            composer.p(false)
            HomeContent.render(
                activeTickets, ticketHistory, state, onTabSelected, onActiveTicketClick, onHistoryTicketClick,
                onPayClick, onScanClick, onTicketAction, onExtendClick, onRetryClick, composer, 72, 0
            )
            composer.Q(-2104208382)
            changed = composer.h(screen)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = HomeCallback(screen, 9)
                composer.a0(remembered)
            }
            val onLifecycleEvent = remembered as (Any?) -> Unit
            composer.p(false)
            // The lifecycle observer is registered after HomeContent, as the last call in this
            // body.
            LifecycleEffects.observe(onLifecycleEvent, composer, 0)
        }
        return Unit
    }

    /**
     * Home summary body. target must be a HomeUiState. It draws a column holding one row (title
     * and count) followed by a divider.
     */
    private fun renderHomeSummary(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val modifier = T0.n_2.R
            val columnPolicy = n0.v_2.a(n0.j_2.c, T0.b_2.m, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = T0.r_2.d(composer, modifier)
            val nodeFactory = s1.l_2.b
            composer.U()
            // composer.O chooses between composer.l(nodeFactory) and composer.d0(). The setter
            // calls below must follow in this order: measure policy, locals, key hash, then
            // modifier.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = s1.l_2.f
            G0.v_2.B(composer, columnPolicy, setMeasurePolicy)
            val setLocals = s1.l_2.e
            G0.v_2.B(composer, columnLocals, setLocals)
            val setKeyHash = s1.l_2.g
            // NodeKeyHash.apply runs only when composer.O holds or the stored value differs from
            // columnKeyHash. An unchanged hash leaves the node as it is.
            if (composer.O || composer.G() != columnKeyHash) {
                NodeKeyHash.apply(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = s1.l_2.d
            G0.v_2.B(composer, columnModifier, setModifier)
            // The row fills the width and uses the 2131166022 dimension as horizontal padding. The
            // column around it keeps the bare modifier.
            val rowModifierSource = androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), q0.o.c(2131166022, composer)
            )
            val rowPolicy = Z_2.a(n0.j_2.e, T0.b_2.j, composer, 6)
            val rowKeyHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = T0.r_2.d(composer, rowModifierSource)
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, rowPolicy, setMeasurePolicy)
            G0.v_2.B(composer, rowLocals, setLocals)
            if (composer.O || composer.G() != rowKeyHash) {
                NodeKeyHash.apply(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            G0.v_2.B(composer, rowModifier, setModifier)
            val state = target as HomeUiState
            // Tab 0 uses 2131952720 and every other tab uses 2131952698. A third tab would
            // therefore share tab 1's title but show a count of 0.
            val titleRes = if (state.selectedTab != 0) 2131952698 else 2131952720
            val titleModifier = androidx.compose.foundation.layout.d_2.r(modifier, null, 3)
            val title = l0_2.i(titleRes, composer)
            val typography = O4_2.a
            val titleStyle = (composer.k(typography) as N4_2).j
            v4_2.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(3), 0L, 0, false, 0, 0, null,
                titleStyle, composer, 48, 0, 65020
            )
            val countModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.d_2.r(modifier, null, 3), q0.o.c(2131166027, composer),
                0.0f, 0.0f, 0.0f, 14
            )
            val selectedTab = state.selectedTab
            // Tab 0 shows activeCount, tab 1 shows historyCount, and any other tab shows 0. For
            // example, selectedTab = 1 with historyCount = 7 prints "7".
            val count = (if (selectedTab != 0) (if (selectedTab != 1) 0 else state.historyCount) else state.activeCount).toString()
            val countStyle = (composer.k(typography) as N4_2).e
            v4_2.b(
                count, countModifier, 0L, 0L, null, null, null, 0L, null, M1.i_2(3), 0L, 0, false, 0, 0, null,
                countStyle, composer, 0, 0, 65020
            )
            // This p(true) pairs with the row's composer.U(), so SectionDivider after it lands in
            // the column, below the row, rather than inside the row.
            composer.p(true)
            SectionDivider.render(null, 0, 0L, null, composer, 0, 15)
            // Closes the column opened first. Dropping either p(true) leaves one of the two U()
            // calls unmatched.
            composer.p(true)
        }
        return Unit
    }

    /**
     * p1 must be the composer of type o and p2 a Number carrying the changed flags. target must be
     * exactly the type the selected branch casts it to, otherwise the cast throws before anything
     * is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val loadingOverlay = LoadingIndicators.overlay
        val empty = k_2.a
        val target = this.target
        // switchIndex selects the screen. Values 0 to 21 each have their own branch. Any other
        // value, including a negative one, falls to the else branch, which casts target to
        // EnvConfigMenuActivity and throws ClassCastException if target is anything else.
        when (this.switchIndex) {
            0 -> {
                val composer = p1 as o
                // Only the low two bits of the flags are tested. For example, flags 2 (binary 10)
                // with composer.x() true call composer.K() and build nothing, while flags 0, 1 or
                // 3 always build the content. Every render body in this class starts with the same
                // test.
                if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(264766230)
                    val activity = target as LoanAgreementActivity
                    var changed = composer.f(activity)
                    var remembered = composer.G()
                    if (changed || remembered === empty) {
                        val finishReference = activity::finish
                        composer.a0(finishReference)
                        remembered = finishReference
                    }
                    val finish = remembered as KFunction<*>
                    composer.p(false)
                    val onBack = finish as () -> Unit
                    composer.Q(264767751)
                    changed = composer.f(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ActivityAction(activity, 22)
                        composer.a0(remembered)
                    }
                    val onAgree = remembered as () -> Unit
                    composer.p(false)
                    LoanAgreementScreen.render(onBack, onAgree, composer, 0)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as o
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val activity = target as ScanCouponComposeActivity
                    val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
                    val lifecycleOwner = composer.k(P2.e_2.a) as O2.v_2
                    val scanContract = d0_2(3)
                    composer.Q(911743188)
                    var changed = composer.h(activity)
                    var remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponCallback(activity, 0)
                        composer.a0(remembered)
                    }
                    val onScanResult = remembered as (Any?) -> Unit
                    composer.p(false)
                    val scanLauncher = O3_2.a(scanContract, onScanResult, composer)
                    // permissionLauncher is built from d0_2(2), while scanLauncher uses d0_2(3).
                    // Their callbacks are ScanCouponCallback indices 1 and 0.
                    val permissionContract = d0_2(2)
                    composer.Q(911763206)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponCallback(activity, 1)
                        composer.a0(remembered)
                    }
                    val onPermissionResult = remembered as (Any?) -> Unit
                    composer.p(false)
                    val permissionLauncher = O3_2.a(permissionContract, onPermissionResult, composer)
                    val scanResult = (uiState.value as ScanCouponUiState).scanResult
                    composer.Q(911775345)
                    changed = composer.f(uiState) or composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ScanResultEffect(activity, uiState, null)
                        composer.a0(remembered)
                    }
                    val onScanResultEvent = remembered as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    N_2.d(composer, scanResult, onScanResultEvent)
                    val couponResult = (uiState.value as ScanCouponUiState).couponResult
                    composer.Q(911787193)
                    changed = composer.f(uiState) or composer.h(activity) or composer.h(scanLauncher)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = CouponResultEffect(activity, scanLauncher, uiState, null)
                        composer.a0(remembered)
                    }
                    val onCouponResultEvent = remembered as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    N_2.d(composer, couponResult, onCouponResultEvent)
                    composer.Q(911806840)
                    changed = composer.h(activity) or composer.h(permissionLauncher) or composer.h(lifecycleOwner)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        // The observer setup is rebuilt when activity, permissionLauncher or
                        // lifecycleOwner fails its check. It is handed to N_2.b together with
                        // lifecycleOwner.
                        remembered = LifecycleObserverSetup(lifecycleOwner, activity, permissionLauncher, 4)
                        composer.a0(remembered)
                    }
                    val observerSetup = remembered as (Any?) -> Any?
                    composer.p(false)
                    N_2.b(lifecycleOwner, observerSetup, composer)
                    // The permission request receives the launcher and the current permissionState
                    // on every pass.
                    activity.permissionRequest(permissionLauncher, (uiState.value as ScanCouponUiState).permissionState, composer, 8)
                    activity.permissionDialog((uiState.value as ScanCouponUiState).showPermissionDialog, composer, 0)
                    // loadingOverlay is LoadingIndicators.overlay, read once at the top of invoke.
                    loadingOverlay.show(48, composer, (uiState.value as ScanCouponUiState).isLoading)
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
                    composer.Q(911835772)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponCallback(activity, 2)
                        composer.a0(remembered)
                    }
                    val onCodeScanned = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(911847978)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponAction(activity, 3)
                        composer.a0(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(911850636)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponAction(activity, 4)
                        composer.a0(remembered)
                    }
                    val onFlashClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(911861284)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponAction(activity, 5)
                        composer.a0(remembered)
                    }
                    val onGalleryClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(911854499)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponAction(activity, 6)
                        composer.a0(remembered)
                    }
                    val onManualInputClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(911858516)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ScanCouponCallback(activity, 3)
                        composer.a0(remembered)
                    }
                    val onScannerError = remembered as (Any?) -> Unit
                    composer.p(false)
                    ScanCouponScreen.render(
                        isFlashOn, isCameraGranted, isScanning, onCodeScanned, onBack, onFlashClick, onGalleryClick,
                        onManualInputClick, onScannerError, composer, 0
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p1 as o
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val context = composer.k(LocalContext) as Context
                    val activity = target as LocationDetailActivity
                    val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
                    val messageRes = (uiState.value as LocationDetailUiState).messageRes
                    composer.Q(652436663)
                    var changed = composer.f(uiState) or composer.h(activity)
                    var remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationMessageEffect(activity, uiState, null)
                        composer.a0(remembered)
                    }
                    val onMessage = remembered as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    N_2.d(composer, messageRes, onMessage)
                    val errorRes = (uiState.value as LocationDetailUiState).errorRes
                    composer.Q(652446310)
                    changed = composer.f(uiState) or composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationErrorEffect(activity, uiState, null)
                        composer.a0(remembered)
                    }
                    val onError = remembered as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    N_2.d(composer, errorRes, onError)
                    val openMapsEvent = (uiState.value as LocationDetailUiState).openMapsEvent
                    composer.Q(652455317)
                    changed = composer.f(uiState) or composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationMapsEffect(activity, uiState, null)
                        composer.a0(remembered)
                    }
                    val onOpenMaps = remembered as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    N_2.d(composer, openMapsEvent, onOpenMaps)
                    val shareEvent = (uiState.value as LocationDetailUiState).shareEvent
                    composer.Q(652463537)
                    changed = composer.f(uiState) or composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationShareEffect(activity, uiState, null)
                        composer.a0(remembered)
                    }
                    val onShare = remembered as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    N_2.d(composer, shareEvent, onShare)
                    val navigationEvent = (uiState.value as LocationDetailUiState).navigationEvent
                    composer.Q(652472102)
                    changed = composer.f(uiState) or composer.h(context) or composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationNavigationEffect(context, activity, uiState, null)
                        composer.a0(remembered)
                    }
                    val onNavigation = remembered as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    N_2.d(composer, navigationEvent, onNavigation)
                    // Two groups open here (652486919 and 1845451132). The p(false) after
                    // onCoordinatesDismiss closes the inner one, and the p(false) after
                    // titledMessageDialog closes the outer one.
                    composer.Q(652486919)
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
                    composer.Q(1845451132)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 0)
                        composer.a0(remembered)
                    }
                    val onCoordinatesDismiss = remembered as () -> Unit
                    composer.p(false)
                    dialogs.titledMessageDialog(0, composer, latitudeText, longitudeText, onCoordinatesDismiss)
                    composer.p(false)
                    composer.Q(652501493)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 1)
                        composer.a0(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.p(false)
                    val state = uiState.value as LocationDetailUiState
                    composer.Q(652504151)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ActivityCallback(activity, 22)
                        composer.a0(remembered)
                    }
                    val onTabSelected = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(652506940)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 2)
                        composer.a0(remembered)
                    }
                    val onDirectionsClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(652509619)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 3)
                        composer.a0(remembered)
                    }
                    val onShareClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(652512118)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 4)
                        composer.a0(remembered)
                    }
                    val onCoordinatesClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(652514908)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 5)
                        composer.a0(remembered)
                    }
                    val onBookClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(652517785)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 6)
                        composer.a0(remembered)
                    }
                    val onRateClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(652520470)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 7)
                        composer.a0(remembered)
                    }
                    val onCallClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(652523197)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = LocationDetailAction(activity, 8)
                        composer.a0(remembered)
                    }
                    val onRetryClick = remembered as () -> Unit
                    composer.p(false)
                    LocationDetailScreen.render(
                        onBack, state, onTabSelected, onDirectionsClick, onShareClick, onCoordinatesClick,
                        onBookClick, onRateClick, onCallClick, onRetryClick, composer, 0
                    )
                }
                return Unit
            }
            3 -> {
                val composer = p1 as o
                if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = T0.n_2.R
                    val measurePolicy = n0.o.e(T0.b_2.a, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val boxModifier = T0.r_2.d(composer, modifier)
                    val nodeFactory = s1.l_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    G0.v_2.B(composer, measurePolicy, s1.l_2.f)
                    G0.v_2.B(composer, localMap, s1.l_2.e)
                    val setKeyHash = s1.l_2.g
                    if (composer.O || composer.G() != keyHash) {
                        NodeKeyHash.apply(keyHash, composer, keyHash, setKeyHash)
                    }
                    G0.v_2.B(composer, boxModifier, s1.l_2.d)
                    val pagingItems = target as Y2.b_2
                    // When pagingItems.c().a is O, only PagingStates.loading is drawn and no list
                    // is composed in that pass.
                    if (pagingItems.c().a is O) {
                        composer.Q(1623103698)
                        PagingStates.loading(0, composer)
                        composer.p(false)
                    } else {
                        composer.Q(1623242392)
                        composer.Q(329456793)
                        // The empty content needs both conditions: b() equal to 0 and a state of
                        // P_2. The list below is still composed in that case, after the empty
                        // content and in the same box.
                        if (pagingItems.b() == 0 && pagingItems.c().a is P_2) {
                            PagingStates.empty(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), composer, 6)
                        }
                        composer.p(false)
                        val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                        // 16 is used for all four content paddings and for the gap between list
                        // items. Change both together to keep edge and item spacing equal.
                        val spacing = 16f
                        val contentPadding = T_2(spacing, spacing, spacing, spacing)
                        val arrangement = n0.j_2.g(spacing)
                        composer.Q(329476020)
                        // The list content is rebuilt only when pagingItems fails its check. A new
                        // pagingItems object gives a new PagingListContent.
                        val changed = composer.h(pagingItems)
                        var remembered = composer.G()
                        if (changed || remembered === empty) {
                            remembered = PagingListContent(pagingItems, 2)
                            composer.a0(remembered)
                        }
                        val listContent = remembered as (Any?) -> Unit
                        composer.p(false)
                        I8.j_2.e(fillModifier, null, contentPadding, false, arrangement, null, null, false, listContent, composer, 24966, 234)
                        composer.p(false)
                    }
                    // Closes the box opened by composer.U() at the top of this branch. It runs
                    // after both the loading and the list paths.
                    composer.p(true)
                }
                return Unit
            }
            4 -> return renderEditProfile(p1, p2)
            5 -> {
                val composer = p1 as o
                if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(-1932830096)
                    var remembered = composer.G()
                    val activity = target as QiqoPaymentApprovedActivity
                    // qiqoPaymentDetailsUiState is read once per slot. Later changes on the
                    // activity are not seen while the slot exists.
                    if (remembered === empty) {
                        remembered = activity.qiqoPaymentDetailsUiState
                        composer.a0(remembered)
                    }
                    val details = remembered as QiqoPaymentDetailsUiState
                    remembered = GroupRestart.nextGroup(-1932827968, composer, false)
                    if (remembered === empty) {
                        remembered = G0.v_2.w(false, h0_2.e)
                        composer.a0(remembered)
                    }
                    val showShareDialog = remembered as g0_2
                    composer.p(false)
                    val receiptNumber = details.receiptNumber
                    val isShareDialogShown = showShareDialog.value as Boolean
                    composer.Q(-1932821467)
                    remembered = composer.G()
                    if (remembered === empty) {
                        // The dismiss toggle (11) and the share-click toggle (12) both act on
                        // showShareDialog. Both are unkeyed and built once per slot.
                        remembered = StateToggle(showShareDialog, 11)
                        composer.a0(remembered)
                    }
                    val onShareDismiss = remembered as () -> Unit
                    composer.p(false)
                    ReceiptShareDialog.render(receiptNumber, isShareDialogShown, false, onShareDismiss, composer, 3072)
                    composer.Q(-1932818626)
                    val changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ActivityAction(activity, 27)
                        composer.a0(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.p(false)
                    P3_2.a(false, onBack, composer, 0, 1)
                    val receiptContent = O0.h_2.b(-1217617187, QiqoReceiptContent(details, 1), composer)
                    composer.Q(-1932796924)
                    remembered = composer.G()
                    if (remembered === empty) {
                        remembered = StateToggle(showShareDialog, 12)
                        composer.a0(remembered)
                    }
                    val onShareClick = remembered as () -> Unit
                    composer.p(false)
                    QiqoReceiptScreen.render(details, receiptContent, false, null, onShareClick, composer, 28080)
                }
                return Unit
            }
            6 -> return renderDocumentUpload(p1, p2)
            7 -> return renderLogin(p1, p2)
            8 -> return renderZenbeRix(p1, p2)
            9 -> return renderManageVehicle(p1, p2)
            10 -> {
                val composer = p1 as o
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val activity = target as VerifySingleSignOnActivity
                    val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
                    loadingOverlay.show(48, composer, (uiState.value as SelvaLinUiState).isLoading)
                    // This errorDialog takes the message first and the Boolean second, unlike the
                    // scan coupon activity's errorDialog.
                    activity.errorDialog(
                        (uiState.value as SelvaLinUiState).errorMessage,
                        (uiState.value as SelvaLinUiState).errorMessage != null, composer, 0
                    )
                    val verifiedEvent = (uiState.value as SelvaLinUiState).verifiedEvent
                    composer.Q(-1984535666)
                    var changed = composer.f(uiState) or composer.h(activity)
                    var remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = VerifySuccessEffect(activity, uiState, null)
                        composer.a0(remembered)
                    }
                    val onVerified = remembered as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    N_2.d(composer, verifiedEvent, onVerified)
                    val failedEvent = (uiState.value as SelvaLinUiState).failedEvent
                    composer.Q(-1984529783)
                    changed = composer.f(uiState) or composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = VerifyFailedEffect(activity, uiState, null)
                        composer.a0(remembered)
                    }
                    val onFailed = remembered as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    N_2.d(composer, failedEvent, onFailed)
                    val state = uiState.value as SelvaLinUiState
                    composer.Q(-1984519789)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = SelvaLinAction(activity, 2)
                        composer.a0(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(-1984518247)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = SsoInputCallback(activity, 2)
                        composer.a0(remembered)
                    }
                    val onCodeChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-1984512494)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = SelvaLinAction(activity, 3)
                        composer.a0(remembered)
                    }
                    val onVerifyClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(-1984515430)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = SelvaLinAction(activity, 4)
                        composer.a0(remembered)
                    }
                    val onResendClick = remembered as () -> Unit
                    composer.p(false)
                    SelvaLinScreen.render(state, onBack, onCodeChange, onVerifyClick, onResendClick, composer, 0)
                }
                return Unit
            }
            11 -> return renderCreateCyteRen(p1, p2)
            12 -> return renderQuickBookReceipt(p1, p2)
            13 -> return renderCreateOnStreetTicket(p1, p2)
            14 -> return renderAccount(p1, p2)
            15 -> {
                val composer = p1 as o
                if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(-119799878)
                    var remembered = composer.G()
                    val activity = target as OnStreetTicketPaymentApprovedActivity
                    // onStreetTicketReceiptUiState is read once per slot. Later changes on the
                    // activity are not seen while the slot exists.
                    if (remembered === empty) {
                        remembered = activity.onStreetTicketReceiptUiState
                        composer.a0(remembered)
                    }
                    val receipt = remembered as OnStreetTicketReceiptUiState
                    remembered = GroupRestart.nextGroup(-119797657, composer, false)
                    if (remembered === empty) {
                        remembered = G0.v_2.w(false, h0_2.e)
                        composer.a0(remembered)
                    }
                    val showShareDialog = remembered as g0_2
                    composer.p(false)
                    val receiptNumber = receipt.receiptNumber
                    val isShareDialogShown = showShareDialog.value as Boolean
                    composer.Q(-119791157)
                    remembered = composer.G()
                    if (remembered === empty) {
                        // The dismiss toggle (15) and the share-click toggle (16) both act on
                        // showShareDialog, and both are built once per slot.
                        remembered = StateToggle(showShareDialog, 15)
                        composer.a0(remembered)
                    }
                    val onShareDismiss = remembered as () -> Unit
                    composer.p(false)
                    ReceiptShareDialog.render(receiptNumber, isShareDialogShown, false, onShareDismiss, composer, 3072)
                    composer.Q(-119788233)
                    val changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = ReceiptAction(activity, 8)
                        composer.a0(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.p(false)
                    P3_2.a(false, onBack, composer, 0, 1)
                    val receiptContent = O0.h_2.b(2002704062, OnStreetReceiptContent(receipt, 1), composer)
                    composer.Q(-119770674)
                    remembered = composer.G()
                    if (remembered === empty) {
                        remembered = StateToggle(showShareDialog, 16)
                        composer.a0(remembered)
                    }
                    val onShareClick = remembered as () -> Unit
                    composer.p(false)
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
                val composer = p1 as o
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    val activity = target as EnvConfigMenuActivity
                    val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
                    val dialogs = DialogHost
                    val showSuccess = (uiState.value as EnvConfigUiState).showSuccess
                    composer.Q(-63522734)
                    var changed = composer.h(activity)
                    var remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigAction(activity, 0)
                        composer.a0(remembered)
                    }
                    val onSuccessDismiss = remembered as () -> Unit
                    composer.p(false)
                    // The dialog text is the literal "Success", not a string resource, so it stays
                    // the same in every locale.
                    dialogs.textDialog(showSuccess, "Success", null, null, onSuccessDismiss, composer, 48, 12)
                    val state = uiState.value as EnvConfigUiState
                    composer.Q(-63519471)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigAction(activity, 3)
                        composer.a0(remembered)
                    }
                    val onBack = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(-63517006)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        // EnvConfigCallback indices 0 to 13 map in order onto the fourteen
                        // value-change parameters of EnvConfigScreen.render. The index is the only
                        // thing that tells these callbacks apart.
                        remembered = EnvConfigCallback(activity, 0)
                        composer.a0(remembered)
                    }
                    val onFirstValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63514213)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 1)
                        composer.a0(remembered)
                    }
                    val onSecondValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63511372)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 2)
                        composer.a0(remembered)
                    }
                    val onThirdValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63508682)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 3)
                        composer.a0(remembered)
                    }
                    val onFourthValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63505930)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 4)
                        composer.a0(remembered)
                    }
                    val onFifthValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63503211)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 5)
                        composer.a0(remembered)
                    }
                    val onSixthValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63500589)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 6)
                        composer.a0(remembered)
                    }
                    val onSeventhValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63498062)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 7)
                        composer.a0(remembered)
                    }
                    val onEighthValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63495368)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 8)
                        composer.a0(remembered)
                    }
                    val onNinthValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63492620)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 9)
                        composer.a0(remembered)
                    }
                    val onTenthValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63489864)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 10)
                        composer.a0(remembered)
                    }
                    val onEleventhValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63487017)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 11)
                        composer.a0(remembered)
                    }
                    val onTwelfthValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63484069)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 12)
                        composer.a0(remembered)
                    }
                    val onThirteenthValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63481129)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigCallback(activity, 13)
                        composer.a0(remembered)
                    }
                    val onFourteenthValueChange = remembered as (Any?) -> Unit
                    composer.p(false)
                    composer.Q(-63478381)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        // EnvConfigAction uses 0 for the success dismiss, 1 for save, 2 for reset
                        // and 3 for back.
                        remembered = EnvConfigAction(activity, 1)
                        composer.a0(remembered)
                    }
                    val onSaveClick = remembered as () -> Unit
                    composer.p(false)
                    composer.Q(-63476047)
                    changed = composer.h(activity)
                    remembered = composer.G()
                    if (changed || remembered === empty) {
                        remembered = EnvConfigAction(activity, 2)
                        composer.a0(remembered)
                    }
                    val onResetClick = remembered as () -> Unit
                    composer.p(false)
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
