/*
 * Declares the GraphQL object type PartiallySupported and lets callers get a new
 * PartiallySupportedBuilder through the companion's BuilderFactory implementation.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PartiallySupportedType {
    companion object : BuilderFactory<PartiallySupportedBuilder> {
        val type: ObjectType = ObjectType.Builder("PartiallySupported").build()

        /**
         * Passes the adapters through so the builder can handle custom scalar values.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PartiallySupportedBuilder =
            PartiallySupportedBuilder(
                customScalarAdapters
            )
    }
}
