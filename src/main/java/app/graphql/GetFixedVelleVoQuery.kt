/*
 * Describes the getFixedVelleVo GraphQL query for Apollo: it holds the optional limit variable,
 * the query text with every fragment it spreads, and the typed result, a list of stored trips.
 * Apollo calls serializeVariables to write limit into the request, sends document or id, then
 * parses the reply through adapter() into Data, while rootField() gives the selection tree Apollo
 * uses for its normalized cache. The companion's execute builds the same Data from a fake resolver
 * without a network call, reusing the same adapter and selections so fake and real results have
 * one shape.
 */
package app.graphql

import app.graphql.operations.FixedVelleVoQuery
import app.graphql.adapters.GetFixedVelleVoAdapter
import app.graphql.adapters.LimitVariableAdapter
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
import app.fragments.StoredTripFragment
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import app.schema.TypeRegistry

/**
 * Because this is a data class, two queries with the same limit are equal and hash alike. Optional
 * separates an unset limit (Absent, the default) from one set with Optional.Present, including
 * Present(null).
 */
data class GetFixedVelleVoQuery(
     val limit: Optional<Int> = Optional.Absent
) : Query<GetFixedVelleVoQuery.Data> {
    /**
     * Equality, hash and text depend only on getFixedVelleVo. List equality is
     * order-sensitive, so the same trips in another order are unequal, and two empty results are
     * equal.
     */
    data class Data(val getFixedVelleVo: List<GetFixedStoredTrip>) : Query.Data {
        override fun toString(): String = "Data(getFixedVelleVo=$getFixedVelleVo)"

        override fun hashCode(): Int = getFixedVelleVo.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return getFixedVelleVo == other.getFixedVelleVo
        }
    }

    /**
     * One element of the result list: __typename carries the concrete type name from the reply,
     * and storedTripFragment holds the fields selected by the storedTripFragment spread, kept in
     * its own class so other operations using that fragment can share it.
     */
    data class GetFixedStoredTrip(
         val __typename: String,
         val storedTripFragment: StoredTripFragment
    )

    /**
     * obj() wraps the data adapter as an object adapter, so it reads and writes the reply's data
     * JSON object as a whole.
     */
    override fun adapter(): Adapter<Data> = GetFixedVelleVoAdapter.DataAdapter.obj()

    override fun document(): String = GetFixedVelleVoQuery.document

    /**
     * Returns the fixed OPERATION_ID; nothing here computes it from document, so changing one does
     * not change the other.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * The root is named "data" and typed as the query root, with selections taken from
     * FixedVelleVoQuery.instance rather than parsed from document.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
            .selections(FixedVelleVoQuery.instance.selections)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // Writing is left to LimitVariableAdapter, which receives the whole query and the
        // withDefaults flag.
        LimitVariableAdapter.writeLimit(writer, this, customScalarAdapters, withDefaults)
    }

    companion object {
        const val OPERATION_ID: String = "dbd2dc5e6c86415290c40c3a739dc2166e2c3ef3fdf72735f6fb85ca2b8af5b1"
        const val OPERATION_NAME: String = "getFixedVelleVo"
        /**
         * The \$ escapes stop Kotlin string templates, so $limit reaches the server literally.
         * After the operation come all fragment definitions it uses, directly or nested:
         * storedTripFragment spreads tripFragment, which spreads lineFragment, situationFragment
         * and the others, so each must stay in the string for the document to validate.
         */
        val document: String = "query getFixedVelleVo(\$limit: Int) { getFixedVelleVo(limit: \$limit) { __typename ...storedTripFragment } }  fragment colorFragment on Color { dark default }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment journeyStopFragment_v2 on JourneyStop_v2 { id name description publicCode arrivalTime { __typename ...transitTimeFragment } departureTime { __typename ...transitTimeFragment } location { latitude longitude } boarding zone_v2 { __typename ...ZoneFragmentV2 } quayId state stopPositionInJourney }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment tripFragment on Trip_v2 { id departureTime { __typename ...transitTimeFragment } arrivalTime { __typename ...transitTimeFragment } duration distance tripState tags legs { __typename duration distance transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } encodedPolyLine realtime fromStop { __typename ...journeyStopFragment_v2 } toStop { __typename ...journeyStopFragment_v2 } intermediateStops { __typename ...journeyStopFragment_v2 } ... on TransitLeg_v2 { line { __typename ...lineFragment } ticketPurchaseIsSupported isWithinOwnerZones transportSubMode serviceJourneyId operatingDate state serviceJourneyPolyLine transferDetails { transferWarning interchange { staySeated title { text } description { text } } } } ... on WalkingLeg_v2 { stepEstimate } situations { __typename ...situationFragment } } encodedTrip }  fragment storedTripFragment on StoredTripResult { id status arguments { destinations { from { latitude longitude ownName placeId } to { latitude longitude ownName placeId } } includeDirectModes publicTransport { maxNumberOfTrips transferTime transportModes } timeAdjustments { arriveBy date walkSpeed } } tripSummary { aimedDepartureTime duration fromName legs { __typename duration transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } ... on TransitLegSummary { line { color publicCode textColor } } } toName } trip { __typename ...tripFragment } }"

        // Builds response data for this query from the given fake resolver.
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ) = buildData(
            OperationVariables,
            block,
            GetFixedVelleVoAdapter.DataAdapter,
            FixedVelleVoQuery.instance.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }
}
