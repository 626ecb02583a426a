/*
 * Declares the TicketNeeded GraphQL object type; its companion also serves as the BuilderFactory,
 * creating a TicketNeededBuilder bound to the supplied custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class TicketNeededType {
  companion object : BuilderFactory<TicketNeededBuilder> {
    val type: ObjectType = ObjectType.Builder("TicketNeeded").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketNeededBuilder =
        TicketNeededBuilder(customScalarAdapters)
  }
}
