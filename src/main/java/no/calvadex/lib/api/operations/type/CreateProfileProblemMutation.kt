package no.calvadex.lib.api.operations.type

import adapters.CreateProfileProblemTypeAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.r_2

@N_2
class CreateProfileProblemMutation(
    customScalarAdapters: CustomScalarAdapters,
) : C0_2<CreateProfileProblemData>(customScalarAdapters) {
    private val problemTypeDelegate = r_2<CreateProfileProblemType?>(b_2.f(CreateProfileProblemTypeAdapter))

    /**
     * Must stay nullable to match the delegate's type argument.
     */
    var problemType: CreateProfileProblemType? by problemTypeDelegate

    init {
        // Runs on every construction, before any caller can set problemType.
        g("CreateProfileProblem_v2")
    }

    override fun b(): CreateProfileProblemData {
        return CreateProfileProblemData(c())
    }
}
