/*
 * Immutable state for the notifications screen: the category list, an optional dialog, a loading
 * flag, an optional offline message and the two required texts shown when notifications are
 * disabled.
 */
package no.calvadex.app.feature.profile.notifications

import no.renbeto.ds.view.dialogs.DialogContent
import no.calvadex.lib.data.notifications.model.NotificationCategory

data class NotificationViewState(
    val categoriesList: List<NotificationCategory> = emptyList(),
    val dialogState: DialogContent? = null,
    val isLoading: Boolean = false,
    val noInternetMessage: String? = null,
    val notificationDisabledButtonText: String,
    val notificationDisabledText: String,
)
