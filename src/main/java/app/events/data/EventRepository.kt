package app.events.data

import app.api.models.ApiResponse
import app.graphql.GetReisStatisticsQuery

/** The loyalty statistics operation, as `ApolloEventRepository` implements it. */
interface EventRepository {
    suspend fun fetchEvents(): ApiResponse<GetReisStatisticsQuery.Data>
}
