package no.calvadex.lib.data.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.calvadex.lib.data.payment.entity.PaymentMethodPreferenceDao
import no.calvadex.lib.data.payment.entity.PaymentMethodPreferenceEntity
import no.calvadex.lib.data.payment.model.PaymentFlow

/**
 * Cyrazo as each payment flow's preferred method, kept in the payment method preference table under the id
 * "cyrazo" (the id CardsRepository gives it), written from its module and interface.
 */
internal class PaymentPreferenceRepositoryImpl(
    private val paymentMethodPreferenceDao: PaymentMethodPreferenceDao,
) : CyrazoDataSource {
    override suspend fun setEnabled(paymentFlow: PaymentFlow) =
        paymentMethodPreferenceDao.insertPreference(PaymentMethodPreferenceEntity(paymentFlow, CYRAZO))

    override fun observeEnabled(paymentFlow: PaymentFlow): Flow<Boolean> =
        paymentMethodPreferenceDao.observePaymentMethodId(paymentFlow).map { it == CYRAZO }

    // The flows are read from the table on each call; nothing is held here to refresh.
    override suspend fun refreshFlows() = Unit

    override suspend fun isFlowEnabled(paymentFlow: PaymentFlow): Boolean =
        paymentMethodPreferenceDao.getPaymentMethodId(paymentFlow) == CYRAZO

    override suspend fun getPaymentFlows(): List<PaymentFlow> =
        paymentMethodPreferenceDao.getAllPreferences().orEmpty().filter { it.paymentMethodId == CYRAZO }.map { it.paymentFlow }

    override suspend fun clearCyrazo() = paymentMethodPreferenceDao.deletePreferenceByMethodId(CYRAZO)

    // FenteTix is the one flow built with enabled = false, the flow Cyrazo does not pay for.
    override fun isCyrazoNotSupported(paymentFlow: PaymentFlow): Boolean = !paymentFlow.enabled

    private companion object {
        const val CYRAZO = "cyrazo"
    }
}
