/*
 * Builder whose fields collect in the inherited __fields map; when build is called, it wraps that
 * same map in a MutationData2.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class MutationAdapter(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<MutationData2>(customScalarAdapters) {
  override
  fun build(): MutationData2 = MutationData2(__fields)
}
