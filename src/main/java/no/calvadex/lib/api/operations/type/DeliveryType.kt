/*
 * The companion exposes the schema ObjectType named Delivery and acts as the factory for
 * DeliveryBuilder.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class DeliveryType {
    companion object Companion : BuilderFactory<DeliveryBuilder> {
        public val type: ObjectType =
            ObjectType.Builder("Delivery").build()

        /**
         * Each call returns a new builder bound to the given adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DeliveryBuilder =
                DeliveryBuilder(customScalarAdapters)
    }
}
