/*
 * Supplies the OperationalFlag object type, and its BuilderFactory companion creates an
 * OperationalFlagBuilder from the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class OperationalFlagInputBuilder {
  companion object : BuilderFactory<OperationalFlagBuilder> {
    val type: ObjectType = ObjectType.Builder("OperationalFlag").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        no.calvadex.lib.api.operations.type.OperationalFlagBuilder =
        no.calvadex.lib.api.operations.type.OperationalFlagBuilder(customScalarAdapters)
  }
}
