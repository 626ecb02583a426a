package no.calvadex.app.feature.search.results

import no.calvadex.app.feature.search.results.list.SelectedSearchResult
import no.calvadex.lib.data.common.Outcome

/**
 * Only a successful outcome reaches the callback, and errors or cancellations are ignored.
 */
fun handleSearchResult(
    activityResult: Outcome<SelectedSearchResult>,
    successCallback: (SelectedSearchResult) -> Unit,
) {
    if (activityResult is Outcome.Success) {
        successCallback.invoke(activityResult.data)
    }
}
