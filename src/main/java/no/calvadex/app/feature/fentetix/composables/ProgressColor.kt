package no.calvadex.app.feature.fentetix.composables

/** The colour of a rental's progress bar, from the share of the trip left. */
enum class ProgressColor { RED, ORANGE, GREEN }
