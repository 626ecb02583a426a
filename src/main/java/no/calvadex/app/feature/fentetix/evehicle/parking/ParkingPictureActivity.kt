/*
 * Hosts the parking-picture step of a vehicle rental in Compose, using the rental id, vendor,
 * rental product type and second-attempt flag that createIntent puts on the launching intent. The
 * four values are lazy properties, so they are first read from the intent during composition,
 * after onCreate has run. They then pass through the nav host into the start destination's
 * ParkingPictureScreen. The tutorial destination only pops the back stack. On the picture
 * destination the system back press is consumed, and the screen's own back action is routed to
 * navigateToParking.
 */
package no.calvadex.app.feature.fentetix.evehicle.parking

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import common.LaunchedAction
import java.io.Serializable
import java.util.Objects
import app.navigation.tet.addComposable
import no.calvadex.app.BaseActivity
import no.calvadex.app.feature.fentetix.evehicle.parking.ParkingNavigator.navigateToParking
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.ds.themes.TetTheme

class ParkingPictureActivity : BaseActivity() {

    /**
     * Each extra is read once, on first access; a missing required extra throws during the first
     * composition, not when the activity is created.
     */
    private val vendor by lazy { readVendorExtra() }
    private val rentalProductType by lazy { readRentalProductTypeExtra() }
    private val rentalId by lazy { readRentalIdExtra() }
    private val isOnSecondPictureAttempt by lazy { readSecondPictureAttemptExtra() }

    companion object {
        const val EXTRA_RENTAL_ID = "rentalId"
        const val EXTRA_VENDOR = "vendor"
        const val EXTRA_RENTAL_PRODUCT_TYPE = "rentalProductType"
        const val EXTRA_IS_ON_SECOND_PICTURE_ATTEMPT = "isOnSecondPictureAttempt"

        /**
         * This builds the exact extras that the read functions below require, so launch this
         * activity only through this method. Vendor and product type are later read back with
         * getSerializable and cast, so they must be stored as Serializable values.
         */
        fun createIntent(
            context: Context,
            rentalId: String,
            eVehicleLite: EVehicleLite,
            isOnSecondPictureAttempt: Boolean,
        ): Intent {
            val parkingDataBundle =
                bundleOf(
                    EXTRA_RENTAL_ID to rentalId,
                    EXTRA_VENDOR to eVehicleLite.vendor,
                    EXTRA_RENTAL_PRODUCT_TYPE to eVehicleLite.rentalProductType,
                    EXTRA_IS_ON_SECOND_PICTURE_ATTEMPT to isOnSecondPictureAttempt,
                )
            return Intent(context, ParkingPictureActivity::class.java).putExtras(parkingDataBundle)
        }
    }

    /**
     * An intent without this flag counts as a first attempt.
     */
    private fun readSecondPictureAttemptExtra(): Boolean = intent.getBooleanExtra(EXTRA_IS_ON_SECOND_PICTURE_ATTEMPT, false)

    /**
     * requireNotNull throws IllegalArgumentException if the rental id is absent.
     */
    private fun readRentalIdExtra(): String = requireNotNull(intent.getStringExtra(EXTRA_RENTAL_ID))

    /**
     * On API 33 and above the typed getSerializable overload avoids the deprecated call. It only
     * checks for Serializable, so the final cast is what enforces RentalProductType, and a value
     * of another type throws ClassCastException. On older APIs the nonNull branch returns the item
     * when it is present and null otherwise, which is the same value either way. A missing extra
     * reaches requireNotNull as null.
     */
    private fun readRentalProductTypeExtra(): RentalProductType =
        requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable(EXTRA_RENTAL_PRODUCT_TYPE, Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                val bundleItem = intent.extras?.getSerializable(EXTRA_RENTAL_PRODUCT_TYPE)
                val isBundlePresent = Objects.nonNull(bundleItem)
                if (isBundlePresent) {
                    bundleItem
                } else {
                    null
                }
            },
        ) as RentalProductType

    /**
     * Same read pattern as readRentalProductTypeExtra: an absent extra fails in requireNotNull,
     * and a value of the wrong type fails in the cast to Vendor.
     */
    private fun readVendorExtra(): Vendor =
        requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable(EXTRA_VENDOR, Serializable::class.java)
            } else {
                @Suppress("DEPRECATION")
                val bundleItem = intent.extras?.getSerializable(EXTRA_VENDOR)
                val isBundlePresent = Objects.nonNull(bundleItem)
                if (isBundlePresent) {
                    bundleItem
                } else {
                    null
                }
            },
        ) as Vendor

    /**
     * The controller comes from rememberNavController by default, so recomposition keeps the same
     * back stack. The caller only supplies the rental data.
     */
    @Composable
    private fun ParkingPictureNavHost(
        modifier: Modifier = Modifier,
        navController: NavHostController = rememberNavController(),
        vendor: Vendor,
        rentalProductType: RentalProductType,
        rentalId: String,
        isOnSecondPictureAttempt: Boolean,
    ) {
        // The start route is the picture step, so the tutorial route is reached only when
        // something navigates to it.
        val startDestination = ParkingStep.ParkingPicture.label
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier,
        ) {
            // The NavHost lambda's receiver is passed on as the builder, so both routes are
            // registered on this host.
            buildNavGraph(
                vendor,
                rentalProductType,
                rentalId,
                isOnSecondPictureAttempt,
                navController,
                this,
            )
        }
    }

    private fun buildNavGraph(
        vendor: Vendor,
        rentalProductType: RentalProductType,
        rentalId: String,
        isOnSecondPictureAttempt: Boolean,
        navController: NavHostController,
        navGraphBuilder: NavGraphBuilder,
    ) {
        // Start destination of the nav graph
        navGraphBuilder.addComposable(ParkingStep.ParkingPicture.label) {
            // The destination's content scope and back stack entry are passed through alongside
            // the rental data.
            ParkingPictureRouteContent(
                vendor,
                rentalProductType,
                rentalId,
                isOnSecondPictureAttempt,
                navController,
                this,
                it,
            )
        }

        // Parking tutorial destination: its content pops the back stack
        navGraphBuilder.addComposable(ParkingStep.EVehicleParkingTutorial.label) {
            NavigateBackContent(navController, this, it)
        }
    }

    @Composable
    private fun ParkingPictureRouteContent(
        vendor: Vendor,
        rentalProductType: RentalProductType,
        rentalId: String,
        isOnSecondPictureAttempt: Boolean,
        navController: NavHostController,
        tetScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // An enabled BackHandler with an empty callback swallows system back on this route, so the
        // user cannot leave the activity this way. Only the screen's callback below moves away.
        BackHandler(enabled = true) { doNothing() }
        ParkingPictureScreen(
            vendor,
            rentalProductType,
            rentalId,
            isOnSecondPictureAttempt,
            { handleBackPress(navController) },
        )
    }

    @Composable
    private fun NavigateBackContent(
        navController: NavHostController,
        tetScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // When the tutorial route is shown, this hands navigateBack to LaunchedAction so the route
        // removes itself and the previous entry shows again.
        LaunchedAction({ navigateBack(navController) })
    }

    private fun navigateBack(navController: NavHostController) {
        // The Boolean result is ignored, so an empty back stack is not reported.
        navController.popBackStack()
    }

    private fun doNothing() {
        // Consumes back presses without navigating
    }

    private fun handleBackPress(navController: NavHostController) {
        // The same controller used by this host is passed on, so any navigation it triggers acts
        // on this activity's back stack.
        navigateToParking(navController)
    }

    @Composable
    private fun ParkingPictureRoot() {
        // TetTheme wraps the whole nav host, so every destination shares one theme.
        TetTheme {
            ParkingPictureScreenContent()
        }
    }

    @Composable
    private fun ParkingPictureScreenContent() {
        ParkingPictureNavHost(
            vendor = vendor,
            rentalProductType = rentalProductType,
            rentalId = rentalId,
            isOnSecondPictureAttempt = isOnSecondPictureAttempt,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Composition starts here, and the lazy extras are first read when
        // ParkingPictureScreenContent runs.
        setContent { ParkingPictureRoot() }
    }
}
