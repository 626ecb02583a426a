/*
 * Fills a PlaceMap through a DSL builder. Seven private aliases of the inherited __fields map back
 * the public properties through Kotlin map delegation, so each assignment stores the raw value
 * under the property's name, and build wraps that map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class PlaceQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PlaceMap>(customScalarAdapters) {
    /**
     * All seven refer to the same map object, so setting name puts the key "name" into __fields.
     */
    private val idMap: MutableMap<String, Any?> = __fields
    private val geoIdMap: MutableMap<String, Any?> = __fields
    private val nameMap: MutableMap<String, Any?> = __fields
    private val locationMap: MutableMap<String, Any?> = __fields
    private val distanceMap: MutableMap<String, Any?> = __fields
    private val descriptionMap: MutableMap<String, Any?> = __fields
    private val placeTypeMap: MutableMap<String, Any?> = __fields

    /**
     * Each getter throws NoSuchElementException if it is read before its key has been set.
     */
    var id: String by idMap

    var geoId: String by geoIdMap

    var name: String by nameMap

    var location: LocationMap by locationMap

    var distance: Double by distanceMap

    var description: String by descriptionMap

    var placeType: PlaceType_v2Map by placeTypeMap

    init {
        __typename = "Place"
    }

    override fun build(): PlaceMap = PlaceMap(__fields)
}
