/*
 * Describes a GraphQL query that asks for the favourite lines at one stop place, given by id, with
 * three optional arguments that narrow the departures. Requests go through id(), name() and
 * document(). serializeVariables hands this object to StopPlaceVariablesAdapter to write the
 * variables, and FavoriteLinesAdapter parses the response into Data. Data is a list of entries,
 * each carrying a typename and a QuayWithDeparturesFragment. The document string carries every
 * fragment definition reachable from quayWithDeparturesFragment, so a single request is
 * self-contained. rootField and execute share one selection set, so parsed data and fake data
 * built from a FakeResolver have the same shape.
 */
package app.graphql

import app.fragments.QuayWithDeparturesFragment
import no.calvadex.lib.api.operations.type.OperationVariables
import app.graphql.adapters.FavoriteLinesAdapters
import app.graphql.adapters.StopPlaceVariablesAdapter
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
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * Only stopPlaceId is required. The other three default to Optional.Absent, which marks a value as
 * not given, as distinct from Optional.Present(null). For example,
 * FavoriteLinesOnStopPlaceQuery("X") leaves departuresPerLine, includeCancelledTrips and startTime
 * all Absent, and StopPlaceVariablesAdapter decides what it writes for them.
 */
data class FavoriteLinesOnStopPlaceQuery(
    val stopPlaceId: String,
    val departuresPerLine: Optional<Int> = Optional.Absent,
    val includeCancelledTrips: Optional<Boolean> = Optional.Absent,
    val startTime: Optional<OffsetDateTime> = Optional.Absent,
) : Query<FavoriteLinesOnStopPlaceQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = FavoriteLinesAdapters.FavoriteLinesAdapter.obj()

    /**
     * OperationVariables.queryType is the root type here, and INSTANCE.selections is the same tree
     * that execute passes to buildData.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.FavoriteLinesOnStopPlaceQuery.INSTANCE.selections)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // customScalarAdapters is passed along with this, so the writer has it available for
        // startTime, which the document declares as DateTime while the property is an
        // OffsetDateTime.
        StopPlaceVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object {
        /**
         * This constant identifier is what id() returns.
         */
        const val OPERATION_ID: String = "d301e6b7c4b8aa7d4bed4079d17fc68cf2694bf1726046c2b487f2fae80aeab2"

        const val OPERATION_NAME: String = "favoriteLinesOnStopPlace"

        /**
         * Only $stopPlaceId is declared non-null (String!), which matches the three nullable
         * variables being Optional in Kotlin. Fragments nest: quayWithDeparturesFragment spreads
         * quayFragment and departuresByLineFragment. Those pull in lineFragment,
         * estimatedCallFragment, transitTimeFragment, situationFragment and colorFragment. Each
         * spread is preceded by __typename so that the parser can match fragments on each object.
         */
        val OPERATION_DOCUMENT: String
            get() = "query favoriteLinesOnStopPlace(${'$'}stopPlaceId: String!, ${'$'}departuresPerLine: Int, ${'$'}includeCancelledTrips: Boolean, ${'$'}startTime: DateTime) { favoriteLinesOnStopPlace(stopPlaceId: ${'$'}stopPlaceId, departuresPerLine: ${'$'}departuresPerLine, includeCancelledTrips: ${'$'}includeCancelledTrips, startTime: ${'$'}startTime) { __typename ...quayWithDeparturesFragment } }  fragment colorFragment on Color { dark default }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment quayFragment on Quay { id location { latitude longitude } description transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } publicCode situations { __typename ...situationFragment } }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment estimatedCallFragment on EstimatedCall { serviceJourneyId operatingDate departureTime { __typename ...transitTimeFragment } situations { __typename ...situationFragment } state transportSubMode }  fragment departuresByLineFragment on DeparturesByLine { id line { __typename ...lineFragment } estimatedCalls { __typename ...estimatedCallFragment } situations { __typename ...situationFragment } }  fragment quayWithDeparturesFragment on Quay { __typename ...quayFragment departures { __typename ...departuresByLineFragment } }"

        // Builds response data from the given resolver instead of a server response.
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                FavoriteLinesAdapters.FavoriteLinesAdapter,
                app.graphql.operations.FavoriteLinesOnStopPlaceQuery.INSTANCE.selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }

    /**
     * The list is non-null but may be empty when the server returns no favourite lines.
     */
    data class Data(
        val favoriteLinesOnStopPlace: List<FavoriteLinesOnStopPlace>,
    ) : Query.Data


    /**
     * The fragment's fields stay nested under quayWithDeparturesFragment instead of being
     * flattened. __typename is kept because the document selects it next to the fragment spread.
     */
    data class FavoriteLinesOnStopPlace(
        val __typename: String,
        val quayWithDeparturesFragment: QuayWithDeparturesFragment,
    )
}
