/*
 * Defines the two one-off outcomes the delete-account view model can report: an error message or a
 * completed deletion.
 */
package no.calvadex.app.feature.profile.delete

sealed class DeleteAccountEvent {
    data class ShowError(
        val errorMessage: String,
    ) : DeleteAccountEvent()

    object AccountDeleted : DeleteAccountEvent()
}
