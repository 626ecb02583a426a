/*
 * Defines the RentalPaymentRequiredInformationCyrazo GraphQL object type once, as a private
 * ObjectType with only a name, exposed read-only through type; the companion is a factory for
 * builders bound to given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class RentalPaymentRequiredInformationCyrazoType {
  companion object : BuilderFactory<RentalPaymentRequiredInformationCyrazoBuilder> {
    private val TYPE: ObjectType = ObjectType.Builder(
      name = "RentalPaymentRequiredInformationCyrazo"
    ).build()

    val type: ObjectType
      get() = TYPE

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): RentalPaymentRequiredInformationCyrazoBuilder =
        RentalPaymentRequiredInformationCyrazoBuilder(customScalarAdapters)
  }
}
