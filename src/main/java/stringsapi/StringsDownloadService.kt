/*
 * Runs GetStringsQuery for the caller's version number and returns the client's ApiResponse.
 */
package stringsapi

import app.api.models.ApiResponse
import app.graphql.GetStringsQuery
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery

class StringsDownloadService(private val graphqlClient: GraphqlClient) {
    suspend fun getStrings(version: Int): ApiResponse<GetStringsQuery.Data> = graphqlClient.executeQuery(GetStringsQuery(version))
}
