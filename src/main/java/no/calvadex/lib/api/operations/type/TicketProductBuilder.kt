package no.calvadex.lib.api.operations.type

import app.api.adapters.ChannelAdapter
import app.api.adapters.PassengerType3Adapter
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable

/**
 * Ticket product
 *
 * Builder for [TicketProduct].
 */
@DataBuilderDsl
class TicketProductBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TicketProduct>(customScalarAdapters) {
    /**
     * Product type
     */
    var ticketType: TicketType2 by BuilderProperty(ChannelAdapter)

    /**
     * Product type text (key, text)
     */
    var ticketTypeText: TextMap? by __fields

    /**
     * Passenger type
     */
    var passengerType: PassengerType3 by BuilderProperty(PassengerType3Adapter)

    /**
     * Passenger type text (key, text)
     */
    var passengerTypeText: TextMap? by __fields

    /**
     * The original passenger type
     */
    var originalPassengerType: PassengerType3? by BuilderProperty(PassengerType3Adapter.nullable())

    /**
     * The original passenger type text (key, text)
     */
    var originalPassengerTypeText: TextMap? by __fields

    /**
     * Max number of passengers
     */
    var maxNumberOfPassengers: Int by __fields

    /**
     * Zone details
     */
    var zoneDetails: List<ZoneDetailData> by __fields

    /**
     * Set at construction, so a __typename assigned later in a builder block replaces
     * "TicketProduct".
     */
    init {
        __typename = "TicketProduct"
    }

    /**
     * Wraps the collected field map. ticketType, passengerType and originalPassengerType were
     * stored through their adapters by BuilderProperty; the other fields are stored as assigned.
     */
    override fun build(): TicketProduct = TicketProduct(__fields)
}
