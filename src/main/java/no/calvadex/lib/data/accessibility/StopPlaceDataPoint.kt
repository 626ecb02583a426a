package no.calvadex.lib.data.accessibility

/** A row of a stop place's accessibility page: one of its data points, or a group of options. */
sealed interface StopPlaceDataPoint
