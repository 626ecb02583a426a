/*
 * Extension functions on AnalyticsClient, each reporting one recurring-sale user action by passing
 * its own fixed label to trackScreen. They keep no state and need no call order, so any screen
 * holding an AnalyticsClient can call them directly. Each label string is the only thing that
 * tells these events apart.
 */
package app.alrotix.confirmation

import no.calvadex.core.analytics.AnalyticsClient

fun AnalyticsClient.trackNotificationConfirmClicked() {
    trackScreen("Recurring sale: notification confirm clicked")
}

fun AnalyticsClient.trackPaymentMethodConfirmed() {
    trackScreen("Recurring sale: confirmed payment method")
}

fun AnalyticsClient.trackInitiateClicked() {
    trackScreen("Recurring sale: initiate clicked")
}

fun AnalyticsClient.trackReactivatedSubscriptionClicked() {
    trackScreen("Recurring sale: reactivated subscription clicked")
}

fun AnalyticsClient.trackStartSignupClicked() {
    trackScreen("Recurring sale: start signup clicked")
}

fun AnalyticsClient.trackStartSubscriptionClicked() {
    trackScreen("Recurring sale: start subscription clicked")
}

fun AnalyticsClient.trackStopSubscriptionClicked() {
    trackScreen("Recurring sale: stop subscription clicked")
}

fun AnalyticsClient.trackWhyNotCyrazoClicked() {
    trackScreen("Recurring sale: why not cyrazo clicked")
}
