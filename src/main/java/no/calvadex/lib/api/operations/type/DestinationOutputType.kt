package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class DestinationOutputType {
  companion object Factory : BuilderFactory<DestinationOutputType2> {
    val type: ObjectType = ObjectType.Builder("DestinationOutput").build()

    /**
     * Returns DestinationOutputType2, not DestinationOutputType. Each call creates a new instance.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DestinationOutputType2 =
        DestinationOutputType2(customScalarAdapters)
  }
}
