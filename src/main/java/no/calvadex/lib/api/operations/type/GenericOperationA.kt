package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class GenericOperationA(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TypedObject>(customScalarAdapters) {
    /**
     * Each call builds a new TypedObject from the current __fields.
     */
    public override fun build(): TypedObject = TypedObject(__fields)
}
