/*
 * Holds a fixed composable that renders ToggleLineFavouritesContent with hard-coded sample data,
 * so the screen can be drawn without a view model or repository. Data goes one way: the lambda
 * builds the transport modes and quay groups inline and passes them straight to the content. Every
 * callback is an empty lambda, so nothing shown can change state.
 */
package no.calvadex.app.feature.favourites.linefavourites

import androidx.compose.runtime.Composable
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.resources.loadResource
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TripSize
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * The lambda passes three modes (Bus, Tram, Train) with Bus selected, and one quay group, code A,
 * holding a single bus line labelled 70 whose switch is fixed at checked. The selected mode is a
 * separately built Bus entry, not a reference to the list's first element. isLoading is passed as
 * true, so whatever the content draws for loading is what appears. Colours come from
 * TransportModePreviewColor rather than real line colours.
 */
object ToggleLineFavouritesComposableSingletons {
	// Sample content with fixed line favourites for previewing the screen
	val lambda: @Composable () -> Unit = {
		ToggleLineFavouritesContent(
			transportModes = listOf(
				TransportModeDetails(
					transportMode = TransportMode.Bus,
					previewColor = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
					textPreviewColor = TransportModePreviewColor.composeTextPreviewColor(),
				),
				TransportModeDetails(
					transportMode = TransportMode.Tram,
					previewColor = TransportModePreviewColor.composePreviewColor(TransportMode.Tram),
					textPreviewColor = TransportModePreviewColor.composeTextPreviewColor(),
				),
				TransportModeDetails(
					transportMode = TransportMode.Train,
					previewColor = TransportModePreviewColor.composePreviewColor(TransportMode.Train),
					textPreviewColor = TransportModePreviewColor.composeTextPreviewColor(),
				),
			),
			selectedTransportMode = TransportModeDetails(
				transportMode = TransportMode.Bus,
				previewColor = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
				textPreviewColor = TransportModePreviewColor.composeTextPreviewColor(),
			),
			onTransportModeSelected = { },
			lineFavourites = listOf(
				QuayGroup(
					code = "A",
					description = "i Stortingsgata",
					lineItems = listOf(
						ListItem.NormalItem(
							text = "Ringen via Majorstuen",
							leading = ItemStyle.Leading.LeadingBadge(
								puckContent = PuckContent.IconAndLabel(
									loadResource(R.drawable.preview_icon),
									iconRes = TransportMode.Bus.getModeIconRes(),
									text = "70",
									size = TripSize.SMALL,
								),
							),
							trailing = ItemStyle.Trailing.TrailingSwitch(checked = true, onCheckedChange = { }),
							onClick = { },
						),
					),
					name = "Platform",
				),
			),
			isLoading = true,
		)
	}
}
