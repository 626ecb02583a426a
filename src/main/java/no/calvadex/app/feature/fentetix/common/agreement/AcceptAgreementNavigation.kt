/*
 * Registers three destinations on a NavGraphBuilder: age verification start, agreement acceptance,
 * and not old enough. The start screen reports a vendor and an optional minimum age. These become
 * a NotOldEnough route, which is navigated on rootNavController with the start entry popped. The
 * other two destinations only forward callbacks. onNavigateBack goes to all three screens, while
 * onDone reaches only the agreement screen. The two composable destinations use paired horizontal
 * slides: forward moves right to left, and pop reverses it.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation.tet.addComposableWithTypeMap
import no.calvadex.app.feature.fentetix.common.agreement.AcceptAgreementDirections.AgeVerification
import no.calvadex.app.feature.fentetix.common.agreement.AcceptAgreementDirections.NotOldEnough
import no.calvadex.app.feature.fentetix.common.agreement.AcceptAgreementDirections.AcceptFenteTixAgreement
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationUnderagedSource
import no.calvadex.app.feature.fentetix.common.ageverification.notoldenough.NotOldEnoughScreen
import no.calvadex.app.feature.fentetix.common.ageverification.start.StartAgeVerificationScreen
import no.calvadex.lib.data.evehicle.model.Vendor

/**
 * deepLinks are attached only to AgeVerification; the other two destinations register none.
 */
fun NavGraphBuilder.acceptAgreementNavigation(
    rootNavController: NavController,
    onNavigateBack: () -> Unit,
    onDone: () -> Unit,
    deepLinks: List<NavDeepLink> = emptyList(),
) {
    // Registered through the type-map helper with no transitions passed, unlike the two composable
    // destinations below.
    addComposableWithTypeMap<AgeVerification>(
        deepLinks = deepLinks,
    ) {
        slideUpContent(
            onNavigateBack,
            rootNavController,
            this,
            it,
        )
    }
    composable<AcceptFenteTixAgreement>(
        enterTransition = EnterFromRightTransition,
        exitTransition = ExitToLeftTransition,
        popEnterTransition = PopEnterFromLeftTransition,
        popExitTransition = PopExitToRightTransition,
    ) {
        slideInContent(
            onNavigateBack,
            onDone,
            this,
            it,
        )
    }

    // The Alt objects carry the same offsets and 400 ms tween as the transitions above, so both
    // destinations animate alike.
    composable<NotOldEnough>(
        enterTransition = EnterFromRightAlt,
        exitTransition = ExitToLeftAlt,
        popEnterTransition = PopEnterFromLeftAlt,
        popExitTransition = PopExitToRightAlt,
    ) {
        notOldEnoughContent(
            onNavigateBack,
            this,
            it,
        )
    }
}

@Composable
private fun slideUpContent(
    onNavigateBack: () -> Unit,
    rootNavController: NavController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // source is fixed to AGE_VERIFICATION since this callback only fires from the start screen;
    // agreementMinimumAge may be null and is passed through as given.
    StartAgeVerificationScreen(
        onNavigateBack = onNavigateBack,
        navigateToNotOldEnoughScreen = { vendor: Vendor, agreementMinimumAge: Int? ->
            rootNavController.navigate(
                route = NotOldEnough(
                    vendor = vendor,
                    agreementMinimumAge = agreementMinimumAge,
                    source = AgeVerificationUnderagedSource.AGE_VERIFICATION,
                ),
            ) {
                // Remove the age verification start screen from the back stack
                popUpTo<AgeVerification> {
                    // With inclusive set, AgeVerification itself is popped too, so back from
                    // NotOldEnough lands on the entry that preceded the start screen.
                    inclusive = true
                }
            }
        },
    )
}

@Composable
private fun slideInContent(
    onNavigateBack: () -> Unit,
    onDone: () -> Unit,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    AcceptFenteTixAgreementScreen(
        onNavigateBack = onNavigateBack,
        onDone = onDone,
    )
}

@Composable
private fun notOldEnoughContent(
    onNavigateBack: () -> Unit,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    NotOldEnoughScreen(
        onNavigateBack = onNavigateBack,
    )
}
