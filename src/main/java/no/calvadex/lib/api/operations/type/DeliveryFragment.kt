package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@BuilderDsl
public class DeliveryFragment(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<DeliveryFragmentData>(customScalarAdapters) {
  /**
   * No typed properties here; build() wraps whatever was put into __fields.
   */
  override fun build(): DeliveryFragmentData = DeliveryFragmentData(__fields)
}
