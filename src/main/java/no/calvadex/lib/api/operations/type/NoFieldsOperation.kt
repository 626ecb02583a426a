package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class NoFieldsOperation(
    customScalarAdapters: CustomScalarAdapters
) : C0_2<ReadOnlyMap>(customScalarAdapters) {
    /**
     * The shape matches NoFieldsQuery, but the result is a ReadOnlyMap.
     */
    override fun b(): ReadOnlyMap = ReadOnlyMap(c())
}
