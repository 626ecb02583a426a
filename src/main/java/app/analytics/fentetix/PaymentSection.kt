package app.analytics.fentetix

/** Where in the payment flow an analytics event comes from, by the label the event carries. */
enum class PaymentSection(val label: String) {
    PaymentSummary("paymentSummary"),
}
