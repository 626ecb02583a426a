/*
 * Immutable screen state: it starts with no items, loading shown, and surveys and interviews
 * hidden.
 */
package no.calvadex.app.feature.recruitment.activity

data class NewConceptsViewState(
    val earlyAccessItemsData: List<EarlyAccessItemData> = emptyList(),
    val isLoading: Boolean = true,
    val showUserSurveys: Boolean = false,
    val showUserInterview: Boolean = false,
)
