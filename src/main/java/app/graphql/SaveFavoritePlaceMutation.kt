/*
 * Builds the GraphQL mutation that creates a favourite place from one input object and reads the
 * created place back through favoritePlaceFragment. Its variable is written by
 * FavoritePlaceInputAdapter, and the response is parsed into Data by CreateFavoritePlaceAdapter.
 * The same adapter and selection set also back rootField() and the companion's parse(), so the
 * Kotlin types, the selections and the document string have to describe the same shape. parse()
 * fills Data from a FakeResolver instead of a server response.
 */
package app.graphql

import app.graphql.operations.CreateFavoritePlaceMutation
import app.graphql.adapters.FavoritePlaceAdapters
import app.graphql.adapters.FavoritePlaceInputAdapter
import app.schema.TypeRegistry
import app.fragments.FavoritePlaceFragment
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInput_v2
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class SaveFavoritePlaceMutation(
    val favoritePlace: CreateFavoritePlaceInput_v2,
) : Mutation<SaveFavoritePlaceMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = getDocument()

    override fun name(): String = OPERATION_NAME

    /**
     * Uses the same adapter as parse(), so a fake Data and a parsed response have the same
     * structure.
     */
    override fun adapter(): Adapter<Data> = FavoritePlaceAdapters.CreateFavoritePlaceAdapter.obj()

    /**
     * The root field is typed as the mutation type, and its selections come from the generated
     * CreateFavoritePlaceMutation object rather than from this class. Any change to the document
     * has to be made to those selections as well.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(CreateFavoritePlaceMutation.instance.rootSelections)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writes the single favoritePlace variable from this mutation's input object.
        FavoritePlaceInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(
        val createFavoritePlace_v2: CreateFavoritePlace_v2,
    ) : Mutation.Data

    /**
     * __typename is kept next to the fragment because the document selects it alongside the
     * fragment spread. The fragment's fields are read into favoritePlaceFragment as one object
     * rather than as separate properties.
     */
    data class CreateFavoritePlace_v2(
        val __typename: String,
        val favoritePlaceFragment: FavoritePlaceFragment,
    )

    companion object MutationCompanion {
        const val OPERATION_ID: String = "ca07f7d8bc8f75ddf81f407804a0d6c2d923dfc115325fbbfa9e75529331c112"

        const val OPERATION_NAME: String = "saveFavoritePlace"

        /**
         * Creates Data without a server: the resolver supplies a value for each selected field,
         * and block can configure the MutationOperation first. "Mutation" names the root type the
         * selections start from.
         */
        fun parse(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (MutationOperation) -> Unit = {},
        ): Data = buildData(
            MutationSelections,
            block,
            FavoritePlaceAdapters.CreateFavoritePlaceAdapter,
            CreateFavoritePlaceMutation.instance.rootSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )

        /**
         * GraphQL needs every fragment that is spread to be defined in the same document. For that
         * reason the document carries each fragment that favoritePlaceFragment reaches, directly
         * or through nested spreads, such as lineFragment and situationFragment. The variable
         * $favoritePlace is passed to the field's argument named input. The place selection holds
         * an inline fragment on StopPlace_v2, so stop-specific fields come back only when the
         * place is a stop.
         */
        fun getDocument(): String = "mutation saveFavoritePlace(\$favoritePlace: CreateFavoritePlaceInput_v2!) { createFavoritePlace_v2(input: \$favoritePlace) { __typename ...favoritePlaceFragment } }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment estimatedCallFragment on EstimatedCall { serviceJourneyId operatingDate departureTime { __typename ...transitTimeFragment } situations { __typename ...situationFragment } state transportSubMode }  fragment colorFragment on Color { dark default }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment lineFavouriteFragment on LineFavorite { departures { __typename ...estimatedCallFragment } line { __typename ...lineFragment } stopPlaceId quayId isActive }  fragment placeInterfaceFragment_V2 on IPlace_v2 { id geoId name description detailedDescription type location { latitude longitude } tags }  fragment zoneFragment on Zone { id name }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment stopPlaceFragment_v2 on StopPlace_v2 { __typename ...placeInterfaceFragment_V2 transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } zone { __typename ...zoneFragment } zone_v2 { __typename ...ZoneFragmentV2 } situationsByTransportMode { transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } situations { __typename ...situationFragment } } }  fragment favoritePlaceFragment on FavoritePlace_v2 { id description geoPlaceId favoriteLines { __typename ...lineFavouriteFragment } quays { description id lines { isFavoriteLine line { __typename ...lineFragment } } publicCode transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } } place { __typename ...placeInterfaceFragment_V2 ... on StopPlace_v2 { __typename ...stopPlaceFragment_v2 } } type }"
    }
}
