package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import kotlin.collections.l0_2
import kotlin.jvm.internal.Z_2
import kotlin.jvm.internal.n0_2

@N_2
class DestinationOutputType2(customScalarAdapters: K_2) : C0_2<DestinationOutputData>(customScalarAdapters) {
    /**
     * Each field has its own store, keyed by the name of the property at the matching index in
     * properties; placeId is index 0.
     */
    private val placeIdValues = c()

    private val latitudeValues = c()

    private val longitudeValues = c()

    private val ownNameValues = c()

    init {
        g("DestinationOutput")
    }

    override fun b(): DestinationOutputData = DestinationOutputData(c())

    /**
     * A getter and its setter must use the same index: latitude is 1, longitude 2, ownName 3. The
     * nullable cast lets a null lookup come back as null.
     */
    public fun getLatitude(): Double? = l0_2.a(latitudeValues, properties[1].name) as Double?

    public fun getLongitude(): Double? = l0_2.a(longitudeValues, properties[2].name) as Double?

    public fun getOwnName(): String? = l0_2.a(ownNameValues, properties[3].name) as String?

    public fun getPlaceId(): String? = l0_2.a(placeIdValues, properties[0].name) as String?

    public fun setLatitude(latitude: Double?) {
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
     * Accessors hard-code positions in this array, so reordering entries would swap the keys
     * between fields.
     */
    public companion object {
        // Property references whose names serve as keys into the field maps
        private val properties = arrayOf(n0_2.k(Z_2(DestinationOutputType2::class.java, "placeId", "getPlaceId()Ljava/lang/String;", 0)), n0_2.k(Z_2(DestinationOutputType2::class.java, "latitude", "getLatitude()Ljava/lang/Double;", 0)), n0_2.k(Z_2(DestinationOutputType2::class.java, "longitude", "getLongitude()Ljava/lang/Double;", 0)), n0_2.k(Z_2(DestinationOutputType2::class.java, "ownName", "getOwnName()Ljava/lang/String;", 0)))
    }
}
