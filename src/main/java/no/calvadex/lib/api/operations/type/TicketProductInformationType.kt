package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class TicketProductInformationType {
  companion object : BuilderFactory<TicketProductInformationType2> {
    /**
     * Schema name is TicketProductInformation; instances come from TicketProductInformationType2,
     * not this class.
     */
    val type: ObjectType = ObjectType.Builder("TicketProductInformation").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketProductInformationType2 =
        TicketProductInformationType2(customScalarAdapters)
  }
}
