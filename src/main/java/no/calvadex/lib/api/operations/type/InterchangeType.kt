package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class InterchangeType {
  companion object Factory : BuilderFactory<InterchangeType2> {
    val type: ObjectType = ObjectType.Builder("Interchange").build()

    /**
     * Each call builds a new InterchangeType2 with the given adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): InterchangeType2 = InterchangeType2(customScalarAdapters)
  }
}
