/*
 * Holds the ReceiptDelivery ObjectType, which has no interfaces, and as a BuilderFactory creates a
 * ReceiptDeliveryBuilder bound to the given CustomScalarAdapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class ReceiptDeliveryType {
    companion object : BuilderFactory<ReceiptDeliveryBuilder> {
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ReceiptDeliveryBuilder = ReceiptDeliveryBuilder(customScalarAdapters)

        val type: ObjectType = ObjectType.Builder("""ReceiptDelivery""").build()
    }
}
