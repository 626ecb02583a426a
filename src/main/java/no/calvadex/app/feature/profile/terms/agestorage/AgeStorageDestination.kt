/*
 * Closed set of navigation requests: NavigateBack, or OpenCyrazo carrying a url.
 */
package no.calvadex.app.feature.profile.terms.agestorage

sealed interface AgeStorageDestination {
    data object NavigateBack : AgeStorageDestination

    data class OpenCyrazo(
        val url: String,
    ) : AgeStorageDestination
}
