package analytics

import app.analytics.fentetix.PaymentSection
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

/** Logs a tap on a payment section, with the section's label as the event's source. */
fun logPaymentSectionClicked(analyticsClient: AnalyticsClient, paymentSection: PaymentSection) =
    analyticsClient.logEvent("Payment: clicked section") {
        put("source", paymentSection.label)
    }
