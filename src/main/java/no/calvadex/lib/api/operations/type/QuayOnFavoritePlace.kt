package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class QuayOnFavoritePlace(
    customScalarAdapters: K_2,
) : C0_2<Product2>(customScalarAdapters) {
    private val idValues: MutableMap<String, Any?> = c()
    private val descriptionValues: MutableMap<String, Any?> = c()
    private val transportModeValues: MutableMap<String, Any?> = c()
    private val publicCodeValues: MutableMap<String, Any?> = c()
    private val linesValues: MutableMap<String, Any?> = c()
    /**
     * Placed after the map fields, because initializers run in declaration order.
     */
    init {
        g("QuayOnFavoritePlace")
    }
    /**
     * Each property is stored in its own map under the property's name, so transportMode_v2 uses
     * the key "transportMode_v2".
     */
    var id: String by idValues
    var description: String? by descriptionValues
    var transportMode_v2: TransportModeDetailsMap by transportModeValues
    var publicCode: String by publicCodeValues
    /**
     * The non-null types here are cast from the map's Any? values when read.
     */
    var lines: List<ResponseModel> by linesValues

    override fun b(): Product2 {
        return Product2(c())
    }
}
