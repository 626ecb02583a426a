/*
 * Describes one GraphQL query that asks for ticket options for a list of trip legs and returns a
 * single result whose concrete type is one of six variants. Apollo drives it through the `Query`
 * overrides: `document()`, `name()` and `id()` identify the request, and `serializeVariables`
 * writes `legs` and `includeStagingProducts` as variables. `adapter()` parses the response JSON
 * into `Data`, and `rootField()` gives the compiled selection tree for the same response. The
 * companion object holds the query text and its identifiers, plus `buildData` for making fake
 * responses that go through the same adapter and selections.
 */
package app.graphql

import app.graphql.operations.TicketsForTripQuery
import app.fragments.AdditionZoneNeededFragment
import no.calvadex.lib.api.operations.type.OperationVariables
import app.fragments.TicketNeededFragment
import app.graphql.adapters.LegsFilterAdapter
import app.graphql.adapters.GeneratedAdapters.TicketsForTripAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.TicketForRenteBex_v2
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

/**
 * The two properties are the operation's variables. The document declares `$legs` as a non-null
 * list of non-null `TicketForRenteBex_v2` and `$includeStagingProducts` as a non-null Boolean, so
 * both always have to be sent.
 */
data class GetTicketsForTripV2Query(
    val legs: List<TicketForRenteBex_v2>,
    val includeStagingProducts: Boolean,
) : Query<GetTicketsForTripV2Query.Data> {
    /**
     * The document selects `__typename` and then one inline fragment per possible result type.
     * Each nullable `on…` property matches one of those fragments, and the values read are the
     * fields that fragment selects, such as `type` or `ticketId`.
     */
    data class TicketsForTripV2(
        val __typename: String,
        val onUnsupported: OnUnsupported?,
        val onNoTicketNeeded: OnNoTicketNeeded?,
        val onValidTicket: OnValidTicket?,
        val onPartiallySupported: OnPartiallySupported?,
        val onTicketNeeded: OnTicketNeeded?,
        val onAdditionalZonesNeeded: OnAdditionalZonesNeeded?,
    )

    data class OnUnsupported(
        val type: String,
    )

    data class OnNoTicketNeeded(
        val type: String,
    )

    data class OnValidTicket(
        val ticketId: String,
    )

    data class OnPartiallySupported(
        val type: String,
    )

    /**
     * Keeps `__typename` next to the named fragment. In the document, the `TicketNeeded` branch
     * selects `__typename` together with `...TicketNeededFragment`.
     */
    data class OnTicketNeeded(
        val __typename: String,
        val ticketNeededFragment: TicketNeededFragment,
    )

    /**
     * Same shape as `OnTicketNeeded`, for the `AdditionalZonesNeeded` branch that spreads
     * `AdditionZoneNeededFragment`.
     */
    data class OnAdditionalZonesNeeded(
        val __typename: String,
        val additionZoneNeededFragment: AdditionZoneNeededFragment,
    )

    /**
     * Wraps the one root field `ticketsForTrip_v2`. It is non-null here because the root selection
     * is read directly as a `TicketsForTripV2`.
     */
    data class Data(val ticketsForTrip_v2: TicketsForTripV2) : Query.Data

    override fun document(): String = document

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * The generated adapter is wrapped with `obj()` so the response is read and written as a JSON
     * object of the `Data` shape.
     */
    override fun adapter(): Adapter<Data> =
        TicketsForTripAdapter.obj()

    // Root "data" field of the Query type with this operation's selections
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = OperationVariables.queryType)
            .selections(selections = TicketsForTripQuery.INSTANCE.ticketsForTripV2Selections)
            .build()

    /**
     * Writing is handed to `LegsFilterAdapter`, which receives this whole query instance along
     * with `withDefaultValues`. The JSON it writes has to match the variable names and types
     * declared in `document`.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        LegsFilterAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object {
        // Builds fake response data, filling unset fields through the resolver
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data {
            // The "Query" type name must match OperationVariables, and the selections must be the same root
            // used by rootField, or the fake data will not fit the adapter.
            return com.apollographql.apollo.api.buildData(
                OperationVariables,
                block,
                TicketsForTripAdapter,
                TicketsForTripQuery.INSTANCE.ticketsForTripV2Selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
        }

        /**
         * This is a getter, so the string is produced on each access rather than stored. It holds
         * the operation plus every fragment it references, directly or through nesting:
         * `TicketNeededFragment` pulls in `ProductFragment`, which pulls in
         * `AddonProductFragment`, `PriceFragment`, and so on. A fragment definition missing from
         * this text would make the document fail validation.
         */
        val document: String
            get() = "query getTicketsForTrip_v2(\$legs: [TicketForRenteBex_v2!]!, \$includeStagingProducts: Boolean!) { ticketsForTrip_v2(legs: \$legs, includeStagingProducts: \$includeStagingProducts) { __typename ... on Unsupported { type } ... on NoTicketNeeded { type } ... on ValidTicket { ticketId } ... on PartiallySupported { type } ... on TicketNeeded { __typename ...TicketNeededFragment } ... on AdditionalZonesNeeded { __typename ...AdditionZoneNeededFragment } } }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment ProductExtraFilterFragment on ProductExtraFilter { zone line stop transportMode }  fragment ProductPriceVatInformationFragment on ProductPriceVatInformation { name description vatPercentage }  fragment ProductPriceFixedFragment on ProductPriceFixed { vat { __typename ...ProductPriceVatInformationFragment } grossAmount vatAmount }  fragment ProductPriceGBFSFragment on ProductPriceGBFS { vat { __typename ...ProductPriceVatInformationFragment } reservationAmount startPrice minutePrice pausingPrice kmPrice }  fragment ProductPriceVariableFragment on ProductPriceVariable { vat { __typename ...ProductPriceVatInformationFragment } minAmount maxAmount }  fragment PriceFragment on Price { __typename ... on ProductPriceFixed { __typename ...ProductPriceFixedFragment } ... on ProductPriceGBFS { __typename ...ProductPriceGBFSFragment } ... on ProductPriceVariable { __typename ...ProductPriceVariableFragment } }  fragment ProductUserProfileTextFragment on ProductUserProfileText { name namePlural description }  fragment ProductDetailsFragment on ProductDetails { __typename ... on ProductZoneToZoneProductDetails { drabeNexAllowed duration numberOfZones isValidAllZones groupTicketAllowed maxNumberOfTravellers requiresOtherTicket } ... on ProductAreaTicketProductDetails { drabeNexAllowed requiresOtherTicket duration groupTicketAllowed maxNumberOfTravellers area } ... on ProductStopToStopTicketProductDetails { drabeNexAllowed requiresOtherTicket duration groupTicketAllowed maxNumberOfTravellers stopPlaceFrom stopPlaceTo } ... on ProductStopToStopTicketCollectionProductDetails { nrOfProducts } }  fragment IconFragment on Icon { __typename ... on IconReference { key } ... on IconSVG { data } }  fragment AddonProductFragment on Product { id productType title productGroupKey filter { __typename ...ProductExtraFilterFragment } description tags price { __typename ...PriceFragment } userType userText { __typename ...ProductUserProfileTextFragment } productDetails { __typename ...ProductDetailsFragment } icon { __typename ...IconFragment } }  fragment ProductFragment on Product { id productType title productGroupKey filter { __typename ...ProductExtraFilterFragment } description price { __typename ...PriceFragment } userType userText { __typename ...ProductUserProfileTextFragment } productDetails { __typename ...ProductDetailsFragment } icon { __typename ...IconFragment } addonProduct { class product { __typename ...AddonProductFragment } } }  fragment TicketNeededFragment on TicketNeeded { zones { __typename ...ZoneFragmentV2 } activationDate products { __typename ...ProductFragment } }  fragment ExtendedTicketWithProductsFragment on ExtendedTicketWithProducts { zones { __typename ...ZoneFragmentV2 } extendedTicketId products { __typename ...ProductFragment } }  fragment AdditionZoneNeededFragment on AdditionalZonesNeeded { extendedTicketsAndProducts { __typename ...ExtendedTicketWithProductsFragment } activationDate }"

        /**
         * Must equal the operation name written after `query` in `document`.
         */
        const val OPERATION_NAME: String = "getTicketsForTrip_v2"

        /**
         * Returned by `id()` as this operation's identifier, so it has to stay in step with the
         * exact text of `document`.
         */
        const val OPERATION_ID: String = "1b287c6c6aa20d0a55f87d205fda8303ddc67c586fc4689a89e5a7aaf0a14f7a"
    }
}
