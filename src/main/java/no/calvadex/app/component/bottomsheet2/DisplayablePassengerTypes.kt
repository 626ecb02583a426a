package no.calvadex.app.component.bottomsheet2

import no.calvadex.lib.data.ticketV2.model.PassengerType

// UNKNOWN is never offered (as the purchase view model's traveller list leaves it out)
fun List<PassengerType>.displayablePassengerTypes(): List<PassengerType> = filter { it != PassengerType.UNKNOWN }
