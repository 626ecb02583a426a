/*
 * Builds ValidTicketsForTripResult data for the schema object "ValidTicketsForTripResult_v2",
 * storing validTickets directly in the builder's field map without any scalar adapter, and build
 * wraps those fields.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ValidTicketsForTripResultAdapter(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ValidTicketsForTripResult>(customScalarAdapters) {
    init {
        __typename = "ValidTicketsForTripResult_v2"
    }

    override fun build(): ValidTicketsForTripResult = ValidTicketsForTripResult(__fields)

    /**
     * Reading before any write throws NoSuchElementException, since getValue requires the key to
     * be present.
     */
    var validTickets: List<Ticket_v2Map>
        get() = values.getValue("validTickets") as List<Ticket_v2Map>
        set(value) {
            values["validTickets"] = value
        }

    /**
     * Declared after the property but read only inside its accessors, so it is set before any
     * access that comes after construction.
     */
    private val values: MutableMap<String, Any?> = __fields
}
