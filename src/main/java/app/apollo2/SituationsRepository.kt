/*
 * A single suspend call fetches the situations query's data, wrapped in ApiResponse.
 */
package app.apollo2

import app.api.models.ApiResponse
import app.graphql.SituationsQuery

interface SituationsRepository {
    suspend fun fetch(): ApiResponse<SituationsQuery.Data>
}
