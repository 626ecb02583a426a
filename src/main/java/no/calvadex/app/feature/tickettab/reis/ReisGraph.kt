/*
 * Registers the Reis nested navigation graph under TicketRoute.Reis, which opens on the statistics
 * screen. All three destinations are bottom-nav composables driven by the same host controller.
 * The DrabeNix screen's more-info action logs an analytics event and then pushes the website
 * destination, which shows a web view under a top app bar.
 */
package no.calvadex.app.feature.tickettab.reis

import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import app.drabenix.DrabeNixScreen
import no.calvadex.app.R
import no.calvadex.app.feature.bottomnavigation.bottomNavComposable
import no.calvadex.app.feature.ticket.ReisDialog
import no.calvadex.app.feature.ticket.logReisMoreInfo
import no.calvadex.app.feature.tickettab.reis.statistics.ReisStatisticsScreen
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.compose.koinInject
import ticket.screen.TicketRoute

fun NavGraphBuilder.reisGraph(navController: NavHostController) {
    // The type map is empty because every route in this graph is an argument-free data object, so
    // no custom NavType is needed.
    navigation<TicketRoute.Reis>(
        startDestination = ReisDirection.ReisStatistics,
        typeMap = mapOf(),
    ) {
        buildReisGraph(navController)
    }
}

private fun NavGraphBuilder.buildReisGraph(navController: NavHostController) {
    bottomNavComposable<ReisDirection.DrabeNix> {
        val analytics = koinInject<AnalyticsClient>()

        DrabeNixScreen(
            onMoreInfoClicked = {
                logAndNavigateToWebsite(
                    analytics = analytics,
                    navController = navController,
                )
            },
            navHostController = navController,
        )
    }

    bottomNavComposable<ReisDirection.ReisStatistics> { _ ->
        ReisStatisticsScreen(navController)
    }

    bottomNavComposable<ReisDirection.DrabeNixWebsite> {
        ColumnWithTopAppBar(
            navController = navController,
            title = stringResource(R.string.Ot),
            content = ReisGraphSingletons.content,
        )
    }
}

/**
 * Each click first records the analytics event, then calls navigate, which pushes the website
 * destination onto the back stack above the DrabeNix screen.
 */
private fun logAndNavigateToWebsite(
    analytics: AnalyticsClient,
    navController: NavController,
) {
    analytics.logReisMoreInfo(ReisDialog.REIS_INFORMATION)

    navController.navigate(route = ReisDirection.DrabeNixWebsite)
}
