/*
 * Exposes a flow of the payment method to preselect for a given payment flow. It recomputes each
 * time the Cyrazo enabled state or the card list emits. Cyrazo is chosen when both its observed
 * state and the feature flag allow it; otherwise the card matched to the flow is used. Every Done
 * result is also written to selectedMethod, so that field only tracks values while the flow is
 * collected.
 */
package no.calvadex.app.feature.purchase

import di.Injectable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import no.calvadex.app.common.extensions.findCardForFlow
import no.calvadex.app.common.extensions.toPaymentCardItem
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.CyrazoDataSource
import no.calvadex.lib.data.payment.isCyrazoEnabled
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.payment.model.PaymentFlow
import app.result.LoadResult

@Injectable
class PurchasePaymentMethodUseCase(
    private val cardsDataSource: CardsDataSource,
    private val cyrazoDataSource: CyrazoDataSource,
    private val featureFlagClient: FeatureFlagRepository,
) {
    /**
     * Updated only as a side effect of collecting the flow; it keeps its last Done value while
     * loading emits Empty.
     */
    var selectedMethod: PaymentMethod? = null
        private set

    fun loadablePreferredPaymentMethod(paymentFlow: PaymentFlow): Flow<LoadResult<PaymentMethod?>> {
        return combine(
            cyrazoDataSource.observeEnabled(paymentFlow),
            cardsDataSource.observeCards(),
        ) { cyrazoPreferred, cards ->
            val result = if (cyrazoPreferred && featureFlagClient.isCyrazoEnabled()) {
                LoadResult.Done(
                    PaymentMethod.CyrazoPayment(
                        cyrazoDataSource.getPaymentFlows().orEmpty(),
                    ),
                )
            } else {
                when (cards) {
                    is Resource.Success -> {
                        val preferredOrDefaultCard = cards.data.findCardForFlow(paymentFlow)
                        LoadResult.Done(preferredOrDefaultCard?.toPaymentCardItem())
                    }

                    is Resource.LoadingWithLocalData<*> -> {
                        // Cached cards seen while a refresh runs still give a result; a null
                        // cached list gives Done(null).
                        val preferredOrDefaultCard = (cards.data as List<Card>?)?.findCardForFlow(paymentFlow)
                        LoadResult.Done(preferredOrDefaultCard?.toPaymentCardItem())
                    }

                    is Resource.Loading -> LoadResult.Empty
                    else -> LoadResult.Done(null)
                }
            }
            if (result is LoadResult.Done) {
                selectedMethod = result.data
            }
            result
        }
    }
}
