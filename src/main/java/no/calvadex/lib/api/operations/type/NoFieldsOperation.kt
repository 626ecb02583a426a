/*
 * Builds a ReadOnlyMap from the base builder's raw field map and declares no fields or typename of
 * its own.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class NoFieldsOperation(
    customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<ReadOnlyMap>(customScalarAdapters) {
    override fun build(): ReadOnlyMap = ReadOnlyMap(__fields)
}
