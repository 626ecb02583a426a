/*
 * Describes the CreateProfileProblem_v2 object type and, through the companion, supplies a factory
 * that returns a new CreateProfileProblemMutation builder tied to the given custom scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

/**
 * Type descriptor and builder factory for `CreateProfileProblem_v2`.
 */
class CreateProfileProblemQuery {
  companion object Companion : BuilderFactory<CreateProfileProblemMutation> {
    val type: ObjectType = ObjectType.Builder("CreateProfileProblem_v2").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): CreateProfileProblemMutation = CreateProfileProblemMutation(customScalarAdapters)
  }
}
