package no.calvadex.app.feature.payment

import no.calvadex.app.feature.payment.ui.PaymentMethodManagementViewModel
import no.calvadex.lib.data.payment.model.PaymentFlow
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Not created eagerly; instances are built only when requested.
 */
val module =
    module(createdAtStart = false) {
        // The three values must be supplied as parameters, in this order, when the view model is
        // requested. The rest come from the graph.
        viewModel { (userId: String, isActiveCardLoading: Boolean, linkingInitiator: PaymentFlow) ->
            PaymentMethodManagementViewModel(
                userId = userId,
                isActiveCardLoading = isActiveCardLoading,
                linkingInitiator = linkingInitiator,
                cardsDataSource = get(),
                resourceProvider = get(),
                userPrefs = get(),
                cyrazoDataSource = get(),
                featureFlagService = get(),
            )
        }
    }
