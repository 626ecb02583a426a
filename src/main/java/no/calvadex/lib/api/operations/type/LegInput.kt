/*
 * Collects Leg fields in one shared map through delegated properties, and build hands that map to
 * Leg.
 */
package no.calvadex.lib.api.operations.type

/** Leg */
@com.apollographql.apollo.api.DataBuilderDsl
class LegInput(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters) :
    com.apollographql.apollo.api.ObjectBuilder<Leg>(customScalarAdapters) {
    /**
     * All nine Values fields are the same __fields map. A delegated property's key is its own
     * name, so unset properties throw on read and are missing from the built map.
     */
    private val durationValues: MutableMap<String, Any?> = __fields

    private val distanceValues: MutableMap<String, Any?> = __fields

    private val transportModeValues: MutableMap<String, Any?> = __fields

    private val encodedPolyLineValues: MutableMap<String, Any?> = __fields

    private val realtimeValues: MutableMap<String, Any?> = __fields

    private val fromStopValues: MutableMap<String, Any?> = __fields

    private val toStopValues: MutableMap<String, Any?> = __fields

    private val intermediateStopsValues: MutableMap<String, Any?> = __fields

    private val situationsValues: MutableMap<String, Any?> = __fields

    init {
        // The stored type name is "Leg_v2", not the class name.
        __typename = "Leg_v2"
    }

    var duration: Int by durationValues

    var distance: Int by distanceValues

    /**
     * The map key comes from the property name, so this is stored as "transportMode_v2" even
     * though its backing field is named transportModeValues.
     */
    var transportMode_v2: TransportModeDetailsMap by transportModeValues

    var encodedPolyLine: String? by encodedPolyLineValues

    var realtime: Boolean by realtimeValues

    var fromStop: JourneyStop_v2Map by fromStopValues

    var toStop: JourneyStop_v2Map by toStopValues

    var intermediateStops: List<JourneyStop_v2Map> by intermediateStopsValues

    var situations: List<ElmMap> by situationsValues

    /**
     * Returns a Leg over the same map, containing whichever properties were assigned plus
     * __typename.
     */
    override fun build() = Leg(__fields)
}
