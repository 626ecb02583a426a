/*
 * Reads the early access features and lets the user join or leave one by id. Each method runs one
 * GraphQL operation on the shared client: a query for the list, and a mutation each for enabling
 * and disabling.
 */
package service

import app.api.models.ApiResponse
import app.graphql.AddEarlyAccessUserMutation
import app.graphql.EarlyAccessFeaturesQuery
import app.graphql.RemoveEarlyAccessUserMutation
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

interface EarlyAccessFeatureService {
    suspend fun getEarlyAccessFeatures(): ApiResponse<EarlyAccessFeaturesQuery.Data>

    suspend fun enableEarlyAccessFeature(featureId: String): ApiResponse<AddEarlyAccessUserMutation.Data>

    suspend fun disableEarlyAccessFeature(featureId: String): ApiResponse<RemoveEarlyAccessUserMutation.Data>
}

class EarlyAccessFeatureGraphQlService(
    private val apolloClient: GraphqlClient,
) : EarlyAccessFeatureService {
    override suspend fun getEarlyAccessFeatures() = apolloClient.executeQuery(EarlyAccessFeaturesQuery())

    /**
     * Enabling runs AddEarlyAccessUserMutation with the feature id.
     */
    override suspend fun enableEarlyAccessFeature(featureId: String) =
        apolloClient.executeMutation(AddEarlyAccessUserMutation(featureId))

    /**
     * Disabling runs RemoveEarlyAccessUserMutation with the same kind of id.
     */
    override suspend fun disableEarlyAccessFeature(featureId: String) =
        apolloClient.executeMutation(RemoveEarlyAccessUserMutation(featureId))
}
