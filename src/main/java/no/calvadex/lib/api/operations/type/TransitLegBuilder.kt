/*
 * Collects the six fields of a DemandResponsiveTransport_TransitLeg into the inherited __fields
 * map and hands that map to DemandResponsiveTransport_TransitLegMap in build(). Each accessor
 * stores and reads under the name of its entry in the properties array, and init presets
 * __typename. All six fields have non-null types, so reading any of them before it is set throws
 * from getValue.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import kotlin.reflect.KMutableProperty1

@DataBuilderDsl
class TransitLegBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DemandResponsiveTransport_TransitLegMap>(customScalarAdapters) {
    /**
     * Accessors look names up by index, so this order is fixed: from 0, to 1, duration 2, path 3,
     * pickUpTime 4, dropOffTime 5; reordering pairs accessors with the wrong keys.
     */
    private val properties: Array<KMutableProperty1<TransitLegBuilder, *>> = arrayOf(
        TransitLegBuilder::from,
        TransitLegBuilder::to,
        TransitLegBuilder::duration,
        TransitLegBuilder::path,
        TransitLegBuilder::pickUpTime,
        TransitLegBuilder::dropOffTime,
    )

    /**
     * All six value maps are the same __fields instance rather than separate storage.
     */
    private val fromValues: MutableMap<String, Any?> = __fields

    private val toValues: MutableMap<String, Any?> = __fields

    private val durationValues: MutableMap<String, Any?> = __fields

    private val pathValues: MutableMap<String, Any?> = __fields

    private val pickUpTimeValues: MutableMap<String, Any?> = __fields

    private val dropOffTimeValues: MutableMap<String, Any?> = __fields

    init {
        __typename = "DemandResponsiveTransport_TransitLeg"
    }

    override fun build(): DemandResponsiveTransport_TransitLegMap = DemandResponsiveTransport_TransitLegMap(
        __fields,
    )

    var dropOffTime: DemandResponsiveTransportTimeData
        get() = dropOffTimeValues.getValue(properties[5].name) as DemandResponsiveTransportTimeData
        set(`value`) {
            dropOffTimeValues.put(properties[5].name, value)
        }

    /**
     * The getter casts to Number rather than Int, so any numeric value held under this key
     * converts; for example, a Long 90 reads back as the Int 90.
     */
    var duration: Int
        get() = (durationValues.getValue(properties[2].name) as Number).toInt()
        set(`value`) {
            durationValues.put(properties[2].name, value)
        }

    var from: DemandResponsiveTransportPlaceData
        get() = fromValues.getValue(properties[0].name) as DemandResponsiveTransportPlaceData
        set(`value`) {
            fromValues.put(properties[0].name, value)
        }

    var path: String
        get() = pathValues.getValue(properties[3].name) as String
        set(`value`) {
            pathValues.put(properties[3].name, value)
        }

    var pickUpTime: DemandResponsiveTransportTimeData
        get() = pickUpTimeValues.getValue(properties[4].name) as DemandResponsiveTransportTimeData
        set(`value`) {
            pickUpTimeValues.put(properties[4].name, value)
        }

    var to: DemandResponsiveTransportPlaceData
        get() = toValues.getValue(properties[1].name)
            as DemandResponsiveTransportPlaceData
        set(`value`) {
            toValues.put(properties[1].name, value)
        }
}
