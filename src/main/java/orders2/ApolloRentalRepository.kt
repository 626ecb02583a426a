/*
 * Implements ShopOperations on top of a GraphqlClient and keeps no state of its own. Each method
 * builds one GraphQL operation from its arguments and returns the client's ApiResponse unchanged.
 * Queries go through executeQuery and mutations through executeMutation.
 */
package orders2

import app.api.models.ApiResponse
import s7.ConfirmCompleteSettlementMutation
import app.graphql.OutstandingOrderQuery
import app.graphql.OutstandingOrdersQuery
import app.graphql.SettleOutstandingOrderMutation
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.operations.type.CardPaymentInput
import no.calvadex.lib.api.operations.type.OutstandingOrderType
import no.calvadex.lib.api.operations.type.CyrazoPaymentInput

class ApolloRentalRepository(
    private val apolloClient: GraphqlClient,
) : ShopOperations {
    override suspend fun getOutstandingOrder(orderId: String) = apolloClient.executeQuery(OutstandingOrderQuery(orderId))

    /**
     * Only orders of type MOBILITY_RENTAL are requested, so outstanding orders of other types are
     * not returned here.
     */
    override suspend fun getOutstandingOrders() =
        apolloClient.executeQuery(OutstandingOrdersQuery(listOf(OutstandingOrderType.MOBILITY_RENTAL)))

    override suspend fun confirmCompleteSettlement(orderId: String): ApiResponse<ConfirmCompleteSettlementMutation.Data> {
        val mutation = ConfirmCompleteSettlementMutation(orderId)
        return apolloClient.executeMutation(mutation)
    }

    override suspend fun settleOutstandingOrder(
        orderId: String,
        cardPaymentInput: CardPaymentInput?,
        cyrazoPaymentInput: CyrazoPaymentInput?,
    ): ApiResponse<SettleOutstandingOrderMutation.Data> {
        // A null payment input becomes Optional.Absent, so that field is left out of the mutation
        // variables instead of being sent as an explicit null. The code does not check how many
        // inputs are given: both, one or neither may be passed.
        val mutation =
            SettleOutstandingOrderMutation(
                cardPaymentInput = Optional.presentIfNotNull(cardPaymentInput),
                orderId = orderId,
                cyrazoPaymentInput = Optional.presentIfNotNull(cyrazoPaymentInput),
            )
        return apolloClient.executeMutation(mutation)
    }
}
