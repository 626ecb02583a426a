/*
 * Exposes the object type named PickupDeliveryInfo and, acting as a builder factory, creates a
 * PickupDeliveryInfo builder bound to the supplied custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class PickupDeliveryInfoType {
  public companion object : BuilderFactory<PickupDeliveryInfo> {
    public val type: ObjectType = ObjectType.Builder("PickupDeliveryInfo").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PickupDeliveryInfo =
        PickupDeliveryInfo(customScalarAdapters)
  }
}
