/*
 * Exposes the GraphQL object type CreateRentalV3Problem as an ObjectType, and its companion,
 * acting as a BuilderFactory, creates a CreateRentalV3ProblemBuilder bound to the supplied custom
 * scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class CreateRentalV3ProblemType {
    public companion object : BuilderFactory<CreateRentalV3ProblemBuilder> {
        public val type: ObjectType = ObjectType.Builder("CreateRentalV3Problem").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
                CreateRentalV3ProblemBuilder = CreateRentalV3ProblemBuilder(customScalarAdapters)
    }
}
