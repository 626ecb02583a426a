/*
 * Declares the InitiateAuthPhoneProblem object type and a companion factory that creates
 * InitiateAuthPhoneProblemQuery builders bound to the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class InitiateAuthPhoneProblemType {
    companion object : BuilderFactory<InitiateAuthPhoneProblemQuery> {
        /**
         * Only the type name is set before building.
         */
        val type: ObjectType = ObjectType.Builder("InitiateAuthPhoneProblem").build()

        /**
         * Each call constructs a new builder, so callers never share builder state.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): InitiateAuthPhoneProblemQuery = InitiateAuthPhoneProblemQuery(
                customScalarAdapters
        )
    }
}
