package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class CreateRentalV3ProblemType {
    public companion object : q_2<CreateRentalV3ProblemBuilder> {
        public val type: F0_2 = F0_2.a_2("CreateRentalV3Problem").a()

        /**
         * Each call returns a new builder bound to the adapters given, not a shared instance.
         */
        public override fun a(customScalarAdapters: K_2):
                CreateRentalV3ProblemBuilder = CreateRentalV3ProblemBuilder(customScalarAdapters)
    }
}
