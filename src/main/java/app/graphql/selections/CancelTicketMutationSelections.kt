/*
 * Builds the compiled selection set for the ticket-cancel mutation: root calls cancelTicket_v3,
 * binds the ticketId variable to the argument named by MutationSelections.ticketIdField1, and
 * reads back only the ticket's non-null id.
 */
package app.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import no.calvadex.lib.api.operations.type.IdScalarType
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.TicketV3Type

object CancelTicketMutationSelections {
    /**
     * This must stay above root, which embeds it, because Kotlin object properties initialise in
     * declaration order.
     */
    private val cancelTicket_v3: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", CompiledNotNullType(IdScalarType.getType())).build()
    )

    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("cancelTicket_v3", CompiledNotNullType(TicketV3Type.type))
            .arguments(listOf(CompiledArgument.Builder(MutationSelections.ticketIdField1).value(CompiledVariable("ticketId")).build()))
            .selections(cancelTicket_v3)
            .build()
    )
}
