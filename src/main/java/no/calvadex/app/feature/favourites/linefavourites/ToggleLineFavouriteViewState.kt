/*
 * Immutable state for the line-favourites toggle screen. The defaults describe the first render:
 * loading, with no dialog, no modes and no selection.
 */
package no.calvadex.app.feature.favourites.linefavourites

import no.renbeto.ds.view.dialogs.DialogContent
import travel.model.TransportModeDetails

data class ToggleLineFavouriteViewState(
	val dialogState: DialogContent? = null,
	val lineFavourites: List<QuayGroup> = emptyList(),
	val transportModes: List<TransportModeDetails> = emptyList(),
	val selectedTransportMode: TransportModeDetails? = null,
	val isLoading: Boolean = true,
)
