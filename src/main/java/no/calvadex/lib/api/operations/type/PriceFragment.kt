/*
 * Builder DSL class with no fields of its own, so build just wraps the shared field map into a
 * PriceFragmentData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class PriceFragment(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<PriceFragmentData>(customScalarAdapters) {
  override fun build(): PriceFragmentData = PriceFragmentData(__fields)
}
