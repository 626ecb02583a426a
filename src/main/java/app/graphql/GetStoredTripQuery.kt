/*
 * Defines the GraphQL query that loads one stored trip by its ID. Apollo sends queryText (or
 * OPERATION_ID) with the id variable written by serializeVariables, then parses the reply through
 * adapter() into Data. Data holds a single getStoredTrip entry whose whole content comes through
 * StoredTripFragment. Here the query text is long because storedTripFragment pulls in a chain of
 * nested fragments, and every one of them is defined inside the same document. The companion's
 * execute builds a fake Data from a FakeResolver using the adapter and the same root selections
 * that rootField reports.
 */
package app.graphql

import app.fragments.StoredTripFragment
import app.graphql.adapters.GetStoredTripVariablesAdapter
import app.graphql.adapters.StoredTripQueryAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * id is the only variable and maps to $id, declared ID! in queryText, so the server needs a value
 * for it.
 */
data class GetStoredTripQuery(
    val id: String,
) : Query<GetStoredTripQuery.Data> {
    override fun document(): String = queryText

    /**
     * The adapter reads the data object into Data, turning the getStoredTrip selection into
     * GetStoredTrip.
     */
    override fun adapter(): Adapter<Data> = StoredTripQueryAdapters.StoredTripAdapter.obj()

    /**
     * The root type here is OperationVariables.type, the same object given to buildData
     * in execute, so both describe the same Query root.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.GetStoredTripQuery.instance.rootSelections)
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // Writes the single id variable; withDefaults is forwarded as received.
        GetStoredTripVariablesAdapter.writeId(writer, this, customScalarAdapters, withDefaults)
    }

    /**
     * Apollo can send this identifier in place of the full query text.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    companion object {
        /**
         * This value is coupled to queryText and must be regenerated whenever that text or any
         * fragment in it changes.
         */
        const val OPERATION_ID = "5756afccba675e1cfe52a75615ab034ca12862019dc8c251d910e71b376c0845"

        const val OPERATION_NAME = "getStoredTrip"

        /**
         * storedTripFragment spreads tripFragment, which spreads journeyStopFragment_v2,
         * lineFragment and situationFragment, and those in turn spread transitTimeFragment,
         * ZoneFragmentV2, colorFragment and the two legacy fragments. Every one of these
         * definitions has to remain in this string, because GraphQL fails validation when a spread
         * names a fragment the document does not define.
         */
        val queryText: String
            get() = "query getStoredTrip(\$id: ID!) { getStoredTrip(id: \$id) { __typename ...storedTripFragment } }  fragment colorFragment on Color { dark default }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment journeyStopFragment_v2 on JourneyStop_v2 { id name description publicCode arrivalTime { __typename ...transitTimeFragment } departureTime { __typename ...transitTimeFragment } location { latitude longitude } boarding zone_v2 { __typename ...ZoneFragmentV2 } quayId state stopPositionInJourney }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment tripFragment on Trip_v2 { id departureTime { __typename ...transitTimeFragment } arrivalTime { __typename ...transitTimeFragment } duration distance tripState tags legs { __typename duration distance transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } encodedPolyLine realtime fromStop { __typename ...journeyStopFragment_v2 } toStop { __typename ...journeyStopFragment_v2 } intermediateStops { __typename ...journeyStopFragment_v2 } ... on TransitLeg_v2 { line { __typename ...lineFragment } ticketPurchaseIsSupported isWithinOwnerZones transportSubMode serviceJourneyId operatingDate state serviceJourneyPolyLine transferDetails { transferWarning interchange { staySeated title { text } description { text } } } } ... on WalkingLeg_v2 { stepEstimate } situations { __typename ...situationFragment } } encodedTrip }  fragment storedTripFragment on StoredTripResult { id status arguments { destinations { from { latitude longitude ownName placeId } to { latitude longitude ownName placeId } } includeDirectModes publicTransport { maxNumberOfTrips transferTime transportModes } timeAdjustments { arriveBy date walkSpeed } } tripSummary { aimedDepartureTime duration fromName legs { __typename duration transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } ... on TransitLegSummary { line { color publicCode textColor } } } toName } trip { __typename ...tripFragment } }"

        // Builds response data from fake values supplied by the resolver and the builder block
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (QueryOperation) -> Unit = {},
        ): Data = buildData(
            OperationVariables,
            block,
            StoredTripQueryAdapters.StoredTripAdapter,
            app.graphql.operations.GetStoredTripQuery.instance.rootSelections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }

    /**
     * Wraps the single root field, getStoredTrip, as declared in queryText.
     */
    data class Data(
        val getStoredTrip: GetStoredTrip,
    ) : Query.Data

    /**
     * storedTripFragment is non-nullable, unlike the fragment slots in CreateRental, so every
     * parsed result for this field carries the fragment's fields alongside __typename.
     */
    data class GetStoredTrip(
        val __typename: String,
        val storedTripFragment: StoredTripFragment,
    )
}
