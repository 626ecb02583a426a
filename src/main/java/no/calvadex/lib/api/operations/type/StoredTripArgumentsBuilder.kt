/*
 * Builds a Problem typed as StoredTripArguments. Three of its properties, destinations,
 * timeAdjustments and publicTransport, are stored as raw values under their own names in the
 * shared field map. The fourth, includeDirectModes, goes through a BuilderProperty backed by a
 * list adapter for DirectMode values. build wraps the field map as it stands when called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import app.api.adapters.DirectModeAdapter

@DataBuilderDsl
class StoredTripArgumentsBuilder(
    customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<Problem>(customScalarAdapters) {
    // These properties are stored in the builder's shared field map
    private val destinationsMap: MutableMap<String, Any?> = __fields
    private val timeAdjustmentsMap: MutableMap<String, Any?> = __fields
    private val publicTransportMap: MutableMap<String, Any?> = __fields
    /**
     * Chaining list() and nullable() onto DirectModeAdapter lets the property hold a whole list of
     * modes or null, not a single mode.
     */
    private val includeDirectModesAdapter: BuilderProperty<List<DirectMode>?> = BuilderProperty(
        DirectModeAdapter.list().nullable()
    )

    init {
        __typename = "StoredTripArguments"
    }

    var destinations: DestinationsOutputMap
        get() = destinationsMap.getValue("destinations") as DestinationsOutputMap
        set(value) {
            destinationsMap["destinations"] = value
        }

    var timeAdjustments: TimeAdjustmentsOutputMap
        get() = timeAdjustmentsMap.getValue("timeAdjustments") as TimeAdjustmentsOutputMap
        set(value) {
            timeAdjustmentsMap["timeAdjustments"] = value
        }

    var includeDirectModes: List<DirectMode>?
        get() = includeDirectModesAdapter.getValue(this, this::includeDirectModes)
        set(value) {
            includeDirectModesAdapter.setValue(this, this::includeDirectModes, value)
        }

    var publicTransport: PublicTransportAdjustmentsOutputMap?
        get() = publicTransportMap.getValue("publicTransport") as PublicTransportAdjustmentsOutputMap?
        set(value) {
            publicTransportMap["publicTransport"] = value
        }

    override fun build(): Problem = Problem(__fields)
}
