/*
 * Declares the TicketProductInformation schema object type, which lists no interfaces, and makes
 * its companion a BuilderFactory so callers can get a builder for it from scalar adapters alone.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class TicketProductInformationType {
  companion object : BuilderFactory<TicketProductInformationBuilder> {
    /**
     * Schema name is TicketProductInformation; instances come from TicketProductInformationBuilder,
     * not this class.
     */
    val type: ObjectType = ObjectType.Builder("TicketProductInformation").build()

    /**
     * Each call constructs a new builder bound to the given adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketProductInformationBuilder =
        TicketProductInformationBuilder(customScalarAdapters)
  }
}
