package no.calvadex.app.feature.profile.terms.agestorage

import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem

/**
 * Represents the state of the AgeRow.
 *
 * @param ageRow Represents the state inside the AgeRow.
 * @param listTextLabel Represents the text label of the list.
 * @param list Represents the list items.
 * @param revokeAgeDialogState Represents the state of the dialog for deleting age,
 * when not shown is represented by null.
 * @param storeAgeDialogState Represents the state of the dialog for storing age,
 * when not shown is represented by null.
 */
data class AgeStorageViewState(
    val ageRow: AgeState = AgeState.Loading,
    val listTextLabel: String? = null,
    val list: List<ListItem.NormalItem>? = null,
    val revokeAgeDialogState: DialogContent? = null,
    val storeAgeDialogState: DialogContent.Action? = null,
) {
    /**
     * AgeState sealed interface represents the different states of the age of the user.
     *
     * The function of this sealed interface is to ensure that the state of the age row is properly handled.
     */
    sealed interface AgeState {
        /**
         * Represents the state where the age of the user is being retrieved.
         * This state indicates that a loading operation is in progress.
         */
        data object Loading : AgeState

        /**
         * Represents the state where the age of the user has been stored.
         *
         * @param ageText The string value associated with the age state.
         */
        data class StoredAge(val ageText: String) : AgeState

        /**
         * Represents the state where the age of the user has not been stored.
         *
         * @param ageText The text to represent the age of the user.
         */
        data class AgeNotStored(val ageText: String) : AgeState

        /**
         * Represents the state where an error has occurred while retrieving the age of the user.
         *
         * @param errorText The text to represent the error.
         */
        data class Error(val errorText: String) : AgeState
    }
}
