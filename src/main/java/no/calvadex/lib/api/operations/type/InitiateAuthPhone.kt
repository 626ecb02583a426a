/*
 * Names the GraphQL object type "InitiateAuthPhone", and its companion acts as the factory for
 * InitiateAuthPhoneQuery builders bound to the supplied custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class InitiateAuthPhone {
    companion object : BuilderFactory<InitiateAuthPhoneQuery> {
        /**
         * Holds only the schema type name.
         */
        val type = ObjectType.Builder("InitiateAuthPhone").build()

        /**
         * Constructs a fresh builder on every call.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): InitiateAuthPhoneQuery {
            return InitiateAuthPhoneQuery(
                customScalarAdapters,
            )
        }
    }
}
