/*
 * Describes the GraphQL mutation that updates one favorite place, named by id, with an
 * UpdateFavoritePlaceInput_v2, and reads the updated place back through favoritePlaceFragment. A
 * client takes the query text, operation id and name from the companion, builds the root field
 * from the compiled root selections, writes both variables with FavoritePlaceWriter, and parses
 * the reply into Data with the root adapter. An instance only carries its two variables. The
 * companion's execute builds a Data from a builder block and a fake resolver, using the same
 * adapter and selections as a parsed reply.
 */
package app.graphql

import app.graphql.operations.UpdateFavoritePlaceMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.FavoritePlaceFragment
import app.graphql.adapters.FavoritePlaceWriter
import app.graphql.adapters.UpdateFavoritePlaceAdapters
import app.schema.TypeRegistry
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.UpdateFavoritePlaceInput_v2

/**
 * Both fields map to non-null variables in the document, UpdateFavoritePlaceInput_v2! and ID!, so
 * a request always sends both.
 */
data class UpdateFavoriteMutation(
  val favoritePlace: UpdateFavoritePlaceInput_v2,
  val id: String,
) : Mutation<UpdateFavoriteMutation.Data> {

  override fun document(): String = document

  /**
   * obj() makes the root adapter read the reply as a JSON object into Data, whose single field is
   * the updated place.
   */
  override fun adapter(): Adapter<Data> = UpdateFavoritePlaceAdapters.UpdateFavoritePlaceRootAdapter
    .obj()

  /**
   * The root field is named data and typed as the Mutation type, and its selections come from
   * UpdateFavoritePlaceMutation's compiled root selections, not from document.
   */
  override fun rootField(): CompiledField = CompiledField
    .Builder(
      "data",
      MutationSelections.MUTATION_TYPE,
    )
    .selections(UpdateFavoritePlaceMutation.INSTANCE.rootSelections)
    .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The whole mutation is passed as value so the writer can emit both favoritePlace and id;
    // withDefaultValues is handed on as serializeNulls.
    FavoritePlaceWriter.write(
      writer = writer, 
      value = this, 
      customScalarAdapters = customScalarAdapters, 
      serializeNulls = withDefaultValues, 
    )  
  }

  /**
   * __typename carries the concrete type from the reply, and favoritePlaceFragment holds every
   * field the fragment selects, so callers reach the place's data through this wrapper rather than
   * directly on Data.
   */
  data class UpdateFavoritePlace_v2(
    val __typename: String,
    val favoritePlaceFragment: FavoritePlaceFragment
  )

  /**
   * Data holds only the updateFavoritePlace_v2 field, matching the single root selection in
   * document.
   */
  data class Data(val updateFavoritePlace_v2: UpdateFavoritePlace_v2) : Mutation.Data

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String = "13e6b70918a4d11be4ea057352dcf68efa87ba8ed6a3e3dc1b133736915d3458"

    const val OPERATION_NAME: String = "updateFavorite"

    /**
     * favoritePlaceFragment pulls in the other fragments: favorite lines with their departures and
     * situations, quays with their lines, and a place that adds stopPlaceFragment_v2 only when it
     * is a StopPlace_v2. __typename is selected before each spread so every object in the reply
     * carries its concrete type, which is what lets the place field tell a StopPlace_v2 apart from
     * other IPlace_v2 types.
     */
    val document: String = "mutation updateFavorite(\$favoritePlace: UpdateFavoritePlaceInput_v2!, \$id: ID!) { updateFavoritePlace_v2(input: \$favoritePlace, id: \$id) { __typename ...favoritePlaceFragment } }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment estimatedCallFragment on EstimatedCall { serviceJourneyId operatingDate departureTime { __typename ...transitTimeFragment } situations { __typename ...situationFragment } state transportSubMode }  fragment colorFragment on Color { dark default }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment lineFavouriteFragment on LineFavorite { departures { __typename ...estimatedCallFragment } line { __typename ...lineFragment } stopPlaceId quayId isActive }  fragment placeInterfaceFragment_V2 on IPlace_v2 { id geoId name description detailedDescription type location { latitude longitude } tags }  fragment zoneFragment on Zone { id name }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment stopPlaceFragment_v2 on StopPlace_v2 { __typename ...placeInterfaceFragment_V2 transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } zone { __typename ...zoneFragment } zone_v2 { __typename ...ZoneFragmentV2 } situationsByTransportMode { transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } situations { __typename ...situationFragment } } }  fragment favoritePlaceFragment on FavoritePlace_v2 { id description geoPlaceId favoriteLines { __typename ...lineFavouriteFragment } quays { description id lines { isFavoriteLine line { __typename ...lineFragment } } publicCode transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } } place { __typename ...placeInterfaceFragment_V2 ... on StopPlace_v2 { __typename ...stopPlaceFragment_v2 } } type }"

    /**
     * Builds a Data for tests or previews: block sets fields on a MutationOperation builder, and
     * any field it leaves unset, including the nested fragment fields, is filled by resolver,
     * which by default uses the types in TypeRegistry.
     */
    fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> kotlin.Unit = {},
    ): Data = buildData(
      MutationSelections.ADAPTER,
      block,
      UpdateFavoritePlaceAdapters.UpdateFavoritePlaceRootAdapter,
      UpdateFavoritePlaceMutation.INSTANCE.rootSelections,
      "Mutation",
      resolver,
      ExecutionContextHolder.defaultContext,
    )
  }
}
