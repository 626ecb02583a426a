/*
 * Holds the operation ids that MockAwareApiClient answers locally and maps ids to fixture
 * responses. isMocked is the gate: only ids in mockedOperationIds reach the response functions,
 * which then pick a fixture by the same id or fall back to a FatalError.
 */
package mock

import app.agreement.fixtures.AgreementFixtures
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query
import errorcode.ApiErrorCode
import app.fixtures.PointOfInterestFixture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.api.models.ApiResponse
import com.apollographql.apollo.api.Subscription
import app.profile.data.ProfileQueryFactory
import app.rental.RentalTestData

object MockedOperations {
    /**
     * Ids are compared as exact strings, so adding one here without a matching branch in the query
     * or mutation table makes that operation return the FatalError.
     */
    private val mockedOperationIds =
        listOf(
            "9e0c47a9cad6636de352359f44c0e65dcb637c7bc38d93ede0aa8451711c0597",
            "b4a51a050db4c3670d97942a5add7a14d89e06c3472c580dcbe58cc88c77ad4b",
            "6a0d3f3d2436e83ac92251120517ab3510734738837259dcc476a6697a1f021f",
            "46cb436d21f2c106ef6e44bd8fa5da51d6c90120b712124e45c844104cd34623",
            "4ff12ad9f2ab8194051c983f0f9f8cc30b53936d9bbb426a78313a8d4e2e2577",
            "1dd84d05793b2a4122f4b86ec315dde61bf7fc1b87a9bacd6133e9c740262bbb",
        )

    fun isMocked(operationId: String): Boolean = mockedOperationIds.contains(operationId)

    /**
     * Every mocked subscription gets the same empty flow, whatever its id.
     */
    fun <D : Subscription.Data> getSubscriptionResponse(operationId: String): Flow<ApiResponse<D>> = emptyFlow()

    /**
     * The cast is unchecked because D is erased at run time, so a fixture whose data type differs
     * from the caller's D fails only later, with a ClassCastException where the data is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun <D : Query.Data> getQueryResponseAsApiResult(operationId: String): ApiResponse<D> =
        when (operationId) {
            "1dd84d05793b2a4122f4b86ec315dde61bf7fc1b87a9bacd6133e9c740262bbb" ->
                PointOfInterestFixture.createFixture() as ApiResponse<D>
            "6568c958652ebd9c4dfbb70144a63f122958b3b003397f5d6cf5f9401fec0443" ->
                AgreementFixtures.createWithAgreements() as ApiResponse<D>
            "46cb436d21f2c106ef6e44bd8fa5da51d6c90120b712124e45c844104cd34623" ->
                RentalTestData.activeScenario() as ApiResponse<D>
            "4ff12ad9f2ab8194051c983f0f9f8cc30b53936d9bbb426a78313a8d4e2e2577" ->
                RentalTestData.receiptScenario() as ApiResponse<D>
            "f18f2a0f745d3ab22356d8758ea10028a4cfba583fa93509e737b1eda28c68fb" ->
                ProfileQueryFactory.createProfileQuery() as ApiResponse<D>
            else -> ApiResponse.ErrorResult.FatalError(ApiErrorCode.OTHER_ERROR, errorMessageValue = "No mocked response")
        }

    /**
     * Mutation ids resolve the same way; an id found in none of these branches, such as a query id
     * passed here, yields FatalError with OTHER_ERROR and the message "No mocked response".
     */
    @Suppress("UNCHECKED_CAST")
    fun <D : Mutation.Data> getMutationResponseAsApiResult(operationId: String): ApiResponse<D> =
        when (operationId) {
            "6a0d3f3d2436e83ac92251120517ab3510734738837259dcc476a6697a1f021f" ->
                RentalTestData.endedScenario() as ApiResponse<D>
            "3bb181ef7593cca790ecda307e1ffb01900c965deefe7b74b7c952c41826586f" ->
                AgreementFixtures.createEmpty() as ApiResponse<D>
            "9e0c47a9cad6636de352359f44c0e65dcb637c7bc38d93ede0aa8451711c0597" ->
                RentalTestData.startedScenario() as ApiResponse<D>
            "b4a51a050db4c3670d97942a5add7a14d89e06c3472c580dcbe58cc88c77ad4b" ->
                RentalTestData.emptyScenario() as ApiResponse<D>
            else -> ApiResponse.ErrorResult.FatalError(ApiErrorCode.OTHER_ERROR, errorMessageValue = "No mocked response")
        }
}
