/*
 * Registers the ticket tab's use cases, mapper and view models in a Koin module, which Koin builds
 * lazily on first request. Use cases and the mapper are singles, so every injection shares one
 * instance. View models are factories, so each request builds a new one. Each constructor argument
 * is resolved by type through get() when the definition runs.
 */
package ticket.screen

import no.calvadex.app.compose.components.paymentmethodlist.PaymentMethodListViewModel
import no.calvadex.app.feature.tickettab.common.TicketScreenRefreshUseCase
import no.calvadex.app.feature.tickettab.main.TicketScreenViewModel
import no.calvadex.app.feature.tickettab.main.quickpurchase.QuickPurchaseModelMapper
import no.calvadex.app.feature.tickettab.alrotix.AlroTixRegistrationViewModel
import no.calvadex.app.feature.tickettab.reis.ReisStatisticsUseCase
import no.calvadex.app.feature.tickettab.reis.TicketScreenReisViewModel
import no.calvadex.app.feature.tickettab.ticketdetails.TicketTabDetailsViewModel
import no.calvadex.app.feature.tickettab.ticketdetails.cancel.TicketCancelViewModel
import no.calvadex.app.feature.tickettab.ticketdetails.paymentmethodchangecard.AlroTixChangePaymentMethodViewModel
import no.calvadex.app.feature.tickettab.ticketlist.TicketListViewModel
import no.calvadex.lib.data.payment.model.PaymentFlow
import org.koin.core.module.Module
import org.koin.dsl.module

val getTicketModule: Module =
    module {
        // Named arguments bind each resolved dependency to its parameter by name, so reordering
        // them here leaves the wiring unchanged.
        single {
            TicketScreenRefreshUseCase(
                ticketDataSource = get(),
                clock = get(),
                userProperties = get(),
                preferences = get(),
                appWidgetBroadcast = get(),
            )
        }
        // Positional get() calls are each resolved by the type of the constructor parameter in
        // that slot, so this stays valid only while those types are distinct or registered.
        single { ReisStatisticsUseCase(get(), get(), get()) }
        single { QuickPurchaseModelMapper(get()) }
        // Thirteen positional get() calls match the constructor's parameter list one to one;
        // adding or removing a constructor parameter needs the same change here.
        factory { TicketTabDetailsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory { TicketListViewModel(get(), get(), get()) }
        // Sixteen positional dependencies are resolved afresh for every new view model, while
        // singles among them are still shared.
        factory { TicketScreenViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // As a factory, each screen gets its own view model state.
        factory { TicketScreenReisViewModel(get(), get()) }
        single {
            ReisStatisticsUseCase(
                ticketDataSource = get(),
                reisDataSource = get(),
                clock = get(),
            )
        }
        factory {
            // ticketId and isRecurring come from getOrNull() and get() rather than a destructured
            // parameter; isRecurring must be resolvable, a missing ticketId gives null.
            AlroTixRegistrationViewModel(
                ticketId = getOrNull(),
                isRecurring = get(),
                ticketDataSource = get(),
                resourceProvider = get(),
                cardsDataSource = get(),
                deviceInfoProvider = get(),
                analyticsClient = get(),
                logger = get(),
                featureFlagClient = get(),
            )
        }

        factory {
            // Unlike the registration view model, ticketId here uses get(), so a missing value
            // makes creation fail instead of passing null; the same holds for ticketRefundInfo.
            TicketCancelViewModel(
                ticketId = get(),
                ticketRefundInfo = get(),
                resourceProvider = get(),
                ticketDataSource = get(),
                analyticsClient = get(),
            )
        }
        // Parameters are destructured by position, so callers must pass the flow, the
        // card-selection flag and the loading flag in that order; the third one is handed over as
        // isFallbackAllowed.
        factory { (flow: PaymentFlow, isCardSelectionAllowed: Boolean, isLoading: Boolean) ->
            PaymentMethodListViewModel(
                paymentFlow = flow,
                isCardSelectionAllowed = isCardSelectionAllowed,
                isFallbackAllowed = isLoading,
                cardsDataSource = get(),
                resourceProvider = get(),
                cardCreationUseCase = get(),
                userPreferences = get(),
                cyrazoDataSource = get(),
                featureFlagClient = get(),
            )
        }
        factory {
            // ticketPlanId must be resolvable by type when the view model is requested, or Koin
            // throws during creation.
            AlroTixChangePaymentMethodViewModel(
                ticketPlanId = get(),
                resourceProvider = get(),
                ticketDataSource = get(),
                cardsDataSource = get(),
            )
        }
    }
