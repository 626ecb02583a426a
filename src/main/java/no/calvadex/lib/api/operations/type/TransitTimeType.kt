/*
 * Holds the TransitTime ObjectType, which has no interfaces, and its companion's newBuilder makes
 * a TransitTimeBuilder using the given CustomScalarAdapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class TransitTimeType {
    companion object : BuilderFactory<TransitTimeBuilder> {
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TransitTimeBuilder = TransitTimeBuilder(customScalarAdapters)

        val type: ObjectType = ObjectType.Builder("""TransitTime""").build()
    }
}
