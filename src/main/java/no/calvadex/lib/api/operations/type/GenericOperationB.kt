package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class GenericOperationB(
    customScalarAdapters: K_2,
) : C0_2<TypedObjectB>(customScalarAdapters) {
    /**
     * Each call builds a new TypedObject from the current c().
     */
    public override fun b(): TypedObjectB = TypedObjectB(c())
}
