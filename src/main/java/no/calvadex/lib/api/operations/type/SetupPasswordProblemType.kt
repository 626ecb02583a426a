package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

/**
 * [SetupPasswordProblemType] is presented as a GraphQL object type with the name "SetupPasswordProblem".
 */
class SetupPasswordProblemType {
    /**
     * The companion is the factory, so callers use SetupPasswordProblemType.newBuilder(adapters)
     * without creating an instance of this class.
     */
    companion object : BuilderFactory<SetupPasswordProblemInputBuilder> {
        /**
         * The GraphQL type representation for a setup password problem.
         *
         * It is an object type with the name "SetupPasswordProblem".
         */
        val type: ObjectType = ObjectType.Builder("SetupPasswordProblem").build()

        /**
         * Creates a new instance of the SetupPasswordProblemInputBuilder.
         *
         * @param customScalarAdapters Custom scalar adapters for this input builder.
         * @return A new instance of SetupPasswordProblemInputBuilder.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SetupPasswordProblemInputBuilder {
            // Each call returns a fresh builder with its own field map, so values set on one
            // builder never appear in another.
            return SetupPasswordProblemInputBuilder(customScalarAdapters)
        }
    }
}
