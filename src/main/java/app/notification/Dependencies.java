package app.notification;

import app.db.statements.WalletViewModelStore;
import app.membership.LaunchContextHolder;
import app.payment.navigation.PaymentResultNavigator;
import app.membership.MembershipNotificationLauncher;

/**
 * Holder for collaborators. Every field is public and is never set in this class, so each stays
 * null until outside code assigns it. Each is the processor of one kind of push message that
 * NotificationDispatchLambda reads, holding the context its notification is shown from.
 */
public final class Dependencies {
    public LaunchContextHolder promoProcessor;

    public LaunchContextHolder ticketV2Processor;

    public LaunchContextHolder verifyEmailProcessor;

    public LaunchContextHolder versionProcessor;

    public LaunchContextHolder walletProcessor;

    public LaunchContextHolder couponProcessor;

    public LaunchContextHolder quickBookProcessor;

    public LaunchContextHolder quickBookPaymentProcessor;

    public LaunchContextHolder garnoVelRejectProcessor;

    public LaunchContextHolder garnoVelAllowMembershipProcessor;

    public LaunchContextHolder onStreetProcessor;

    public LaunchContextHolder garnoVelCheckOutMembershipProcessor;

    public LaunchContextHolder expiredMembershipProcessor;

    public MembershipNotificationLauncher membershipPaymentFirstProcessor;

    public LaunchContextHolder membershipDeniedProcessor;

    public LaunchContextHolder membershipApprovedFirstProcessor;

    public LaunchContextHolder membershipCancelProcessor;

    public LaunchContextHolder vehicleViolationProcessor;

    public LaunchContextHolder vehicleVerifiedProcessor;

    public PinChallengeProcessor pinChallengeProcessor;

    public WalletUnavailableProcessor walletUnavailableProcessor;

    public WalletViewModelStore expiredWalletProcessor;

    public GarnoVelProcessor garnoVelProcessor;

    public PaymentResultNavigator agentTicketPaymentProcessor;

    public WalletNotRegisteredProcessor walletNotRegisteredProcessor;

    public WuzzEvtaZoProcessor wuzzEvtaZoProcessor;
}
