package no.calvadex.lib.api.operations.type

import app.api.adapters.EnumAdapterTen
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@com.apollographql.apollo.api.DataBuilderDsl
class VehicleIdentifierBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<VehicleIdentifierMap>(
    customScalarAdapters,
) {
    var id: String by __fields

    /**
     * vendor goes through EnumAdapterTen when stored instead of being put into __fields as is.
     */
    var vendor: Vendor_v2 by BuilderProperty(
        EnumAdapterTen,
    )

    init {
        // Every map built here carries this type name.
        __typename = "VehicleIdentifier"
    }

    override fun build(): VehicleIdentifierMap {
        return VehicleIdentifierMap(
            __fields,
        )
    }
}
