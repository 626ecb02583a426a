/*
 * Builder whose fields accumulate in the inherited __fields map; build wraps that map in a
 * Fragment2.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class QueryAdapter(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Fragment2>(customScalarAdapters) {
  override
  fun build(): Fragment2 = Fragment2(__fields)
}
