/*
 * Builds RentalSupportUrl data by storing the assigned url in __fields, which build then wraps as
 * RentalSupportUrlData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class RentalSupportUrlBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<RentalSupportUrlData>(customScalarAdapters) {
    private val urlDelegate = __fields

    init {
        // Tags the data with its GraphQL type name before any field is set.
        __typename = "RentalSupportUrl"
    }

    var url: String by urlDelegate

    override fun build(): RentalSupportUrlData = RentalSupportUrlData(__fields)
}
