package no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip

/** The parameters of the active bike trip sheet; callers name them `ActiveTripParams`. */
typealias ActiveTripParams = ActivePelbeTecTripViewModelParameters
