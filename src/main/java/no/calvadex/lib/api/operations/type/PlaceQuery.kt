package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class PlaceQuery(customScalarAdapters: K_2) : C0_2<ReadOnlyFieldMap10>(customScalarAdapters) {
    private val idMap: MutableMap<String, Any?> = c()
    private val geoIdMap: MutableMap<String, Any?> = c()
    private val nameMap: MutableMap<String, Any?> = c()
    private val locationMap: MutableMap<String, Any?> = c()
    private val distanceMap: MutableMap<String, Any?> = c()
    private val descriptionMap: MutableMap<String, Any?> = c()
    private val placeTypeMap: MutableMap<String, Any?> = c()

    /**
     * Each property uses its own name as the key, so id is stored under "id". Reading a property
     * that was never assigned throws NoSuchElementException.
     */
    var id: String by idMap

    var geoId: String by geoIdMap

    var name: String by nameMap

    var location: LocationMap by locationMap

    var distance: Double by distanceMap

    var description: String by descriptionMap

    var placeType: PlaceType_v2Map by placeTypeMap

    init {
        g("Place")
    }

    override fun b(): ReadOnlyFieldMap10 = ReadOnlyFieldMap10(c())
}
