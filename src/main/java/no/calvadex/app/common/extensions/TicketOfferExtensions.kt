package no.calvadex.app.common.extensions

import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.ticketV2.model.Passenger
import no.calvadex.lib.data.ticketV2.model.TicketOffer

// Written from its caller (QuickPurchaseModelMapper): the offer's travellers, described as a ticket's are.
fun TicketOffer.getPassengerSummary(resourceProvider: ResourceProvider): String =
    passengers.map { Passenger(it.passengerType, it.passengerTypeText, it.numberOfPassengers) }.describeWithResources(resourceProvider)

// Written from its caller (the purchase modal's view model): the offer's zones, as a ticket's are described.
fun TicketOffer.getZoneDescription(resourceProvider: ResourceProvider): String =
    if (validAllZones) resourceProvider.getString(R.string.all_zones) else zoneList.joinZoneNames(resourceProvider)
