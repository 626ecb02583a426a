/*
 * Registers the create-password destination in a navigation graph and turns each outcome of
 * CreatePasswordScreen into navigation. Going back pops the root controller, while the other
 * outcomes that navigate use the home controller. Both email confirmation and a restarted
 * forgot-password flow open a non-cancellable ConfirmEmail route after trimming the back stack.
 * Finishing reopens UserDetails for the user-details and nudge origins. A completed reset hands a
 * message back to the EnterPassword entry. onDone runs after each of these four outcomes, but not
 * after onAuthenticationFinished or onContinueRegistration.
 */
package no.calvadex.app.feature.profile.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import no.calvadex.app.feature.authentication.AuthRoute
import no.calvadex.app.feature.authentication.createpassword.CreatePasswordScreen
import app.navigation.tet.addComposableWithTypeMap
import timber.log.Timber

fun NavGraphBuilder.createPasswordNavigation(
    rootNavController: NavHostController,
    homeNavController: NavHostController,
    onDone: () -> Unit,
) {
    addComposableWithTypeMap<CreatePasswordRoute.CreatePassword> {
        CreatePasswordScreen(
            onNavigateBack = { rootNavController.popBackStack() },
            onAuthenticationFinished = { },
            onConfirmEmail = { origin, isNewProfile, email, phoneNumber, infoMessage ->
                homeNavController.navigate(
                    ProfileRoute.ConfirmEmail(
                        origin = origin,
                        allowCancel = false,
                        userMessage = infoMessage,
                        isNewProfile = isNewProfile,
                        email = email,
                        phoneNumber = phoneNumber,
                        sessionId = null,
                        isUpdatingRefreshToken = false,
                    ),
                ) {
                    // Pop back to the profile screen, except when started from the MFA nudge
                    if (origin != MfaFlowOrigin.USER_PROFILE_MFA_NUDGE) {
                        popUpTo<ProfileRoute.UserDetails> {
                            // Non-inclusive, so UserDetails stays directly beneath ConfirmEmail
                            // and becomes the screen the user returns to.
                            inclusive = false
                        }
                    }
                }
                onDone()
            },
            onRestartForgotPassword = { origin, nextScreenUserMessage, phoneNumber, sessionId ->
                homeNavController.navigate(
                    ProfileRoute.ConfirmEmail(
                        origin = origin,
                        allowCancel = false,
                        nextScreenUserMessage = nextScreenUserMessage,
                        isNewProfile = false,
                        email = null,
                        phoneNumber = phoneNumber,
                        sessionId = sessionId,
                        isUpdatingRefreshToken = false,
                    ),
                ) {
                    popUpTo<AuthRoute.EnterPassword> {
                        // EnterPassword stays on the stack under ConfirmEmail, and only the
                        // entries above it are removed.
                        inclusive = false
                    }
                }
                onDone()
            },
            onFinishCreatePassword = { mfaFlowOrigin, flowRoute ->
                when (mfaFlowOrigin) {
                    // For these origins the lambda only reaches onDone below, so the caller
                    // decides what happens next.
                    MfaFlowOrigin.AUTHENTICATION,
                    MfaFlowOrigin.HISTORY_GRAPH,
                    MfaFlowOrigin.MICRO_MOBILITY_RENTAL_SUMMARY,
                    -> {
                        // No navigation for these origins
                    }

                    MfaFlowOrigin.USER_REGISTRATION_SCREEN -> {
                        // Only logs. onDone below still runs for this origin.
                        Timber.e("onFinishCreatePassword called from ProfileNavigation - should never happen")
                    }

                    MfaFlowOrigin.USER_DETAILS_CHANGE_EMAIL,
                    MfaFlowOrigin.USER_DETAILS_CHANGE_PHONE_NR,
                    MfaFlowOrigin.USER_DETAILS_DISABLE_MFA,
                    MfaFlowOrigin.USER_DETAILS_ENABLE_MFA,
                    MfaFlowOrigin.USER_PROFILE_MFA_NUDGE,
                    -> {
                        homeNavController.navigate(ProfileRoute.UserDetails(flowRoute)) {
                            popUpTo<ProfileRoute.UserDetails> {
                                // Inclusive removes the existing UserDetails entry, so the new one
                                // carrying flowRoute replaces it instead of stacking a second
                                // copy.
                                inclusive = true
                            }
                        }
                    }
                }
                onDone()
            },
            onContinueRegistration = { profileStep, phoneNumber, sessionId ->
                Timber.e("onContinueRegistration called from ProfileNavigation - should never happen")
            },
            onForgotPasswordCompleted = { userMessage, _, _ ->
                homeNavController.getBackStackEntry<AuthRoute.EnterPassword>().apply {
                    // The message goes into the EnterPassword entry's SavedStateHandle under this
                    // key, so that screen can read it once it is on top again. getBackStackEntry
                    // throws if no EnterPassword entry is on the home back stack.
                    savedStateHandle["arg_user_message"] = userMessage
                    // Pops back to the entry's own route, non-inclusive, which leaves
                    // EnterPassword on top. If the route is null, nothing is popped, but onDone
                    // still runs.
                    destination.route?.let {
                        homeNavController.popBackStack(it, inclusive = false)
                    }
                }
                onDone()
            },
        )
    }
}
