/*
 * Immutable snapshot the screen renders: the selected step and the chip options.
 */
package transfertime

import no.renbeto.ds.view.tetchip.ChipItem
import app.option.Step

data class TransferTimeViewState(
    val selectedTransferTime: Step,
    val chipItems: List<ChipItem<Step>>,
)
