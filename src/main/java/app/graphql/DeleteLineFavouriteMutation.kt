/*
 * Describes a GraphQL mutation with two variables, a favourite place id and a list of line inputs,
 * for Apollo to send and parse. Apollo calls document(), id() and name() to identify the request.
 * It calls serializeVariables to write the two properties as variables. It then reads the response
 * through adapter() into Data, which wraps one DeleteLineFavorites carrying the parsed
 * favoritePlaceFragment. rootField() exposes the same selections from DeleteLineFavoritesMutation
 * that buildRequest feeds to buildData, so test data can be produced from a FakeResolver without
 * any server.
 */
package app.graphql

import app.graphql.operations.DeleteLineFavoritesMutation
import app.graphql.adapters.DeleteLineFavoritesAdapters
import no.calvadex.lib.api.operations.type.MutationSelections
import app.graphql.adapters.FavouriteLinesInputAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.LineFavoriteInput
import no.calvadex.lib.api.operations.type.MutationOperation

/**
 * Being a data class, two mutations with the same favouritePlaceId and an equal lines list compare
 * equal and share a hash code.
 */
data class DeleteLineFavouriteMutation(
    val favouritePlaceId: String,
    val lines: List<LineFavoriteInput>
) : Mutation<DeleteLineFavouriteMutation.Data> {
    /**
     * Returns the companion's full text, operation plus fragments, so the request is
     * self-contained.
     */
    override fun document(): String = document

    /**
     * obj() wraps the generated adapter so it reads and writes the Data fields inside a JSON
     * object.
     */
    override fun adapter(): com.apollographql.apollo.api.Adapter<Data> = DeleteLineFavoritesAdapters.DeleteLineFavoritesAdapter.obj()

    /**
     * The root field is named "data" and typed as the mutation type, with child selections taken
     * from the shared DeleteLineFavoritesMutation instance.
     */
    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(DeleteLineFavoritesMutation.instance.deleteLineFavoritesSelections)
        .build()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        withValuesWrapper: Boolean
    ) {
        // The whole mutation object is handed to the adapter, which reads favouritePlaceId and
        // lines from it; withValuesWrapper is passed through unchanged.
        FavouriteLinesInputAdapter.write(writer, this@DeleteLineFavouriteMutation, customScalarAdapters, withValuesWrapper)
    }

    override fun id(): String = OPERATION_ID

    /**
     * Matches OPERATION_NAME and the operation name inside document.
     */
    override fun name(): String = "deleteLineFavourite"

    data class Data(val deleteLineFavorites: DeleteLineFavorites) : com.apollographql.apollo.api.Mutation.Data

    /**
     * __typename and the fragment mirror the selection "__typename ...favoritePlaceFragment" under
     * deleteLineFavorites in the document.
     */
    data class DeleteLineFavorites(val __typename: String, val favoritePlaceFragment: app.fragments.FavoritePlaceFragment)
    companion object {
        /**
         * Builds Data without a network call. block sets fields on a MutationOperation, and the
         * resolver supplies any field left unset, by default from TypeRegistry.types. "Mutation"
         * is the root typename used for the selections.
         */
        fun buildRequest(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {}
        ): Data = buildData(
            MutationSelections.ADAPTER,
            block,
            DeleteLineFavoritesAdapters.DeleteLineFavoritesAdapter,
            DeleteLineFavoritesMutation.instance.deleteLineFavoritesSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext
        )

        /**
         * Lists every fragment reached from favoritePlaceFragment, nested ones included. The
         * backslash-dollar escapes keep $favouritePlaceId and $lines literal in the Kotlin string.
         */
        val document: String
            get() = "mutation deleteLineFavourite(\$favouritePlaceId: ID!, \$lines: [LineFavoriteInput!]!) { deleteLineFavorites(favoritePlaceId: \$favouritePlaceId, lines: \$lines) { __typename ...favoritePlaceFragment } }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment estimatedCallFragment on EstimatedCall { serviceJourneyId operatingDate departureTime { __typename ...transitTimeFragment } situations { __typename ...situationFragment } state transportSubMode }  fragment colorFragment on Color { dark default }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment lineFavouriteFragment on LineFavorite { departures { __typename ...estimatedCallFragment } line { __typename ...lineFragment } stopPlaceId quayId isActive }  fragment placeInterfaceFragment_V2 on IPlace_v2 { id geoId name description detailedDescription type location { latitude longitude } tags }  fragment zoneFragment on Zone { id name }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment stopPlaceFragment_v2 on StopPlace_v2 { __typename ...placeInterfaceFragment_V2 transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } zone { __typename ...zoneFragment } zone_v2 { __typename ...ZoneFragmentV2 } situationsByTransportMode { transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } situations { __typename ...situationFragment } } }  fragment favoritePlaceFragment on FavoritePlace_v2 { id description geoPlaceId favoriteLines { __typename ...lineFavouriteFragment } quays { description id lines { isFavoriteLine line { __typename ...lineFragment } } publicCode transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } } place { __typename ...placeInterfaceFragment_V2 ... on StopPlace_v2 { __typename ...stopPlaceFragment_v2 } } type }"

        /**
         * Returned by id() as the operation's identifier.
         */
        const val OPERATION_ID = "42dab8223607c0ad40bd64ae14a443269a66e5ad7ef4ce49753cbbeabbcf07f7"
        const val OPERATION_NAME = "deleteLineFavourite"
    }
}
