package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class PartiallySupportedTripResultType {
  companion object : BuilderFactory<PartiallySupportedTripResultType2> {
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        PartiallySupportedTripResultType2 = PartiallySupportedTripResultType2(customScalarAdapters)

    /**
     * Built once, when the companion is first initialized, and shared by all readers.
     */
    val type: ObjectType = ObjectType.Builder("PartiallySupportedTripResult").build()
  }
}
