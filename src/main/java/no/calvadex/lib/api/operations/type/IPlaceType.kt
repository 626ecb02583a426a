/*
 * Describes the IPlace_v2 schema interface type, and its companion acts as a BuilderFactory that
 * produces PlaceBuilder instances tied to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.InterfaceType

class IPlaceType {
    companion object : BuilderFactory<PlaceBuilder> {
        val type: InterfaceType = InterfaceType.Builder("IPlace_v2").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PlaceBuilder = PlaceBuilder(customScalarAdapters)
    }
}
