/*
 * A Koin module that creates PaymentMethodManagementViewModel only when it is requested, because
 * createdAtStart is false. Three values come from the caller's parameters, and the other five
 * dependencies are resolved from the Koin graph.
 */
package no.calvadex.app.feature.payment

import no.calvadex.app.feature.payment.ui.PaymentMethodManagementViewModel
import no.calvadex.lib.data.payment.model.PaymentFlow
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val module =
    module(createdAtStart = false) {
        // The parameters are destructured by position, so the caller must pass them in this order:
        // the title String, then the Boolean, then the PaymentFlow.
        viewModel { (modalTitle: String, isCyrazoAllowed: Boolean, paymentFlow: PaymentFlow) ->
            PaymentMethodManagementViewModel(
                modalTitle = modalTitle,
                isCyrazoAllowed = isCyrazoAllowed,
                paymentFlow = paymentFlow,
                cardsDataSource = get(),
                resourceProvider = get(),
                userPreferences = get(),
                cyrazoDataSource = get(),
                featureFlagClient = get(),
            )
        }
    }
