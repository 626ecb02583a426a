package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class NoArgsOtherType(customScalarAdapters: K_2) : C0_2<NoArgsOtherData>(customScalarAdapters) {
    /**
     * Like NoArgsType, this has no fields or setters to influence the result.
     */
    override fun b(): NoArgsOtherData = NoArgsOtherData(c())
}
