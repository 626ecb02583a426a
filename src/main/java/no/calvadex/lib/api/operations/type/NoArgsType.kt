package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class NoArgsType(customScalarAdapters: K_2) : C0_2<NoArgsData>(customScalarAdapters) {
    /**
     * This type has no fields or setters, so nothing set on this builder can reach the result.
     */
    override fun b(): NoArgsData = NoArgsData(c())
}
