/*
 * Defines a GraphQL query for the products tied to a ticket, together with the data classes its
 * response is parsed into. The constructor holds the two query variables. serializeVariables
 * writes them through a shared ticket-input writer, and the adapter reads the JSON response into
 * Data. The response root takes one of two shapes: a list of products each paired with a count, or
 * a problem with a type and a description. The companion holds the operation name, identifier and
 * full document text, plus an execute helper that builds fake Data from a resolver instead of a
 * server reply.
 */
package app.graphql

import app.graphql.operations.DrabeNexProductsQuery
import app.fragments.ProductFragment
import app.graphql.adapters.SupplementaryProductsAdapters.DrabeNexProductsDataAdapter
import app.graphql.adapters.TicketInputAdapter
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
import no.calvadex.lib.api.operations.type.SupplementaryProductProblemType2

/**
 * The two properties supply $ticketId and $includeStagingProducts in QUERY_DOCUMENT. Because this
 * is a data class, two queries with equal values compare equal.
 */
data class GetDrabeNexProductsQuery(
    val ticketId: String,
    val includeStagingProducts: Boolean,
) : Query<GetDrabeNexProductsQuery.Data> {
    override fun name(): String = OPERATION_NAME

    /**
     * Returns the fixed identifier from the companion, which is kept next to QUERY_DOCUMENT.
     * Editing the document text without replacing this value leaves the two out of step.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = QUERY_DOCUMENT

    /**
     * The root field is named "data" on the query type. Its selections come from
     * DrabeNexProductsQuery, and execute reuses the same list, so this list must match the fields
     * requested in the document.
     */
    override fun rootField(): CompiledField =  CompiledField.Builder("data", OperationVariables.queryType)
      .selections(DrabeNexProductsQuery.instance.drabeNexProductsSelections)
      .build()

    /**
     * obj() wraps the data adapter so it reads and writes a JSON object whose fields fill the
     * nested classes below.
     */
    override fun adapter(): Adapter<Data> = DrabeNexProductsDataAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {

      // Passes this query itself so the shared writer can read ticketId and
      // includeStagingProducts; withDefaults is forwarded unchanged.
      TicketInputAdapter.writeTicketInput(writer, this, customScalarAdapters, withDefaults)
    }

  data class Data(
    val drabeNexProducts: DrabeNexProducts,
  ) : Query.Data

  /**
   * __typename names the concrete result type. Each nullable field matches one inline fragment in
   * the document and is filled only when the typename matches that branch.
   */
  data class DrabeNexProducts(
    val __typename: String,
    val onProductWithCountList: OnProductWithCountList?,
    val onSupplementaryProductProblem: OnSupplementaryProductProblem?,
  )

  /**
   * count is paired with its product; the product carries its own __typename plus the
   * ProductFragment selection.
   */
  data class ProductWithCountList(
    val count: Int,
    val product: Product,
  )

  data class OnProductWithCountList(
    val productWithCountList: List<ProductWithCountList>,
  )

  data class Product(
    val __typename: String,
    val productFragment: ProductFragment,
  )

  /**
   * Fills the problem branch, which is returned in place of the product list: a typed reason plus
   * a free-text description.
   */
  data class OnSupplementaryProductProblem(
    val type: SupplementaryProductProblemType2,
    val description: String,
  )

  companion object {
    const val OPERATION_ID: String = "4f8efb59bd5dc4eb1c224a7b90fea13c70e49de2579b9c93ed854aaab91efe02"

    const val OPERATION_NAME: String = "getDrabeNexProducts"

    /**
     * A getter, so the string is produced on each access. The document defines every fragment
     * reachable from ProductFragment, because GraphQL requires each referenced fragment to be
     * defined in the same document. AddonProductFragment repeats ProductFragment's fields except
     * addonProduct, so add-on nesting stops after one level.
     */
    val QUERY_DOCUMENT: String get() = "query getDrabeNexProducts(\$ticketId: String!, \$includeStagingProducts: Boolean!) { drabeNexProducts(ticketId: \$ticketId, includeStagingProducts: \$includeStagingProducts) { __typename ... on ProductWithCountList { productWithCountList { count product { __typename ...ProductFragment } } } ... on SupplementaryProductProblem { type description } } }  fragment ProductExtraFilterFragment on ProductExtraFilter { zone line stop transportMode }  fragment ProductPriceVatInformationFragment on ProductPriceVatInformation { name description vatPercentage }  fragment ProductPriceFixedFragment on ProductPriceFixed { vat { __typename ...ProductPriceVatInformationFragment } grossAmount vatAmount }  fragment ProductPriceGBFSFragment on ProductPriceGBFS { vat { __typename ...ProductPriceVatInformationFragment } reservationAmount startPrice minutePrice pausingPrice kmPrice }  fragment ProductPriceVariableFragment on ProductPriceVariable { vat { __typename ...ProductPriceVatInformationFragment } minAmount maxAmount }  fragment PriceFragment on Price { __typename ... on ProductPriceFixed { __typename ...ProductPriceFixedFragment } ... on ProductPriceGBFS { __typename ...ProductPriceGBFSFragment } ... on ProductPriceVariable { __typename ...ProductPriceVariableFragment } }  fragment ProductUserProfileTextFragment on ProductUserProfileText { name namePlural description }  fragment ProductDetailsFragment on ProductDetails { __typename ... on ProductZoneToZoneProductDetails { drabeNexAllowed duration numberOfZones isValidAllZones groupTicketAllowed maxNumberOfTravellers requiresOtherTicket } ... on ProductAreaTicketProductDetails { drabeNexAllowed requiresOtherTicket duration groupTicketAllowed maxNumberOfTravellers area } ... on ProductStopToStopTicketProductDetails { drabeNexAllowed requiresOtherTicket duration groupTicketAllowed maxNumberOfTravellers stopPlaceFrom stopPlaceTo } ... on ProductStopToStopTicketCollectionProductDetails { nrOfProducts } }  fragment IconFragment on Icon { __typename ... on IconReference { key } ... on IconSVG { data } }  fragment AddonProductFragment on Product { id productType title productGroupKey filter { __typename ...ProductExtraFilterFragment } description tags price { __typename ...PriceFragment } userType userText { __typename ...ProductUserProfileTextFragment } productDetails { __typename ...ProductDetailsFragment } icon { __typename ...IconFragment } }  fragment ProductFragment on Product { id productType title productGroupKey filter { __typename ...ProductExtraFilterFragment } description price { __typename ...PriceFragment } userType userText { __typename ...ProductUserProfileTextFragment } productDetails { __typename ...ProductDetailsFragment } icon { __typename ...IconFragment } addonProduct { class product { __typename ...AddonProductFragment } } }"

    // Builds fake response data for this query, resolved from the schema's types by default.
    fun execute(
        resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
        block: QueryOperation.() -> Unit = {},
    ): Data = buildData(
        OperationVariables,
        block,
        DrabeNexProductsDataAdapter,
        DrabeNexProductsQuery.instance.drabeNexProductsSelections,
        "Query",
        resolver,
        ExecutionContextHolder.defaultContext,
    )
  }
}
