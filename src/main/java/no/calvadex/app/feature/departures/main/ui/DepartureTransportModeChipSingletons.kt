/*
 * Draws a fixed column of transport-mode chip groups from hard-coded sample modes so the chip
 * styling can be seen without live data. Two groups use DepartureTransportModeChipsGroup, which
 * takes each mode wrapped as LoadResult.Done around TransportModeWithType.Regular. A third uses
 * TransportModeChipsGroup with bare TransportModeDetails. Each colour comes from
 * TransportModePreviewColor keyed by the mode, with one shared text colour. Every selection
 * callback is empty, so tapping a chip leaves Bus selected.
 */
package no.calvadex.app.feature.departures.main.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.calvadex.app.compose.common.TransportModePreviewColor
import app.result.LoadResult
import travel.model.TransportMode
import travel.model.TransportModeDetails
import travel.model.TransportModeWithType

/**
 * Only one lambda is held here. Each recomposition of it rebuilds all the sample objects below.
 */
object DepartureTransportModeChipSingletons {
    // Shows both chip group variants with a few transport modes, bus selected
    val transportModeChipLambda: @Composable () -> Unit = {
        Column(Modifier) {
            // Two chips, Bus then Train, both already in the Done state, so no loading or failed
            // chip is shown. The selected value is built as a separate
            // TransportModeWithType.Regular rather than taken from the list, so whether the Bus
            // chip renders as selected depends on how DepartureTransportModeChipsGroup compares
            // the selection with its entries.
            DepartureTransportModeChipsGroup(
                chipsData = listOf(
                    LoadResult.Done(
                        TransportModeWithType.Regular(
                            TransportModeDetails(
                                TransportMode.Bus,
                                TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                                TransportModePreviewColor.composeTextPreviewColor(),
                            ),
                        ),
                    ),
                    LoadResult.Done(
                        TransportModeWithType.Regular(
                            TransportModeDetails(
                                TransportMode.Train,
                                TransportModePreviewColor.composePreviewColor(TransportMode.Train),
                                TransportModePreviewColor.composeTextPreviewColor(),
                            ),
                        ),
                    ),
                ),
                selectedTransportMode = TransportModeWithType.Regular(
                    TransportModeDetails(
                        TransportMode.Bus,
                        TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                        TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                ),
                onUpdateSelectedTransportMode = {},
            )
            // A fixed 16 dp gap separates the groups; the column itself adds no spacing.
            Spacer(Modifier.height(16.dp))
            // A wider set of four modes in the order Metro, Tram, Bus, Train, again all Done and
            // again with Bus selected. This shows a selected chip in the middle of the row rather
            // than at its start.
            DepartureTransportModeChipsGroup(
                chipsData = listOf(
                    LoadResult.Done(
                        TransportModeWithType.Regular(
                            TransportModeDetails(
                                TransportMode.Metro,
                                TransportModePreviewColor.composePreviewColor(TransportMode.Metro),
                                TransportModePreviewColor.composeTextPreviewColor(),
                            ),
                        ),
                    ),
                    LoadResult.Done(
                        TransportModeWithType.Regular(
                            TransportModeDetails(
                                TransportMode.Tram,
                                TransportModePreviewColor.composePreviewColor(TransportMode.Tram),
                                TransportModePreviewColor.composeTextPreviewColor(),
                            ),
                        ),
                    ),
                    LoadResult.Done(
                        TransportModeWithType.Regular(
                            TransportModeDetails(
                                TransportMode.Bus,
                                TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                                TransportModePreviewColor.composeTextPreviewColor(),
                            ),
                        ),
                    ),
                    LoadResult.Done(
                        TransportModeWithType.Regular(
                            TransportModeDetails(
                                TransportMode.Train,
                                TransportModePreviewColor.composePreviewColor(TransportMode.Train),
                                TransportModePreviewColor.composeTextPreviewColor(),
                            ),
                        ),
                    ),
                ),
                selectedTransportMode = TransportModeWithType.Regular(
                    TransportModeDetails(
                        TransportMode.Bus,
                        TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                        TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                ),
                onUpdateSelectedTransportMode = {},
            )
            // The group below lists the same four modes in the same order and also selects Bus, so
            // its output can be set against the second group's. Its selection is likewise a new
            // TransportModeDetails, matched to the list only through however
            // TransportModeChipsGroup compares them.
            Spacer(Modifier.height(16.dp))
            // This group takes plain TransportModeDetails rather than LoadResult wrappers.
            TransportModeChipsGroup(
                modes = listOf(
                    TransportModeDetails(
                        TransportMode.Metro,
                        TransportModePreviewColor.composePreviewColor(TransportMode.Metro),
                        TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                    TransportModeDetails(
                        TransportMode.Tram,
                        TransportModePreviewColor.composePreviewColor(TransportMode.Tram),
                        TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                    TransportModeDetails(
                        TransportMode.Bus,
                        TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                        TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                    TransportModeDetails(
                        TransportMode.Train,
                        TransportModePreviewColor.composePreviewColor(TransportMode.Train),
                        TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                ),
                selectedMode = TransportModeDetails(
                    TransportMode.Bus,
                    TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                    TransportModePreviewColor.composeTextPreviewColor(),
                ),
                onSelectMode = {},
            )
        }
    }
}
