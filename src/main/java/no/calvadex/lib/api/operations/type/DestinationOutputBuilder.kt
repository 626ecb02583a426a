/*
 * Collects placeId, latitude, longitude and ownName into the inherited __fields map, using
 * property names as keys, and build wraps that same map in DestinationOutputData. Setters and
 * getters reach the map through aliases and index into the properties array.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection

@DataBuilderDsl
class DestinationOutputBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<DestinationOutputData>(customScalarAdapters) {
    /**
     * All four *Values fields point at the one __fields map, so each field differs only by its
     * key.
     */
    private val placeIdValues = __fields

    private val latitudeValues = __fields

    private val longitudeValues = __fields

    private val ownNameValues = __fields

    init {
        // Runs at construction, so the type name is in place before any setter or build call.
        __typename = "DestinationOutput"
    }

    override fun build(): DestinationOutputData = DestinationOutputData(__fields)

    /**
     * getValue throws if the key was never set, so reading a field before its setter fails even
     * though the type is nullable.
     */
    public fun getLatitude(): Double? = latitudeValues.getValue(properties[1].name) as Double?

    public fun getLongitude(): Double? = longitudeValues.getValue(properties[2].name) as Double?

    public fun getOwnName(): String? = ownNameValues.getValue(properties[3].name) as String?

    public fun getPlaceId(): String? = placeIdValues.getValue(properties[0].name) as String?

    public fun setLatitude(latitude: Double?) {
        // A null latitude is still stored as an entry, so the getter then returns null instead of
        // failing.
        latitudeValues.put(properties[1].name, latitude)
    }

    public fun setLongitude(longitude: Double?) {
        longitudeValues.put(properties[2].name, longitude)
    }

    public fun setOwnName(ownName: String?) {
        ownNameValues.put(properties[3].name, ownName)
    }

    public fun setPlaceId(placeId: String?) {
        placeIdValues.put(properties[0].name, placeId)
    }

    /**
     * Index order must stay placeId 0, latitude 1, longitude 2, ownName 3, because every getter
     * and setter picks its key by these positions.
     */
    public companion object {
        // Property references whose names serve as keys into the field maps
        private val properties = arrayOf(Reflection.property1(PropertyReference1Impl(DestinationOutputBuilder::class.java, "placeId", "getPlaceId()Ljava/lang/String;", 0)), Reflection.property1(PropertyReference1Impl(DestinationOutputBuilder::class.java, "latitude", "getLatitude()Ljava/lang/Double;", 0)), Reflection.property1(PropertyReference1Impl(DestinationOutputBuilder::class.java, "longitude", "getLongitude()Ljava/lang/Double;", 0)), Reflection.property1(PropertyReference1Impl(DestinationOutputBuilder::class.java, "ownName", "getOwnName()Ljava/lang/String;", 0)))
    }
}
