/*
 * Immutable snapshot of the template screen, where the callbacks travel with the data and a null
 * dialogState means no dialog.
 */
package no.calvadex.app.compose.template

import no.renbeto.ds.view.dialogs.DialogContent

data class TemplateViewState(
    val templateTitle: String,
    val templateItemTitle: String,
    val onButtonClick: () -> Unit,
    val onTemplateItemClick: () -> Unit,
    val dialogState: DialogContent? = null,
)
