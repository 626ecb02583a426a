/*
 * Defines the GetEditTokenResult union type and a companion factory that returns NoVariablesQuery
 * builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class GetEditTokenResultType {
    companion object : BuilderFactory<NoVariablesQuery> {
        /**
         * The union lists GetEditTokenQuery.operation and EditTokenProblemType.type as its
         * members.
         */
        val type: UnionType = UnionType("GetEditTokenResult", GetEditTokenQuery.operation, EditTokenProblemType.type)

        /**
         * The caller's adapters go straight into the constructor, and each call returns a new
         * builder.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): NoVariablesQuery = NoVariablesQuery(customScalarAdapters)
    }
}
