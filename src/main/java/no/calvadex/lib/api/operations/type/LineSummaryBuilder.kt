/*
 * Builder for LineSummaryData that sets __typename on creation and keeps publicCode directly in
 * __fields. The two colour fields go through BuilderProperty with the HexColorCodeType adapter,
 * and build wraps the map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class LineSummaryBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<LineSummaryData>(customScalarAdapters) {
    init {
        // Set in init so the built data carries this typename without the caller assigning it.
        __typename = "LineSummary"
    }

    var publicCode: String by __fields

    var color: String by BuilderProperty(
            customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.hexColorCodeType),
        )

    var textColor: String by BuilderProperty(
            customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.hexColorCodeType),
        )

    override fun build(): LineSummaryData = LineSummaryData(__fields)
}
