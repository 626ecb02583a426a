/*
 * Describes the GraphQL object type "Authority", and its companion hands out a new
 * AuthorityBuilder bound to whatever custom scalar adapters the caller passes.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class AuthorityType {
    companion object : BuilderFactory<AuthorityBuilder> {
        /**
         * Built once, when the companion is first used, and it carries only the schema type name.
         */
        val type = ObjectType.Builder("Authority").build()

        /**
         * Each call constructs a fresh builder for the given adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AuthorityBuilder {
            return AuthorityBuilder(
                customScalarAdapters,
            )
        }
    }
}
