/*
 * Collects fields in the inherited __fields map and wraps that map unchanged into an Empty object
 * when build() is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class EmptyBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Empty>(customScalarAdapters) {
    override fun build(): Empty = Empty(__fields)
}
