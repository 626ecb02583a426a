/*
 * Pairs two flags, both false by default, for a connection error message.
 */
package no.calvadex.app.feature.home

data class HomeScreenActivityConnectionErrorState(
	val showMessage: Boolean = false,
	val isUserClosed: Boolean = false,
)
