/*
 * Builds the field map for an EstimatedCall. Each property writes to a shared map under its own
 * name, and build wraps that map.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.StringEnumAdapter

/** Represents an estimated call. */
@com.apollographql.apollo.api.DataBuilderDsl
class EstimatedCallInput(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters) :
    com.apollographql.apollo.api.ObjectBuilder<EstimatedCall>(customScalarAdapters) {
    /**
     * This and the other Values maps are the same __fields instance. Map delegation therefore
     * stores each property under its name in one map, and reading a property that was never set
     * throws NoSuchElementException.
     */
    private val operatingDateValues: MutableMap<String, Any?> = __fields

    private val departureTimeValues: MutableMap<String, Any?> = __fields

    /**
     * The state property goes through a BuilderProperty that takes StringEnumAdapter, not through
     * plain map delegation.
     */
    private val stateDelegate = com.apollographql.apollo.api.BuilderProperty<TransitState>(StringEnumAdapter)

    private val serviceJourneyIdValues: MutableMap<String, Any?> = __fields

    private val situationsValues: MutableMap<String, Any?> = __fields

    private val transportSubModeValues: MutableMap<String, Any?> = __fields

    init {
        // Set at construction, so every built map carries this type name even if no other field is
        // assigned.
        __typename = "EstimatedCall"
    }

    /** The operating date. */
    var operatingDate: String by operatingDateValues

    /** The departure time. */
    var departureTime: TransitTimeMap by departureTimeValues

    /** The state. */
    var state: TransitState
        get() = stateDelegate.getValue(this, ::state)
        set(value) = stateDelegate.setValue(this, ::state, value)

    /** The related service journey ID. */
    var serviceJourneyId: String by serviceJourneyIdValues

    /** List of related situations. */
    var situations: List<ElmMap> by situationsValues

    /** The transit sub mode. */
    var transportSubMode: String? by transportSubModeValues

    /**
     * Passes the accumulated map, including __typename and any fields not set here, straight to
     * EstimatedCall.
     */
    override fun build() = EstimatedCall(__fields)
}
