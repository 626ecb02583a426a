/*
 * Gives the EarlyAccessFeature object type, listed as implementing
 * BaseEarlyAccessFeatureType.type, and a factory that hands out EarlyAccessFeatureQuery builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

/**
 * A feature in early access
 */
class EarlyAccessFeature {

    companion object : BuilderFactory<EarlyAccessFeatureQuery> {
        val type: ObjectType = ObjectType.Builder("EarlyAccessFeature").interfaces(listOf(BaseEarlyAccessFeatureType.type)).build()

        /**
         * Each call makes a new builder bound to the given adapters.
         */
        override fun newBuilder(
            customScalarAdapters: CustomScalarAdapters
        ): EarlyAccessFeatureQuery = EarlyAccessFeatureQuery(customScalarAdapters)
    }
}
