/*
 * Defines a GraphQL query for suggested ticket products that takes no variables, for use with the
 * Apollo runtime. The runtime reads id(), document() and name() from the companion constants to
 * send the request, then parses the response through adapter() into the nested data classes.
 * rootField() exposes the same selection set under a "data" field typed as the query root. The
 * companion also builds fake Data from a FakeResolver using the same adapter and selections.
 */
package app.graphql

import app.graphql.operations.SuggestedTicketProductsSelection
import app.fragments.ProductFragment
import app.fragments.ZoneFragmentV2
import app.graphql.adapters.SuggestedTicketAdapters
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
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

/**
 * Carries no state, so every instance describes the same operation.
 */
class SuggestedTicketProductsQuery : Query<SuggestedTicketProductsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the operation declares no variables, so nothing is written to the writer
   * whatever withDefaultValues is.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {}

  /**
   * Response parsing starts here: the generated adapter is wrapped with obj() and turns the JSON
   * "data" object into Data.
   */
  override fun adapter(): Adapter<Data> = SuggestedTicketAdapters.SuggestedTicketProductsAdapter.obj()

  /**
   * Built on each call from the shared selection instance, so it always matches the selections the
   * companion's fake-data builder uses.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      "data",
      OperationVariables.queryType
    ).selections(SuggestedTicketProductsSelection.INSTANCE.selections).build()

  /**
   * Any two instances compare equal because there are no variables to tell them apart; hashCode
   * uses the class hash to stay consistent with this.
   */
  override fun equals(other: Any?): Boolean =
    other != null && other.javaClass == SuggestedTicketProductsQuery::class.java

  override fun hashCode(): Int = SuggestedTicketProductsQuery::class.hashCode()

  /**
   * The list is non-nullable, so an empty result arrives as an empty list, not as null.
   */
  data class Data(
    val suggestedTicketProducts: List<SuggestedTicketProduct>,
  ) : Query.Data

  /**
   * One suggestion: the zone lists, tags and products are always present, while fromZone and
   * toZone may be null when the response leaves them out.
   */
  data class SuggestedTicketProduct(
    val zones: List<Zone>,
    val isValidAllZones: Boolean,
    val fromZone: FromZone?,
    val tags: List<String>,
    val toZone: ToZone?,
    val products: List<Product>,
  )

  /**
   * __typename is kept next to the fragment because the document asks for it on every zone
   * selection.
   */
  data class Zone(
    val __typename: String,
    val zoneFragmentV2: ZoneFragmentV2,
  )

  /**
   * Pairs a product with count, the number of that product in the suggestion.
   */
  data class Product(
    val product: Product1,
    val count: Int,
  )

  /**
   * The inner product object of a Product entry, holding the fields selected by ProductFragment.
   */
  data class Product1(
    val __typename: String,
    val productFragment: ProductFragment,
  )

  /**
   * Has the same shape as Zone and FromZone but is a separate type, so the three are not
   * interchangeable.
   */
  data class ToZone(
    val __typename: String,
    val zoneFragmentV2: ZoneFragmentV2,
  )

  data class FromZone(
    val __typename: String,
    val zoneFragmentV2: ZoneFragmentV2,
  )

  companion object {
    /**
     * Sent as the operation id; compared with OPERATION_DOCUMENT, it is an opaque value.
     */
    const val OPERATION_ID: String = "e34b60ecf677b0d7138cb21109a72d4e7f25b5edf2d1f7dc5fa9bfaacadebcbf"

    const val OPERATION_NAME: String = "suggestedTicketProducts"

    /**
     * Holds the query text plus every fragment it reaches, including AddonProductFragment, which
     * is reached only through ProductFragment's addonProduct field. Each fragment must appear
     * exactly once in the text.
     */
    val OPERATION_DOCUMENT: String
      get() = "query suggestedTicketProducts { suggestedTicketProducts { zones { __typename ...ZoneFragmentV2 } isValidAllZones fromZone { __typename ...ZoneFragmentV2 } tags toZone { __typename ...ZoneFragmentV2 } products { product { __typename ...ProductFragment } count } } }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment ProductExtraFilterFragment on ProductExtraFilter { zone line stop transportMode }  fragment ProductPriceVatInformationFragment on ProductPriceVatInformation { name description vatPercentage }  fragment ProductPriceFixedFragment on ProductPriceFixed { vat { __typename ...ProductPriceVatInformationFragment } grossAmount vatAmount }  fragment ProductPriceGBFSFragment on ProductPriceGBFS { vat { __typename ...ProductPriceVatInformationFragment } reservationAmount startPrice minutePrice pausingPrice kmPrice }  fragment ProductPriceVariableFragment on ProductPriceVariable { vat { __typename ...ProductPriceVatInformationFragment } minAmount maxAmount }  fragment PriceFragment on Price { __typename ... on ProductPriceFixed { __typename ...ProductPriceFixedFragment } ... on ProductPriceGBFS { __typename ...ProductPriceGBFSFragment } ... on ProductPriceVariable { __typename ...ProductPriceVariableFragment } }  fragment ProductUserProfileTextFragment on ProductUserProfileText { name namePlural description }  fragment ProductDetailsFragment on ProductDetails { __typename ... on ProductZoneToZoneProductDetails { drabeNexAllowed duration numberOfZones isValidAllZones groupTicketAllowed maxNumberOfTravellers requiresOtherTicket } ... on ProductAreaTicketProductDetails { drabeNexAllowed requiresOtherTicket duration groupTicketAllowed maxNumberOfTravellers area } ... on ProductStopToStopTicketProductDetails { drabeNexAllowed requiresOtherTicket duration groupTicketAllowed maxNumberOfTravellers stopPlaceFrom stopPlaceTo } ... on ProductStopToStopTicketCollectionProductDetails { nrOfProducts } }  fragment IconFragment on Icon { __typename ... on IconReference { key } ... on IconSVG { data } }  fragment AddonProductFragment on Product { id productType title productGroupKey filter { __typename ...ProductExtraFilterFragment } description tags price { __typename ...PriceFragment } userType userText { __typename ...ProductUserProfileTextFragment } productDetails { __typename ...ProductDetailsFragment } icon { __typename ...IconFragment } }  fragment ProductFragment on Product { id productType title productGroupKey filter { __typename ...ProductExtraFilterFragment } description price { __typename ...PriceFragment } userType userText { __typename ...ProductUserProfileTextFragment } productDetails { __typename ...ProductDetailsFragment } icon { __typename ...IconFragment } addonProduct { class product { __typename ...AddonProductFragment } } }"

    /** Builds fake response data for this query from the given resolver. */
    fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = buildData(
      OperationVariables,
      block,
      SuggestedTicketAdapters.SuggestedTicketProductsAdapter,
      SuggestedTicketProductsSelection.INSTANCE.selections,
      "Query",
      resolver,
      ExecutionContextHolder.defaultContext
    )
  }
}
