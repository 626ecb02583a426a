/*
 * Names the DestinationsOutput object type and serves as the factory for DestinationsOutputBuilder
 * instances bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class DestinationsOutputType {
    public companion object : BuilderFactory<DestinationsOutputBuilder> {
        /**
         * The type carries only its name, with no fields or interfaces added.
         */
        public val type: ObjectType = ObjectType.Builder("DestinationsOutput").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
            DestinationsOutputBuilder = DestinationsOutputBuilder(customScalarAdapters)
    }
}
