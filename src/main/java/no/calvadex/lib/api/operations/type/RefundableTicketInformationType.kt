/*
 * Companion BuilderFactory that creates a new RefundableTicketInformationBuilder per newBuilder
 * call and holds the schema ObjectType "RefundableTicketInformation", which declares no
 * interfaces.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class RefundableTicketInformationType {
  companion object : BuilderFactory<RefundableTicketInformationBuilder> {
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        RefundableTicketInformationBuilder = RefundableTicketInformationBuilder(customScalarAdapters)

    val type: ObjectType = ObjectType.Builder("RefundableTicketInformation").build()
  }
}
