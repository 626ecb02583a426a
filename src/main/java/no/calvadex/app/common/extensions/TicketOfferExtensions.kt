package no.calvadex.app.common.extensions

import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.ticketV2.model.Passenger
import no.calvadex.lib.data.ticketV2.model.TicketOffer

// Written from its caller (QuickPurchaseModelMapper): the offer's travellers, described as a ticket's are.
fun TicketOffer.getPassengerSummary(resourceProvider: ResourceProvider): String =
    passengers.map { Passenger(it.passengerType, it.passengerTypeText, it.numberOfPassengers) }.describeWithResources(resourceProvider)
