/*
 * Defines a GraphQL query operation that asks for one stop place by id, together with its quays
 * and the lines serving each quay, for use with the Apollo client. The data class holds the
 * operation variables, and Data and StopPlace_v2 hold the parsed result. Apollo calls id, document
 * and name to identify the operation, serializeVariables to write the variables, and adapter to
 * turn response JSON into Data. The companion object keeps the document text, id and name as
 * constants and adds a fakeData builder for tests.
 */
package app.graphql

import app.graphql.operations.StopPlaceDeparturesQuery
import com.apollographql.apollo.api.Adapter
import no.calvadex.lib.api.operations.type.OperationVariables
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.StopPlaceWithQuaysAndLinesFragment
import app.graphql.adapters.QuayFilterInputAdapter
import app.graphql.adapters.StopPlaceAdapters2
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import app.schema.TypeRegistry

/**
 * Each property is an operation variable; only id is required, matching ID! in the document, while
 * the others default to Optional.Absent, which Apollo treats as not provided rather than as an
 * explicit null.
 */
data class StopPlaceLinesQuery(
    val departuresPerLine: Optional<Int?> = Optional.Absent,
    val id: String,
    val omitQuaysWithoutDepartures: Optional<Boolean?> = Optional.Absent,
    val includeCancelledTrips: Optional<Boolean?> = Optional.Absent,
) : Query<StopPlaceLinesQuery.Data> {
    /**
     * stopPlace_v2 is nullable, so a response whose root field is null still parses into Data,
     * holding null.
     */
    data class Data(val stopPlace_v2: StopPlace_v2?) : Query.Data

    /**
     * __typename is kept beside the fragment data because the document selects it next to the
     * stopPlaceWithQuaysAndLinesFragment spread.
     */
    data class StopPlace_v2(
        val __typename: String,
        val stopPlaceWithQuaysAndLinesFragment: StopPlaceWithQuaysAndLinesFragment,
    )

    /**
     * Returns the fixed OPERATION_ID, which Apollo uses as the operation's identifier, for example
     * for persisted queries.
     */
    override fun id(): String {
        return OPERATION_ID
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    /**
     * Hands the whole query object to QuayFilterInputAdapter to write the variables, passing
     * withDefaultValues through unchanged.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        QuayFilterInputAdapter.writeInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * obj() wraps the data adapter so it reads and writes the result as a JSON object.
     */
    override fun adapter(): Adapter<Data> {
        return StopPlaceAdapters2.StopPlaceDataAdapter.obj()
    }

    /**
     * The root field is named "data" and typed as OperationVariables.queryType, and its selections
     * come from StopPlaceDeparturesQuery.INSTANCE.rootFields.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder(name = "data", type = OperationVariables.queryType)
            .selections(selections = StopPlaceDeparturesQuery.INSTANCE.rootFields)
            .build()
    }

    companion object {
        /**
         * Of the four variables, omitQuaysWithoutDepartures is not an argument of stopPlace_v2; it
         * reaches only the quays field inside stopPlaceWithQuaysAndLinesFragment, so it filters
         * quays alone. Each dollar sign is escaped so Kotlin does not read it as string
         * interpolation.
         */
        val OPERATION_DOCUMENT: String
            get() = "query stopPlaceLines(\$departuresPerLine: Int, \$id: ID!, \$omitQuaysWithoutDepartures: Boolean, \$includeCancelledTrips: Boolean) { stopPlace_v2(departuresPerLine: \$departuresPerLine, id: \$id, includeCancelledTrips: \$includeCancelledTrips) { __typename ...stopPlaceWithQuaysAndLinesFragment } }  fragment placeInterfaceFragment_V2 on IPlace_v2 { id geoId name description detailedDescription type location { latitude longitude } tags }  fragment colorFragment on Color { dark default }  fragment zoneFragment on Zone { id name }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment stopPlaceFragment_v2 on StopPlace_v2 { __typename ...placeInterfaceFragment_V2 transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } zone { __typename ...zoneFragment } zone_v2 { __typename ...ZoneFragmentV2 } situationsByTransportMode { transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } situations { __typename ...situationFragment } } }  fragment quayFragment on Quay { id location { latitude longitude } description transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } publicCode situations { __typename ...situationFragment } }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment quayWithLinesFragment on Quay { __typename ...quayFragment lines { __typename ...lineFragment } }  fragment stopPlaceWithQuaysAndLinesFragment on StopPlace_v2 { __typename ...stopPlaceFragment_v2 quays(omitQuaysWithoutDepartures: \$omitQuaysWithoutDepartures) { __typename ...quayWithLinesFragment } }"

        const val OPERATION_ID: String = "47f98bc7c1cdfc2ef51aab1e6316fc3a8949502a72205580356a2887dd7810c1"

        /**
         * Matches the operation name stopPlaceLines in OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "stopPlaceLines"

        // Builds Data from a fake resolver.
        fun fakeData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data {
            // buildData runs block against the QueryOperation builder, fills fields left unset
            // from resolver, starting at the "Query" root type over the given root fields, and
            // reads the result back through StopPlaceDataAdapter.
            return buildData(
                OperationVariables,
                block,
                StopPlaceAdapters2.StopPlaceDataAdapter,
                StopPlaceDeparturesQuery.INSTANCE.rootFields,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
        }
    }
}
