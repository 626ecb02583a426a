package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
 * No properties are declared, so this builder has nothing to set.
 */
@N_2
class EmptyBuilder(
    customScalarAdapters: K_2,
) : C0_2<Empty>(customScalarAdapters) {
    override fun b(): Empty = Empty(c())
}
