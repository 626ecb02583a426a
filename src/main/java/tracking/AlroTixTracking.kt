/*
 * Logs one fixed analytics event per registration click, through the client passed in. The
 * functions hold no state, so each call sends a single event.
 */
package tracking

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

// The AlroTix registration's clicks, written from their callers in AlroTixRegistrationViewModel.

fun logStartTicketPlan(analyticsClient: AnalyticsClient) = analyticsClient.logEvent("Recurring sale: clicked start ticket plan") { this }

/**
 * As in every function here, the trailing lambda only returns its receiver, so nothing is added
 * beyond the event name.
 */
fun logTicketClicked(analyticsClient: AnalyticsClient) = analyticsClient.logEvent("Recurring sale: clicked ticket") { this }

fun logPaymentMethodsClicked(analyticsClient: AnalyticsClient) = analyticsClient.logEvent("Recurring sale: clicked payment methods") { this }

fun logCheckoutClicked(analyticsClient: AnalyticsClient) = analyticsClient.logEvent("Recurring sale: clicked checkout") { this }

/**
 * The error info click is logged as its own event, separate from the checkout click.
 */
fun logErrorInfoClicked(analyticsClient: AnalyticsClient) = analyticsClient.logEvent("Recurring sale: clicked error info") { this }
