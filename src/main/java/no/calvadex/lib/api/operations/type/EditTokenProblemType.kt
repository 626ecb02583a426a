package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class EditTokenProblemType {
  companion object : q_2<GetEditTokenProblemInput> {
    val type: F0_2 = F0_2.a_2("GetEditTokenProblem").a()

    /**
     * Each call returns a new GetEditTokenProblemInput bound to the adapters passed in.
     */
    override fun a(customScalarAdapters: K_2): GetEditTokenProblemInput = GetEditTokenProblemInput(customScalarAdapters)
  }
}
