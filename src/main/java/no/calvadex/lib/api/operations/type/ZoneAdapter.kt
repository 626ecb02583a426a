/*
 * A data builder for ZoneData: fields set on it go into the inherited map, which build() wraps.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ZoneAdapter(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<ZoneData>(customScalarAdapters) {
    /**
     * Unlike ProductAreaTicketAdapter, no typename is preset here.
     */
    override fun build(): ZoneData = ZoneData(__fields)
}
