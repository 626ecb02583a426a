/*
 * Has no setters, so build wraps the inherited __fields map, unchanged here, in NoArgsData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class NoArgsType(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<NoArgsData>(customScalarAdapters) {
    override fun build(): NoArgsData = NoArgsData(__fields)
}
