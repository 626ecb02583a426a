/*
 * Describes the "products" GraphQL query for Apollo. Its six optional filter variables fill both
 * root fields of QUERY_DOCUMENT, `products` and `productCategoryGroups`, and are written out by
 * SearchFilterAdapter. The response is read into Data by
 * ProductCategoryAdapters.ProductsResultAdapter. rootField and buildQuery take their selection
 * tree from the operations object of the same name, so the document, the adapter and those
 * selections must all name the same fields.
 */
package app.graphql

import app.fragments.ProductCategoryFragment
import app.fragments.ProductFragment
import app.graphql.adapters.ProductCategoryAdapters
import app.graphql.adapters.SearchFilterAdapter
import app.graphql.operations.ProductsQuery as ProductsQuerySelections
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
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * Every variable defaults to Optional.Absent, so a bare ProductsQuery() sets no filters.
 * Optional.Present(null) is a separate case that SearchFilterAdapter receives unchanged. In the
 * document, productsType is passed to the server argument productType.
 */
data class ProductsQuery(
    val category: Optional<String?> = Optional.Absent,
    val domain: Optional<String?> = Optional.Absent,
    val salesMedium: Optional<String?> = Optional.Absent,
    val salesChannel: Optional<String?> = Optional.Absent,
    val productsType: Optional<String?> = Optional.Absent,
    val includeStagingProducts: Optional<Boolean?> = Optional.Absent,
) : Query<ProductsQuery.Data> {
    /**
     * Returns the fixed OPERATION_ID hash, which Apollo can send in place of the full document. It
     * has to be replaced whenever QUERY_DOCUMENT changes.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Returns the whole text: the operation followed by every fragment it spreads, including
     * nested ones such as AddonProductFragment inside ProductFragment.
     */
    override fun document(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Parses the response into Data. It must read the fields that app.graphql.operations.ProductsQuery.instance.selections and
     * QUERY_DOCUMENT select.
     */
    override fun adapter(): Adapter<Data> {
        // obj() wraps the field adapter so it reads the surrounding JSON object, giving an
        // Adapter<Data> for the root of the response.
        return ProductCategoryAdapters.ProductsResultAdapter.obj()
    }

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writes this instance's variables through SearchFilterAdapter. The order and names it
        // writes must match the declarations in QUERY_DOCUMENT, or the server rejects the request
        // or ignores a filter.
        SearchFilterAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Builds the root field named "data" on the query type. Its children are the selections
     * compiled for this operation, not parsed from QUERY_DOCUMENT.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.ProductsQuery.instance.selections)
            .build()
    }

    /**
     * Each item of the `products` list. __typename is kept alongside the fragment because the
     * document selects it next to ...ProductFragment.
     */
    data class Product(
        val __typename: String,
        val productFragment: ProductFragment,
    )

    /**
     * One entry of a group's categories, holding the fields of ProductCategoryFragment.
     */
    data class Category(
        val __typename: String,
        val productCategoryFragment: ProductCategoryFragment,
    )

    /**
     * label is nullable, while categories is a non-null list of non-null entries, following the
     * selection shape.
     */
    data class ProductCategoryGroup(
        val label: String?,
        val categories: List<Category>,
    )

    /**
     * Both lists come from root fields filtered by the same variables. productCategoryGroups is
     * still parsed even though it is marked deprecated.
     */
    data class Data(
        val products: List<Product>,
        @Deprecated("Use productCategoryPage instead")
        val productCategoryGroups: List<ProductCategoryGroup>,
    ) : Query.Data

    companion object {
        /**
         * The $-signs are escaped so that Kotlin keeps them as GraphQL variable references instead
         * of string templates.
         */
        val QUERY_DOCUMENT: String
            get() = "query products(\$category: String, \$domain: String, \$salesMedium: String, \$salesChannel: String, \$productsType: String, \$includeStagingProducts: Boolean) { products(query: { category: \$category domain: \$domain salesMedium: \$salesMedium salesChannel: \$salesChannel productType: \$productsType } , includeStagingProducts: \$includeStagingProducts) { __typename ...ProductFragment } productCategoryGroups(query: { category: \$category domain: \$domain salesMedium: \$salesMedium salesChannel: \$salesChannel productType: \$productsType } , includeStagingProducts: \$includeStagingProducts) { label categories { __typename ...ProductCategoryFragment } } }  fragment ProductExtraFilterFragment on ProductExtraFilter { zone line stop transportMode }  fragment ProductPriceVatInformationFragment on ProductPriceVatInformation { name description vatPercentage }  fragment ProductPriceFixedFragment on ProductPriceFixed { vat { __typename ...ProductPriceVatInformationFragment } grossAmount vatAmount }  fragment ProductPriceGBFSFragment on ProductPriceGBFS { vat { __typename ...ProductPriceVatInformationFragment } reservationAmount startPrice minutePrice pausingPrice kmPrice }  fragment ProductPriceVariableFragment on ProductPriceVariable { vat { __typename ...ProductPriceVatInformationFragment } minAmount maxAmount }  fragment PriceFragment on Price { __typename ... on ProductPriceFixed { __typename ...ProductPriceFixedFragment } ... on ProductPriceGBFS { __typename ...ProductPriceGBFSFragment } ... on ProductPriceVariable { __typename ...ProductPriceVariableFragment } }  fragment ProductUserProfileTextFragment on ProductUserProfileText { name namePlural description }  fragment ProductDetailsFragment on ProductDetails { __typename ... on ProductZoneToZoneProductDetails { drabeNexAllowed duration numberOfZones isValidAllZones groupTicketAllowed maxNumberOfTravellers requiresOtherTicket } ... on ProductAreaTicketProductDetails { drabeNexAllowed requiresOtherTicket duration groupTicketAllowed maxNumberOfTravellers area } ... on ProductStopToStopTicketProductDetails { drabeNexAllowed requiresOtherTicket duration groupTicketAllowed maxNumberOfTravellers stopPlaceFrom stopPlaceTo } ... on ProductStopToStopTicketCollectionProductDetails { nrOfProducts } }  fragment IconFragment on Icon { __typename ... on IconReference { key } ... on IconSVG { data } }  fragment AddonProductFragment on Product { id productType title productGroupKey filter { __typename ...ProductExtraFilterFragment } description tags price { __typename ...PriceFragment } userType userText { __typename ...ProductUserProfileTextFragment } productDetails { __typename ...ProductDetailsFragment } icon { __typename ...IconFragment } }  fragment ProductFragment on Product { id productType title productGroupKey filter { __typename ...ProductExtraFilterFragment } description price { __typename ...PriceFragment } userType userText { __typename ...ProductUserProfileTextFragment } productDetails { __typename ...ProductDetailsFragment } icon { __typename ...IconFragment } addonProduct { class product { __typename ...AddonProductFragment } } }  fragment ProductCategoryFragment on ProductCategory { id title description icon { __typename ...IconFragment } productIds isPickup }"
        const val OPERATION_ID: String = "bf34d618a4ee3888c79a756016fb7442e43ebd70d2f6a0c9f91b7377cba3669c"
        const val OPERATION_NAME: String = "products"

        /**
         * Builds a Data object without a request. Fields that block does not set are filled in by
         * resolver, which defaults to one built from TypeRegistry.types.
         */
        fun buildQuery(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data {
            // Passes the same adapter and selections that the network path uses, with "Query" as
            // the root type name. Built objects therefore have the same shape as parsed responses.
            return buildData(
                OperationVariables,
                block,
                ProductCategoryAdapters.ProductsResultAdapter,
                app.graphql.operations.ProductsQuery.instance.selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
        }
    }
}
