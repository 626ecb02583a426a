/*
 * Represents the getVelleVo GraphQL query, which takes an optional limit and returns a list of
 * stored trip results, each read through storedTripFragment. The limit is the only state: it is
 * written out as the query's variables, compared in equals and hashCode, and carried into the
 * copies that withLimit makes. The Apollo runtime takes the query text from document(), decodes
 * responses into Data with adapter(), and uses rootField() for the compiled selections. The
 * companion parse produces fake Data from a resolver.
 */
package app.graphql

import app.fragments.StoredTripFragment
import no.calvadex.lib.api.operations.type.OperationVariables
import app.graphql.adapters.LimitInputAdapters
import app.graphql.adapters.StoredTripAdapters.VelleVoResponseAdapter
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
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

/**
 * Apollo's Optional separates leaving the variable out (Absent, the default) from sending it.
 * Present(null) passes an explicit null and Present(5) passes a limit of 5, so these are three
 * distinct values here.
 */
class VelleVoQuery(val limit: Optional<Int?> = Optional.Absent) : Query<VelleVoQuery.Data> {
    /**
     * __typename names the concrete type that was returned; the stored trip data sits in the
     * fragment.
     */
    data class GetStoredTrip(val __typename: String, val storedTripFragment: StoredTripFragment)

    data class Data(val getVelleVo: List<GetStoredTrip>) : Query.Data

    override fun document(): String = documentText()

    override fun adapter(): Adapter<Data> = VelleVoResponseAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.VelleVoQuery.INSTANCE.definitions)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withKeys: Boolean,
    ) {
        // Writing the limit variable is handed to LimitInputAdapters, which receives this query so
        // it can read limit; withKeys and the scalar adapters are passed on unchanged.
        LimitInputAdapters.writeLimit(writer, this, customScalarAdapters, withKeys)
    }

    fun limitArgument(): Optional<Int?> = limit

    /**
     * Returns a new query rather than changing this one. Called with no argument, it copies the
     * current limit, so VelleVoQuery(Optional.Present(10)).withLimit() also has limit Present(10).
     */
    fun withLimit(limit: Optional<Int?> = this.limit): VelleVoQuery = VelleVoQuery(limit)

    /**
     * Two queries are equal only when their limits are equal, so Absent and Present(null) count as
     * different queries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VelleVoQuery) return false
        if (limit != other.limit) return false
        return true
    }

    /**
     * Uses the same single field as equals, so equal queries always share a hash.
     */
    override fun hashCode(): Int = limit.hashCode()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Shows the one variable for logging, under the label GetVelleVoQuery rather than the class
     * name.
     */
    override fun toString(): String =
        "GetVelleVoQuery(" +
            "limit=$limit" +
            ")"

    companion object {
        const val OPERATION_ID = "16500a4effb624d67441abb71302c69f9036a2078fc5bc7bb6f9d0a98f73eeaf"

        const val OPERATION_NAME = "getVelleVo"

        /**
         * Builds Data without a server: the block sets chosen values and the resolver fakes the
         * rest of the definitions under the "Query" type. No limit is involved, because parse
         * belongs to the companion and never sees an instance.
         */
        fun parse(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                VelleVoResponseAdapter,
                app.graphql.operations.VelleVoQuery.INSTANCE.definitions,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )

        /**
         * The operation declares $limit as a nullable Int and forwards it to the getVelleVo field;
         * the escaped dollar signs stop Kotlin from treating them as string templates. Each
         * fragment that storedTripFragment reaches, directly or through tripFragment,
         * lineFragment, situationFragment and the others, is defined here because a GraphQL
         * document must define every fragment it spreads.
         */
        fun documentText(): String =
            "query getVelleVo(\$limit: Int) { getVelleVo(limit: \$limit) { __typename ...storedTripFragment } } " +
                " fragment colorFragment on Color { dark default } " +
                " fragment transitTimeFragment on TransitTime { aimed expected } " +
                " fragment ZoneFragmentV2 on Zone_v2 { id name } " +
                " fragment journeyStopFragment_v2 on JourneyStop_v2 { id name description publicCode arrivalTime { __typename ...transitTimeFragment } departureTime { __typename ...transitTimeFragment } location { latitude longitude } boarding zone_v2 { __typename ...ZoneFragmentV2 } quayId state stopPositionInJourney } " +
                " fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } } " +
                " fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } } " +
                " fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription } " +
                " fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment } " +
                " fragment tripFragment on Trip_v2 { id departureTime { __typename ...transitTimeFragment } arrivalTime { __typename ...transitTimeFragment } duration distance tripState tags legs { __typename duration distance transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } encodedPolyLine realtime fromStop { __typename ...journeyStopFragment_v2 } toStop { __typename ...journeyStopFragment_v2 } intermediateStops { __typename ...journeyStopFragment_v2 } ... on TransitLeg_v2 { line { __typename ...lineFragment } ticketPurchaseIsSupported isWithinOwnerZones transportSubMode serviceJourneyId operatingDate state serviceJourneyPolyLine transferDetails { transferWarning interchange { staySeated title { text } description { text } } } } ... on WalkingLeg_v2 { stepEstimate } situations { __typename ...situationFragment } } encodedTrip } " +
                " fragment storedTripFragment on StoredTripResult { id status arguments { destinations { from { latitude longitude ownName placeId } to { latitude longitude ownName placeId } } includeDirectModes publicTransport { maxNumberOfTrips transferTime transportModes } timeAdjustments { arriveBy date walkSpeed } } tripSummary { aimedDepartureTime duration fromName legs { __typename duration transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } ... on TransitLegSummary { line { color publicCode textColor } } } toName } trip { __typename ...tripFragment } }"
    }
}
