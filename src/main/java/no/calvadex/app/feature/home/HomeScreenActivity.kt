package no.calvadex.app.feature.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.feature.situation.SituationsScreen
import no.calvadex.app.BaseActivity
import no.calvadex.app.common.extensions.getParcelableExtraCompat
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.component.bottomsheet2.BottomSheetHost
import no.calvadex.app.component.map2.MapBindingHolder
import no.calvadex.app.component.map2.MapStyle
import no.calvadex.app.feature.authentication.AuthenticationActivity
import no.calvadex.app.feature.fentetix.common.agreement.acceptAgreementNavigation
import no.calvadex.app.feature.fentetix.common.summary.FenteTixRentalSummaryActivity
import no.calvadex.app.feature.fentetix.evehicle.parking.ParkingPictureActivity
import no.calvadex.app.feature.fentetix.evehicle.qrcode.ui.EVehicleScanQrCodeActivity
import no.calvadex.app.feature.filter.mobility.mapSettingsNavGraph
import no.calvadex.app.feature.profile.main.createPasswordNavigation
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute
import no.calvadex.app.feature.travel.drt.demandResponsiveTransportNavigation
import no.calvadex.app.feature.updateagreement.AgreementUpdateContract
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.themes.TetTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The current app's main screen: the three home tabs (travel, ticket, profile) under a bottom bar
 * (BottomNavigationScreen), in the root NavHost.
 */
class HomeScreenActivity : BaseActivity(), BottomSheetHost {
    private val viewModel: HomeScreenActivityViewModel by viewModel()
    private val userPrefs: UserPrefs by inject()
    // The travel tab's map: the developer setting's style where one is saved, else the default light style
    private val mapViewFactory: MapViewFactory by inject { parametersOf(this, userPrefs.getMapboxStyleUrl() ?: MapStyle.DefaultLight.styleUrl) }
    private val mapBindingHolder = MapBindingHolder()
    // The updated terms: the screen returns once they are accepted, and the next resume checks the profile again
    private val agreementUpdateLauncher = registerForActivityResult(AgreementUpdateContract()) {}
    // My space's scan button (BottomSheetHost.hide()) starts the QR scanner; the vehicle it returns opens its e-vehicle flow
    private val scanQrCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtraCompat<EVehicleLite>(EVehicleScanQrCodeActivity.EXTRA_EVEHICLE)?.let(viewModel::onScanQRCodeResult)
    }
    // My space's location-permission button (BottomSheetHost.show()) asks for the permission; the result is not read
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun hide() = scanQrCodeLauncher.launch(Intent(this, EVehicleScanQrCodeActivity::class.java))

    override fun show() = locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TetTheme {
                val homeNavController = rememberNavController()
                LaunchSharedFlowEffect(viewModel.getViewEffectFlow()) {
                    if (it is HomeScreenEvent.ShowBlockingAgreementSummary) it.agreementSummary?.let(agreementUpdateLauncher::launch)
                    // the authentication activity's flag (its KEY_FALSE) starts it on the blocking user registration
                    if (it is HomeScreenEvent.ShowBlockingUserRegistration) startActivity(Intent(this@HomeScreenActivity, AuthenticationActivity::class.java).putExtra(AuthenticationActivity.KEY_FALSE, true))
                    if (it is HomeScreenEvent.ShowImageCaptureScreen) startActivity(ParkingPictureActivity.createIntent(this@HomeScreenActivity, it.rentalId, it.eVehicleLite, it.isOnSecondPictureAttempt))
                    if (it is HomeScreenEvent.ShowRentalSummary) startActivity(Intent(this@HomeScreenActivity, FenteTixRentalSummaryActivity::class.java).putExtra(FenteTixRentalSummaryActivity.EXTRA_RENTAL_KEY, it.fenteTixRental))
                }
                // The activity's root NavHost: home (the tabs under their bar, BottomNavigationScreen) and the routes outside
                // the tab graphs that the sheets open through LocalRootNavigator
                val rootNavController = rememberNavController()
                CompositionLocalProvider(LocalRootNavigator provides rootNavController) {
                    NavHost(rootNavController, startDestination = RootRoute.HomeScreen) {
                        composable<RootRoute.HomeScreen> {
                            BottomNavigationScreen(viewModel, homeNavController, mapViewFactory, mapBindingHolder)
                        }
                        composable<RootRoute.Situations> { SituationsScreen(onNavigateBack = { rootNavController.popBackStack() }) }
                        // the sheets' map-settings buttons open RootRoute.MapSettings; back from its first screen closes the flow
                        mapSettingsNavGraph(rootNavController, onFinish = { rootNavController.popBackStack() })
                        // the profile's MFA password setup (user details, the MFA nudge) opens on the root navigator
                        createPasswordNavigation(rootNavController, homeNavController, onDone = { rootNavController.popBackStack() })
                        // the travel suggestions' and on-demand sheets open the on-demand routes; closing leaves the whole graph
                        demandResponsiveTransportNavigation(
                            rootNavController,
                            onClose = { rootNavController.popBackStack(RootRoute.DemandResponsiveTransport, inclusive = true) },
                            onNavigateToHelpAndContact = { rootNavController.navigate(DemandResponsiveTransportRoute.ContactScreen) },
                        )
                        // the e-scooter and city-bike sheets open the age check, terms and not-old-enough routes; each leaves by back
                        acceptAgreementNavigation(rootNavController, onNavigateBack = { rootNavController.popBackStack() }, onDone = { rootNavController.popBackStack() })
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
