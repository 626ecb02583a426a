package app.travel.tempo

import app.option.Tempo
import no.renbeto.ds.view.tetchip.ChipItem

/**
 * Represents the UI state for the Tempo screen.
 *
 * This data class holds the information needed for rendering the Tempo screen,
 * including the currently selected tempo and the list of available options for display as chips.
 *
 * @property selectedTempo The currently selected tempo value.
 * @property chipItems The list of chip items representing all available tempo options.
 */
@ConsistentCopyVisibility
data class TempoViewState internal constructor(
    val selectedTempo: Tempo,
    val chipItems: List<ChipItem<Tempo>>,
)
