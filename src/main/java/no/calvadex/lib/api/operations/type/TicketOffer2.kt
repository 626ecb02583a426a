/*
 * The companion of TicketOffer2 acts as a BuilderFactory. Its type is the schema object named
 * "TicketOffer", and each newBuilder call returns a fresh TicketOfferFragment bound to the given
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

/**
* An offer for the sale of a ticket
*
*/
public class TicketOffer2 {
  public companion object : BuilderFactory<TicketOfferFragment> {
    public val type: ObjectType = ObjectType.Builder("TicketOffer").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketOfferFragment = TicketOfferFragment(customScalarAdapters)
  }
}
