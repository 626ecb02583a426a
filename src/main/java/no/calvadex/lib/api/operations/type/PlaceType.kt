/*
 * Companion BuilderFactory whose newBuilder returns a fresh PlaceQuery, while getType returns the
 * single "Place" ObjectType built when the companion initialises.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PlaceType
{
    companion object : BuilderFactory<PlaceQuery>
    {
        private val type = ObjectType.Builder("Place").build()
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = PlaceQuery(customScalarAdapters)

        fun getType(): ObjectType = type
    }
}
