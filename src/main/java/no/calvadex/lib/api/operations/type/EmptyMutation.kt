/*
 * A builder with no typed properties: build wraps whatever the inherited __fields map holds in an
 * EmptyMutationData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class EmptyMutation(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<EmptyMutationData>(customScalarAdapters) {
    public override fun build(): EmptyMutationData = EmptyMutationData(__fields)
}
