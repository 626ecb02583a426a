/*
 * Provides the ValidTicket object type descriptor, built once with the companion, and makes the
 * companion a BuilderFactory that returns a new ValidTicketQuery builder on every newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class ValidTicketType {
  public companion object : BuilderFactory<ValidTicketQuery> {
    public val type: ObjectType = ObjectType.Builder("ValidTicket").build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ValidTicketQuery =
        ValidTicketQuery(customScalarAdapters)
  }
}
