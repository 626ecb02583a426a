/*
 * Calls the callback with the returned SearchResult only on success; every other outcome is
 * ignored.
 */
package no.calvadex.app.feature.search.results

import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.lib.data.common.Outcome

fun handleSearchResult(
    activityResult: Outcome<SearchResult>,
    successCallback: (SearchResult) -> Unit,
) {
    if (activityResult is Outcome.Success) {
        successCallback.invoke(activityResult.data)
    }
}
