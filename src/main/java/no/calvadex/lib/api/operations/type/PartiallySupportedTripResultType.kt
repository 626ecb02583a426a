/*
 * Companion BuilderFactory that creates a new PartiallySupportedTripResultBuilder per newBuilder
 * call and holds the schema ObjectType "PartiallySupportedTripResult", which declares no
 * interfaces.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class PartiallySupportedTripResultType {
  companion object : BuilderFactory<PartiallySupportedTripResultBuilder> {
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        PartiallySupportedTripResultBuilder = PartiallySupportedTripResultBuilder(customScalarAdapters)

    val type: ObjectType = ObjectType.Builder("PartiallySupportedTripResult").build()
  }
}
