/*
 * Defines six fixed destinations as singletons, each carrying its own route string;
 * AlroTixNavigation.OnNavigate carries one of them to pick the next screen.
 */
package no.calvadex.app.feature.tickettab.alrotix

/**
 * Keep each route string distinct, because a destination is identified by its string.
 */
sealed class AlroTixRoute(
    val route: String,
) {
    object TravelerZoneRoute : AlroTixRoute(
        route = "alroTixTravelerZoneRoute",
    )

    object InformationRoute : AlroTixRoute(
        route = "alroTixInformationRoute",
    )

    object SummaryRoute : AlroTixRoute(
        route = "alroTixSummaryRoute",
    )

    object PaymentMethodRoute : AlroTixRoute(
        route = "alroTixPaymentMethodRoute",
    )

    object NotificationsRoute : AlroTixRoute(
        route = "alroTixNotificationsRoute",
    )

    object ConfirmationRoute : AlroTixRoute(
        route = "alroTixConfirmationRoute",
    )
}
