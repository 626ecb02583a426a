/*
 * Describes the pickupDeliveryInfo query, which looks up pickup and delivery details by a code
 * string. serializeVariables() hands that code to CodeFieldWriter.writeCode. The response is
 * parsed by PickupDeliveryInfoDataAdapter against the selections returned by rootField(). build()
 * makes a Data from a builder block, and the resolver fills any field the block leaves unset.
 */
package app.graphql

import app.graphql.adapters.CodeFieldWriter
import app.graphql.adapters.PickupDeliveryInfoAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.PickupDeliveryInfoFragment
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import app.schema.TypeRegistry

/**
 * code is the only variable, so two queries with the same code are equal and hash alike.
 */
data class PickupDeliveryInfoQuery(
    val code: String,
) : Query<PickupDeliveryInfoQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = documentText()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // writeCode receives the whole query and takes code from it, and the document declares
        // that variable as String!.
        CodeFieldWriter.writeCode(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * The same PickupDeliveryInfoDataAdapter is passed to build(), so parsing and building share
     * one adapter.
     */
    override fun adapter(): Adapter<Data> = PickupDeliveryInfoAdapter.PickupDeliveryInfoDataAdapter.obj()

    /**
     * app.graphql.operations.PickupDeliveryInfoQuery.instance.operations and the adapter from adapter() are the same pair
     * that build() uses. Change them together.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.PickupDeliveryInfoQuery.instance.operations)
            .build()

    /**
     * pickupDeliveryInfo is non-null here, unlike vehicleDetails_v2 in GetEVehicleQuery.
     */
    data class Data(
        val pickupDeliveryInfo: PickupDeliveryInfo,
    ) : Query.Data

    /**
     * The fragment's fields are reached through pickupDeliveryInfoFragment, and __typename comes
     * from the explicit selection in the document.
     */
    data class PickupDeliveryInfo(
        val __typename: String,
        val pickupDeliveryInfoFragment: PickupDeliveryInfoFragment,
    )

    /**
     * This class shares its simple name with app.graphql.operations.PickupDeliveryInfoQuery, so
     * every reference to that one, here and in rootField(), is written fully qualified.
     */
    companion object {
        const val OPERATION_ID: String =
                "faf62330d1258a007b2c7877b36b24d8980ca5a035826f9b69fcbabfb2efd6d1"

        const val OPERATION_NAME: String = "pickupDeliveryInfo"

        /**
         * The string carries all five fragments because the spreads chain.
         * PickupDeliveryInfoFragment uses TicketProductInformationFragment, which uses
         * PassengerFragmentV2 and ZoneFragmentV2, and PassengerFragmentV2 in turn uses
         * PassengerTypeTextFragment. Dropping any one of them leaves a spread with no definition,
         * and GraphQL rejects that document.
         */
        fun documentText(): String = "query pickupDeliveryInfo(\$code: String!) { pickupDeliveryInfo(code: \$code) { __typename ...PickupDeliveryInfoFragment } }  fragment PassengerTypeTextFragment on PassengerText { description name namePlural }  fragment PassengerFragmentV2 on Passenger_v2 { numberOfPassengers passengerType readablePassengerTypeText { __typename ...PassengerTypeTextFragment } }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment TicketProductInformationFragment on TicketProductInformation { ticketType readableTicketType { description productName } passengers { __typename ...PassengerFragmentV2 } zoneList { __typename ...ZoneFragmentV2 } validAllZones startDate changeStartDateAllowed }  fragment PickupDeliveryInfoFragment on PickupDeliveryInfo { id pickupExpirationDate ticketInformation { __typename ...TicketProductInformationFragment } }"

        // Builds response data from the builder block, the resolver supplying unset fields
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = { },
        ): Data = buildData(OperationVariables, block,
                PickupDeliveryInfoAdapter.PickupDeliveryInfoDataAdapter, app.graphql.operations.PickupDeliveryInfoQuery.instance.operations, "Query", resolver,
                ExecutionContextHolder.defaultContext)
    }
}
