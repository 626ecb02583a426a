/*
 * Ties the TicketOfferProblem schema object type to a factory whose builder is a
 * TicketOfferProblemFragment, made new on each call with the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public  class TicketOfferProblemType {
  public companion object : BuilderFactory<TicketOfferProblemFragment> {
    public val type: ObjectType = ObjectType.Builder("TicketOfferProblem").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketOfferProblemFragment =
        TicketOfferProblemFragment(customScalarAdapters)
  }
}
