/*
 * Lists the user's notices and records what the user did with one, by id. The list comes from a
 * query, and each action is a separate mutation on the same client.
 */
package service

import app.api.models.ApiResponse
import app.graphql.DismissNoticeMutation
import app.graphql.PreviewedNoticeMutation
import app.graphql.UserNoticesQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

interface UserNoticeService {
    suspend fun getNotices(): ApiResponse<out UserNoticesQuery.Data>

    suspend fun markRead(id: String): ApiResponse<out PreviewedNoticeMutation.Data>

    suspend fun dismiss(id: String): ApiResponse<out DismissNoticeMutation.Data>
}

class UserNoticeGraphQlService(
    private val apolloClient: GraphqlClient,
) : UserNoticeService {
    override suspend fun getNotices() = apolloClient.executeQuery(UserNoticesQuery())

    /**
     * Marking a notice as read runs PreviewedNoticeMutation with the notice id.
     */
    override suspend fun markRead(id: String) = apolloClient.executeMutation(PreviewedNoticeMutation(id))

    /**
     * Dismissing runs DismissNoticeMutation with the same id.
     */
    override suspend fun dismiss(id: String) = apolloClient.executeMutation(DismissNoticeMutation(id))
}
