/*
 * Implements RemoteApi by turning each call into one GraphQL operation built from its arguments
 * and sent through the injected GraphqlClient, whose ApiResponse is returned as is. Writes go
 * through executeMutation, while the card list read uses the imported executeQuery extension. The
 * class keeps no state, so calls need no set order.
 */
package app.api

import app.api.models.ApiResponse
import app.graphql.CreatePaymentMethodMutation
import app.graphql.DeleteCardMutation
import app.graphql.GetCardsQuery
import app.graphql.SavePaymentMethodMutation
import app.graphql.SetPaymentMethodNameMutation
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.operations.type.PaymentProvider

class ApolloRentalDataSource(
    private val apolloClient: GraphqlClient,
) : RemoteApi {
    /**
     * Wraps the transaction ID in a SavePaymentMethodMutation and returns that mutation's Data
     * response.
     */
    override suspend fun getStop(transactionId: String): ApiResponse<SavePaymentMethodMutation.Data> {
        val mutation = SavePaymentMethodMutation(transactionId)
        return apolloClient.executeMutation(mutation)
    }

    override suspend fun getDepartures(): ApiResponse<GetCardsQuery.Data> = apolloClient.executeQuery(GetCardsQuery())

    /**
     * The card ID is the only input to a DeleteCardMutation.
     */
    override suspend fun getQuay(cardId: String): ApiResponse<DeleteCardMutation.Data> {
        val mutation = DeleteCardMutation(cardId)
        return apolloClient.executeMutation(mutation)
    }

    override suspend fun getJourneys(provider: PaymentProvider): ApiResponse<CreatePaymentMethodMutation.Data> {
        val mutation = CreatePaymentMethodMutation(provider)
        return apolloClient.executeMutation(mutation)
    }

    /**
     * Both arguments feed one SetPaymentMethodNameMutation, cardId first and name second.
     */
    override suspend fun getTripPattern(
        cardId: String,
        name: String,
    ): ApiResponse<SetPaymentMethodNameMutation.Data> {
        val mutation = SetPaymentMethodNameMutation(cardId, name)
        return apolloClient.executeMutation(mutation)
    }
}
