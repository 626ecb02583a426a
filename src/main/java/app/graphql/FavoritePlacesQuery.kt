/*
 * Defines a GraphQL query with no variables that fetches a list of favourite places, each read
 * into a FavoritePlaceFragment, in the form Apollo's Query interface expects. The Apollo runtime
 * takes the document text, id and name from the overrides, parses the response JSON into Data
 * through the adapter, and gets the compiled selection tree from rootField. Since the query holds
 * no variables, all instances are interchangeable, and equals and hashCode follow that. The
 * companion's fakeData builds a Data without a server by running the same adapter and selections
 * over a FakeResolver.
 */
package app.graphql

import app.fragments.FavoritePlaceFragment
import app.graphql.adapters.FavoritePlacesAdapters.FavoritePlacesQueryAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

class FavoritePlacesQuery : Query<FavoritePlacesQuery.Data> {

  /**
   * Root of the response; favoritePlaces_v2 matches the list field selected at the top of
   * OPERATION_DOCUMENT and is typed non-null here.
   */
  data class Data(
    val favoritePlaces_v2: List<FavoritePlaces_v2>,
  ) : Query.Data

  /**
   * Each list item keeps its concrete __typename next to the fields read through the
   * favoritePlaceFragment spread, so callers reach those fields through the fragment type.
   */
  data class FavoritePlaces_v2(
    val __typename: String,
    val favoritePlaceFragment: FavoritePlaceFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = FavoritePlacesQueryAdapter.obj()

  /**
   * The selections come from the compiled object of the same simple name in
   * app.graphql.operations, so it is written fully qualified to avoid resolving to this class; the
   * root field is named data and typed as the query root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType).selections(app.graphql.operations.FavoritePlacesQuery.INSTANCE.selections).build()

  /**
   * The operation declares no variables, so nothing is written to the JSON writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
  }

  /**
   * Equality depends only on the runtime class because the query carries no state: any two
   * instances are equal, while null or an object of another class is not.
   */
  override fun equals(other: Any?): Boolean = other?.javaClass == FavoritePlacesQuery::class.java

  /**
   * Matches equals: every instance returns the same class-derived hash.
   */
  override fun hashCode(): Int = FavoritePlacesQuery::class.hashCode()

  companion object {
    const val OPERATION_ID: String = "fcbb6e47f9a8c388aee99c391380e0d7549e223196896703a9c6ef06678fbc40"

    const val OPERATION_NAME: String = "favoritePlaces"

    // A getter returning one string literal, so each read yields the same text. Every fragment the
    // query uses, directly or through nested spreads, is appended after the query so the document
    // stands alone. The place selection spreads stopPlaceFragment_v2 only when the place's
    // concrete type is StopPlace_v2.
    val OPERATION_DOCUMENT: String
    get() = "query favoritePlaces { favoritePlaces_v2 { __typename ...favoritePlaceFragment } }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment estimatedCallFragment on EstimatedCall { serviceJourneyId operatingDate departureTime { __typename ...transitTimeFragment } situations { __typename ...situationFragment } state transportSubMode }  fragment colorFragment on Color { dark default }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment lineFavouriteFragment on LineFavorite { departures { __typename ...estimatedCallFragment } line { __typename ...lineFragment } stopPlaceId quayId isActive }  fragment placeInterfaceFragment_V2 on IPlace_v2 { id geoId name description detailedDescription type location { latitude longitude } tags }  fragment zoneFragment on Zone { id name }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment stopPlaceFragment_v2 on StopPlace_v2 { __typename ...placeInterfaceFragment_V2 transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } zone { __typename ...zoneFragment } zone_v2 { __typename ...ZoneFragmentV2 } situationsByTransportMode { transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } situations { __typename ...situationFragment } } }  fragment favoritePlaceFragment on FavoritePlace_v2 { id description geoPlaceId favoriteLines { __typename ...lineFavouriteFragment } quays { description id lines { isFavoriteLine line { __typename ...lineFragment } } publicCode transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } } place { __typename ...placeInterfaceFragment_V2 ... on StopPlace_v2 { __typename ...stopPlaceFragment_v2 } } type }"

    /**
     * Builds response data for this query from the fake resolver, adjusted by [block].
     */
    fun fakeData(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = buildData(OperationVariables, block, FavoritePlacesQueryAdapter, app.graphql.operations.FavoritePlacesQuery.INSTANCE.selections, "Query", resolver, ExecutionContextHolder.defaultContext)
  }
}
