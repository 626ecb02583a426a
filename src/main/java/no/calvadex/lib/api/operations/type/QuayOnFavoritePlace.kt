/*
 * Builds the data map for a QuayOnFavoritePlace object, whose __typename is set as soon as the
 * builder is created.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class QuayOnFavoritePlace(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<QuayOnFavoritePlaceMap>(customScalarAdapters) {
    /**
     * All five maps are the same __fields map, so each property below reads and writes one shared
     * map under its own property name, for example "transportMode_v2".
     */
    private val idValues: MutableMap<String, Any?> = __fields
    private val descriptionValues: MutableMap<String, Any?> = __fields
    private val transportModeValues: MutableMap<String, Any?> = __fields
    private val publicCodeValues: MutableMap<String, Any?> = __fields
    private val linesValues: MutableMap<String, Any?> = __fields
    init {
        __typename = "QuayOnFavoritePlace"
    }
    /**
     * Reading a non-null property before it is set fails, because a Kotlin map delegate throws
     * NoSuchElementException for a missing key.
     */
    var id: String by idValues
    var description: String? by descriptionValues
    var transportMode_v2: TransportModeDetailsMap by transportModeValues
    var publicCode: String by publicCodeValues
    var lines: List<ResponseModel> by linesValues

    /**
     * Wraps the shared map, so the result holds __typename and every property that was set.
     */
    override fun build(): QuayOnFavoritePlaceMap {
        return QuayOnFavoritePlaceMap(__fields)
    }
}
