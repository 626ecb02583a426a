/*
 * Exposes the PurchaseFlowNotice object type, with no interfaces, and a factory whose newBuilder
 * returns a PurchaseFlowNoticeBuilder that uses the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class PurchaseFlowNoticeType {
  public companion object : BuilderFactory<PurchaseFlowNoticeBuilder> {
    public val type: ObjectType = ObjectType.Builder("PurchaseFlowNotice").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PurchaseFlowNoticeBuilder =
        PurchaseFlowNoticeBuilder(customScalarAdapters)
  }
}
