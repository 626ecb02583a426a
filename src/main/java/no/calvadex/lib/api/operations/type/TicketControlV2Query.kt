/*
 * Builds a TicketControlV2Data object: each assigned property is stored in the shared __fields
 * map, and build() passes that map to the data constructor, so values must be set before build()
 * is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class TicketControlV2Query(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TicketControlV2Data>(customScalarAdapters) {
    override fun build(): TicketControlV2Data = TicketControlV2Data(__fields)

    var id: String by __fields

    var qrCode: String by __fields

    var animation: String by __fields

    var controlCode: String by __fields

    /**
     * The typename is set at construction, so a built object carries it unless the caller
     * reassigns it.
     */
    init {
        __typename = "TicketControl_v2"
    }
}
