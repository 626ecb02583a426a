/*
 * Wraps the ticketOfferV3 GraphQL mutation for an Apollo client. The client sends
 * OPERATION_DOCUMENT or OPERATION_ID, with offerInput written by serializeVariables, and parses
 * the reply through adapter() into the Data tree. The root field ticketOffer_v3 has two possible
 * shapes: a ticket offer with prices, zones and notice, or a problem with a type and message. Its
 * __typename tells which shape was received. The companion's execute builds the same Data from a
 * FakeResolver, with no server involved.
 */
package app.graphql

import app.fragments.MessageFragment
import app.fragments.PriceWithVatPercentageFragment
import app.graphql.adapters.OfferInputVariableAdapter
import app.graphql.adapters.TicketOfferV3Adapters.TicketOfferV3Adapter
import app.graphql.operations.TicketOfferQuery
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
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.TicketOfferProblemType2
import no.calvadex.lib.api.operations.type.TicketOfferV3Input

/**
 *  GraphQL mutation `ticketOfferV3`, requesting a ticket offer for [offerInput]
 */
data class TicketOfferV3Mutation(
    val offerInput: TicketOfferV3Input,
) : Mutation<TicketOfferV3Mutation.Data> {
    /**
     * The text must carry every fragment it spreads, including textFragment, which is only reached
     * through messageFragment; GraphQL rejects a document whose spreads have no definition.
     */
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Lets the client send only this identifier in place of the full document when the server
     * knows it as a persisted query.
     */
    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> =
        TicketOfferV3Adapter.obj()

    /**
     * Apollo walks this tree to read and write its normalized cache. It borrows
     * TicketOfferQuery.INSTANCE.selections, so those selections must match the fields requested in
     * OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                "data",
                MutationSelections.MUTATION_TYPE,
            ).selections(
                TicketOfferQuery.INSTANCE.selections,
            ).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Only offerInput is a variable, so this is the only value written; withDefaultValues is
        // passed on unchanged.
        OfferInputVariableAdapter.writeOfferInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(
        val ticketOffer_v3: TicketOffer_v3,
    ) : Mutation.Data

    /**
     * Which of the two nullable members is filled depends on __typename matching the inline
     * fragment's type condition; if it matches neither, both stay null.
     */
    data class TicketOffer_v3(
        // Synthetic field for to get the potential typename
        val __typename: String,
        // Data class conditional on OnTicketOffer object
        val onTicketOffer: OnTicketOffer?,
        // Data class conditional on OnTicketOfferProblem object
        val onTicketOfferProblem: OnTicketOfferProblem?,
    )

    /**
     * Fields mirror the "... on TicketOffer" selection. originalPrice, activationDate and notice
     * may be absent; the rest are required.
     */
    data class OnTicketOffer(
        val id: String,
        val duration: Int,
        val validAllZones: Boolean,
        val totalPrice: TotalPrice,
        val originalPrice: OriginalPrice?,
        val zoneIdList: List<ZoneIdList>,
        val isPickup: Boolean,
        val activationDate: OffsetDateTime?,
        val notice: Notice?,
        val shouldShowAnonymousPurchaseWarning: Boolean,
    )

    /**
     * TotalPrice and OriginalPrice have the same shape but are separate classes, one for each
     * selected field.
     */
    data class TotalPrice(
        val __typename: String,
        // Unpacking [PriceWithVatPercentageFragment]
        val priceWithVatPercentageFragment: PriceWithVatPercentageFragment,
    )

    data class OriginalPrice(
        val __typename: String,
        // Unpacking [PriceWithVatPercentageFragment]
        val priceWithVatPercentageFragment: PriceWithVatPercentageFragment,
    )

    data class ZoneIdList(
        val id: String,
        val name: String,
    )

    data class Notice(
        // Synthetic field for to get the potential typename
        val __typename: String,
        // Unpacking [MessageFragment]
        val messageFragment: MessageFragment,
    )

    /**
     * Returned in place of an offer. type says what went wrong, and message carries text the user
     * can see.
     */
    data class OnTicketOfferProblem(
        val type: TicketOfferProblemType2,
        val message: Message,
    )

    data class Message(
        // Synthetic field for to get the potential typename
        val __typename: String,
        // Unpacking [MessageFragment]
        val messageFragment: MessageFragment,
    )

    companion object {
        /**
         * Paired with the document text; editing OPERATION_DOCUMENT without updating this
         * identifier leaves the two out of step.
         */
        const val OPERATION_ID: String = "4013dcacd203203dc78d3a3be316108c9f5755e668b96c62eba2b0a7d08b98a9"

        /**
         * A getter, so the string is rebuilt on each access. The "\$" escapes stop Kotlin from
         * treating $offerInput as string interpolation.
         */
        val OPERATION_DOCUMENT: String
            get() =
                ("mutation ticketOfferV3(\$offerInput: TicketOfferV3Input!) { ticketOffer_v3(ticketOfferInput: \$offerInput) { " +
                    "__typename ... on TicketOffer { id duration validAllZones totalPrice { __typename ...priceWithVatPercentageFragment } " +
                    "originalPrice { __typename ...priceWithVatPercentageFragment } zoneIdList { id name } isPickup activationDate notice { __typename ...messageFragment } " +
                    "shouldShowAnonymousPurchaseWarning } ... on TicketOfferProblem { type message { __typename ...messageFragment } } } }  " +
                    "fragment priceWithVatPercentageFragment on PriceWithVatPercentage { amount vatAmount vatPercentage }  " +
                    "fragment textFragment on Text { key text pluralText }  " +
                    "fragment messageFragment on Message { style text { __typename ...textFragment } url }")

        const val OPERATION_NAME: String = "ticketOfferV3"

        // Builds a [Data] instance from the resolver and the builder block
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data {
            // Starts from the "Mutation" root with the same selections the cache uses. Values set
            // in block are used as given, and the resolver supplies the rest.
            return buildData(
                MutationSelections.ADAPTER,
                block,
                TicketOfferV3Adapter,
                TicketOfferQuery.INSTANCE.selections,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
        }
    }
}
