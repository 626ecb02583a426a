/*
 * A data builder that collects fields in the inherited map and wraps them into a result object.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ProductAdapter(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<EnturIDBKeysResult>(customScalarAdapters) {
    /**
     * Passes the collected field map to the result's constructor.
     */
    override fun build(): EnturIDBKeysResult = EnturIDBKeysResult(__fields)
}
