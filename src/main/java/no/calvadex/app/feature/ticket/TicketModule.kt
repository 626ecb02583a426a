/*
 * Registers the ticket feature's view models with Koin so screens can get them with runtime
 * arguments. Most factories delegate to Scope helpers that combine services resolved from the
 * container with the first caller-supplied parameter, which callers must pass when requesting the
 * view model.
 */
package no.calvadex.app.feature.ticket

import no.calvadex.app.feature.profile.tickethistory.tickets.details.TicketProductDetailsViewModel
import no.calvadex.app.feature.ticket.control.TicketControlPageViewModel
import no.calvadex.app.feature.ticket.pickup.claim.PickupClaimContentViewModel
import no.calvadex.app.feature.ticket.transfer.TicketTransferViewModel
import no.calvadex.app.feature.tickettab.addzones.selectbaseticket.TicketAddZoneSelectBaseTicketViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val ticketModule =
    module {
        configure()
    }

private fun Module.configure() {
    // Each lambda receives the ParametersHolder supplied at the injection site as it, and forwards
    // it to a helper.
    viewModel { createPickupClaimViewModel(it) }
    viewModel { createSelectBaseTicketViewModel(it) }
    viewModel { createControlViewModel(it) }
    // In the constructor-reference form Koin resolves every constructor argument itself, so no
    // helper or positional parameter is involved.
    viewModelOf(::TicketTransferViewModel)
    viewModel { createTicketDetailsViewModel(it) }
}

/**
 * component1() reads the first injected parameter, so the pickup details must be the first value
 * passed.
 */
private fun Scope.createPickupClaimViewModel(params: ParametersHolder): PickupClaimContentViewModel =
    PickupClaimContentViewModel(
        resources = get(),
        ticketDataSource = get(),
        analyticsClient = get(),
        pickupDetails = params.component1(),
    )

private fun Scope.createSelectBaseTicketViewModel(params: ParametersHolder): TicketAddZoneSelectBaseTicketViewModel =
    TicketAddZoneSelectBaseTicketViewModel(
        additionalZoneOffers = params.component1(),
        resourceProvider = get(),
    )

/**
 * The same positional rule applies: the ticket id is the first parameter.
 */
private fun Scope.createControlViewModel(params: ParametersHolder): TicketControlPageViewModel =
    TicketControlPageViewModel(
        ticketId = params.component1(),
        ticketDataSource = get(),
    )

private fun Scope.createTicketDetailsViewModel(params: ParametersHolder): TicketProductDetailsViewModel =
    TicketProductDetailsViewModel(
        ticketId = params.component1(),
        ticketDataSource = get(),
        resourceProvider = get(),
    )
