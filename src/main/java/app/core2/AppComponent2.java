/*
 * Supplies view models to the Hilt view model factory: the constructor builds 108 numbered
 * ViewModelFactoryProvider slots, and getHiltViewModelMap hands them out keyed by view model class
 * name. Each slot gets the shared app component, this component and its own number, and the number
 * picks what the slot builds through the matching case in ViewModelFactoryProvider.get(). The
 * factory methods below build dependencies from the app component's data source, user API client
 * or account repository. They return new objects on every call, and nothing is cached in this
 * class. The assisted map is always empty.
 */
package app.core2;

import app.account.AccountRefresher;
import app.account.AccountSyncer;
import app.account.ConfigValueProvider;
import app.account.ProfileRepository;
import app.help.articles.AttachmentSizeValidator;
import app.help.articles.StateHolder;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/**
 * Implementing the view model component and the factories entry point lets HiltViewModelFactory
 * get both maps from an instance of this class. Neither map is stored; each call to a getter
 * builds or returns its map afresh.
 */
public final class AppComponent2 implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    /**
     * Shared app component that the factory methods below read. It is assigned before any slot is
     * built, so it is already non-null when this component is first handed out.
     */
    public final AppComponent app;
    /**
     * Slot 0. Each providerSlotN field is final, is set once in the constructor with the number N,
     * and goes into the map under the Nth class name. If the number and the name fall out of step,
     * a lookup by class returns a slot that builds some other view model.
     */
    public final ViewModelFactoryProvider providerSlot0;
    public final ViewModelFactoryProvider providerSlot1;
    public final ViewModelFactoryProvider providerSlot2;
    public final ViewModelFactoryProvider providerSlot3;
    public final ViewModelFactoryProvider providerSlot4;
    public final ViewModelFactoryProvider providerSlot5;
    public final ViewModelFactoryProvider providerSlot6;
    public final ViewModelFactoryProvider providerSlot7;
    public final ViewModelFactoryProvider providerSlot8;
    public final ViewModelFactoryProvider providerSlot9;
    public final ViewModelFactoryProvider providerSlot10;
    public final ViewModelFactoryProvider providerSlot11;
    public final ViewModelFactoryProvider providerSlot12;
    public final ViewModelFactoryProvider providerSlot13;
    public final ViewModelFactoryProvider providerSlot14;
    public final ViewModelFactoryProvider providerSlot15;
    public final ViewModelFactoryProvider providerSlot16;
    public final ViewModelFactoryProvider providerSlot17;
    public final ViewModelFactoryProvider providerSlot18;
    public final ViewModelFactoryProvider providerSlot19;
    public final ViewModelFactoryProvider providerSlot20;
    public final ViewModelFactoryProvider providerSlot21;
    public final ViewModelFactoryProvider providerSlot22;
    public final ViewModelFactoryProvider providerSlot23;
    public final ViewModelFactoryProvider providerSlot24;
    public final ViewModelFactoryProvider providerSlot25;
    public final ViewModelFactoryProvider providerSlot26;
    public final ViewModelFactoryProvider providerSlot27;
    public final ViewModelFactoryProvider providerSlot28;
    public final ViewModelFactoryProvider providerSlot29;
    public final ViewModelFactoryProvider providerSlot30;
    public final ViewModelFactoryProvider providerSlot31;
    public final ViewModelFactoryProvider providerSlot32;
    public final ViewModelFactoryProvider providerSlot33;
    public final ViewModelFactoryProvider providerSlot34;
    public final ViewModelFactoryProvider providerSlot35;
    public final ViewModelFactoryProvider providerSlot36;
    public final ViewModelFactoryProvider providerSlot37;
    public final ViewModelFactoryProvider providerSlot38;
    public final ViewModelFactoryProvider providerSlot39;
    public final ViewModelFactoryProvider providerSlot40;
    public final ViewModelFactoryProvider providerSlot41;
    public final ViewModelFactoryProvider providerSlot42;
    public final ViewModelFactoryProvider providerSlot43;
    public final ViewModelFactoryProvider providerSlot44;
    public final ViewModelFactoryProvider providerSlot45;
    public final ViewModelFactoryProvider providerSlot46;
    public final ViewModelFactoryProvider providerSlot47;
    public final ViewModelFactoryProvider providerSlot48;
    public final ViewModelFactoryProvider providerSlot49;
    public final ViewModelFactoryProvider providerSlot50;
    public final ViewModelFactoryProvider providerSlot51;
    public final ViewModelFactoryProvider providerSlot52;
    public final ViewModelFactoryProvider providerSlot53;
    public final ViewModelFactoryProvider providerSlot54;
    public final ViewModelFactoryProvider providerSlot55;
    public final ViewModelFactoryProvider providerSlot56;
    public final ViewModelFactoryProvider providerSlot57;
    public final ViewModelFactoryProvider providerSlot58;
    public final ViewModelFactoryProvider providerSlot59;
    public final ViewModelFactoryProvider providerSlot60;
    public final ViewModelFactoryProvider providerSlot61;
    public final ViewModelFactoryProvider providerSlot62;
    public final ViewModelFactoryProvider providerSlot63;
    public final ViewModelFactoryProvider providerSlot64;
    public final ViewModelFactoryProvider providerSlot65;
    public final ViewModelFactoryProvider providerSlot66;
    public final ViewModelFactoryProvider providerSlot67;
    public final ViewModelFactoryProvider providerSlot68;
    public final ViewModelFactoryProvider providerSlot69;
    public final ViewModelFactoryProvider providerSlot70;
    public final ViewModelFactoryProvider providerSlot71;
    public final ViewModelFactoryProvider providerSlot72;
    public final ViewModelFactoryProvider providerSlot73;
    public final ViewModelFactoryProvider providerSlot74;
    public final ViewModelFactoryProvider providerSlot75;
    public final ViewModelFactoryProvider providerSlot76;
    public final ViewModelFactoryProvider providerSlot77;
    public final ViewModelFactoryProvider providerSlot78;
    public final ViewModelFactoryProvider providerSlot79;
    public final ViewModelFactoryProvider providerSlot80;
    public final ViewModelFactoryProvider providerSlot81;
    public final ViewModelFactoryProvider providerSlot82;
    public final ViewModelFactoryProvider providerSlot83;
    public final ViewModelFactoryProvider providerSlot84;
    public final ViewModelFactoryProvider providerSlot85;
    public final ViewModelFactoryProvider providerSlot86;
    public final ViewModelFactoryProvider providerSlot87;
    public final ViewModelFactoryProvider providerSlot88;
    public final ViewModelFactoryProvider providerSlot89;
    public final ViewModelFactoryProvider providerSlot90;
    public final ViewModelFactoryProvider providerSlot91;
    public final ViewModelFactoryProvider providerSlot92;
    public final ViewModelFactoryProvider providerSlot93;
    public final ViewModelFactoryProvider providerSlot94;
    public final ViewModelFactoryProvider providerSlot95;
    public final ViewModelFactoryProvider providerSlot96;
    public final ViewModelFactoryProvider providerSlot97;
    public final ViewModelFactoryProvider providerSlot98;
    public final ViewModelFactoryProvider providerSlot99;
    public final ViewModelFactoryProvider providerSlot100;
    public final ViewModelFactoryProvider providerSlot101;
    public final ViewModelFactoryProvider providerSlot102;
    public final ViewModelFactoryProvider providerSlot103;
    public final ViewModelFactoryProvider providerSlot104;
    public final ViewModelFactoryProvider providerSlot105;
    public final ViewModelFactoryProvider providerSlot106;
    /**
     * Last slot. The numbers run from 0 to 107 with no gaps, which is 108 slots, the same count
     * that is passed to newMapBuilder.
     */
    public final ViewModelFactoryProvider providerSlot107;

    /**
     * Builds all 108 slots eagerly, but no view model is made here. A view model is only built
     * when its slot is asked for one through the map. The session component argument is not stored
     * by this constructor.
     */
    public AppComponent2(AppComponent appComponent, SessionComponent sessionComponent) {
        // Set first, so it is assigned before this is passed to any slot.
        this.app = appComponent;
        // This is passed while the constructor is still running. At this point every slot field,
        // including this one, is still null, so the other slots can only be read through the
        // component once the constructor returns.
        this.providerSlot0 = new ViewModelFactoryProvider(appComponent, this, 0);
        this.providerSlot1 = new ViewModelFactoryProvider(appComponent, this, 1);
        this.providerSlot2 = new ViewModelFactoryProvider(appComponent, this, 2);
        this.providerSlot3 = new ViewModelFactoryProvider(appComponent, this, 3);
        this.providerSlot4 = new ViewModelFactoryProvider(appComponent, this, 4);
        this.providerSlot5 = new ViewModelFactoryProvider(appComponent, this, 5);
        this.providerSlot6 = new ViewModelFactoryProvider(appComponent, this, 6);
        this.providerSlot7 = new ViewModelFactoryProvider(appComponent, this, 7);
        this.providerSlot8 = new ViewModelFactoryProvider(appComponent, this, 8);
        this.providerSlot9 = new ViewModelFactoryProvider(appComponent, this, 9);
        this.providerSlot10 = new ViewModelFactoryProvider(appComponent, this, 10);
        this.providerSlot11 = new ViewModelFactoryProvider(appComponent, this, 11);
        this.providerSlot12 = new ViewModelFactoryProvider(appComponent, this, 12);
        this.providerSlot13 = new ViewModelFactoryProvider(appComponent, this, 13);
        this.providerSlot14 = new ViewModelFactoryProvider(appComponent, this, 14);
        this.providerSlot15 = new ViewModelFactoryProvider(appComponent, this, 15);
        this.providerSlot16 = new ViewModelFactoryProvider(appComponent, this, 16);
        this.providerSlot17 = new ViewModelFactoryProvider(appComponent, this, 17);
        this.providerSlot18 = new ViewModelFactoryProvider(appComponent, this, 18);
        this.providerSlot19 = new ViewModelFactoryProvider(appComponent, this, 19);
        this.providerSlot20 = new ViewModelFactoryProvider(appComponent, this, 20);
        this.providerSlot21 = new ViewModelFactoryProvider(appComponent, this, 21);
        this.providerSlot22 = new ViewModelFactoryProvider(appComponent, this, 22);
        this.providerSlot23 = new ViewModelFactoryProvider(appComponent, this, 23);
        this.providerSlot24 = new ViewModelFactoryProvider(appComponent, this, 24);
        this.providerSlot25 = new ViewModelFactoryProvider(appComponent, this, 25);
        this.providerSlot26 = new ViewModelFactoryProvider(appComponent, this, 26);
        this.providerSlot27 = new ViewModelFactoryProvider(appComponent, this, 27);
        this.providerSlot28 = new ViewModelFactoryProvider(appComponent, this, 28);
        this.providerSlot29 = new ViewModelFactoryProvider(appComponent, this, 29);
        this.providerSlot30 = new ViewModelFactoryProvider(appComponent, this, 30);
        this.providerSlot31 = new ViewModelFactoryProvider(appComponent, this, 31);
        this.providerSlot32 = new ViewModelFactoryProvider(appComponent, this, 32);
        this.providerSlot33 = new ViewModelFactoryProvider(appComponent, this, 33);
        this.providerSlot34 = new ViewModelFactoryProvider(appComponent, this, 34);
        this.providerSlot35 = new ViewModelFactoryProvider(appComponent, this, 35);
        this.providerSlot36 = new ViewModelFactoryProvider(appComponent, this, 36);
        this.providerSlot37 = new ViewModelFactoryProvider(appComponent, this, 37);
        this.providerSlot38 = new ViewModelFactoryProvider(appComponent, this, 38);
        this.providerSlot39 = new ViewModelFactoryProvider(appComponent, this, 39);
        this.providerSlot40 = new ViewModelFactoryProvider(appComponent, this, 40);
        this.providerSlot41 = new ViewModelFactoryProvider(appComponent, this, 41);
        this.providerSlot42 = new ViewModelFactoryProvider(appComponent, this, 42);
        this.providerSlot43 = new ViewModelFactoryProvider(appComponent, this, 43);
        this.providerSlot44 = new ViewModelFactoryProvider(appComponent, this, 44);
        this.providerSlot45 = new ViewModelFactoryProvider(appComponent, this, 45);
        this.providerSlot46 = new ViewModelFactoryProvider(appComponent, this, 46);
        this.providerSlot47 = new ViewModelFactoryProvider(appComponent, this, 47);
        this.providerSlot48 = new ViewModelFactoryProvider(appComponent, this, 48);
        this.providerSlot49 = new ViewModelFactoryProvider(appComponent, this, 49);
        this.providerSlot50 = new ViewModelFactoryProvider(appComponent, this, 50);
        this.providerSlot51 = new ViewModelFactoryProvider(appComponent, this, 51);
        this.providerSlot52 = new ViewModelFactoryProvider(appComponent, this, 52);
        this.providerSlot53 = new ViewModelFactoryProvider(appComponent, this, 53);
        this.providerSlot54 = new ViewModelFactoryProvider(appComponent, this, 54);
        this.providerSlot55 = new ViewModelFactoryProvider(appComponent, this, 55);
        this.providerSlot56 = new ViewModelFactoryProvider(appComponent, this, 56);
        this.providerSlot57 = new ViewModelFactoryProvider(appComponent, this, 57);
        this.providerSlot58 = new ViewModelFactoryProvider(appComponent, this, 58);
        this.providerSlot59 = new ViewModelFactoryProvider(appComponent, this, 59);
        this.providerSlot60 = new ViewModelFactoryProvider(appComponent, this, 60);
        this.providerSlot61 = new ViewModelFactoryProvider(appComponent, this, 61);
        this.providerSlot62 = new ViewModelFactoryProvider(appComponent, this, 62);
        this.providerSlot63 = new ViewModelFactoryProvider(appComponent, this, 63);
        this.providerSlot64 = new ViewModelFactoryProvider(appComponent, this, 64);
        this.providerSlot65 = new ViewModelFactoryProvider(appComponent, this, 65);
        this.providerSlot66 = new ViewModelFactoryProvider(appComponent, this, 66);
        this.providerSlot67 = new ViewModelFactoryProvider(appComponent, this, 67);
        this.providerSlot68 = new ViewModelFactoryProvider(appComponent, this, 68);
        this.providerSlot69 = new ViewModelFactoryProvider(appComponent, this, 69);
        this.providerSlot70 = new ViewModelFactoryProvider(appComponent, this, 70);
        this.providerSlot71 = new ViewModelFactoryProvider(appComponent, this, 71);
        this.providerSlot72 = new ViewModelFactoryProvider(appComponent, this, 72);
        this.providerSlot73 = new ViewModelFactoryProvider(appComponent, this, 73);
        this.providerSlot74 = new ViewModelFactoryProvider(appComponent, this, 74);
        this.providerSlot75 = new ViewModelFactoryProvider(appComponent, this, 75);
        this.providerSlot76 = new ViewModelFactoryProvider(appComponent, this, 76);
        this.providerSlot77 = new ViewModelFactoryProvider(appComponent, this, 77);
        this.providerSlot78 = new ViewModelFactoryProvider(appComponent, this, 78);
        this.providerSlot79 = new ViewModelFactoryProvider(appComponent, this, 79);
        this.providerSlot80 = new ViewModelFactoryProvider(appComponent, this, 80);
        this.providerSlot81 = new ViewModelFactoryProvider(appComponent, this, 81);
        this.providerSlot82 = new ViewModelFactoryProvider(appComponent, this, 82);
        this.providerSlot83 = new ViewModelFactoryProvider(appComponent, this, 83);
        this.providerSlot84 = new ViewModelFactoryProvider(appComponent, this, 84);
        this.providerSlot85 = new ViewModelFactoryProvider(appComponent, this, 85);
        this.providerSlot86 = new ViewModelFactoryProvider(appComponent, this, 86);
        this.providerSlot87 = new ViewModelFactoryProvider(appComponent, this, 87);
        this.providerSlot88 = new ViewModelFactoryProvider(appComponent, this, 88);
        this.providerSlot89 = new ViewModelFactoryProvider(appComponent, this, 89);
        this.providerSlot90 = new ViewModelFactoryProvider(appComponent, this, 90);
        this.providerSlot91 = new ViewModelFactoryProvider(appComponent, this, 91);
        this.providerSlot92 = new ViewModelFactoryProvider(appComponent, this, 92);
        this.providerSlot93 = new ViewModelFactoryProvider(appComponent, this, 93);
        this.providerSlot94 = new ViewModelFactoryProvider(appComponent, this, 94);
        this.providerSlot95 = new ViewModelFactoryProvider(appComponent, this, 95);
        this.providerSlot96 = new ViewModelFactoryProvider(appComponent, this, 96);
        this.providerSlot97 = new ViewModelFactoryProvider(appComponent, this, 97);
        this.providerSlot98 = new ViewModelFactoryProvider(appComponent, this, 98);
        this.providerSlot99 = new ViewModelFactoryProvider(appComponent, this, 99);
        this.providerSlot100 = new ViewModelFactoryProvider(appComponent, this, 100);
        this.providerSlot101 = new ViewModelFactoryProvider(appComponent, this, 101);
        this.providerSlot102 = new ViewModelFactoryProvider(appComponent, this, 102);
        this.providerSlot103 = new ViewModelFactoryProvider(appComponent, this, 103);
        this.providerSlot104 = new ViewModelFactoryProvider(appComponent, this, 104);
        this.providerSlot105 = new ViewModelFactoryProvider(appComponent, this, 105);
        this.providerSlot106 = new ViewModelFactoryProvider(appComponent, this, 106);
        // From here on all 108 fields are set, and because they are final they never change for
        // the life of the component.
        this.providerSlot107 = new ViewModelFactoryProvider(appComponent, this, 107);
    }

    /**
     * Builds a new AccountRefresher on each call from the app component's user API client and a
     * fresh AccountSyncer from createPreferenceStore. Two calls therefore never share the
     * refresher or its syncer.
     */
    public final AccountRefresher createAccountRefresher() {
        return new AccountRefresher(this.app.userApiClient(), createPreferenceStore());
    }

    /**
     * Returns a new AccountSyncer over the app component's data source with the fixed int 2. In
     * this class its only caller is createAccountRefresher, and no instance is ever reused.
     */
    public final AccountSyncer createPreferenceStore() {
        return new AccountSyncer(this.app.dataSource(), 2);
    }

    /**
     * Static wrapper over createAccountRefresher for code that holds a component rather than being
     * one. Passing null throws NullPointerException when the method is called on it.
     */
    public static AccountRefresher provideNetworkConfig(AppComponent2 appComponent2) {
        return appComponent2.createAccountRefresher();
    }

    /**
     * New ConfigValueProvider over the data source with the int 10. provideSocketClient builds the
     * same type over the same source with 8, so the int is all that tells the two results apart;
     * swapping the values swaps what the two providers hand out.
     */
    public static ConfigValueProvider provideRetrofitClient(AppComponent2 appComponent2) {
        return new ConfigValueProvider(appComponent2.app.dataSource(), 10);
    }

    /**
     * New ProfileRepository over the data source with the int 7. provideEventBus differs only by
     * using 11, so the same care over the two values applies as for the ConfigValueProvider pair.
     */
    public static ProfileRepository provideRequestQueue(AppComponent2 appComponent2) {
        return new ProfileRepository(appComponent2.app.dataSource(), 7);
    }

    /**
     * New AttachmentSizeValidator over the account repository that the static
     * AppComponent.provideAccountRepository returns for this component's app. provideLinkResolver
     * has the same body, so each of the two calls yields its own instance built from the same
     * input.
     */
    public static AttachmentSizeValidator provideEndpointRegistry(AppComponent2 appComponent2) {
        return new AttachmentSizeValidator(AppComponent.provideAccountRepository(appComponent2.app));
    }

    /**
     * Same construction as provideRetrofitClient but with the int 8 instead of 10. The argument's
     * app field is read, so a null component throws NullPointerException.
     */
    public static ConfigValueProvider provideSocketClient(AppComponent2 appComponent2) {
        return new ConfigValueProvider(appComponent2.app.dataSource(), 8);
    }

    /**
     * Same construction as provideRequestQueue but with the int 11 instead of 7. A new
     * ProfileRepository is returned on every call.
     */
    public static ProfileRepository provideEventBus(AppComponent2 appComponent2) {
        return new ProfileRepository(appComponent2.app.dataSource(), 11);
    }

    /**
     * New StateHolder over the same account repository call that the two AttachmentSizeValidator
     * providers use. Nothing is kept between calls, so each caller gets its own holder.
     */
    public static StateHolder provideRouter(AppComponent2 appComponent2) {
        return new StateHolder(AppComponent.provideAccountRepository(appComponent2.app));
    }

    /**
     * Body matches provideEndpointRegistry. The result is a separate AttachmentSizeValidator each
     * time, never the one that method returned.
     */
    public static AttachmentSizeValidator provideLinkResolver(AppComponent2 appComponent2) {
        return new AttachmentSizeValidator(AppComponent.provideAccountRepository(appComponent2.app));
    }

    /**
     * The view model of each class, by the class's name, as the Hilt view model factory looks it
     * up; slot n builds the view model of case n in ViewModelFactoryProvider.get().
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // LazyClassKeyMap stores the keys as name strings and matches a Class lookup by that
        // class's getName(). Each string must therefore equal the binary class name exactly,
        // package included, or the lookup finds no provider. The capacity of 108 matches the 108
        // puts. Adding a view model takes a new slot field, its construction, a case in
        // ViewModelFactoryProvider.get() and a put here. The raw Provider casts, with the
        // suppressed warnings, let each slot go in as Provider<ViewModel> without the compiler
        // checking what it returns.
        return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(108)
                .put("com.selvinor.account.ui.AccountViewModel", (Provider) providerSlot0)
                .put("com.selvinor.select_vehicle.add_vehicle.AddVehicleViewModel", (Provider) providerSlot1)
                .put("com.selvinor.attachment_picker.AttachmentPickerViewModel", (Provider) providerSlot2)
                .put("com.selvinor.change_languages.ChangeLanguagesViewModel", (Provider) providerSlot3)
                .put("com.selvinor.faq.complaint.ComplaintViewModel", (Provider) providerSlot4)
                .put("com.selvinor.continue_on_street.ZenbeRixViewModel", (Provider) providerSlot5)
                .put("com.selvinor.zaldevio.ElneLixViewModel", (Provider) providerSlot6)
                .put("com.selvinor.select_coupon.details.CouponDetailsViewModel", (Provider) providerSlot7)
                .put("com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel", (Provider) providerSlot8)
                .put("com.selvinor.drabelio.CreateOnStreetTicketViewModel", (Provider) providerSlot9)
                .put("com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenViewModel", (Provider) providerSlot10)
                .put("com.selvinor.create_quick_book.AldeTecViewModel", (Provider) providerSlot11)
                .put("com.selvinor.faq.detail.DetailFaqViewModel", (Provider) providerSlot12)
                .put("com.selvinor.user_activity.download_history.DownloadHistoryViewModel", (Provider) providerSlot13)
                .put("com.selvinor.e_samsat.TelleRiaViewModel", (Provider) providerSlot14)
                .put("com.selvinor.profile.EditProfileViewModel", (Provider) providerSlot15)
                .put("com.selvinor.env_config_menu.EnvConfigMenuViewModel", (Provider) providerSlot16)
                .put("com.selvinor.common_parking_ticket.est_total.EstTotalViewModel", (Provider) providerSlot17)
                .put("com.selvinor.ev_charging.EvChargingViewModel", (Provider) providerSlot18)
                .put("com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetViewModel", (Provider) providerSlot19)
                .put("com.selvinor.zaldevio.extend.ExtendQuickBookViewModel", (Provider) providerSlot20)
                .put("com.selvinor.single_sign_on.facebook.FacebookLoginViewModel", (Provider) providerSlot21)
                .put("com.selvinor.faq.search.FaqArticleSearchViewModel", (Provider) providerSlot22)
                .put("com.selvinor.faq.FaqViewModel", (Provider) providerSlot23)
                .put("com.selvinor.single_sign_on.GoogleLoginViewModel", (Provider) providerSlot24)
                .put("com.selvinor.history.HistoryViewModel", (Provider) providerSlot25)
                .put("com.selvinor.home.HomeViewModel", (Provider) providerSlot26)
                .put("com.selvinor.in_app_notification.InAppNotificationViewModel", (Provider) providerSlot27)
                .put("com.selvinor.scan_barcode.insert_ticket.InsertTicketViewModel", (Provider) providerSlot28)
                .put("com.selvinor.scan_barcode.invalid_ticket.InvalidTicketViewModel", (Provider) providerSlot29)
                .put("com.selvinor.referral.ui.learn_more.LearnMoreViewModel", (Provider) providerSlot30)
                .put("com.selvinor.faq.article_sections.ListArticleSectionViewModel", (Provider) providerSlot31)
                .put("com.selvinor.loading_payment.LoadingPaymentViewModel", (Provider) providerSlot32)
                .put("com.selvinor.loan.LoanViewModel", (Provider) providerSlot33)
                .put("com.selvinor.location_detail.LocationDetailViewModel", (Provider) providerSlot34)
                .put("com.selvinor.location_map.LocationMapViewModel", (Provider) providerSlot35)
                .put("com.selvinor.location_detail.review.AlviNorViewModel", (Provider) providerSlot36)
                .put("com.selvinor.login.LoginViewModel", (Provider) providerSlot37)
                .put("com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryViewModel", (Provider) providerSlot38)
                .put("com.selvinor.user_loyalty.ui.LoyaltyViewModel", (Provider) providerSlot39)
                .put("com.selvinor.main_screen.MainScreenViewModel", (Provider) providerSlot40)
                .put("com.selvinor.manage_vehicle.ManageVehicleViewModel", (Provider) providerSlot41)
                .put("com.selvinor.user_membership.MembershipViewModel", (Provider) providerSlot42)
                .put("com.selvinor.user_loyalty.ui.mission.details.MissionDetailsViewModel", (Provider) providerSlot43)
                .put("com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsViewModel", (Provider) providerSlot44)
                .put("com.selvinor.user_loyalty.ui.mission.history.MissionHistoryViewModel", (Provider) providerSlot45)
                .put("com.selvinor.on_boarding.OnBoardingViewModel", (Provider) providerSlot46)
                .put("com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptViewModel", (Provider) providerSlot47)
                .put("com.selvinor.otp.OtpViewModel", (Provider) providerSlot48)
                .put("com.selvinor.review.ui.ParkingReviewViewModel", (Provider) providerSlot49)
                .put("com.selvinor.create_quick_book.parking_slot.ParkingSlotViewModel", (Provider) providerSlot50)
                .put("com.selvinor.parking_ticket_exit_pass.CynoNexViewModel", (Provider) providerSlot51)
                .put("com.selvinor.parking_ticket_payment.ParkingTicketPaymentViewModel", (Provider) providerSlot52)
                .put("com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptViewModel", (Provider) providerSlot53)
                .put("com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel", (Provider) providerSlot54)
                .put("com.selvinor.payment_webview.PaymentWebViewViewModel", (Provider) providerSlot55)
                .put("com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel", (Provider) providerSlot56)
                .put("com.selvinor.pin.PinViewModel", (Provider) providerSlot57)
                .put("com.selvinor.ppob_menu.PpobHistoryViewModel", (Provider) providerSlot58)
                .put("com.selvinor.ppob_menu.PpobMenuViewModel", (Provider) providerSlot59)
                .put("com.selvinor.ppob_menu.PpobViewModel", (Provider) providerSlot60)
                .put("com.selvinor.preferred_wallet.PreferredWalletViewModel", (Provider) providerSlot61)
                .put("com.selvinor.processing_parking_ticket.ProcessingParkingTicketViewModel", (Provider) providerSlot62)
                .put("com.selvinor.qiqo_receipt.receipt.QiqoReceiptViewModel", (Provider) providerSlot63)
                .put("com.selvinor.qiqo_qrcode.QiqoViewModel", (Provider) providerSlot64)
                .put("com.selvinor.qrcode.QrCodeViewModel", (Provider) providerSlot65)
                .put("com.selvinor.quick_book_parking_lock.QuickBookParkingLockViewModel", (Provider) providerSlot66)
                .put("com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel", (Provider) providerSlot67)
                .put("com.selvinor.referral.ui.ReferralViewModel", (Provider) providerSlot68)
                .put("com.selvinor.regular_parking_ticket.RegularTicketPaymentViewModel", (Provider) providerSlot69)
                .put("com.selvinor.user_loyalty.ui.reward.details.RewardDetailsViewModel", (Provider) providerSlot70)
                .put("com.selvinor.scan_barcode.ScanBarcodeViewModel", (Provider) providerSlot71)
                .put("com.selvinor.select_coupon.scan.ScanCouponComposeViewModel", (Provider) providerSlot72)
                .put("com.selvinor.select_coupon.scan.ScanCouponViewModel", (Provider) providerSlot73)
                .put("com.selvinor.location_search.SearchLocationMapViewModel", (Provider) providerSlot74)
                .put("com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel", (Provider) providerSlot75)
                .put("com.selvinor.select_booking_time.details.SelectBookingTimeDetailsViewModel", (Provider) providerSlot76)
                .put("com.selvinor.select_booking_time.SelectBookingTimeViewModel", (Provider) providerSlot77)
                .put("com.selvinor.select_coupon.SelectCouponsComposeViewModel", (Provider) providerSlot78)
                .put("com.selvinor.select_coupon.SelectCouponsViewModel", (Provider) providerSlot79)
                .put("com.selvinor.select_insurance.select_bottom_sheet.SelectInsuranceBottomSheetViewModel", (Provider) providerSlot80)
                .put("com.selvinor.select_insurance.SelectInsuranceViewModel", (Provider) providerSlot81)
                .put("com.selvinor.scan_barcode.select_location.SelectLocationViewModel", (Provider) providerSlot82)
                .put("com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2", (Provider) providerSlot83)
                .put("com.selvinor.select_payment.SelectPaymentAndCouponViewModel", (Provider) providerSlot84)
                .put("com.selvinor.create_quick_book.search_location.SelectQuickBookLocationViewModel", (Provider) providerSlot85)
                .put("com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose", (Provider) providerSlot86)
                .put("com.selvinor.select_vehicle.SelectVehicleViewModel", (Provider) providerSlot87)
                .put("com.selvinor.receipt.send_email.SendReceiptViewModel", (Provider) providerSlot88)
                .put("com.selvinor.user_wallet.topup.ovo.TopUpOvoViewModel", (Provider) providerSlot89)
                .put("com.selvinor.user_activity.UserActivityContainerViewModel", (Provider) providerSlot90)
                .put("com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel", (Provider) providerSlot91)
                .put("com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel", (Provider) providerSlot92)
                .put("com.selvinor.user_vehicle.VehicleListViewModel", (Provider) providerSlot93)
                .put("com.selvinor.verify_single_sign_on.VerifySingleSignOnViewModel", (Provider) providerSlot94)
                .put("com.selvinor.wallet_activation.WalletActivationViewModel", (Provider) providerSlot95)
                .put("com.selvinor.user_wallet.WalletViewModel", (Provider) providerSlot96)
                .put("com.selvinor.wuzz_approval.GarnoVelViewModel", (Provider) providerSlot97)
                .put("com.selvinor.wuzz_approval.detail.WuzzDetailApprovalViewModel", (Provider) providerSlot98)
                .put("com.selvinor.user_wuzz.detail.WuzzDetailViewModel", (Provider) providerSlot99)
                .put("com.selvinor.user_wuzz.history.WuzzHistoryViewModel", (Provider) providerSlot100)
                .put("com.selvinor.user_wuzz.how_to_activate.WuzzHowToActivateViewModel", (Provider) providerSlot101)
                .put("com.selvinor.user_wuzz.landing_page.WuzzLandingPageViewModel", (Provider) providerSlot102)
                .put("com.selvinor.user_wuzz.WuzzListViewModel", (Provider) providerSlot103)
                .put("com.selvinor.user_wuzz.locations.WuzzLocationsViewModel", (Provider) providerSlot104)
                .put("com.selvinor.user_wuzz.payment.WuzzPaymentViewModel", (Provider) providerSlot105)
                .put("com.selvinor.wuzz_parking_ticket.WuzzQrOutViewModel", (Provider) providerSlot106)
                .put("com.selvinor.user_wuzz.register.WuzzRegisterViewModel", (Provider) providerSlot107)
                .build());
    }

    /** No view model here takes assisted arguments. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap returns a single shared immutable map: any get yields null and any
        // put throws UnsupportedOperationException.
        return Collections.emptyMap();
    }
}
