/*
 * Builder DSL class that declares no fields of its own, so build only wraps whatever the shared
 * field map holds into a DeliveryFragmentData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class DeliveryFragment(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<DeliveryFragmentData>(customScalarAdapters) {
  override fun build(): DeliveryFragmentData = DeliveryFragmentData(__fields)
}
