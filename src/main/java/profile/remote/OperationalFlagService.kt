/*
 * Fetches the operational flags query's data, wrapped in an ApiResponse.
 */
package profile.remote

import app.api.models.ApiResponse
import app.graphql.GetOperationalFlagsQuery

interface OperationalFlagService {
    suspend fun getOperationalFlags(): ApiResponse<GetOperationalFlagsQuery.Data>
}
