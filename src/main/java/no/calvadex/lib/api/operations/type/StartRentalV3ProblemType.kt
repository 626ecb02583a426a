/*
 * Companion factory that exposes the StartRentalV3Problem object type descriptor and creates
 * StartRentalV3ProblemAdapter builders bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class StartRentalV3ProblemType {
    public companion object : BuilderFactory<StartRentalV3ProblemAdapter> {
        public val type: ObjectType = ObjectType.Builder("StartRentalV3Problem").build()

        /**
         * Each call returns a new builder instance.
         */
        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): StartRentalV3ProblemAdapter =
            StartRentalV3ProblemAdapter(customScalarAdapters)
    }
}
