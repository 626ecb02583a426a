package no.calvadex.app.feature.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.feature.situation.SituationsScreen
import no.calvadex.app.BaseActivity
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.authentication.AuthenticationActivity
import no.calvadex.app.feature.bottomnavigation.BottomNavigationTab
import no.calvadex.app.feature.bottomnavigation.BottomNavigationViewModel
import no.calvadex.app.feature.bottomnavigation.HomeNavigationEvent
import no.calvadex.app.feature.bottomnavigation.bottomNavComposable
import no.calvadex.app.feature.bottomnavigation.navigateToTopLevelRoute
import no.calvadex.app.feature.bottomnavigation.toBottomNavigationTab
import no.calvadex.app.feature.bottomnavigation.toHomeRoute
import no.calvadex.app.feature.fentetix.common.summary.FenteTixRentalSummaryActivity
import no.calvadex.app.feature.fentetix.evehicle.parking.ParkingPictureActivity
import no.calvadex.app.feature.filter.mobility.mapSettingsNavGraph
import no.calvadex.app.feature.profile.main.ProfileScreen
import no.calvadex.app.feature.ticket.information.TicketSystemDownFragment
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseActivity
import no.calvadex.app.feature.tickettab.ticketlist.TicketListScreen
import no.calvadex.app.feature.updateagreement.AgreementUpdateContract
import no.calvadex.app.widget.TicketAppWidgetReceiver
import no.calvadex.app.widget.trackTicketPurchase
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.themes.TetTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The current app's main screen: the three home tabs (travel, ticket, profile) under a bottom bar. Each tab's
 * graph joins its destination here as the tab comes into the build.
 */
class HomeScreenActivity : BaseActivity() {
    private val viewModel: HomeScreenActivityViewModel by viewModel()
    private val bottomNavigationViewModel: BottomNavigationViewModel by viewModel()
    private val analyticsClient: AnalyticsClient by inject()
    // The updated terms: the screen returns once they are accepted, and the next resume checks the profile again
    private val agreementUpdateLauncher = registerForActivityResult(AgreementUpdateContract()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TetTheme {
                val homeNavController = rememberNavController()
                val viewState by viewModel.getViewStateFlow().collectAsState()
                LaunchSharedFlowEffect(viewModel.getViewEffectFlow()) {
                    if (it is HomeScreenEvent.ShowBlockingAgreementSummary) it.agreementSummary?.let(agreementUpdateLauncher::launch)
                    // the authentication activity's flag (its KEY_FALSE) starts it on the blocking user registration
                    if (it is HomeScreenEvent.ShowBlockingUserRegistration) startActivity(Intent(this@HomeScreenActivity, AuthenticationActivity::class.java).putExtra(AuthenticationActivity.KEY_FALSE, true))
                    if (it is HomeScreenEvent.ShowImageCaptureScreen) startActivity(ParkingPictureActivity.createIntent(this@HomeScreenActivity, it.rentalId, it.eVehicleLite, it.isOnSecondPictureAttempt))
                    if (it is HomeScreenEvent.ShowRentalSummary) startActivity(Intent(this@HomeScreenActivity, FenteTixRentalSummaryActivity::class.java).putExtra(FenteTixRentalSummaryActivity.EXTRA_RENTAL_KEY, it.fenteTixRental))
                }
                // The ticket tab opens the purchase, or with ticket sales off the system-down modal (BottomNavigationScreenKt's openTicketPurchase, openTicketInformation); the widget's buy action asks for it
                LaunchSharedFlowEffect(bottomNavigationViewModel.getViewEffects()) {
                    if (it is HomeNavigationEvent.ShowNewTicketPurchaseFlow) startActivity(Intent(this@HomeScreenActivity, TicketPurchaseActivity::class.java).putExtra(TicketPurchaseActivity.EXTRA_IS_FROM_WIDGET_OR_SHORTCUT, true))
                    if (it is HomeNavigationEvent.ShowTicketSystemDownModal) TicketSystemDownFragment().showAsDialog(supportFragmentManager)
                }
                LaunchedEffect(Unit) {
                    if (intent?.extras?.getBoolean(TicketAppWidgetReceiver.OPEN_PURCHASE_TICKET_FROM_WIDGET_ARGS, false) == true) {
                        bottomNavigationViewModel.setTab(BottomNavigationTab.Ticket)
                        bottomNavigationViewModel.onLaunchTicketPurchase()
                        analyticsClient.trackTicketPurchase()
                    }
                }
                // A tab click goes through the tab's view model, which stores it; a change of tab opens its route
                LaunchedEffect(Unit) {
                    bottomNavigationViewModel.getTabEvents().collect {
                        if (it.currentlyActiveTab != it.previouslyActiveTab) homeNavController.navigateToTopLevelRoute(it.currentlyActiveTab.toHomeRoute())
                    }
                }
                Scaffold(
                    bottomBar = {
                        BottomNavbar(homeNavController, viewState.showProfileTabBadge, bottomNavigationViewModel) { route ->
                            bottomNavigationViewModel.setTab(route.toBottomNavigationTab())
                        }
                    },
                ) { padding ->
                    // The tabs' NavHost is the activity's root one: the sheets open RootRoute destinations through it
                    CompositionLocalProvider(LocalRootNavigator provides homeNavController) {
                    NavHost(homeNavController, startDestination = bottomNavigationViewModel.getInitialState().currentlyActiveTab.toHomeRoute(), modifier = Modifier.padding(padding)) {
                        bottomNavComposable<HomeRoute.TravelTab> {}
                        bottomNavComposable<HomeRoute.TicketTab> { TicketListScreen(homeNavController) }
                        bottomNavComposable<HomeRoute.ProfileTab> {
                            // The MFA nudge's handler: nothing sets showMfaNudge, so the nudge does not show
                            ProfileScreen(homeNavController, onClickMfaNudge = { _, _ -> })
                        }
                        composable<RootRoute.Situations> { SituationsScreen(onNavigateBack = { homeNavController.popBackStack() }) }
                        // the sheets' map-settings buttons open RootRoute.MapSettings; back from its first screen closes the flow
                        mapSettingsNavGraph(homeNavController, onFinish = { homeNavController.popBackStack() })
                    }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshOnResume()
    }
}
