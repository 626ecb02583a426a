/*
 * Downloads the string resources for a requested version and converts the successful GraphQL query
 * data into BFFStrings through mapSuccess.
 */
package no.calvadex.lib.data.stringres

import app.graphql.GetStringsQuery
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.stringres.model.BFFStrings
import stringsapi.StringsDownloadService

class StringResRepository(private val stringsDownloadService: StringsDownloadService) :
    StringResourceRepository {
    private fun mapResult(resultData: GetStringsQuery.Data): BFFStrings {
        return BFFStrings.fromData(resultData)
    }

    /**
     * The version goes straight to the download service, and the returned Outcome is mapped so
     * callers get BFFStrings instead of raw query data.
     */
    override suspend fun getStringResource(version: Int): Outcome<BFFStrings> {
        val result = stringsDownloadService.getStrings(version = version)
        return result.mapSuccess(::mapResult)
    }
}
