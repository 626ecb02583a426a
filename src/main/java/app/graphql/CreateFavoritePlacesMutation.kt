/*
 * Describes one GraphQL mutation that sends a list of favorite-place inputs and reads back two
 * lists: the places that were created and the ones that failed. The companion holds the query
 * text, operation id and name that the Mutation overrides return. It also has parse, which builds
 * fake data. parse, adapter and rootField all use CreateFavoritePlacesAdapters or the same
 * createFavoritePlacesSelections, so fake data, real replies and the field tree share one shape.
 * Variables come from this instance through InputVariableAdapter.
 */
package app.graphql

import app.fragments.FavoritePlaceFragment
import app.graphql.adapters.CreateFavoritePlacesAdapters
import app.graphql.adapters.InputVariableAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.CreateFavoritePlaceInput_v3
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.FailedFavoriteReasons
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

/**
 * input goes out whole as the $input variable. The document declares that variable as a non-null
 * list of non-null items, which the non-null Kotlin List type of non-null elements matches.
 */
data class CreateFavoritePlacesMutation(
  val input: List<CreateFavoritePlaceInput_v3>,
) : Mutation<CreateFavoritePlacesMutation.CreateFavoritePlacesMutationData> {
  companion object {
    /**
     * Returned by id(). It is sent alongside the document() text, which is returned by the
     * document() override.
     */
    const val OPERATION_ID: String = "5e5f2366da94ca6ca62628ed679abbdfc4b22699877c0d990fb7c7fcacf9d1f3"

    /**
     * favoritePlaceFragment spreads further fragments, and those spread others, down to
     * colorFragment and transitTimeFragment. GraphQL requires every spread fragment to be defined
     * in the same document, so any change to a fragment must be made in this text too.
     */
    val document: String
      get() = "mutation createFavoritePlaces(\$input: [CreateFavoritePlaceInput_v3!]!) { createFavoritePlaces(input: \$input) { created { __typename ...favoritePlaceFragment } failed { placeId description failedReason } } }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment estimatedCallFragment on EstimatedCall { serviceJourneyId operatingDate departureTime { __typename ...transitTimeFragment } situations { __typename ...situationFragment } state transportSubMode }  fragment colorFragment on Color { dark default }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment lineFavouriteFragment on LineFavorite { departures { __typename ...estimatedCallFragment } line { __typename ...lineFragment } stopPlaceId quayId isActive }  fragment placeInterfaceFragment_V2 on IPlace_v2 { id geoId name description detailedDescription type location { latitude longitude } tags }  fragment zoneFragment on Zone { id name }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment stopPlaceFragment_v2 on StopPlace_v2 { __typename ...placeInterfaceFragment_V2 transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } zone { __typename ...zoneFragment } zone_v2 { __typename ...ZoneFragmentV2 } situationsByTransportMode { transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } situations { __typename ...situationFragment } } }  fragment favoritePlaceFragment on FavoritePlace_v2 { id description geoPlaceId favoriteLines { __typename ...lineFavouriteFragment } quays { description id lines { isFavoriteLine line { __typename ...lineFragment } } publicCode transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } } place { __typename ...placeInterfaceFragment_V2 ... on StopPlace_v2 { __typename ...stopPlaceFragment_v2 } } type }"

    const val OPERATION_NAME: String = "createFavoritePlaces"

    // Builds fake response data for this mutation from the given resolver.
    fun parse(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {
    }): CreateFavoritePlacesMutationData {
      // The block sets values on a MutationOperation, and the resolver supplies the rest, typed by
      // TypeRegistry.types by default. The result goes through the same adapter and selections as
      // a real reply, starting from the "Mutation" root type.
      return buildData(
          MutationSelections.ADAPTER,
          block,
          CreateFavoritePlacesAdapters.CreateFavoritePlacesMutationAdapter,
          app.graphql.operations.CreateFavoritePlacesMutation.instance.createFavoritePlacesSelections,
          "Mutation",
          resolver,
          ExecutionContextHolder.getDefaultContext())
    }
  }

  override fun document(): String = document

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * obj() turns the data adapter into an Adapter for the object that the Mutation contract
   * expects.
   */
  override fun adapter(): Adapter<CreateFavoritePlacesMutationData> = CreateFavoritePlacesAdapters.CreateFavoritePlacesMutationAdapter.obj()

  /**
   * The root is named "data" and typed as the mutation type. Its selections are the same ones
   * parse uses.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
      .selections(app.graphql.operations.CreateFavoritePlacesMutation.instance.createFavoritePlacesSelections).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withKeys: Boolean) {
    // An IOException from the writer propagates, as @Throws declares.
    InputVariableAdapter.writeInputVariable(writer, this, customScalarAdapters, withKeys)
  }

  data class CreateFavoritePlacesMutationData(
    val createFavoritePlaces: CreateFavoritePlaces,
  ) : Mutation.Data {
    /**
     * Prints under the name Data rather than the class name, and shows only the one field.
     */
    override fun toString(): String = "Data(createFavoritePlaces=$createFavoritePlaces)"
  }

  /**
   * Both lists are non-null, so a reply with nothing created or nothing failed comes back as an
   * empty list, not null.
   */
  data class CreateFavoritePlaces(
    val created: List<Created>,
    val failed: List<Failed>,
  )

  /**
   * The document asks for __typename next to the favoritePlaceFragment spread, so each created
   * entry carries both.
   */
  data class Created(
    val __typename: String,
    val favoritePlaceFragment: FavoritePlaceFragment,
  )

  /**
   * description may be null. placeId and failedReason must be present, and failedReason must map
   * to a FailedFavoriteReasons value.
   */
  data class Failed(
    val placeId: String,
    val description: String?,
    val failedReason: FailedFavoriteReasons,
  )
}
