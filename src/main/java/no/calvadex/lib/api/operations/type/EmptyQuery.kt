package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class EmptyQuery(
  customScalarAdapters: K_2,
) : C0_2<EmptyQueryData>(customScalarAdapters) {
    /**
     * This builder declares no fields of its own to set before building.
     */
    public override fun b(): EmptyQueryData = EmptyQueryData(c())
}
