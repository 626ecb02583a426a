/*
 * Exposes the GraphQL object type AdditionalZonesNeeded as schemaType, and its companion
 * BuilderFactory creates AdditionalZonesNeededInput builders bound to the given custom scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class AdditionalZonesNeededType {
    companion object : BuilderFactory<AdditionalZonesNeededInput> {
        val schemaType: ObjectType =
            ObjectType.Builder("AdditionalZonesNeeded").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AdditionalZonesNeededInput = AdditionalZonesNeededInput(customScalarAdapters)
    }
}
