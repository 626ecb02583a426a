/*
 * Assembles a VehicleIdentifierMap from two fields. The id goes straight into __fields, while
 * vendor is converted by an adapter first. The typename is fixed when the builder is created, and
 * build wraps the accumulated map.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.VendorV2Adapter
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@com.apollographql.apollo.api.DataBuilderDsl
class VehicleIdentifierBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<VehicleIdentifierMap>(
    customScalarAdapters,
) {
    /**
     * A plain map delegate keyed "id", so the string is stored unchanged.
     */
    var id: String by __fields

    /**
     * vendor goes through VendorV2Adapter when stored instead of being put into __fields as is.
     */
    var vendor: Vendor2 by BuilderProperty(
        VendorV2Adapter,
    )

    /**
     * Set once per instance, before any field is assigned.
     */
    init {
        __typename = "VehicleIdentifier"
    }

    /**
     * Fields that were never assigned are simply absent.
     */
    override fun build(): VehicleIdentifierMap {
        return VehicleIdentifierMap(
            __fields,
        )
    }
}
