/*
 * Builds the nested navigation graph for the profile terms and consent screens. termsGraph opens
 * the graph, and registerDestinations binds each TermsRoute type to a private composable wrapper.
 * Each wrapper decodes its typed route arguments from the back stack entry with toRoute where it
 * needs them, then shows its screen. Only the AgeStorage destination takes the caller's deep
 * links. Withdrawing DRT consent moves on to the revocation dialog, and the dialog and age storage
 * screen leave by popping the back stack.
 */
package no.calvadex.app.feature.profile.terms

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import androidx.navigation.toRoute
import travel.drt.modal.DemandResponsiveModalParameters
import travel.drt.modal.DemandResponsiveTransportModalContent
import app.fentetix.consent.FenteTixVehicleConsentConfirmationScreen
import no.calvadex.app.feature.profile.help.TermsAndPrivacyScreen
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.profile.terms.agestorage.AgeStorageScreen
import no.calvadex.app.feature.profile.terms.drt.DrtPrivacyAndConsentScreen
import no.calvadex.app.feature.profile.terms.micromobilityvehicle.FenteTixVehicleTermsAndPrivacyPoliciesScreen
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import app.navigation.tet.addComposableWithTypeMap
import app.terms.alrotix.AlroTixTermsAndPrivacyPoliciesScreen

fun NavGraphBuilder.termsGraph(
    navHostController: NavHostController,
    deepLinks: List<NavDeepLink> = emptyList() // default empty list of NavDeepLink
) {
    // The graph opens on TermsPrivacy built with false, so entering TermsRoute.Graph without a
    // target lands there.
    navigation<TermsRoute.Graph>(startDestination = TermsRoute.TermsPrivacy(false)) {
        // The nested builder is passed as this, so every destination is registered inside
        // TermsRoute.Graph rather than the outer graph.
        registerDestinations(deepLinks, navHostController, this)
    }
}

private fun registerDestinations(
    deepLinks: List<NavDeepLink>,
    navHostController: NavHostController,
    navGraphBuilder: NavGraphBuilder
) {
    navGraphBuilder.addComposableWithTypeMap<TermsRoute.TermsPrivacy> {
        helpDestination(navHostController, backStackEntry = it)
    }

    navGraphBuilder.addComposableWithTypeMap<TermsRoute.FenteTixVehicleTerms> {
        consentDetailScreen(navHostController, backStackEntry = it)
    }

    navGraphBuilder.addComposableWithTypeMap<TermsRoute.DrtConsent> {
        drtConsentScreen(navHostController, backStackEntry = it)
    }

    navGraphBuilder.addComposableWithTypeMap<TermsRoute.DrtConsentRemoved> {
        consentRevokedDialog(navHostController, backStackEntry = it)
    }

    navGraphBuilder.addComposableWithTypeMap<TermsRoute.AlroTixTerms> {
        profileTermsScreen(navHostController, backStackEntry = it)
    }

    navGraphBuilder.addComposableWithTypeMap<TermsRoute.FenteTixVehicleConsent> {
        termsSettingsScreen(navHostController, backStackEntry = it)
    }

    // This is the only destination given deepLinks, and with the default empty list it gets none.
    navGraphBuilder.addComposableWithTypeMap<TermsRoute.AgeStorage>(
        deepLinks = deepLinks
    ) { ageStorageScreen(navHostController, backStackEntry = it) }
}

@Composable
private fun AnimatedContentScope.helpDestination(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    TermsAndPrivacyScreen(navHostController = navHostController)
}

@Composable
private fun AnimatedContentScope.consentDetailScreen(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // The title and agreement name come from the FenteTixVehicleTerms arguments the caller
    // navigated with.
    FenteTixVehicleTermsAndPrivacyPoliciesScreen(
        title = backStackEntry.toRoute<TermsRoute.FenteTixVehicleTerms>().agreementNavTitle,
        agreementName = backStackEntry.toRoute<TermsRoute.FenteTixVehicleTerms>().agreementName,
        navHostController = navHostController
    )
}

@Composable
private fun AnimatedContentScope.profileTermsScreen(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    AlroTixTermsAndPrivacyPoliciesScreen(
        navHostController = navHostController
    )
}

@Composable
private fun AnimatedContentScope.termsSettingsScreen(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    FenteTixVehicleConsentConfirmationScreen(navHostController = navHostController)
}

@Composable
private fun AnimatedContentScope.ageStorageScreen(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // remember keyed on navHostController hands the screen the same back callback across
    // recompositions until the controller changes.
    AgeStorageScreen(
        onNavigateBack = remember(navHostController) { { navHostController.popBackStack() } }
    )
}

@Composable
private fun AnimatedContentScope.drtConsentScreen(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // The route is decoded once and both the title and the privacy statement URL are read from it.
    val route = backStackEntry.toRoute<TermsRoute.DrtConsent>()
    DrtPrivacyAndConsentScreen(
        title = route.agreementTitle,
        privacyStatementUrl = route.privacyStatementUrl,
        navHostController = navHostController,
        onConsentWithdrawn = remember(navHostController) {
            {
                // The dialog is shown only after the screen reports that consent was withdrawn.
                navHostController.navigate(
                    TermsRoute.DrtConsentRemoved // Navigate to the dialog after deleting consent
                ) {
                    // Without inclusive, ProfileRoute.Main stays on the stack and everything above
                    // it, including this consent screen, is removed. Dismissing the dialog
                    // therefore returns to the profile main screen instead of to consent that no
                    // longer exists.
                    popUpTo(ProfileRoute.Main)
                }
            }
        }
    )
}

@Composable
private fun AnimatedContentScope.consentRevokedDialog(
    navHostController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // The modal text and actions come from the ConsentRevocationConfirmed type. Popping on dismiss
    // lands on ProfileRoute.Main, because of the popUpTo done when the dialog was opened.
    DemandResponsiveTransportModalContent(
        modalParameters = DemandResponsiveModalParameters.forType(
            DemandResponsiveModalType.ConsentRevocationConfirmed
        ),
        onDismissClicked = remember(navHostController) { { navHostController.popBackStack() } }
    )
}
