/*
 * Wraps ApiClient so that queries, subscriptions and mutations whose operation id is listed in
 * MockedOperations are answered locally, while all others go to the parent client unchanged. Each
 * override checks the id first, then either asks MockedOperations for a canned result or calls
 * super with the original arguments.
 */
package mock

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Subscription
import kotlinx.coroutines.flow.Flow
import monitoring.datadog.AppLogger
import app.api.models.ApiResponse
import no.calvadex.lib.api.ApiClient
import no.calvadex.lib.api.deviceID.DeviceID
import no.calvadex.lib.api.token.TokenUseCase

/**
 * ApiClient that uses mocked responses for selected operations.
 */
class MockAwareApiClient(
    apolloClient: ApolloClient,
    apolloClientWithAuthentication: ApolloClient,
    tokenUseCase: TokenUseCase,
    deviceID: DeviceID,
    appLogger: AppLogger,
) : ApiClient(
        apolloClient,
        apolloClientWithAuthentication,
        tokenUseCase,
        deviceID,
        appLogger,
    ) {
    override suspend fun <D : Query.Data> executeQuery(
        operation: Query<D>,
        useCache: Boolean,
    ): ApiResponse<out D> {
        // For mocked queries useCache is ignored, and the response comes straight from the fixture
        // table.
        return if (MockedOperations.isMocked(operation.id())) {
            MockedOperations.getQueryResponseAsApiResult<D>(operation.id())
        } else {
            super.executeQuery(operation, useCache)
        }
    }

    override fun <T : Subscription.Data> watchQuery(
        subscription: Subscription<T>,
        useCache: Boolean,
    ): Flow<ApiResponse<T>> {
        return if (MockedOperations.isMocked(subscription.id())) {
            // A mocked subscription gets the empty flow, so its collectors finish without
            // receiving any item.
            MockedOperations.getSubscriptionResponse(subscription.id())
        } else {
            super.watchQuery(subscription, useCache)
        }
    }

    override suspend fun <D : Mutation.Data> executeMutation(mutation: Mutation<D>): ApiResponse<out D> =
        if (MockedOperations.isMocked(mutation.id())) {
            MockedOperations.getMutationResponseAsApiResult<D>(mutation.id())
        } else {
            // Mutations take no cache flag, so only the mutation itself is forwarded.
            super.executeMutation<D>(mutation)
        }
}
