package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class EmptyMutation(
  customScalarAdapters: K_2,
) : C0_2<EmptyMutationData>(customScalarAdapters) {
    /**
     * No fields are declared here, so there is nothing to assign before building.
     */
    public override fun b(): EmptyMutationData = EmptyMutationData(c())
}
