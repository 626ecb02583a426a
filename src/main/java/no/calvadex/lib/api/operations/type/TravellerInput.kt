/*
 * Fills one shared map for a Traveller through delegated properties, and build wraps it.
 */
package no.calvadex.lib.api.operations.type

/** Traveller */
@com.apollographql.apollo.api.DataBuilderDsl
class TravellerInput(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters) :
    com.apollographql.apollo.api.ObjectBuilder<Traveller>(customScalarAdapters) {
    private val travellerTypeValues: MutableMap<String, Any?> = __fields

    private val travellerTypeTextValues: MutableMap<String, Any?> = __fields

    private val travellerTypeDescriptionValues: MutableMap<String, Any?> = __fields

    private val countValues: MutableMap<String, Any?> = __fields

    init {
        // Sets the type name to "DemandResponsiveTransport_Traveller" before any field is
        // assigned.
        __typename = "DemandResponsiveTransport_Traveller"
    }

    var travellerType: String by travellerTypeValues

    var travellerTypeText: TextMap by travellerTypeTextValues

    /**
     * Although the type is nullable, reading this before assigning it still throws, because the
     * key is absent from the map.
     */
    var travellerTypeDescription: TextMap? by travellerTypeDescriptionValues

    var count: Int by countValues

    /**
     * Wraps the accumulated __fields in a Traveller.
     */
    override fun build() = Traveller(__fields)
}
