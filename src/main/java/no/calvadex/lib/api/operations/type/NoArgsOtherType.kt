/*
 * Declares no fields of its own, so build passes the inherited __fields map straight into
 * NoArgsOtherData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class NoArgsOtherType(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<NoArgsOtherData>(customScalarAdapters) {
    override fun build(): NoArgsOtherData = NoArgsOtherData(__fields)
}
