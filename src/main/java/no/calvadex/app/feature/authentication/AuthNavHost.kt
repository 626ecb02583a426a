/*
 * Builds the authentication flow as a Compose navigation graph. AuthNavHost wraps a NavHost around
 * the caller's start destination, and buildAuthNavGraph registers one typed route per screen. Each
 * screen reports its outcome through callbacks, and the lambdas written here either navigate to
 * the next route or end the flow through onAuthenticationFinished. After OTP verification or
 * password entry, handleProfileStep turns the returned VerifyOtpState into the next route. Some
 * results travel backwards through the savedStateHandle of an earlier back stack entry under
 * string keys, so the writer here and the reader on that screen must use the same key.
 */
package no.calvadex.app.feature.authentication

import android.app.Activity
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.tet.addComposableWithTypeMap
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
import no.calvadex.app.feature.profile.main.CreatePasswordRoute
import no.calvadex.app.feature.profile.main.MfaFlowOrigin
import no.calvadex.app.feature.profile.main.ProfileRoute

/**
 * The graph holds only the route types registered in buildAuthNavGraph, so startDestination has to
 * be an instance of one of them for NavHost to resolve it. A navController passed in by the caller
 * is shared with that caller; otherwise one is remembered for this composition.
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
        // The activity is used only for a string lookup when the forgot-password path opens
        // CreatePassword.
        buildAuthNavGraph(onAuthenticationFinished, navController, activity)
    }
}

/**
 * In the lambdas written in this function, cancel and back-out paths call onAuthenticationFinished
 * with true, while SIGNED_IN and a finished email verification call it with false. Screens that
 * receive the callback directly choose their own values.
 */
private fun NavGraphBuilder.buildAuthNavGraph(
    onAuthenticationFinished: (Boolean) -> Unit,
    navController: NavHostController,
    activity: Activity
) {
    // RequestOtp is the entry point of a fresh login, so both cancel and back end the whole flow
    // rather than popping.
    addComposableWithTypeMap<AuthRoute.RequestOtp> {
        RequestOtpScreen(
            onCancel = { onAuthenticationFinished(true) },
            onBackPressed = { onAuthenticationFinished(true) },
            navigateToNextStep = { isMergingAccounts, phoneNumber, sessionId ->
                if (isMergingAccounts) {
                    // Only the phone number is carried to Merging, and the session id from this
                    // callback is dropped. MergingScreen supplies its own session id when it moves
                    // on to VerifyOtp.
                    navController.navigate(AuthRoute.Merging(phoneNumber))
                } else {
                    // A plain login has no old number and no edit token and is not merging, so
                    // only the phone number and session are set.
                    navController.navigate(
                        AuthRoute.VerifyOtp(
                            oldPhoneNumber = null,
                            phoneNumber = phoneNumber,
                            isMergingAnonymousUser = false,
                            isUpdatingRefreshToken = false,
                            sessionId = sessionId,
                            editToken = null
                        )
                    )
                }
            }
        )
    }

    // Differs from the RequestOtp path only in isExistingAndUpgradingProfile = true. The
    // agreements route uses isProfileAgreement = true with showActionButtons = false.
    addComposableWithTypeMap<AuthRoute.Merging> {
        // Back pops one entry here, unlike RequestOtp. Moving on reaches VerifyOtp with
        // isMergingAnonymousUser set to true.
        MergingScreen(
            onBackPressed = { navController.popBackStack() },
            navigateToNextStep = { phoneNumber, sessionId ->
                navController.navigate(
                    AuthRoute.VerifyOtp(
                        oldPhoneNumber = null,
                        phoneNumber = phoneNumber,
                        isMergingAnonymousUser = true,
                        isUpdatingRefreshToken = false,
                        sessionId = sessionId,
                        editToken = null
                    )
                )
            },
            openAgreements = {
                navController.navigate(
                    AuthRoute.AcceptAgreement(
                        isProfileAgreement = true,
                        showActionButtons = false
                    )
                )
            },
            cancelRegistrationFlow = { onAuthenticationFinished(true) }
        )
    }

    // Both VerifyOtp and EnterPassword hand their result to handleProfileStep, so a new
    // VerifyOtpState value has to be handled there for either screen to react to it.
    addComposableWithTypeMap<AuthRoute.VerifyOtp> {
        VerifyOtpScreen(
            onGoToNextStep = { profileState, phoneNumber, sessionId, isProfileUpdate ->
                if (sessionId != null) {
                    // When sessionId is null, onGoToNextStep does nothing and the user stays on
                    // this screen.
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
            onBackPressed = {
                if (!navController.popBackStack()) {
                    // popBackStack returns false when nothing could be popped, for example when
                    // VerifyOtp is the start destination. In that case the flow ends instead of
                    // leaving the host empty.
                    onAuthenticationFinished(true)
                }
            },
            onCancelAuthenticationFlow = { onAuthenticationFinished(true) }
        )
    }

    // TransferTickets and AcceptAgreement receive the controller and the callback themselves, so
    // their next steps are decided inside those screens.
    addComposableWithTypeMap<AuthRoute.TransferTickets> {
        TransferTicketsScreen(
            navController = navController,
            onAuthenticationFinished = onAuthenticationFinished
        )
    }

    addComposableWithTypeMap<AuthRoute.AcceptAgreement> {
        AcceptAgreementScreen(
            navController = navController,
            onAuthenticationFinished = onAuthenticationFinished
        )
    }

    // Email verification opens ConfirmEmail with origin USER_REGISTRATION_SCREEN, isNewProfile
    // true and no session. Terms of use open the agreement without action buttons.
    addComposableWithTypeMap<AuthRoute.UserRegistration> {
        UserRegistrationScreen(
            onAuthenticationFinished = onAuthenticationFinished,
            onVerifyEmail = { email, phoneNumber ->
                navController.navigate(
                    ProfileRoute.ConfirmEmail(
                        MfaFlowOrigin.USER_REGISTRATION_SCREEN,
                        false,
                        isNewProfile = true,
                        email = email,
                        phoneNumber = phoneNumber,
                        sessionId = null,
                        isUpdatingRefreshToken = false
                    )
                )
            },
            openTermsOfUse = {
                navController.navigate(
                    AuthRoute.AcceptAgreement(
                        isProfileAgreement = true,
                        showActionButtons = false
                    )
                )
            }
        )
    }

    // ConfirmEmail is reached from three places: UserRegistration with an email, and EnterPassword
    // and CreatePassword in the forgot-password path with email null and a session id.
    addComposableWithTypeMap<ProfileRoute.ConfirmEmail> {
        // onVerifyDone stores the result under "arg_confirm_email_succeeded" on the
        // previous entry only if one exists, then always ends the flow with false. The
        // forgot-password path opens CreatePassword with a fixed user message.
        ConfirmEmailScreen(
            onNavigateBack = { navController.navigateUp() },
            onCancel = { onAuthenticationFinished(true) },
            onFinalizeForgotPassword = { origin, phoneNumber, sessionId, isUpdatingRefreshToken ->
                val userMessage = activity.getString(R.string.forgot_password_email_confirmed_message)
                navController.navigate(
                    CreatePasswordRoute.CreatePassword(
                        origin = origin,
                        phoneNumber = phoneNumber,
                        sessionId = sessionId,
                        isForgotPassword = true,
                        isNewProfile = false,
                        isUpdatingRefreshToken = isUpdatingRefreshToken,
                        nextScreenUserMessage = userMessage
                    )
                )
            },
            onVerifyDone = { origin, emailConfirmationSucceeded, _, _ ->
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "arg_confirm_email_succeeded", emailConfirmationSucceeded
                )
                onAuthenticationFinished(false)
            }
        )
    }

    // Only the login, user-details and forgot-password callbacks navigate here. The enter-email
    // and enter-phone callbacks just log a warning.
    addComposableWithTypeMap<AuthRoute.EnterPassword> {
        EnterPasswordScreen(
            onAuthenticationFinished = onAuthenticationFinished,
            onNavigateBack = { navController.popBackStack() },
            navigateToEnterEmail = { _, _, _ ->
                Timber.w("navigateToEnterEmail called from AuthNavHost - should never happen")
            },
            navigateToEnterPhoneNr = { _, _ ->
                Timber.w("navigateToEnterPhoneNr called from AuthNavHost - should never happen")
            },
            navigateToNextLoginStep = { profileState, phoneNumber, sessionId, isProfileUpdate ->
                if (sessionId != null) {
                    // As with VerifyOtp, a null sessionId leaves the user on the password screen.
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
            navigateToUserDetails = { email ->
                navController.navigate(ProfileRoute.UserDetails(email)) {
                    // If a UserDetails entry is already on the stack, it and everything above it
                    // are removed first, so repeated calls don't pile up copies.
                    popUpTo<ProfileRoute.UserDetails> { inclusive = true }
                }
            },
            onForgotPassword = { origin, phoneNumber, sessionId, isProfileUpdate ->
                navController.navigate(
                    ProfileRoute.ConfirmEmail(
                        origin,
                        false,
                        isNewProfile = false,
                        email = null,
                        phoneNumber = phoneNumber,
                        sessionId = sessionId,
                        isUpdatingRefreshToken = isProfileUpdate
                    )
                )
            }
        )
    }

    // The screen slides in from below over 400 ms and slides back down when popped. The offset
    // lambda returns the full height, so the screen starts entirely off screen.
    addComposableWithTypeMap<CreatePasswordRoute.CreatePassword>(
        enterTransition = { slideInVertically(tween(400)) { it } },
        popExitTransition = { slideOutVertically(tween(400)) { it } },
    ) {
        // Three callbacks only log a warning here. onForgotPasswordCompleted calls
        // getBackStackEntry, which throws if no EnterPassword entry is on the stack. Otherwise it
        // stores the message under "arg_user_message" on that entry and pops back to it, keeping
        // it.
        CreatePasswordScreen(
            onNavigateBack = { navController.popBackStack() },
            onAuthenticationFinished = onAuthenticationFinished,
            onConfirmEmail = { _, _, _, _, _ ->
                Timber.w("CreatePasswordScreen.onConfirmEmail called from AuthNavHost - should never happen")
            },
            onRestartForgotPassword = { origin, _, phoneNumber, sessionId ->
                navController.navigate(
                    ProfileRoute.ConfirmEmail(
                        origin,
                        false,
                        isNewProfile = false,
                        email = null,
                        phoneNumber = phoneNumber,
                        sessionId = sessionId,
                        isUpdatingRefreshToken = false
                    )
                ) {
                    // A non-inclusive pop keeps EnterPassword and drops everything above it. For
                    // example, the stack VerifyOtp, EnterPassword, ConfirmEmail, CreatePassword
                    // becomes VerifyOtp, EnterPassword, ConfirmEmail.
                    popUpTo<AuthRoute.EnterPassword> { inclusive = false }
                }
            },
            onFinishCreatePassword = { origin, _ ->
                Timber.w("CreatePasswordScreen.onFinishCreatePassword called from AuthNavHost - should never happen")
            },
            onContinueRegistration = { profileStep, phoneNumber, sessionId ->
                Timber.w("CreatePasswordScreen.onContinueRegistration called from AuthNavHost - should never happen")
            },
            onForgotPasswordCompleted = { userMessage, _, _ ->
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
 * Shared by VerifyOtp and EnterPassword to turn a VerifyOtpState into the next route. sessionId is
 * non-null here because both callers check it first.
 */
private fun handleProfileStep(
    profileStep: VerifyOtpState,
    navController: NavHostController,
    phoneNumber: String,
    sessionId: String,
    isProfileUpdate: Boolean,
    onFinishAuthentication: (Boolean) -> Unit,
) {
    // States not listed fall through to else and cause no navigation, so the user stays where they
    // are.
    when (profileStep) {
        VerifyOtpState.SHOW_TRANSFER_STEP -> {
            navController.navigate(AuthRoute.TransferTickets)
        }

        VerifyOtpState.COMPLETE_PROFILE -> {
            navController.navigate(
                AuthRoute.UserRegistration(
                    phoneNumber = phoneNumber,
                    isBlocking = false
                )
            )
        }

        // This state opens the same UserRegistration route with the same arguments as
        // COMPLETE_PROFILE.
        VerifyOtpState.MFA_EMAIL_CONFIRMATION_REQUIRED -> {
            navController.navigate(
                AuthRoute.UserRegistration(
                    phoneNumber = phoneNumber,
                    isBlocking = false
                )
            )
        }

        // isProfileUpdate is passed on as isUpdatingRefreshToken. FINISH_LOGIN tells EnterPassword
        // which step follows a correct password.
        VerifyOtpState.MFA_CHALLENGE_PASSWORD -> {
            navController.navigate(
                AuthRoute.EnterPassword(
                    origin = MfaFlowOrigin.AUTHENTICATION,
                    phoneNumber = phoneNumber,
                    sessionId = sessionId,
                    nextStep = AuthRoute.NextStepAfterEnteringPassword.FINISH_LOGIN,
                    isUpdatingRefreshToken = isProfileUpdate
                )
            )
        }

        // This is the only state that ends the flow directly, and it passes false.
        VerifyOtpState.SIGNED_IN -> onFinishAuthentication(false)

        // Unlike the agreement links opened from Merging and UserRegistration, this route shows
        // the action buttons.
        VerifyOtpState.ACCEPT_PROFILE_LEGAL_BASIS -> {
            navController.navigate(
                AuthRoute.AcceptAgreement(isProfileAgreement = true, showActionButtons = true)
            )
        }

        else -> Unit
    }
}
