package no.calvadex.app.feature.ticket.addzones.summary

import no.calvadex.app.feature.payment.ui.PaymentMethodButtonStateCompose
import no.renbeto.ds.view.cells.CellConstants

/** What the summary's preview reads (written from its call): a Visa card's payment cell. */
@Suppress("ClassName")
internal object paymentMethod {
    fun getPaymentVisaCard() = PaymentMethodButtonStateCompose(paymentMethodType = CellConstants.PaymentMethod.VISA)
}
