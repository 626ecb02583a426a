/*
 * A builder with no properties of its own: build turns the inherited __fields map as it stands
 * into an EmptyQueryData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class EmptyQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<EmptyQueryData>(customScalarAdapters) {
    public override fun build(): EmptyQueryData = EmptyQueryData(__fields)
}
