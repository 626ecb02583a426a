package no.calvadex.app.feature.tickettab.alrotix

/**
 * OnNavigate keeps ableToPopBack true unless a caller explicitly passes false.
 */
sealed class AlroTixNavigation {

    object BackNavigation : AlroTixNavigation()

    object UpNavigation : AlroTixNavigation()

    /**
     * Navigates to the destination identified by [route]
     */
    data class OnNavigate(
        val route: AlroTixRoute,
        val ableToPopBack: Boolean = true,
    ) : AlroTixNavigation()
}
