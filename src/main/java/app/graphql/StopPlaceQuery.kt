/*
 * Defines the "stopPlace" GraphQL query for the Apollo runtime, which fetches a stop place by id
 * along with its quays, departures grouped by line and situations. The data class holds the
 * variables, and serializeVariables passes them to StopPlaceQueryVariablesAdapter. Responses are
 * read through StopPlaceData.StopPlaceFieldAdapter into Data. The selections used by rootField and
 * parseData come from StopPlaceDeparturesAltQuery, so the document string, those root fields and
 * the adapter must be kept in step by hand.
 */
package app.graphql

import app.graphql.adapters.StopPlaceData
import app.graphql.operations.StopPlaceDeparturesAltQuery
import fragments.StopPlaceWithQuaysFragment_v2
import app.graphql.adapters.StopPlaceQueryVariablesAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * Only id is required. The other three default to Optional.Absent, which in Apollo marks a
 * variable as not provided, as opposed to Optional.Present(null).
 */
data class StopPlaceQuery(
    val id: String,
    val departuresPerLine: Optional<Int?> = Optional.Absent,
    val omitQuaysWithoutDepartures: Optional<Boolean?> = Optional.Absent,
    val includeCancelledTrips: Optional<Boolean?> = Optional.Absent,
) : Query<StopPlaceQuery.Data> {
    /**
     * Returns the companion's full text, which includes every fragment the query spreads, so the
     * document sent is self-contained.
     */
    override fun document(): String = document

    override fun name(): String = OPERATION_NAME

    /**
     * Returns the fixed OPERATION_ID constant, which does not depend on the variables, so every
     * instance reports the same id.
     */
    override fun id(): String = OPERATION_ID

    /**
     * Builds a root field named "data" of the query type whose child selections come from
     * StopPlaceDeparturesAltQuery, so changing that object's rootFields changes what this query is
     * taken to select.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                name = "data",
                type = OperationVariables.queryType,
            ).selections(StopPlaceDeparturesAltQuery.INSTANCE.rootFields)
            .build()

    /**
     * This adapter and StopPlaceDeparturesAltQuery's rootFields, also used by parseData, must both
     * describe the same shape as document.
     */
    override fun adapter(): Adapter<Data> = StopPlaceData.StopPlaceFieldAdapter.obj()

    /**
     * Passes withDefaultValues through unchanged; how absent and default values get written is
     * decided in StopPlaceQueryVariablesAdapter.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes the whole instance, so the adapter reads id and the three optional fields from
        // it.
        StopPlaceQueryVariablesAdapter.writeInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * stopPlace_v2 is nullable, so callers must handle a response in which no stop place came back
     * for the id.
     */
    data class Data(
        val stopPlace_v2: StopPlace_v2?,
    ) : Query.Data

    /**
     * Mirrors the selection "__typename ...stopPlaceWithQuaysFragment_v2" by holding the type name
     * plus the fragment's data, which carries the quays and their departures.
     */
    data class StopPlace_v2(
        val __typename: String,
        val stopPlaceWithQuaysFragment_v2: StopPlaceWithQuaysFragment_v2,
    )

    /**
     * Holds the operation text and constants, plus parseData. parseData builds Data through
     * buildData using StopPlaceFieldAdapter, the borrowed rootFields and the root type name
     * "Query". The optional block configures the QueryOperation, and the resolver supplies the
     * field values.
     */
    companion object {
        /**
         * Both $departuresPerLine and $includeCancelledTrips go to stopPlace_v2, while
         * $omitQuaysWithoutDepartures is used only on the quays field inside
         * stopPlaceWithQuaysFragment_v2. Renaming a variable means editing its declaration and
         * that use together.
         */
        val document =
            "query stopPlace(\$id: ID!, \$departuresPerLine: Int, \$omitQuaysWithoutDepartures: Boolean, \$includeCancelledTrips: Boolean) { stopPlace_v2(id: \$id, departuresPerLine: \$departuresPerLine, includeCancelledTrips: \$includeCancelledTrips) { __typename ...stopPlaceWithQuaysFragment_v2 } }  fragment placeInterfaceFragment_V2 on IPlace_v2 { id geoId name description detailedDescription type location { latitude longitude } tags }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment colorFragment on Color { dark default }  fragment quayFragment on Quay { id location { latitude longitude } description transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } publicCode situations { __typename ...situationFragment } }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment estimatedCallFragment on EstimatedCall { serviceJourneyId operatingDate departureTime { __typename ...transitTimeFragment } situations { __typename ...situationFragment } state transportSubMode }  fragment departuresByLineFragment on DeparturesByLine { id line { __typename ...lineFragment } estimatedCalls { __typename ...estimatedCallFragment } situations { __typename ...situationFragment } }  fragment quayWithDeparturesFragment on Quay { __typename ...quayFragment departures { __typename ...departuresByLineFragment } }  fragment stopPlaceWithQuaysFragment_v2 on StopPlace_v2 { __typename ...placeInterfaceFragment_V2 situations { __typename ...situationFragment } situationsByTransportMode { transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } situations { __typename ...situationFragment } } quays(omitQuaysWithoutDepartures: \$omitQuaysWithoutDepartures) { __typename ...quayWithDeparturesFragment } }"
        const val OPERATION_ID = "6d88985baa94109b9d8e7c86de5ce4bffb649fa75cbaa9a68c5e314762c35d23"
        /**
         * Matches the operation name written after "query" in document, which is also stopPlace.
         */
        const val OPERATION_NAME = "stopPlace"

        /**
         * @param resolver The resolver used to build the data
         */
        fun parseData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = { },
        ): Data = buildData(OperationVariables, block, StopPlaceData.StopPlaceFieldAdapter, StopPlaceDeparturesAltQuery.INSTANCE.rootFields, "Query", resolver, ExecutionContextHolder.defaultContext)
    }
}
