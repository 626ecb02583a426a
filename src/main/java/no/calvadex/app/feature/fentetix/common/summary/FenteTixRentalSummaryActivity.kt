/*
 * Shows a summary of one FenteTix rental that arrives in the launching intent, and hosts the
 * follow-up screens in a single Compose navigation graph inside this activity. onCreate applies
 * the theme and builds a NavHost that starts on the summary. The summary's callbacks push the
 * feedback, info and receipt routes, and the receipt can push the e-mail confirmation route. The
 * summary, feedback and receipt screens all read the same lazily loaded rental. Results go back by
 * popping, by finishing the activity, or by writing a flag into the previous back-stack entry's
 * SavedStateHandle before navigating up.
 */
package no.calvadex.app.feature.fentetix.common.summary

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.analytics.fentetix.PaymentSection
import app.analytics.fentetix.logTooltipClicked
import no.calvadex.app.BaseActivity
import no.calvadex.app.feature.authentication.confirmemail.ConfirmEmailScreen
import no.calvadex.app.feature.fentetix.common.feedback.FenteTixFeedbackScreen
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.profile.tickethistory.receipt.ticket.ReceiptDetailsScreen
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.renbeto.ds.themes.TetTheme
import org.koin.compose.koinInject
import app.fentetix.reisinfo.FenteTixRentalReisInfoScreen

class FenteTixRentalSummaryActivity : BaseActivity() {
    /**
     * The intent is first read when the start destination composes inside setContent, not when the
     * activity is constructed, so a bad intent fails at that point.
     */
    private val rental by lazy { getRentalFromIntent() }

    private fun getRentalFromIntent(): FenteTixRental {
        val parcelable = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 (TIRAMISU) the class-checked overload is used, and the older untyped
                // call is kept for lower versions; both return null when the key is missing.
                extras.getParcelable(EXTRA_RENTAL_KEY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>(EXTRA_RENTAL_KEY)
            }
        }
        // Missing extras or a missing key make requireNotNull throw IllegalArgumentException, and
        // a Parcelable of another type fails the cast with ClassCastException.
        return requireNotNull(parcelable) as FenteTixRental
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // resize the content when the soft keyboard is shown
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )

        // TetTheme wraps the whole graph, so every destination gets the same design-system theme.
        setContent {
            TetTheme {
                RentalSummaryScreen()
            }
        }
    }

    @Composable
    private fun RentalSummaryScreen() {
        Column {
            RentalSummaryNavHost()
        }
    }

    @Composable
    private fun RentalSummaryNavHost() {
        // rememberNavController keeps one controller across recompositions, and each route lambda
        // and helper below navigates through it.
        val navController = rememberNavController()
        // AnalyticsClient is resolved from Koin here and passed down as a parameter so that only
        // the summary's info callback uses it.
        val analytics = koinInject<AnalyticsClient>()

        NavHost(
            navController = navController,
            startDestination = FenteTixRentalSummaryRoute.Summary,
            modifier = Modifier,
        ) {
            buildNavGraph(navController, analytics)
        }
    }

    // Every destination slides in from the right and back out to the right on pop
    private fun NavGraphBuilder.buildNavGraph(
        navController: NavHostController,
        analytics: AnalyticsClient,
    ) {
        // The offset lambdas take the full width: with a 1080 px wide screen, enter starts at x =
        // 1080 and slides to 0 over 400 ms, and exit moves to -1080 when another route is pushed
        // on top.
        composable<FenteTixRentalSummaryRoute.Summary>(
            enterTransition = { slideInHorizontally(animationSpec = tween(400)) { it } },
            exitTransition = { slideOutHorizontally(animationSpec = tween(400)) { -it } },
            popEnterTransition = { slideInHorizontally(animationSpec = tween(400)) { -it } },
            popExitTransition = { slideOutHorizontally(animationSpec = tween(400)) { it } },
        ) {
            SummaryRouteContent(navController, analytics, this@FenteTixRentalSummaryActivity, rental)
        }

        composable<FenteTixRentalSummaryRoute.Feedback>(
            enterTransition = { slideInHorizontally(animationSpec = tween(400)) { it } },
            exitTransition = { slideOutHorizontally(animationSpec = tween(400)) { -it } },
            popEnterTransition = { slideInHorizontally(animationSpec = tween(400)) { -it } },
            popExitTransition = { slideOutHorizontally(animationSpec = tween(400)) { it } },
        ) {
            FeedbackRouteContent(this@FenteTixRentalSummaryActivity, navController, rental)
        }

        // This route hosts FenteTixRentalReisInfoScreen and is reached through onPayment on the summary.
        composable<FenteTixRentalSummaryRoute.Receipt>(
            enterTransition = { slideInHorizontally(animationSpec = tween(400)) { it } },
            exitTransition = { slideOutHorizontally(animationSpec = tween(400)) { -it } },
            popEnterTransition = { slideInHorizontally(animationSpec = tween(400)) { -it } },
            popExitTransition = { slideOutHorizontally(animationSpec = tween(400)) { it } },
        ) {
            // PaymentSummaryRouteContent shows FenteTixRentalReisInfoScreen, and the route is
            // pushed by the summary's onNavigateToReisInfo callback after the analytics event is
            // logged.
            PaymentSummaryRouteContent(navController)
        }

        // This route hosts ReceiptDetailsScreen and is reached through onReceipt on the summary.
        composable<FenteTixRentalSummaryRoute.ReisInfo>(
            enterTransition = { slideInHorizontally(animationSpec = tween(400)) { it } },
            exitTransition = { slideOutHorizontally(animationSpec = tween(400)) { -it } },
            popEnterTransition = { slideInHorizontally(animationSpec = tween(400)) { -it } },
            popExitTransition = { slideOutHorizontally(animationSpec = tween(400)) { it } },
        ) {
            // ReceiptRouteContent shows ReceiptDetailsScreen, and the route is pushed by the
            // summary's onNavigateToReceipt callback through navigateToReceipt.
            ReceiptRouteContent(navController, rental)
        }

        // This route is registered here so that ReceiptDetailsScreen can push it through
        // navigateToMfaFlow without leaving this activity's graph.
        composable<ProfileRoute.ConfirmEmail>(
            enterTransition = { slideInHorizontally(animationSpec = tween(400)) { it } },
            exitTransition = { slideOutHorizontally(animationSpec = tween(400)) { -it } },
            popEnterTransition = { slideInHorizontally(animationSpec = tween(400)) { -it } },
            popExitTransition = { slideOutHorizontally(animationSpec = tween(400)) { it } },
        ) {
            ConfirmEmailRouteContent(navController)
        }
    }

    @Composable
    private fun SummaryRouteContent(
        navController: NavHostController,
        analytics: AnalyticsClient,
        activity: FenteTixRentalSummaryActivity,
        rental: FenteTixRental,
    ) {
        // onFinish closes the whole activity instead of popping, because the summary is the start
        // destination and has nothing below it in this graph.
        FenteTixRentalSummaryScreen(
            rental = rental,
            onNavigateToFeedback = { navigateToFeedback(navController) },
            onNavigateToReisInfo = { logPaymentAndNavigate(analytics, navController) },
            onNavigateToReceipt = { navigateToReceipt(navController) },
            onFinish = { activity.finish() },
        )
    }

    private fun navigateToFeedback(navController: NavHostController) {
        navController.navigate(FenteTixRentalSummaryRoute.Feedback)
    }

    private fun logPaymentAndNavigate(
        analytics: AnalyticsClient,
        navController: NavHostController,
    ) {
        // The event is logged before navigate so it is recorded even if navigation then changes
        // the composition.
        analytics.logTooltipClicked(
            PaymentSection.PaymentSummary,
        )
        navController.navigate(FenteTixRentalSummaryRoute.Receipt)
    }

    private fun navigateToReceipt(navController: NavHostController) {
        navController.navigate(FenteTixRentalSummaryRoute.ReisInfo)
    }

    @Composable
    private fun FeedbackRouteContent(
        activity: FenteTixRentalSummaryActivity,
        navController: NavHostController,
        rental: FenteTixRental,
    ) {
        FenteTixFeedbackScreen(
            fenteTixRental = rental,
            onDismiss = { success -> handleFeedbackResult(activity, navController, success) },
        )
    }

    private fun handleFeedbackResult(
        activity: FenteTixRentalSummaryActivity,
        navController: NavHostController,
        success: Boolean,
    ) {
        // A successful feedback ends the whole flow, while a dismissal without success pops
        // Feedback and reveals the summary it was pushed from.
        if (success) {
            activity.finish()
        } else {
            navController.popBackStack()
        }
    }

    @Composable
    private fun PaymentSummaryRouteContent(
        navController: NavHostController,
    ) {
        FenteTixRentalReisInfoScreen(
            onBack = { popBackStackFromPayment(navController) },
        )
    }

    private fun popBackStackFromPayment(navController: NavHostController) {
        navController.popBackStack()
    }

    @Composable
    private fun ReceiptRouteContent(
        navController: NavHostController,
        rental: FenteTixRental,
    ) {
        // The elvis keeps the orderId argument non-null for ReceiptDetailsScreen when the rental
        // carries none.
        val orderId = rental.orderId ?: ""
        ReceiptDetailsScreen(
            onBackPressed = { popBackStackFromReceipt(navController) },
            onVerifyEmailRequired = { phoneNumber -> navigateToMfaFlow(navController, phoneNumber) },
            navController = navController,
            orderId = orderId,
        )
    }

    private fun popBackStackFromReceipt(navController: NavHostController) {
        navController.popBackStack()
    }

    private fun navigateToMfaFlow(
        navController: NavHostController,
        phoneNumber: String,
    ) {
        // The origin MICRO_MOBILITY_RENTAL_SUMMARY and the phone number from the receipt are
        // passed positionally together with the route's remaining fixed arguments.
        navController.navigate(
            ProfileRoute.ConfirmEmail(
                MfaFlowOrigin.MICRO_MOBILITY_RENTAL_SUMMARY,
                false,
                null,
                null,
                false,
                null,
                phoneNumber,
                null,
                true,
                false,
            ),
        )
    }

    @Composable
    private fun ConfirmEmailRouteContent(
        navController: NavHostController,
    ) {
        // Both navigation callbacks navigate up, so leaving confirmation by back or cancel returns
        // to the receipt entry below it.
        ConfirmEmailScreen(
            onNavigateBack = { navigateBackFromConfirmEmail(navController) },
            onCancel = { nextScreenMessage -> navigateToConfirmEmail(navController, nextScreenMessage) },
            // The screen reports no contact code, app or e-mail; neither function below reads them.
            onFinalizeForgotPassword = { origin, phoneNumber, _, _ ->
                ignoreMfaResult(origin, "", phoneNumber, true)
            },
            onVerifyDone = { origin, confirmed, _, _ ->
                onConfirmEmailResult(navController, origin, confirmed, true, "")
            },
        )
    }

    private fun navigateBackFromConfirmEmail(navController: NavHostController) {
        // navigateUp pops ConfirmEmail and writes nothing to the receipt's SavedStateHandle, so
        // the receipt sees no confirmation result.
        navController.navigateUp()
    }

    private fun navigateToConfirmEmail(
        navController: NavHostController,
        email: String,
    ) {
        // This graph has no user-details screen to carry the message to; cancelling returns to
        // the receipt that asked for the confirmation.
        navController.navigateUp()
    }

    private fun ignoreMfaResult(
        origin: MfaFlowOrigin,
        contactCode: String,
        phoneNumber: String,
        isMobileApp: Boolean,
    ) {}

    /**
     * When no previous entry exists, the safe calls skip the write and navigateUp still runs.
     */
    private fun onConfirmEmailResult(
        navController: NavHostController,
        origin: MfaFlowOrigin,
        confirmed: Boolean,
        isMobileApp: Boolean,
        email: String,
    ) {
        // Must run before navigateUp, while the previous entry is still the receipt
        // destination that reads this result; afterwards the back stack changes.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "arg_confirm_email_succeeded",
            confirmed,
        )
        // After the pop, the receipt entry becomes current and can read
        // arg_confirm_email_succeeded from its own SavedStateHandle.
        navController.navigateUp()
    }

    companion object {
        /**
         * Callers must put the FenteTixRental under this exact key, or getRentalFromIntent
         * throws.
         */
        const val EXTRA_RENTAL_KEY = "rental"
    }
}
