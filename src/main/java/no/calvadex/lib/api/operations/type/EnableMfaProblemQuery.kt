/*
 * Provides the EnableMfaProblem object type and a factory that creates EnableMfaProblemBuilder
 * instances bound to the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class EnableMfaProblemQuery {
    public companion object : BuilderFactory<EnableMfaProblemBuilder> {
        public val operation: ObjectType = ObjectType.Builder("EnableMfaProblem").build()

        /**
         * Each call returns a fresh builder, so no builder state is shared between callers.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): EnableMfaProblemBuilder =
                EnableMfaProblemBuilder(customScalarAdapters)
    }
}
