package no.calvadex.app.feature.authentication

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import timber.log.Timber
import no.calvadex.app.R
import no.calvadex.app.feature.authentication.agreements.AcceptAgreementScreen
import no.calvadex.app.feature.authentication.confirmemail.ConfirmEmailScreen
import no.calvadex.app.feature.authentication.createpassword.CreatePasswordScreen
import no.calvadex.app.feature.authentication.enterpassword.EnterPasswordScreen
import no.calvadex.app.feature.authentication.merging.MergingScreen
import no.calvadex.app.feature.authentication.requestotp.RequestOtpScreen
import no.calvadex.app.feature.authentication.ticketstransfer.TransferTicketsScreen
import no.calvadex.app.feature.authentication.userregistration.UserRegistrationScreen
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpScreen
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpState
import no.calvadex.app.feature.home.tetSlideUpComposable
import no.calvadex.app.feature.profile.main.CreatePasswordRoute
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.calvadex.app.feature.profile.main.ProfileMainRoutes
import no.renbeto.ds.common.navigation.tetSlideInComposable

/**
 * startDestination is a route object; it must match one of the route types registered in
 * buildAuthNavGraph, or NavHost fails when it builds the graph.
 */
@Composable
fun AuthNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    activity: Activity,
    onAuthenticationFinished: (Boolean) -> Unit,
    startDestination: Any
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        buildAuthNavGraph(onAuthenticationFinished, navController, activity)
    }
}

private fun NavGraphBuilder.buildAuthNavGraph(
    onAuthenticationFinished: (Boolean) -> Unit,
    navController: NavHostController,
    activity: Activity
) {
    // Merging carries only the phone number and drops sessionId. The direct path passes sessionId,
    // with isNewProfile and justConfirmedEmail left null.
    tetSlideInComposable<AuthRoute.RequestOtp> {
        RequestOtpScreen(
            navigateToEnterEmail = { onAuthenticationFinished(false) },
            navigateToProfileMain = { onAuthenticationFinished(true) },
            onPhoneNumberSubmitted = { isMergingAccounts, phoneNumber, sessionId ->
                if (isMergingAccounts) {
                    navController.navigate(AuthRoute.Merging(phoneNumber))
                } else {
                    navController.navigate(
                        AuthRoute.VerifyOtp(
                            isNewProfile = null,
                            phoneNumber = phoneNumber,
                            isExistingAndUpgradingProfile = false,
                            isProfileUpdate = false,
                            sessionId = sessionId,
                            justConfirmedEmail = null
                        )
                    )
                }
            }
        )
    }

    // Differs from the RequestOtp path only in isExistingAndUpgradingProfile = true. The
    // agreements route uses isMergingPhoneNr = true with isNewProfile = false.
    tetSlideInComposable<AuthRoute.Merging> {
        MergingScreen(
            navigateBack = { navController.popBackStack() },
            onVerifyAddedPhoneNr = { phoneNumber, sessionId ->
                navController.navigate(
                    AuthRoute.VerifyOtp(
                        isNewProfile = null,
                        phoneNumber = phoneNumber,
                        isExistingAndUpgradingProfile = true,
                        isProfileUpdate = false,
                        sessionId = sessionId,
                        justConfirmedEmail = null
                    )
                )
            },
            navigateToAgreements = {
                navController.navigate(
                    AuthRoute.AcceptAgreement(
                        isMergingPhoneNr = true,
                        isNewProfile = false
                    )
                )
            },
            onAuthenticationFinished = { onAuthenticationFinished(true) }
        )
    }

    tetSlideInComposable<AuthRoute.VerifyOtp> {
        VerifyOtpScreen(
            onVerifyProfileState = { profileState, phoneNumber, sessionId, isProfileUpdate ->
                if (sessionId != null) {
                    handleProfileStep(
                        profileStep = profileState,
                        navController = navController,
                        phoneNumber = phoneNumber,
                        sessionId = sessionId,
                        isProfileUpdate = isProfileUpdate,
                        onFinishAuthentication = onAuthenticationFinished
                    )
                }
            },
            navigateBack = {
                if (!navController.popBackStack()) {
                    onAuthenticationFinished(true)
                }
            },
            onFinishAuthentication = { onAuthenticationFinished(true) }
        )
    }

    // This screen gets the controller and the finish callback directly, so its onward navigation
    // is decided inside the screen.
    tetSlideInComposable<AuthRoute.TransferTickets> {
        TransferTicketsScreen(
            navController = navController,
            onFinishAuthentication = onAuthenticationFinished
        )
    }

    tetSlideInComposable<AuthRoute.AcceptAgreement> {
        AcceptAgreementScreen(
            navController = navController,
            onAuthenticationFinished = onAuthenticationFinished
        )
    }

    // Its agreements route uses the same arguments as the one from Merging. Confirm email starts
    // with isNewProfile = true and no sessionId.
    tetSlideInComposable<AuthRoute.UserRegistration> {
        UserRegistrationScreen(
            onAuthenticationFinished = onAuthenticationFinished,
            navigateToConfirmEmail = { email, phoneNumber ->
                navController.navigate(
                    ProfileMainRoutes.ConfirmEmailArgs(
                        MfaFlowOrigin.USER_REGISTRATION_SCREEN,
                        false,
                        isNewProfile = true,
                        email = email,
                        phoneNumber = phoneNumber,
                        sessionId = null,
                        isProfileUpdate = false
                    )
                )
            },
            navigateToAgreements = {
                navController.navigate(
                    AuthRoute.AcceptAgreement(
                        isMergingPhoneNr = true,
                        isNewProfile = false
                    )
                )
            }
        )
    }

    tetSlideInComposable<ProfileMainRoutes.ConfirmEmailArgs> {
        // onEmailConfirmResult stores the result under "arg_confirm_email_succeeded" on the
        // previous entry only if one exists, then always ends the flow with false. The confirmed
        // path opens CreatePassword with popOnBack = false and clearUserMessage = true.
        ConfirmEmailScreen(
            navigateBack = { navController.navigateUp() },
            onNavigateToEmailConfirmationScreen = { email ->
                navController.navigate(ProfileMainRoutes.ProfileArgs(email)) {
                    // Inclusive popUpTo removes any earlier ProfileArgs entry, so the stack holds
                    // at most one; with none present the navigate still happens.
                    popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = true }
                }
            },
            onNavigateToConfirmedScreen = { origin, phoneNumber, sessionId, confirmedIsNewAccount ->
                val userMessage = activity.getString(R.string.Op)
                navController.navigate(
                    CreatePasswordRoute.CreatePassword(
                        origin = origin,
                        phoneNumber = phoneNumber,
                        sessionId = sessionId,
                        popOnBack = false,
                        clearUserMessage = true,
                        isNewProfile = confirmedIsNewAccount,
                        userMessage = userMessage
                    )
                )
            },
            onEmailConfirmResult = { origin, emailConfirmationSucceeded, confirmedIsNewAccount, email ->
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "arg_confirm_email_succeeded", emailConfirmationSucceeded
                )
                onAuthenticationFinished(false)
            }
        )
    }

    // The callbacks that only log are never expected to run in this host; calling them leaves
    // navigation unchanged.
    tetSlideInComposable<AuthRoute.EnterPassword> {
        EnterPasswordScreen(
            navigateToProfileMain = onAuthenticationFinished,
            onFinishAuthentication = { onAuthenticationFinished(true) },
            navigateToEnterEmail = { _, _, _ ->
                Timber.w("navigateToEnterEmail called from AuthNavHost - should never happen")
            },
            navigateToEnterPhoneNr = { _, _ ->
                Timber.w("navigateToEnterPhoneNr called from AuthNavHost - should never happen")
            },
            onVerifyProfileState = { profileState, phoneNumber, sessionId, isProfileUpdate ->
                if (sessionId != null) {
                    handleProfileStep(
                        profileStep = profileState,
                        navController = navController,
                        phoneNumber = phoneNumber,
                        sessionId = sessionId,
                        isProfileUpdate = isProfileUpdate,
                        onFinishAuthentication = onAuthenticationFinished
                    )
                }
            },
            navigateToConfirmEmail = { email ->
                navController.navigate(ProfileMainRoutes.ProfileArgs(email)) {
                    popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = true }
                }
            },
            navigateToPhoneSessionStep = { origin, phoneNumber, sessionId, isProfileUpdate ->
                navController.navigate(
                    ProfileMainRoutes.ConfirmEmailArgs(
                        origin,
                        false,
                        isNewProfile = false,
                        email = null,
                        phoneNumber = phoneNumber,
                        sessionId = sessionId,
                        isProfileUpdate = isProfileUpdate
                    )
                )
            }
        )
    }

    // In returnWithUserMessage, getBackStackEntry throws IllegalArgumentException if no
    // EnterPassword entry is on the stack. The message is written to that entry's savedStateHandle
    // under "arg_user_message" before popping back to it, so it is there when EnterPassword
    // resumes.
    tetSlideUpComposable<CreatePasswordRoute.CreatePassword> {
        CreatePasswordScreen(
            navigateBack = { navController.popBackStack() },
            onContinueAsExistingProfile = { },
            onConfirmEmail = { _, _, _, _, _ ->
                Timber.w("CreatePasswordScreen.onConfirmEmail called from AuthNavHost - should never happen")
            },
            navigateToProfileMain = { origin, phoneNumberEditToken, phoneNumber, sessionId ->
                navController.navigate(
                    ProfileMainRoutes.ConfirmEmailArgs(
                        origin,
                        false,
                        phoneNumberEditToken = phoneNumberEditToken,
                        isNewProfile = false,
                        email = null,
                        phoneNumber = phoneNumber,
                        sessionId = sessionId,
                        isProfileUpdate = false
                    )
                ) {
                    // Non-inclusive, so the EnterPassword entry stays and only the entries above
                    // it, including this CreatePassword, are removed before ConfirmEmailArgs is
                    // pushed.
                    popUpTo<AuthRoute.EnterPassword> { inclusive = false }
                }
            },
            onFinishCreatePassword = { origin, _ ->
                Timber.w("CreatePasswordScreen.onFinishCreatePassword called from AuthNavHost - should never happen")
            },
            onContinueRegistration = { profileStep, phoneNumber, sessionId ->
                Timber.w("CreatePasswordScreen.onContinueRegistration called from AuthNavHost - should never happen")
            },
            returnWithUserMessage = { userMessage, phoneNumber, isNewProfile ->
                val parentEntry =
                    navController.getBackStackEntry<AuthRoute.EnterPassword>()
                parentEntry.savedStateHandle["arg_user_message"] = userMessage
                parentEntry.destination.route?.let { route ->
                    navController.popBackStack(route, inclusive = false)
                }
            }
        )
    }
}

/**
 * Maps the state returned by OTP or password verification to the next route. VerifyOtp and
 * EnterPassword both use it, so a change here affects both screens.
 */
private fun handleProfileStep(
    profileStep: VerifyOtpState,
    navController: NavHostController,
    phoneNumber: String,
    sessionId: String,
    isProfileUpdate: Boolean,
    onFinishAuthentication: (Boolean) -> Unit,
) {
    // States not listed here fall through to else and leave the back stack unchanged without
    // finishing.
    when (profileStep) {
        VerifyOtpState.SHOW_TRANSFER_STEP -> {
            navController.navigate(AuthRoute.TransferTickets)
        }

        VerifyOtpState.COMPLETE_PROFILE -> {
            navController.navigate(
                AuthRoute.UserRegistration(
                    phoneNumber = phoneNumber,
                    isProfileUpdate = false
                )
            )
        }

        // Takes the same UserRegistration route as COMPLETE_PROFILE, with isProfileUpdate forced
        // to false.
        VerifyOtpState.MFA_EMAIL_CONFIRMATION_REQUIRED -> {
            navController.navigate(
                AuthRoute.UserRegistration(
                    phoneNumber = phoneNumber,
                    isProfileUpdate = false
                )
            )
        }

        VerifyOtpState.MFA_CHALLENGE_PASSWORD -> {
            navController.navigate(
                AuthRoute.EnterPassword(
                    origin = MfaFlowOrigin.AUTHENTICATION,
                    phoneNumber = phoneNumber,
                    sessionId = sessionId,
                    nextStepAfterEnteringPassword = AuthRoute.NextStepAfterEnteringPassword.FINISH_LOGIN,
                    isProfileUpdate = isProfileUpdate
                )
            )
        }

        // Only this state ends the flow from here. It reports false, unlike the back and finish
        // callbacks above, which report true.
        VerifyOtpState.SIGNED_IN -> onFinishAuthentication(false)

        // Both flags are fixed here, whatever the verified state's origin.
        VerifyOtpState.ACCEPT_PROFILE_LEGAL_BASIS -> {
            navController.navigate(
                AuthRoute.AcceptAgreement(isMergingPhoneNr = true, isNewProfile = true)
            )
        }

        else -> Unit
    }
}
