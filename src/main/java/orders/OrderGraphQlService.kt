/*
 * Sends the two order mutations for RemoteOperations through the shared GraphQL client and returns
 * whatever its executeMutation gives back.
 */
package orders

import app.graphql.CompleteOrderV3Mutation
import app.graphql.CreateOrderV3Mutation
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.operations.type.CardPaymentInput
import no.calvadex.lib.api.operations.type.CyrazoPaymentInput

class OrderGraphQlService(
    private val apolloClient: GraphqlClient,
) : RemoteOperations {
    override suspend fun completeOrder(orderId: String) = apolloClient.executeMutation(CompleteOrderV3Mutation(orderId))

    /**
     * Each payment input passes through presentIfNotNull, so null inputs are left out of the
     * variables, and either, both or neither of them may be sent.
     */
    override suspend fun createOrder(ids: List<String>, cardPaymentInput: CardPaymentInput?, cyrazoPaymentInput: CyrazoPaymentInput?) =
        apolloClient.executeMutation(CreateOrderV3Mutation(ids, Optional.presentIfNotNull(cardPaymentInput), Optional.presentIfNotNull(cyrazoPaymentInput)))
}
