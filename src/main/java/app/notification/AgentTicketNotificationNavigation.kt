package app.notification

/**
 * Navigation handle that the agent ticket payment push (app.payment.navigation.PaymentResultNavigator) is injected
 * with; the push requires that it was injected before it opens a result screen.
 */
class AgentTicketNotificationNavigation
