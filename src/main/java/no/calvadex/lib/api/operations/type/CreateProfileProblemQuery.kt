package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

/**
 * Type descriptor and builder factory for `CreateProfileProblem_v2`.
 */
class CreateProfileProblemQuery {
  companion object Companion : q_2<CreateProfileProblemMutation> {
    /**
     * The descriptor name is `CreateProfileProblem_v2`, while the factory below returns
     * CreateProfileProblemMutation.
     */
    val type: F0_2 = F0_2.a_2("CreateProfileProblem_v2").a()

    /**
     * Each call builds a new instance holding the given customScalarAdapters.
     */
    override fun a(customScalarAdapters: K_2): CreateProfileProblemMutation = CreateProfileProblemMutation(customScalarAdapters)
  }
}
