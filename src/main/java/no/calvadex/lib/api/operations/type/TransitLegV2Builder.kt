/*
 * Builds a SecondaryInput whose __typename is fixed to "TransitLeg_v2", gathering leg data such as
 * timing, stops, line, service journey and transfer details. Every field except state is a plain
 * entry in the inherited __fields map. Its setter stores it and its getter reads it under the name
 * at the field's index in the companion's properties array. State is written and read through an
 * adapter-backed property instead. build() passes the whole map to SecondaryInput, so unset fields
 * are just missing, and a getter throws if its setter has not run first.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.StringEnumAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import java.io.IOException
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

@DataBuilderDsl
class TransitLegV2Builder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<SecondaryInput>(customScalarAdapters) {
    // Every field handle below is the builder's shared __fields map, keyed by property name.
    private val duration: MutableMap<String, Any?> = __fields

    private val distance: MutableMap<String, Any?> = __fields

    private val transportMode_v2: MutableMap<String, Any?> = __fields

    private val transportSubMode: MutableMap<String, Any?> = __fields

    private val encodedPolyLine: MutableMap<String, Any?> = __fields

    private val realtime: MutableMap<String, Any?> = __fields

    /**
     * Unlike the other fields, state is written and read through StringEnumAdapter instead of a
     * raw map entry. The adapter is wrapped with nullable() so null is accepted.
     */
    private val state: BuilderProperty<TransitState?> = BuilderProperty(StringEnumAdapter.nullable())

    private val fromStop: MutableMap<String, Any?> = __fields

    private val toStop: MutableMap<String, Any?> = __fields

    private val intermediateStops: MutableMap<String, Any?> = __fields

    /**
     * Keyed by properties[10], whose name is "isWithinOwnerZones", so this field's entry is stored
     * under that name rather than "withinOwnerZones".
     */
    private val withinOwnerZones: MutableMap<String, Any?> = __fields

    private val situations: MutableMap<String, Any?> = __fields

    private val line: MutableMap<String, Any?> = __fields

    private val operatingDate: MutableMap<String, Any?> = __fields

    private val serviceJourneyId: MutableMap<String, Any?> = __fields

    private val serviceJourneyPolyLine: MutableMap<String, Any?> = __fields

    private val transferDetails: MutableMap<String, Any?> = __fields

    private val ticketPurchaseIsSupported: MutableMap<String, Any?> = __fields

    /**
     * No setter writes __typename, because none of the property names used as keys is
     * "__typename".
     */
    init {
        __typename = "TransitLeg_v2"
    }

    /**
     * Stores the Int as given, and getDistance reads it back as any Number.
     */
    public fun setDistance(`value`: Int) {
        distance.put(properties[1].name, `value`)
    }

    public fun setDuration(`value`: Int) {
        duration.put(properties[0].name, `value`)
    }

    /**
     * Null is stored as an entry, so getEncodedPolyLine then returns null instead of throwing.
     */
    public fun setEncodedPolyLine(`value`: String?) {
        encodedPolyLine.put(properties[4].name, `value`)
    }

    public fun setFromStop(`value`: JourneyStop_v2Map) {
        fromStop.put(properties[7].name, `value`)
    }

    /**
     * Index 9 names "intermediateStops", and the list is put into the map under that key.
     */
    public fun setIntermediateStops(`value`: List<JourneyStop_v2Map>) {
        intermediateStops.put(properties[9].name, `value`)
    }

    public fun setLine(`value`: LineMap) {
        line.put(properties[12].name, `value`)
    }

    public fun setOperatingDate(`value`: String) {
        operatingDate.put(properties[13].name, `value`)
    }

    public fun setRealtime(`value`: Boolean) {
        realtime.put(properties[5].name, `value`)
    }

    public fun setServiceJourneyId(`value`: String) {
        serviceJourneyId.put(properties[14].name, `value`)
    }

    public fun setServiceJourneyPolyLine(`value`: String?) {
        serviceJourneyPolyLine.put(properties[15].name, `value`)
    }

    public fun setSituations(`value`: List<Situation>) {
        situations.put(properties[11].name, `value`)
    }

    /**
     * Passes this builder as the property's owner and properties[6], named "state", as the key.
     */
    public fun setState(`value`: TransitState?) {
        state.setValue(this@TransitLegV2Builder, properties[6], `value`)
    }

    public fun setTicketPurchaseIsSupported(`value`: Boolean) {
        // Index 17 names "ticketPurchaseIsSupported", which isTicketPurchaseIsSupported reads
        // back.
        ticketPurchaseIsSupported.put(properties[17].name, `value`)
    }

    public fun setToStop(`value`: JourneyStop_v2Map) {
        toStop.put(properties[8].name, `value`)
    }

    /**
     * Null is stored as an entry, which is different from never calling this setter, where the
     * getter throws.
     */
    public fun setTransferDetails(`value`: TransferDetailsMap?) {
        transferDetails.put(properties[16].name, `value`)
    }

    public fun setTransportMode_v2(`value`: TransportModeDetails) {
        transportMode_v2.put(properties[2].name, `value`)
    }

    public fun setTransportSubMode(`value`: String?) {
        transportSubMode.put(properties[3].name, `value`)
    }

    /**
     * Writes under "isWithinOwnerZones" at index 10, the same key isWithinOwnerZones() reads.
     */
    public fun setWithinOwnerZones(`value`: Boolean) {
        withinOwnerZones.put(properties[10].name, `value`)
    }

    /**
     * Hands the accumulated __fields map to SecondaryInput, and fields never set are absent from
     * it.
     */
    override fun build(): SecondaryInput = SecondaryInput(__fields)

    /**
     * Order is the contract: each accessor hard-codes an index into this array, so reordering or
     * inserting entries would move fields onto other keys.
     */
    companion object {
        // Property handles whose names serve as keys into __fields.
        private val properties: Array<KProperty<*>> = arrayOf(
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "duration", "getDuration()I", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "distance", "getDistance()I", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "transportMode_v2",
                "getTransportMode_v2()Lno/calvadex/lib/api/operations/type/TransportModeDetailsMap;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "transportSubMode",
                "getTransportSubMode()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "encodedPolyLine", "getEncodedPolyLine()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "realtime", "getRealtime()Z", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "state", "getState()Lno/calvadex/lib/api/operations/type/TransitState;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "fromStop", "getFromStop()Lno/calvadex/lib/api/operations/type/JourneyStop_v2Map;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "toStop", "getToStop()Lno/calvadex/lib/api/operations/type/JourneyStop_v2Map;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "intermediateStops", "getIntermediateStops()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "isWithinOwnerZones", "isWithinOwnerZones()Z", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "situations", "getSituations()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "line", "getLine()Lno/calvadex/lib/api/operations/type/LineMap;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "operatingDate", "getOperatingDate()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "serviceJourneyId", "getServiceJourneyId()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "serviceJourneyPolyLine",
                "getServiceJourneyPolyLine()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "transferDetails",
                "getTransferDetails()Lno/calvadex/lib/api/operations/type/TransferDetailsMap;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(TransitLegV2Builder::class.java, "ticketPurchaseIsSupported", "getTicketPurchaseIsSupported()Z", 0))
        )
    }

    /**
     * Casting to Number and then calling toInt accepts any numeric entry, not just Int: a stored
     * 12L gives 12, and a stored 3.7 truncates to 3.
     */
    public fun getDistance(): Int = (distance.getValue(properties[1].name) as Number).toInt()

    /**
     * Uses the same Number-to-Int path as getDistance, and throws NoSuchElementException if
     * setDuration never ran.
     */
    public fun getDuration(): Int = (duration.getValue(properties[0].name) as Number).toInt()

    /**
     * Map.getValue returns null for a key stored as null, but throws for a key never stored.
     */
    public fun getEncodedPolyLine(): String? = encodedPolyLine.getValue(properties[4].name) as String?

    public fun getFromStop(): JourneyStop_v2Map = fromStop.getValue(properties[7].name) as JourneyStop_v2Map

    /**
     * The cast is unchecked because of type erasure: only the List itself is checked here, so an
     * element of the wrong type fails later, when it is used.
     */
    public fun getIntermediateStops(): List<JourneyStop_v2Map> = intermediateStops.getValue(properties[9].name) as
        List<JourneyStop_v2Map>

    /**
     * Index 12 names "line", and the getter throws if setLine has not run.
     */
    public fun getLine(): LineMap = line.getValue(properties[12].name) as LineMap

    /**
     * Index 13 names "operatingDate", which is stored as a plain String with no parsing.
     */
    public fun getOperatingDate(): String = operatingDate.getValue(properties[13].name) as String

    /**
     * Reads key "realtime" at index 5, which is written by setRealtime.
     */
    public fun isRealtime(): Boolean = realtime.getValue(properties[5].name) as Boolean

    /**
     * Index 14 names "serviceJourneyId", and the getter throws if it is unset.
     */
    public fun getServiceJourneyId(): String = serviceJourneyId.getValue(properties[14].name) as String

    /**
     * Returns null only if null was stored, and throws when the key is missing.
     */
    public fun getServiceJourneyPolyLine(): String? = serviceJourneyPolyLine.getValue(properties[15].name) as String?

    public fun getSituations(): List<Situation> = situations.getValue(properties[11].name) as List<Situation>

    /**
     * Reads through the adapter, which is why it is declared to throw IOException, and the key is
     * "state".
     */
    @Throws(IOException::class)
    public fun getState(): TransitState? = state.getValue(this, properties[6])

    /**
     * Reads index 17 and throws NoSuchElementException if setTicketPurchaseIsSupported never ran.
     */
    public fun isTicketPurchaseIsSupported(): Boolean = ticketPurchaseIsSupported.getValue(properties[17].name) as Boolean

    /**
     * Index 8 names "toStop", which is kept apart from fromStop at index 7.
     */
    public fun getToStop(): JourneyStop_v2Map = toStop.getValue(properties[8].name) as JourneyStop_v2Map

    /**
     * A stored null returns null, while a missing key throws.
     */
    public fun getTransferDetails(): TransferDetailsMap? = transferDetails.getValue(properties[16].name) as
        TransferDetailsMap?

    public fun getTransportMode_v2(): TransportModeDetails = transportMode_v2.getValue(properties[2].name) as
        TransportModeDetails

    /**
     * A stored null returns null, while a missing key throws.
     */
    public fun getTransportSubMode(): String? = transportSubMode.getValue(properties[3].name) as String?

    public fun isWithinOwnerZones(): Boolean = withinOwnerZones.getValue(properties[10].name) as Boolean
}
