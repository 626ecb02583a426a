/*
 * Registers the ticket purchase feature's dependencies with Koin: two singletons and five view
 * model factories. Because TicketItemsHolder is a singleton, CustomTicketPurchaseUseCase and
 * TicketPurchaseTypeSelectionViewModel get the same holder and share its state. Each view model
 * factory combines services resolved from the container with runtime values. Callers pass those
 * values as parameters when they request the view model, in the order the factory's lambda
 * destructures them.
 */
package no.calvadex.app.feature.ticket.purchase

import java.time.LocalDateTime
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.app.feature.ticket.activation.TicketActivationDateViewModel
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseViewModel
import no.calvadex.app.feature.ticket.purchase.traveller.TravellerSelectionResult
import no.calvadex.app.feature.ticket.purchase.traveller.TravellerSelectionViewModel
import no.calvadex.app.feature.ticket.purchase.typev2.TicketItemsHolder
import no.calvadex.app.feature.ticket.purchase.typev2.TicketPurchaseTypeSelectionViewModel
import no.calvadex.app.feature.ticket.purchase.typev2.TravellerSelectionMode
import no.calvadex.app.feature.ticket.purchase.zonev2.FromToZonePairWithZoneList
import no.calvadex.app.feature.ticket.purchase.zonev2.TicketPurchaseZoneSelectionViewModel
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val module: Module = module {
    // Declared as single so every get<TicketItemsHolder>() in this container returns one shared
    // instance; a factory here would give the use case and the type selection view model separate,
    // unsynchronised holders.
    single<TicketItemsHolder> {
        TicketItemsHolder()
    }
    // Named arguments keep this safe against constructor parameter reordering; each get() resolves
    // by the declared type of the parameter it fills.
    single<CustomTicketPurchaseUseCase> {
        CustomTicketPurchaseUseCase(
            purchaseMethodUseCase = get(),
            ticketRepository2 = get(),
            orderDataSource = get(),
            userPrefs = get(),
            loginStateProvider = get(),
            syncStatus = get(),
            analyticsClient = get(),
            ticketItemsHolder = get(),
            featureFlagRepository = get(),
            operationalFlagDataSource = get(),
            appLogger = get(),
            clock = get(),
        )
    }
    // Parameters are destructured by position, so callers must supply the selection mode first and
    // the passenger type second; a reversed order fails the cast when the view model is created.
    viewModel<TicketPurchaseTypeSelectionViewModel> { (travellerSelectionMode: TravellerSelectionMode, passengerType: PassengerType) ->
        // The items holder is resolved before the resource provider.
        val ticketItemsHolder = get<TicketItemsHolder>()
        // The lambda receives the mode before the passenger type, but this call passes the
        // passenger type first, so the positional order here differs from the destructuring order.
        TicketPurchaseTypeSelectionViewModel(get(), passengerType, travellerSelectionMode, ticketItemsHolder)
    }
    viewModel<TravellerSelectionViewModel> { (mode: TravellerSelectionMode, passengerTypes: TravellerSelectionResult) ->
        TravellerSelectionViewModel(get(), get(), mode, passengerTypes)
    }
    // The offer and the offers input come from the caller at request time, while every other
    // argument is resolved from the container.
    viewModel<TicketPurchaseViewModel> { (offer: TicketOffer, input: TicketOffersInput) ->
        TicketPurchaseViewModel(
            ticketItemsHolder = get<CustomTicketPurchaseUseCase>(),
            resourceProvider = get(),
            clock = get(),
            deviceInfo = get(),
            typeStore = get(),
            analyticsClient = get(),
            syncStatus = get(),
            featureFlagRepository = get(),
            newFeatureBadgeUseCase = get(),
            offer = offer,
            ticketsInput = input,
        )
    }
    viewModel<TicketPurchaseZoneSelectionViewModel> { (pair: FromToZonePairWithZoneList, includeLocationSelection: Boolean) ->
        TicketPurchaseZoneSelectionViewModel(
            defaultStopLocationProvider = get(),
            placeRepository = get(),
            resourceProvider = get(),
            userPrefs = get(),
            clock = get(),
            zoneRepository = get(),
            fromToZoneList = pair,
            includeLocationSelection = includeLocationSelection,
        )
    }
    // Both bounds are LocalDateTime, so a caller that swaps them still type-checks; only position
    // decides which becomes the earliest and which the latest allowed time.
    viewModel<TicketActivationDateViewModel> { (minDateTime: LocalDateTime, maxDateTime: LocalDateTime, resetToDate: TicketActivationDateSelection) ->
        TicketActivationDateViewModel(
            resourceProvider = get(),
            deviceInfo = get(),
            clock = get(),
            resetToDate = resetToDate,
            earliestAllowedDateTime = minDateTime,
            latestAllowedDateTime = maxDateTime,
        )
    }
}
