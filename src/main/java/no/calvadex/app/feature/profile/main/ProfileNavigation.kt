package no.calvadex.app.feature.profile.main

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.activity
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import developersettings.registerDeveloperSettingsGraph
import history.buildHistoryGraph
import no.calvadex.app.AppResources
import no.calvadex.app.feature.authentication.AuthRoute
import no.calvadex.app.feature.authentication.changepassword.ChangePasswordScreen
import no.calvadex.app.feature.authentication.confirmemail.ConfirmEmailScreen
import no.calvadex.app.feature.authentication.entername.EnterNameScreen
import no.calvadex.app.feature.authentication.enteremail.EnterEmailScreen
import no.calvadex.app.feature.authentication.enterpassword.EnterPasswordScreen
import no.calvadex.app.feature.authentication.enterpassword.EnterPasswordViewModel
import no.calvadex.app.feature.authentication.enterphonenr.EnterPhoneNrScreen
import no.calvadex.app.feature.authentication.verifyotp.VerifyOtpScreen
import no.calvadex.app.feature.bottomnavigation.bottomNavComposable
import no.calvadex.app.feature.home.HomeRoute
import no.calvadex.app.feature.home.LocalRootNavigator
import no.calvadex.app.feature.profile.accessibility.AccessibilitySettingsScreen
import no.calvadex.app.feature.profile.delete.DeleteAccountScreen
import no.calvadex.app.feature.profile.help.helpAndContactScreen
import no.calvadex.app.feature.profile.notifications.NotificationCategory
import no.calvadex.app.feature.profile.notifications.NotificationOrigin
import no.calvadex.app.feature.profile.notifications.NotificationSettingsScreen
import no.calvadex.app.feature.profile.notifications.parseCategory
import no.calvadex.app.feature.profile.notifications.parseSource
import no.calvadex.app.feature.profile.paymentmethods.paymentMethodsGraph
import no.calvadex.app.feature.profile.pickup.PickupCodeScreen
import no.calvadex.app.feature.profile.welmevik.WelmeVikScreen
import no.calvadex.app.feature.profile.settings.YourSettingsScreen
import no.calvadex.app.feature.profile.terms.termsGraph
import no.calvadex.app.feature.profile.userdetails.UserDetailsScreen
import no.calvadex.app.feature.profile.userdetails.changephonemfarequiredmessage.screen
import no.calvadex.app.feature.recruitment.activity.NewConceptsActivity
import org.koin.androidx.compose.koinViewModel
import app.travel.tempo.TempoScreen
import ticket.screen.TicketRoute
import timber.log.Timber
import transfertime.TransferTimeScreen

/**
 * Registers every destination reachable from the profile tab. Screens navigate within the tab
 * through navHostController, and only the MFA setup entry points use the root navigator. The
 * context is captured at registration time to resolve the user messages passed between screens.
 */
fun NavGraphBuilder.profileTabNavigation(
    navHostController: NavHostController,
    context: Context,
    deepLinks: List<NavDeepLink> = emptyList(),
) {
    // Nested graph for the profile tab. Navigating to HomeRoute.ProfileTab opens Main first.
    navigation<HomeRoute.ProfileTab>(startDestination = ProfileMainRoutes.Main) {
        // Profile main screen
        bottomNavComposable<ProfileMainRoutes.Main> {
            // Routes to CreatePassword go through the root navigator because that destination is
            // not registered in this tab graph. All other routes use navHostController.
            val rootNavController = LocalRootNavigator.current

            ProfileScreen(
                navHostController,
                onReEnableMfa = { email, phone ->
                    rootNavController.navigate(
                        CreatePasswordRoute.CreatePassword(
                            origin = MfaFlowOrigin.USER_PROFILE_MFA_NUDGE,
                            phoneNumber = phone,
                            email = email,
                            isResetPasswordFlow = false,
                            skipVerification = false,
                            userMessage =
                                context.getString(
                                    AppResources.StringIds.stringIdVh,
                                ),
                        ),
                    )
                },
            )
        }

        mfaNavComposable<ProfileMainRoutes.ProfileArgs> {
            // Filled in by the ConfirmEmailArgs destination on this entry's savedStateHandle. Null
            // means no confirm-email result has come back yet. Otherwise the value is the
            // isChangingEmail flag passed there.
            val confirmEmailSucceeded =
                it.savedStateHandle
                    .getStateFlow<Boolean?>(key = "arg_confirm_email_succeeded", initialValue = null)
                    .collectAsState()
            val rootNavController = LocalRootNavigator.current

            // The confirm-email result is passed down as state, so the screen recomposes when the
            // confirm screen writes it back.
            UserDetailsScreen(
                confirmEmailSucceeded = confirmEmailSucceeded.value,
                onNavigateUp = {
                    navHostController.popBackStack()
                },
                onEnableMfa = { email, phone ->
                    rootNavController.navigate(
                        CreatePasswordRoute.CreatePassword(
                            origin = MfaFlowOrigin.USER_DETAILS_ENABLE_MFA,
                            phoneNumber = phone,
                            email = email,
                            isResetPasswordFlow = false,
                            skipVerification = false,
                            userMessage =
                                context.getString(
                                    AppResources.StringIds.stringIdVh,
                                ),
                        ),
                    )
                },
                onDisableMfa = { phone ->
                    navHostController.navigate(
                        AuthRoute.EnterPassword(
                            origin = MfaFlowOrigin.USER_DETAILS_DISABLE_MFA,
                            phoneNumber = phone,
                            nextStep = AuthRoute.NextStepAfterEnteringPassword.DISABLE_MFA,
                            isLoginFlow = false,
                        ),
                    )
                },
                onChangeName = { firstName, lastname ->
                    navHostController.navigate(
                        ProfileMainRoutes.ChangeName(
                            firstName = firstName,
                            lastName = lastname,
                        ),
                    )
                },
                onEnterEmail = { isUpdate, hasMfaEnabled, email, phone ->
                    if (hasMfaEnabled) {
                        // With MFA on, changing email first requires the password. The
                        // CHANGE_EMAIL next step then leads to onNavigateToEmailConfirm, which
                        // supplies an edit token.
                        navHostController.navigate(
                            AuthRoute.EnterPassword(
                                origin = MfaFlowOrigin.USER_DETAILS_CHANGE_EMAIL,
                                emailAddress = email,
                                phoneNumber = phone,
                                nextStep = AuthRoute.NextStepAfterEnteringPassword.CHANGE_EMAIL,
                                isLoginFlow = false,
                            ),
                        )
                    } else {
                        // Without MFA there is no password step, so no edit token exists yet.
                        navHostController.navigate(
                            ProfileMainRoutes.EnterEmailArgs(
                                isUpdateMode = isUpdate,
                                isInConfirmEmailFlow = false,
                                currentEmail = email,
                                phoneNumber = phone,
                                editToken = null,
                            ),
                        )
                    }
                },
                onEnterPhoneNr = { phone ->
                    navHostController.navigate(
                        AuthRoute.EnterPassword(
                            origin = MfaFlowOrigin.USER_DETAILS_CHANGE_PHONE_NR,
                            phoneNumber = phone,
                            nextStep = AuthRoute.NextStepAfterEnteringPassword.CHANGE_PHONE_NR,
                            isLoginFlow = false,
                        ),
                    )
                },
                onChangePassword = { phone ->
                    navHostController.navigate(
                        ProfileMainRoutes.ChangePassword(phone),
                    )
                },
                onChangePhoneMfaRequiredMessageRoute = { email, phone ->
                    navHostController.navigate(
                        ProfileMainRoutes.ChangePhoneMfaRequiredMessageRoute(
                            email = email,
                            phoneNr = phone,
                        ),
                    )
                },
                onDeleteProfile = {
                    navHostController.navigate(ProfileMainRoutes.DeleteProfile)
                },
            )
        }

        mfaNavComposable<ProfileMainRoutes.ChangeName> {
            // Backing out of name entry simply returns to details. A saved name replaces the
            // details entry with one carrying the result.
            EnterNameScreen(
                getUserDetails = { navHostController.popBackStack() },
                onUpdateName = {
                    navHostController.navigate(ProfileMainRoutes.ProfileArgs(it)) {
                        // Replace the old details entry with a fresh one carrying the result. This
                        // avoids two ProfileArgs entries on the stack, so back from details still
                        // leaves the profile section.
                        popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = true }
                    }
                },
            )
        }

        bottomNavComposable<ProfileMainRoutes.DeleteProfile> {
            DeleteAccountScreen(navHostController = navHostController)
        }

        bottomNavComposable<ProfileMainRoutes.HelpContact> {
            helpAndContactScreen(
                navHostController = navHostController,
            )
        }

        bottomNavComposable<ProfileMainRoutes.WelmeVik> {
            WelmeVikScreen(
                navigateBack = { navHostController.popBackStack() },
            )
        }

        bottomNavComposable<ProfileMainRoutes.Settings2> {
            YourSettingsScreen(navHostController = navHostController)
        }

        bottomNavComposable<ProfileMainRoutes.Tempo> {
            TempoScreen(
                navigateUp = { navHostController.popBackStack() },
            )
        }

        bottomNavComposable<ProfileMainRoutes.TransferTime> {
            TransferTimeScreen {
                navHostController.popBackStack()
            }
        }

        bottomNavComposable<TicketRoute.Pickup> {
            // The pickup code comes from the route's typed arguments, so each Pickup entry shows
            // the code it was opened with.
            val pickupCode = it.toRoute<TicketRoute.Pickup>().pickupCode
            PickupCodeScreen(
                onBack = { navHostController.popBackStack() },
                pickupCode = pickupCode,
            )
        }

        bottomNavComposable<ProfileMainRoutes.Accessibility> {
            AccessibilitySettingsScreen(
                onNavigateBack = {
                    navHostController.popBackStack()
                },
            )
        }

        bottomNavComposable<ProfileMainRoutes.TicketDetailsRoute> { backStackEntry ->
            val route =
                backStackEntry.toRoute<ProfileMainRoutes.TicketDetailsRoute>()
            // Unrecognised or missing source and category values fall back to the profile origin
            // and to all categories.
            NotificationSettingsScreen(
                navigateBack = { navHostController.popBackStack() },
                from =
                    parseSource(route.source, NotificationOrigin.Profile),
                initialCategory =
                    parseCategory(route.category, NotificationCategory.All),
                modifier = Modifier.fillMaxWidth(),
            )
        }

        mfaNavComposable<ProfileMainRoutes.EnterEmailArgs> {
            EnterEmailScreen(
                onNavigateNextForward = { origin, isChangingEmail, email, phoneNumber, nextScreenUserMessage ->
                    navHostController.navigate(
                        route =
                            ProfileMainRoutes.ConfirmEmailArgs(
                                origin = origin,
                                isChangingEmail = isChangingEmail,
                                userMessage = nextScreenUserMessage,
                                emailAddressBelongsToMfa = false,
                                currentEmailAddress = email,
                                phoneNumber = phoneNumber,
                                sessionId = null,
                                isUserProfileMfaNudgeFlow = false,
                            ),
                    )
                },
                onNavigateBack = { navHostController.popBackStack() },
            )
        }

        // Enter new phone nr screen (forward to VerifyOtp screen)
        mfaNavComposable<ProfileMainRoutes.ChangePhoneNr> {
            // The old number, the new number and the edit token are all passed on, so OTP
            // verification can check the change against the current account.
            EnterPhoneNrScreen(
                onNavigateNext = { oldPhoneNumber, newPhoneNumber, editToken ->
                    navHostController.navigate(
                        route =
                            AuthRoute.VerifyOtp(
                                phoneNumber = oldPhoneNumber,
                                newPhoneNumber = newPhoneNumber,
                                isResetPasswordFlow = false,
                                isRegage = false,
                                userMessage = null,
                                editToken = editToken,
                            ),
                    )
                },
                onNavigateBack = {
                    navHostController.popBackStack()
                },
                onNavigateToLogin = {
                    navHostController.navigate(ProfileMainRoutes.ProfileArgs())
                },
            )
        }

        bottomNavComposable<AuthRoute.VerifyOtp> {
            VerifyOtpScreen(
                onNavigateNext = { _, _, _, _ ->
                    navHostController.navigate(
                        route =
                            ProfileMainRoutes.ProfileArgs(
                                userMessage =
                                    context.getString(
                                        AppResources.StringIds.resId389,
                                    ),
                            ),
                    ) {
                        // Same replacement pattern: one details entry remains, now showing the
                        // success message.
                        popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = true }
                    }
                },
                onNavigateBack = { navHostController.popBackStack() },
                onNavigateNextForward = {
                    navHostController.navigate(ProfileMainRoutes.ProfileArgs())
                },
            )
        }

        // On success, the details screen is rebuilt with the password-changed message. Back
        // returns to it unchanged.
        mfaNavComposable<ProfileMainRoutes.ChangePassword> {
            ChangePasswordScreen(
                onNavigateBack = { navHostController.popBackStack() },
                onNavigateForward = {
                    navHostController.navigate(
                        ProfileMainRoutes.ProfileArgs(
                            context.getString(AppResources.StringIds.resId303),
                        ),
                    ) {
                        // Same replacement pattern as after a name change, with the
                        // password-changed message.
                        popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = true }
                    }
                },
            )
        }

        mfaNavComposable<ProfileMainRoutes.ChangePhoneMfaRequiredMessageRoute> {
            // The MFA setup flow is started on the root navigator, like the other CreatePassword
            // entries in this graph.
            val navController = LocalRootNavigator.current

            screen(
                onNavigateBack = {
                    navHostController.popBackStack()
                },
                onCancelMfaFlow = { email, phone ->
                    navController.navigate(
                        route =
                            CreatePasswordRoute.CreatePassword(
                                origin = MfaFlowOrigin.USER_DETAILS_CHANGE_PHONE_NR,
                                phoneNumber = phone,
                                email = email,
                                isResetPasswordFlow = false,
                                skipVerification = false,
                                userMessage =
                                    context.getString(
                                        AppResources.StringIds.stringIdVh,
                                    ),
                            ),
                    )
                },
            )
        }

        mfaNavComposable<AuthRoute.EnterPassword> {
            val viewModel = koinViewModel<EnterPasswordViewModel>()
            // Watches the same key on this entry's own savedStateHandle. A screen that returns
            // here sets it, and the latest value is copied into the view model on each
            // recomposition.
            val userMessage =
                it.savedStateHandle
                    .getStateFlow<String?>(
                        key = "arg_user_message",
                        initialValue = null,
                    ).collectAsState()
            // Hand the message sent back to this entry on to the view model
            viewModel.savedStateHandle["arg_user_message"] = userMessage.value

            EnterPasswordScreen(
                onNavigateToLastBackStackAndRefreshTokensIfLoginSucceeded = { loginSucceeded ->
                    if (loginSucceeded) {
                        // On success, return to whichever screen opened the password prompt.
                        navHostController.popBackStack()
                    } else {
                        navHostController.navigate(
                            route = ProfileMainRoutes.ProfileArgs(),
                        ) {
                            // A failed result does not return to the caller. It reopens user
                            // details with no message, replacing the existing entry.
                            popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = true }
                        }
                    }
                },
                onNavigateBack = { navHostController.popBackStack() },
                onNavigateToEmailConfirm = { email, phoneNumber, editToken ->
                    navHostController.navigate(
                        ProfileMainRoutes.EnterEmailArgs(
                            isUpdateMode = true,
                            isInConfirmEmailFlow = true,
                            currentEmail = email,
                            phoneNumber = phoneNumber,
                            editToken = editToken,
                        ),
                    ) {
                        // Keeps the details screen but removes EnterPassword and anything above
                        // it. Back from the email step then returns to user details, not to the
                        // password prompt.
                        popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = false }
                    }
                },
                onNavigateToPhoneNrConfirm = { phoneNumber, editToken ->
                    navHostController.navigate(
                        ProfileMainRoutes.ChangePhoneNr(
                            phoneNumber = phoneNumber,
                            editToken = editToken,
                        ),
                    ) {
                        // Same as the email branch: the password screen is removed, and back goes
                        // to user details.
                        popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = false }
                    }
                },
                // The login flow is never entered from the profile tab
                onNavigateNextStep = { _, _, _, _ ->
                    Timber.e("navigateToNextLoginStep called from ProfileNavigation - should never happen")
                },
                onNavigateToRoute = {
                    navHostController.navigate(
                        route =
                            ProfileMainRoutes.ProfileArgs(
                                userMessage =
                                    it,
                            ),
                    ) {
                        // The message from the password step is shown on a fresh details entry,
                        // which replaces the old one.
                        popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = true }
                    }
                },
                onNavigateToAuthRoute = { origin, phoneNumber, sessionId, isUserProfileMfaNudgeFlow ->
                    navHostController.navigate(
                        route =
                            ProfileMainRoutes.ConfirmEmailArgs(
                                origin = origin,
                                isChangingEmail = false,
                                emailAddressBelongsToMfa = false,
                                currentEmailAddress = null,
                                phoneNumber = phoneNumber,
                                sessionId = sessionId,
                                isUserProfileMfaNudgeFlow = isUserProfileMfaNudgeFlow,
                            ),
                    ) {
                        // EnterPassword stays on the stack, so back from ConfirmEmailArgs returns
                        // to the password prompt.
                        popUpTo<AuthRoute.EnterPassword> { inclusive = false }
                    }
                },
            )
        }

        mfaNavComposable<ProfileMainRoutes.ConfirmEmailArgs> { navBackStackEntry ->
            val rootNavController = LocalRootNavigator.current

            ConfirmEmailScreen(
                onNavigateBack = { navHostController.navigateUp() },
                onNavigateToLogin = {
                    navHostController.navigate(
                        route = ProfileMainRoutes.ProfileArgs(userMessage = it),
                    ) {
                        // Same replacement pattern, carrying the message passed in by the confirm
                        // screen.
                        popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = true }
                    }
                },
                onNavigateToPassword = { origin, phoneNumber, sessionId, skipVerification ->
                    rootNavController.navigate(
                        route =
                            CreatePasswordRoute.CreatePassword(
                                origin = origin,
                                phoneNumber = phoneNumber,
                                sessionId = sessionId,
                                isResetPasswordFlow = false,
                                isChangingEmail = true,
                                skipVerification = skipVerification,
                                userMessage =
                                    context.getString(
                                        AppResources.StringIds.stringIdOp,
                                    ),
                            ),
                    ) {
                        // Navigates on the root controller but pops up to EnterPassword. That
                        // route belongs to this tab's graph, so this only takes effect if the root
                        // controller's back stack holds it.
                        popUpTo<AuthRoute.EnterPassword> { inclusive = false }
                    }
                },
                onNavigateBackToProfileScreen = { origin, isChangingEmail, shouldNavigateUp, nextScreenUserMessage ->
                    val navBackStackEntryPreviousElement: NavBackStackEntry? =
                        navHostController.previousBackStackEntry
                    navBackStackEntryPreviousElement?.savedStateHandle?.set(
                        "arg_confirm_email_succeeded",
                        isChangingEmail,
                    )

                    if (shouldNavigateUp) {
                        // Plain up-navigation reveals the entry that just received the result, and
                        // no new details entry is created.
                        navHostController.navigateUp()
                    } else {
                        navHostController.navigate(
                            route = ProfileMainRoutes.ProfileArgs(userMessage = nextScreenUserMessage),
                        ) {
                            // For the MFA nudge flow, remove only the confirm screen. Whatever was
                            // below it stays, and the new ProfileArgs goes on top. For every other
                            // origin, drop the existing details entry and everything above it, so
                            // exactly one ProfileArgs remains.
                            when (origin) {
                                MfaFlowOrigin.USER_PROFILE_MFA_NUDGE -> {
                                    popUpTo<ProfileMainRoutes.ConfirmEmailArgs> { inclusive = true }
                                }

                                else -> {
                                    popUpTo<ProfileMainRoutes.ProfileArgs> { inclusive = true }
                                }
                            }
                        }
                    }
                },
            )
        }

        // These sub-graphs are nested inside ProfileTab, so their routes resolve through this
        // tab's back stack.
        registerDeveloperSettingsGraph(navHostController)
        paymentMethodsGraph(navHostController)
        buildHistoryGraph(navHostController)
        // Only the terms graph receives the deep links passed to this function. The other
        // sub-graphs are registered without any.
        termsGraph(navHostController, deepLinks)

        activity<ProfileMainRoutes.NewConcepts> {
            activityClass = NewConceptsActivity::class
            // The deep link URI is two string resources concatenated, followed by the action
            // query. A matching link opens NewConceptsActivity instead of a composable.
            deepLink<ProfileMainRoutes.NewConcepts>(
                basePath =
                    context.getString(AppResources.StringIds.stringId2131820615) +
                        context.getString(AppResources.StringIds.stringIdV0) +
                        "?action=show-new-concepts",
            )
        }
    }
}
