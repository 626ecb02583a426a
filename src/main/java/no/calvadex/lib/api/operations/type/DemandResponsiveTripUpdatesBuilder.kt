/*
 * Assembles a DemandResponsiveTransport_TripUpdates object from trip fields held in the inherited
 * __fields map, and build() wraps that map in the result. Nine fields are plain map entries keyed
 * by the name found at their index in the companion's properties array. Status alone goes through
 * EnumStringAdapter via a BuilderProperty. Setters may run in any order, but each getter needs its
 * setter to have run first, or Map.getValue throws.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.EnumStringAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import java.io.IOException
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

@DataBuilderDsl
class DemandResponsiveTripUpdatesBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<DemandResponsiveTransport_TripUpdates>(customScalarAdapters) {
    // Every field handle below is the builder's shared __fields map, keyed by property name.
    private val id: MutableMap<String, Any?> = __fields

    private val pickUpWalkLeg: MutableMap<String, Any?> = __fields

    private val transitLeg: MutableMap<String, Any?> = __fields

    private val dropOffWalkLeg: MutableMap<String, Any?> = __fields

    private val pickUpTime: MutableMap<String, Any?> = __fields

    private val dropOffTime: MutableMap<String, Any?> = __fields

    /**
     * Status is not stored as a raw TripStatus: the BuilderProperty converts it with
     * EnumStringAdapter on setStatus and back on getStatus, under the key "status" from
     * properties[6].
     */
    private val status: BuilderProperty<TripStatus> = BuilderProperty(EnumStringAdapter)

    private val vehicleIdentifier: MutableMap<String, Any?> = __fields

    /**
     * Keyed by properties[8], whose name is "isCancellable", so this field's entry lands under
     * "isCancellable" and not "cancellable".
     */
    private val cancellable: MutableMap<String, Any?> = __fields

    private val queue: MutableMap<String, Any?> = __fields

    init {
        __typename = "DemandResponsiveTransport_TripUpdates"
    }

    public fun setTransitLeg(`value`: DemandResponsiveTransport_TransitLegMap): Unit {
        transitLeg.put(properties[2].name, `value`)
    }

    /**
     * A null argument is still stored as an entry, so getVehicleIdentifier later returns null
     * instead of throwing.
     */
    public fun setVehicleIdentifier(`value`: String?): Unit {
        vehicleIdentifier.put(properties[7].name, `value`)
    }

    /**
     * Fields never set are simply absent from the map passed to the constructor.
     */
    override fun build(): DemandResponsiveTransport_TripUpdates =
        DemandResponsiveTransport_TripUpdates(__fields)

    public companion object {
        // Each accessor hard-codes its field's index in this array, so inserting or reordering an
        // entry would shift the key of every field after it.
        private val properties: Array<KProperty<*>> = arrayOf(
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTripUpdatesBuilder::class.java, "id", "getId()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTripUpdatesBuilder::class.java, "pickUpWalkLeg", "getPickUpWalkLeg()Lno/calvadex/lib/api/operations/type/DemandResponsiveTransport_WalkingLegMap;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTripUpdatesBuilder::class.java, "transitLeg", "getTransitLeg()Lno/calvadex/lib/api/operations/type/DemandResponsiveTransport_TransitLegMap;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTripUpdatesBuilder::class.java, "dropOffWalkLeg", "getDropOffWalkLeg()Lno/calvadex/lib/api/operations/type/DemandResponsiveTransport_WalkingLegMap;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTripUpdatesBuilder::class.java, "pickUpTime", "getPickUpTime()Lno/calvadex/lib/api/operations/type/DemandResponsiveTransport_TimeMap;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTripUpdatesBuilder::class.java, "dropOffTime", "getDropOffTime()Lno/calvadex/lib/api/operations/type/DemandResponsiveTransport_TimeMap;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTripUpdatesBuilder::class.java, "status", "getStatus()Lno/calvadex/lib/api/operations/type/TripStatus;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTripUpdatesBuilder::class.java, "vehicleIdentifier", "getVehicleIdentifier()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTripUpdatesBuilder::class.java, "isCancellable", "isCancellable()Z", 0)),
            Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTripUpdatesBuilder::class.java, "queue", "getQueue()Lno/calvadex/lib/api/operations/type/DemandResponsiveTransport_TripQueueMap;", 0))
        )
    }

    /**
     * Map.getValue throws NoSuchElementException if setDropOffTime was never called, and a stored
     * value of another type fails the cast with ClassCastException.
     */
    public fun getDropOffTime(): DemandResponsiveTransport_TimeMap = dropOffTime.getValue(properties[5].name) as
        DemandResponsiveTransport_TimeMap

    /**
     * Map.getValue returns null for a key explicitly set to null, but throws for a key that was
     * never set, so a nullable field still needs its setter called.
     */
    public fun getDropOffWalkLeg(): DemandResponsiveTransport_WalkingLegMap? = dropOffWalkLeg.getValue(properties[3].name) as
        DemandResponsiveTransport_WalkingLegMap?

    public fun getId(): String = id.getValue(properties[0].name) as String

    /**
     * Reads key "pickUpTime" at index 4 and throws if setPickUpTime has not run.
     */
    public fun getPickUpTime(): DemandResponsiveTransport_TimeMap = pickUpTime.getValue(properties[4].name) as
        DemandResponsiveTransport_TimeMap

    /**
     * Returns null only if setPickUpWalkLeg stored null, and throws if it was never called.
     */
    public fun getPickUpWalkLeg(): DemandResponsiveTransport_WalkingLegMap? = pickUpWalkLeg.getValue(properties[1].name) as
        DemandResponsiveTransport_WalkingLegMap?

    public fun getQueue(): DemandResponsiveTransport_TripQueueMap? = queue.getValue(properties[9].name) as
        DemandResponsiveTransport_TripQueueMap?

    @Throws(IOException::class)
    public fun getStatus(): TripStatus = status.getValue(this, properties[6])

    /**
     * Index 2 names "transitLeg", the same key setTransitLeg writes.
     */
    public fun getTransitLeg(): DemandResponsiveTransport_TransitLegMap = transitLeg.getValue(properties[2].name) as
        DemandResponsiveTransport_TransitLegMap

    /**
     * Returns null only when setVehicleIdentifier stored null, and an unset key still throws.
     */
    public fun getVehicleIdentifier(): String? = vehicleIdentifier.getValue(properties[7].name) as String?

    public fun isCancellable(): Boolean = cancellable.getValue(properties[8].name) as Boolean

    /**
     * Writes under "isCancellable", the key isCancellable() reads, so the pair agrees even though
     * the handle is named cancellable.
     */
    public fun setCancellable(`value`: Boolean): Unit {
        cancellable.put(properties[8].name, `value`)
    }

    public fun setDropOffTime(`value`: DemandResponsiveTransport_TimeMap): Unit {
        dropOffTime.put(properties[5].name, `value`)
    }

    /**
     * Passing null records the leg as an explicit null entry rather than leaving the key out.
     */
    public fun setDropOffWalkLeg(`value`: DemandResponsiveTransport_WalkingLegMap?): Unit {
        dropOffWalkLeg.put(properties[3].name, `value`)
    }

    public fun setId(`value`: String): Unit {
        id.put(properties[0].name, `value`)
    }

    public fun setPickUpTime(`value`: DemandResponsiveTransport_TimeMap): Unit {
        pickUpTime.put(properties[4].name, `value`)
    }

    public fun setPickUpWalkLeg(`value`: DemandResponsiveTransport_WalkingLegMap?): Unit {
        pickUpWalkLeg.put(properties[1].name, `value`)
    }

    public fun setQueue(`value`: DemandResponsiveTransport_TripQueueMap?): Unit {
        queue.put(properties[9].name, `value`)
    }

    /**
     * Unlike the other setters, this passes through the adapter-backed property, with this builder
     * as owner and "status" as the key.
     */
    public fun setStatus(`value`: TripStatus): Unit {
        status.setValue(this@DemandResponsiveTripUpdatesBuilder, properties[6], `value`)
    }
}
