/*
 * Builds a Place from named fields and passes the inherited __fields map to Place on build().
 * Seven properties read and write their own key in that map through aliases of it. The type
 * property instead goes through a BuilderProperty that wraps PlaceTypeAdapter. Reading a
 * map-backed property before setting it fails rather than returning a default.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PlaceTypeAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.io.IOException

@DataBuilderDsl
class PlaceBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Place>(customScalarAdapters) {
    /**
     * Each of these per-field maps is the same __fields instance, not a separate store.
     */
    private val idMap: MutableMap<String, Any?> = __fields

    private val geoIdMap: MutableMap<String, Any?> = __fields

    private val nameMap: MutableMap<String, Any?> = __fields

    private val descriptionMap: MutableMap<String, Any?> = __fields

    private val detailedDescriptionMap: MutableMap<String, Any?> = __fields

    /**
     * The type property is the only one here that is not backed by a __fields alias;
     * PlaceTypeAdapter converts its values.
     */
    private val typeAdapter: BuilderProperty<PlaceType2> = BuilderProperty(PlaceTypeAdapter)

    private val locationMap: MutableMap<String, Any?> = __fields

    private val tagsMap: MutableMap<String, Any?> = __fields

    override fun build(): Place = Place(__fields)

    var id: String
        get() = idMap.getValue("id") as String
        set(`value`) {
            idMap["id"] = value
        }

    /**
     * Being nullable does not make the property optional to read: getValue throws if the key is
     * absent, while setting null stores a null entry.
     */
    var geoId: String?
        get() = geoIdMap.getValue("geoId") as String?
        set(`value`) {
            geoIdMap["geoId"] = value
        }

    var name: String
        get() = nameMap.getValue("name") as String
        set(`value`) {
            nameMap["name"] = value
        }

    var description: String?
        get() = descriptionMap.getValue("description") as String?
        set(`value`) {
            descriptionMap["description"] = value
        }

    var detailedDescription: String?
        get() = detailedDescriptionMap.getValue("detailedDescription") as String?
        set(`value`) {
            detailedDescriptionMap["detailedDescription"] = value
        }

    var type: PlaceType2
        /**
         * Unlike the other getters, this one is declared to throw IOException, which Java callers
         * must handle.
         */
        @Throws(IOException::class)
        get() = typeAdapter.getValue(this, PlaceBuilder::type)
        set(`value`) = typeAdapter.setValue(this, PlaceBuilder::type, value)

    var location: LocationMap
        get() = locationMap.getValue("location") as LocationMap
        set(`value`) {
            locationMap["location"] = value
        }

    /**
     * Because of type erasure, the cast checks only that the value is a List; the String elements
     * are not verified here.
     */
    var tags: List<String>
        get() = tagsMap.getValue("tags") as List<String>
        set(`value`) {
            tagsMap["tags"] = value
        }
}
