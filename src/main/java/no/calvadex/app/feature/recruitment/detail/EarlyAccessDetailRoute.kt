/*
 * Closed set of navigation events the early-access detail screen can emit; only the how-it-works
 * event carries data, a route name.
 */
package no.calvadex.app.feature.recruitment.detail

sealed class EarlyAccessDetailRoute {
    object BackRoute : EarlyAccessDetailRoute()

    data class OpenHowDoItWorksScreen(
        val routeName: String,
    ) : EarlyAccessDetailRoute()

    object CloseRoute : EarlyAccessDetailRoute()

    object DismissRoute : EarlyAccessDetailRoute()
}
