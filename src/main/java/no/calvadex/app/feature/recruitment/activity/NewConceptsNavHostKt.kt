/*
 * Builds the Compose navigation graph for the recruitment flow, starting on the new-concepts
 * overview. Each route hands its back stack entry to a private wrapper, which reads any string
 * arguments and passes them, with the controller, to the screen. The welcome and farewell screens
 * return by popping back to the overview and keeping it. The overview watches its own saved state
 * for a Boolean result that other screens can set, and forwards it so it can refresh.
 */
package no.calvadex.app.feature.recruitment.activity

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.navigation.tet.addComposable
import no.calvadex.app.feature.home.HomeScreenActivity
import recruitment.confirmation.EarlyAccessFarewellScreen
import recruitment.confirmation.EarlyAccessFeatureWelcomeScreen
import no.calvadex.app.feature.recruitment.detail.EarlyAccessFeatureDetailScreen
import no.calvadex.app.survey.consent.ConsentScreen
import no.calvadex.app.survey.consent.UserInterviewBookingContent
import no.calvadex.app.survey.consent.findConsentType
import no.calvadex.app.tutorial.compose.PelbeTecRentalTutorialContent
import no.calvadex.app.tutorial.compose.alroTixTutorialContent
import tutorial.compose.ReisMobilityPilotTutorialContent

/**
 * Resolves the "earlyAccessFeature" argument with findConsentType and shows the consent screen for
 * a match. When the lookup gives null, the destination pops itself. The pop sits in a
 * LaunchedEffect keyed on the entry, so it runs once for that entry and not on every
 * recomposition.
 */
@Composable
private fun EarlyAccessFeatureContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val args = backStackEntry.arguments
    val consentType = findConsentType(args?.getString("earlyAccessFeature"))
    if (consentType != null) {
        ConsentScreen(consentType, navController)
    } else {
        // Unknown feature: leave this destination
        LaunchedEffect(backStackEntry) {
            navController.popBackStack()
        }
    }
}

/**
 * A caller may pass its own controller. Otherwise one is remembered for this composition.
 * onNavigateBack reaches only the overview destination.
 */
@Composable
fun NewConceptsNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    onNavigateBack: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = RecruitmentScreenRoute.NewConceptsScreen.route,
        modifier = modifier,
    ) {
        addComposable(RecruitmentScreenRoute.NewConceptsScreen.route) {
            EarlyAccessResultHandler(navController, onNavigateBack, backStackEntry = it)
        }
        // The title and data are declared as string arguments, so the wrapper reads both with
        // getString.
        addComposable(
            RecruitmentScreenRoute.EarlyAccessFeatureDetailScreen.getRoutePattern(),
            listOf(
                navArgument("earlyAccessFeatureTitle") { type = NavType.StringType },
                navArgument("earlyAccessFeatureData") { type = NavType.StringType },
            ),
        ) { backStackEntry -> EarlyAccessFeatureDetailContent(navController, backStackEntry) }
        addComposable(RecruitmentScreenRoute.EarlyAccessFeatureFarewellScreen.route) {
            HomeRouteContent(navController, backStackEntry = it)
        }
        addComposable(
            RecruitmentScreenRoute.EarlyAccessFeatureWelcomeScreen.getRoutePattern(),
            listOf(navArgument("earlyAccessFeatureTitle") { type = NavType.StringType }),
        ) { backStackEntry -> EarlyAccessTitleContent(navController, backStackEntry) }

        // Each tutorial and booking route takes only the controller. The entry is passed to the
        // wrapper but not read there.
        addComposable(RecruitmentScreenRoute.PelbeTecRentalTutorialScreen.route) { backStackEntry ->
            DetailRouteContent(navController, backStackEntry)
        }

        addComposable(RecruitmentScreenRoute.ReisMobilityTutorialScreen.route) { backStackEntry ->
            ContactRouteContent(navController, backStackEntry)
        }

        addComposable(RecruitmentScreenRoute.AlroTixTutorialScreen.route) { backStackEntry ->
            SupportRouteContent(navController, backStackEntry)
        }

        addComposable(RecruitmentScreenRoute.UserInterviewBookingScreen.route) { backStackEntry ->
            InfoRouteContent(navController, backStackEntry)
        }

        addComposable(RecruitmentScreenRoute.EarlyAccessWebViewScreen.getRoutePattern()) { backStackEntry ->
            EarlyAccessFeatureContent(navController, backStackEntry)
        }
    }
}

@Composable
private fun EarlyAccessResultHandler(
    navController: NavHostController,
    onNavigateBack: () -> Unit,
    backStackEntry: NavBackStackEntry,
) {
    // The flow starts at null and stays null until another screen writes the key into this entry's
    // savedStateHandle. collectAsState then recomposes the overview with the new value.
    val resultState = backStackEntry.savedStateHandle
        .getStateFlow<Boolean?>("keyEarlyAccessFeatureChangedResult", null)
        .collectAsState()

    NewConceptsScreen(
        navController,
        onNavigateBack,
        refreshOnSurveyChange = resultState.value,
    )
}

@Composable
private fun EarlyAccessFeatureDetailContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val args = backStackEntry.arguments
    // A missing title becomes an empty string. The data stays nullable, so the detail screen must
    // handle null.
    EarlyAccessFeatureDetailScreen(
        navController,
        args?.getString("earlyAccessFeatureTitle") ?: "",
        args?.getString("earlyAccessFeatureData"),
    )
}

/**
 * Shows the farewell screen for the farewell route.
 */
@Composable
private fun HomeRouteContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    EarlyAccessFarewellScreen(
        {
            // Return to the overview, keeping it on the back stack
            navController.popBackStack(RecruitmentScreenRoute.NewConceptsScreen.route, false)
        },
    )
}

/**
 * Shows the welcome screen with the title argument, or an empty string when the title is absent.
 * Its callback pops back to the overview, as the farewell route does.
 */
@Composable
private fun EarlyAccessTitleContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val args = backStackEntry.arguments
    EarlyAccessFeatureWelcomeScreen(
        args?.getString("earlyAccessFeatureTitle") ?: "",
        {
            navController.popBackStack(RecruitmentScreenRoute.NewConceptsScreen.route, false)
        },
    )
}

@Composable
private fun DetailRouteContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    PelbeTecRentalTutorialContent(navController)
}

@Composable
private fun ContactRouteContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    ReisMobilityPilotTutorialContent(navController)
}

@Composable
private fun SupportRouteContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    alroTixTutorialContent(navController)
}

@Composable
private fun InfoRouteContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    UserInterviewBookingContent(navController)
}

// Opens the home screen in a fresh task
private fun navigateToHome(context: Context) {
    val intent = Intent(context, HomeScreenActivity::class.java)
    // The OR keeps any flags already on the intent. With NEW_TASK set, CLEAR_TASK removes the
    // activities in the target task before the home screen starts, so back does not return here.
    intent.flags = intent.flags or (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    context.startActivity(intent)
}
