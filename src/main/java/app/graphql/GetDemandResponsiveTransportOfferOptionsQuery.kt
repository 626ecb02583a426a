/*
 * Defines a GraphQL query with no variables that fetches demand-responsive transport offer
 * options: a traveller limit and a default offer with travellers, additions and a price.
 * getDocument() holds the query text with all its fragments appended. rootField() and adapter()
 * parse the reply into the nested Data classes. build() produces the same shape from a fake
 * resolver. Because there are no variables, serializeVariables writes nothing and all instances
 * compare equal.
 */
package app.graphql

import app.graphql.operations.DemandResponsiveTransportOfferQuery
import app.fragments.DemandResponsiveTransportAdditionFragment
import app.fragments.DemandResponsiveTransportTravellerFragment
import app.fragments.PriceFragmentV2
import app.graphql.adapters.DemandOffersAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class GetDemandResponsiveTransportOfferOptionsQuery :
    Query<GetDemandResponsiveTransportOfferOptionsQuery.Data> {
    override fun document(): String = getDocument()

    override fun id(): String = sha256Id

    override fun name(): String = operationName

    override fun adapter(): Adapter<Data> = DemandOffersAdapters.DemandOfferOptionsAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType).selections(DemandResponsiveTransportOfferQuery.INSTANCE.demandResponsiveTransportOfferOptions).build()

    /**
     * The document declares no variables, so nothing is written, whatever withDefaultValues says.
     */
    override fun serializeVariables(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {}

    data class Data(
        val demandResponsiveTransportOfferOptions: DemandResponsiveTransportOfferOptions,
    ) : Query.Data

    /**
     * Both fields are non-nullable, so every instance carries a traveller limit and a default
     * offer.
     */
    data class DemandResponsiveTransportOfferOptions(
        val maxTravellerCount: Int,
        val defaultOffer: DefaultOffer,
    )

    data class DefaultOffer(
        val travellers: List<Traveller>,
        val additions: List<Addition>,
        val price: Price,
    )

    /**
     * Each element keeps __typename beside its fragment data because the document asks for
     * __typename next to every fragment spread. Addition and Price follow the same pattern.
     */
    data class Traveller(
        val __typename: String,
        val demandResponsiveTransportTravellerFragment: DemandResponsiveTransportTravellerFragment,
    )

    data class Addition(
        val __typename: String,
        val demandResponsiveTransportAdditionFragment: DemandResponsiveTransportAdditionFragment,
    )

    data class Price(
        val __typename: String,
        val priceFragmentV2: PriceFragmentV2,
    )

    companion object {
        const val sha256Id = "5411738df8149bc9bfd76dd6770519f08656b0db728415e9c32b9332a650c884"

        const val operationName = "getDemandResponsiveTransportOfferOptions"

        // Builds a Data instance from values supplied by the fake resolver.
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (QueryOperation) -> Unit = {},
        ): Data = buildData(OperationVariables, block, DemandOffersAdapters.DemandOfferOptionsAdapter, DemandResponsiveTransportOfferQuery.INSTANCE.demandResponsiveTransportOfferOptions, "Query", resolver, ExecutionContextHolder.getDefaultContext())

        /**
         * Fragments follow the operation, separated by double spaces. textFragment is defined
         * once, though four fields in the traveller and addition fragments use it.
         */
        fun getDocument() =
            "query getDemandResponsiveTransportOfferOptions { demandResponsiveTransportOfferOptions { maxTravellerCount defaultOffer { travellers { __typename ...demandResponsiveTransportTravellerFragment } additions { __typename ...demandResponsiveTransportAdditionFragment } price { __typename ...priceFragmentV2 } } } }  fragment textFragment on Text { key text pluralText }  fragment demandResponsiveTransportTravellerFragment on DemandResponsiveTransport_Traveller { travellerType travellerTypeText { __typename ...textFragment } travellerTypeDescription { __typename ...textFragment } count }  fragment demandResponsiveTransportAdditionFragment on DemandResponsiveTransport_TravellerAddition { travellerAdditionType travellerAdditionTypeText { __typename ...textFragment } travellerAdditionTypeDescription { __typename ...textFragment } maxCount count }  fragment priceFragmentV2 on Price_v2 { amount vatAmount }"
    }

    /**
     * The class has no constructor properties, so any two instances of this exact class are equal
     * and share one hash code, which keeps equals and hashCode consistent. Instances of a subclass
     * compare unequal to this class.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()
}
