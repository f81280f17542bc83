/*
 * Fills the push service's fields when it is created, before the messaging service's own start-up
 * runs. The user repository comes from the application's generated component and the crash
 * reporting API from the application; everything else is built here from the application context.
 * Most push kinds share one LaunchContextHolder inside the Dependencies handed to
 * MessageDataProcessor, while the rest get processors of their own, three of them with a
 * navigation set right after construction. onCreate casts the service to FirebasePushService, so
 * only that subclass can use this base.
 */
package com.selvinor.base_notification

import app.core2.AppComponent
import app.AppHelper
import app.db.statements.WalletViewModelStore
import app.location.LocationUseCaseHolder
import app.membership.LaunchContextHolder
import app.membership.MembershipNotificationLauncher
import app.payment.navigation.PaymentResultNavigator
import app.notification.AgentTicketNotificationNavigation
import app.notification.Dependencies
import app.notification.GarnoVelProcessor
import app.notification.PinChallengeProcessor
import app.notification.WalletNotRegisteredProcessor
import app.notification.WalletUnavailableProcessor
import app.notification.WuzzEvtaZoProcessor
import com.google.firebase.messaging.FirebaseMessagingService
import com.selvinor.SelvinorApplication
import dagger.hilt.internal.GeneratedComponentManager
import messaging.MessageDataProcessor

/**
 * The base that @AndroidEntryPoint gives [FirebasePushService]: when the service is created it fills
 * the service's injected fields from the application's component. Every push processor shows its
 * notification from the application context.
 */
abstract class Hilt_FirebasePushService : FirebaseMessagingService() {

    /**
     * Every assignment comes before super.onCreate, so the fields are already set when the base
     * service's creation runs.
     */
    override fun onCreate() {
        // This cast succeeds only when the application is a Hilt generated component manager whose
        // component is an AppComponent; otherwise it throws.
        val component = (applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val service = this as FirebasePushService
        service.preferences = AppComponent.provideUserRepository(component)
        // This one holder fills every slot below that is assigned processor.
        val processor = LaunchContextHolder(applicationContext)
        service.messageDataProcessor = MessageDataProcessor(Dependencies().apply {
            promoProcessor = processor
            // The ticket processor gets a separate holder, so setting its navigation leaves the
            // shared holder untouched.
            ticketV2Processor = LaunchContextHolder(applicationContext).also { it.navigation = AppHelper() }
            verifyEmailProcessor = processor
            versionProcessor = processor
            walletProcessor = processor
            couponProcessor = processor
            quickBookProcessor = processor
            quickBookPaymentProcessor = processor
            garnoVelRejectProcessor = processor
            garnoVelAllowMembershipProcessor = processor
            onStreetProcessor = processor
            garnoVelCheckOutMembershipProcessor = processor
            expiredMembershipProcessor = processor
            membershipPaymentFirstProcessor = MembershipNotificationLauncher(applicationContext).also { it.membershipNotificationNavigation = AppHelper() }
            membershipDeniedProcessor = processor
            membershipApprovedFirstProcessor = processor
            membershipCancelProcessor = processor
            vehicleViolationProcessor = processor
            vehicleVerifiedProcessor = processor
            pinChallengeProcessor = PinChallengeProcessor(applicationContext)
            walletUnavailableProcessor = WalletUnavailableProcessor(applicationContext)
            garnoVelProcessor = GarnoVelProcessor(applicationContext)
            walletNotRegisteredProcessor = WalletNotRegisteredProcessor(applicationContext)
            wuzzEvtaZoProcessor = WuzzEvtaZoProcessor(applicationContext)
            // The agent ticket and expired wallet processors each wrap a LocationUseCaseHolder of
            // their own, built over component.createBackupStore().
            agentTicketPaymentProcessor = PaymentResultNavigator(applicationContext, LocationUseCaseHolder(component.createBackupStore()))
                .also { it.agentTicketNotificationNavigation = AgentTicketNotificationNavigation() }
            expiredWalletProcessor = WalletViewModelStore(applicationContext, LocationUseCaseHolder(component.createBackupStore()), AppHelper())
        })
        // This cast requires the application itself to be a SelvinorApplication.
        service.crashlyticsApi = (applicationContext as SelvinorApplication).crashlyticsApi
        super.onCreate()
    }
}
