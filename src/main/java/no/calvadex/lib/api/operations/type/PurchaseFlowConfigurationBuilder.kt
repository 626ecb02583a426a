/*
 * Builds a Flag from two properties, notices and shouldShowZoneListOnZoneScreen. Each property is
 * read and written under its own name in the builder's shared field map, and build wraps that map
 * once the properties are set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PurchaseFlowConfigurationBuilder(
    customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<Flag>(customScalarAdapters) {
    // Both properties are stored in the builder's shared field map
    private val fieldValues: MutableMap<String, Any?> = __fields
    private val flagValues: MutableMap<String, Any?> = __fields

    init {
        __typename = "PurchaseFlowConfiguration"
    }

    var notices: List<PurchaseFlowNotice>
        get() = fieldValues.getValue("notices") as List<PurchaseFlowNotice>
        set(value) {
            fieldValues["notices"] = value
        }

    var shouldShowZoneListOnZoneScreen: Boolean
        get() = flagValues.getValue("shouldShowZoneListOnZoneScreen") as Boolean
        set(value) {
            flagValues["shouldShowZoneListOnZoneScreen"] = value
        }

    override fun build(): Flag = Flag(__fields)
}
