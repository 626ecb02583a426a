/*
 * Builder with no fields of its own: build wraps whatever the inherited __fields map holds in a
 * ReadOnlyFieldMap8, as it is.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class EmptyType(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ReadOnlyFieldMap8>(customScalarAdapters) {
    override fun build(): ReadOnlyFieldMap8 = ReadOnlyFieldMap8(__fields)
}
