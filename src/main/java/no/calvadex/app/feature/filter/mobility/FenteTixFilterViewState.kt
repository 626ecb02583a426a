package no.calvadex.app.feature.filter.mobility

import ui.message.MessageState
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem

/** State for the micro mobility filter view. */
data class FenteTixFilterViewState(
    val filterItems: List<ListItem>,
    val tutorialItems: List<ListItem>,
    val surveyItems: List<ListItem>,
    val isLoading: Boolean,
    val statusMessage: MessageState? = null,
    val showCloseMessage: MessageState? = null,
    val dialogState: DialogContent? = null,
    val onLocationPermission: (Boolean, Boolean) -> Unit,
    val retryAction: () -> Unit,
) {
    /**
     * Whether loading is done and there are no filter items.
     */
    val isEmptyWithoutFilters: Boolean
        get() = !isLoading && filterItems.isEmpty()
}
