/*
 * Builds the profile tab's nested navigation graph, which opens on the main profile screen. Each
 * destination wires its screen's callbacks to navigation calls: in-tab moves go through
 * navHostController, and password creation is sent to the root navigator taken from
 * LocalRootNavigator. The name, email, phone and password edit flows end back on
 * ProfileRoute.UserDetails. Most of them replace the old details entry through popUpTo inclusive
 * and pass along a message string. ConfirmEmail writes "arg_confirm_email_succeeded" into the
 * saved state of the entry just below it, and UserDetails reads the same key from its own entry to
 * decide whether to refresh. The Context is used only to resolve string resources for messages and
 * for the deep link path.
 */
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
import app.nav.animation.registerDeveloperSettingsGraph
import ticket.history.historyGraph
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
import no.calvadex.app.feature.profile.help.HelpAndContactScreen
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
import no.calvadex.app.feature.profile.userdetails.changephonemfarequiredmessage.ChangePhoneMfaRequiredMessageScreen
import no.calvadex.app.feature.recruitment.activity.NewConceptsActivity
import org.koin.androidx.compose.koinViewModel
import app.travel.tempo.TempoScreen
import ticket.screen.TicketRoute
import timber.log.Timber
import transfertime.TransferTimeScreen

/**
 * This must be called inside a NavHost builder. navHostController has to be the controller that
 * owns this graph, because every in-tab navigate, popBackStack and popUpTo below runs against its
 * back stack. deepLinks is passed on to termsGraph and nowhere else.
 */
fun NavGraphBuilder.profileTabNavigation(
    navHostController: NavHostController,
    context: Context,
    deepLinks: List<NavDeepLink> = emptyList(),
) {
    // Navigating to HomeRoute.ProfileTab lands on ProfileRoute.Main. Every route registered in
    // this block is a sibling inside the graph, so popUpTo<ProfileRoute.UserDetails> only has an
    // effect while a UserDetails entry is on the stack.
    navigation<HomeRoute.ProfileTab>(startDestination = ProfileRoute.Main) {
        // Profile main screen
        bottomNavComposable<ProfileRoute.Main> {
            // The root navigator is read during composition and captured by the MFA nudge lambda
            // below.
            val rootNavController = LocalRootNavigator.current

            // The nudge callback opens CreatePassword with origin USER_PROFILE_MFA_NUDGE, all
            // three flags false, and a resolved string resource as the message for the next
            // screen.
            ProfileScreen(
                navHostController,
                onClickMfaNudge = { phone, email ->
                    rootNavController.navigate(
                        CreatePasswordRoute.CreatePassword(
                            origin = MfaFlowOrigin.USER_PROFILE_MFA_NUDGE,
                            phoneNumber = phone,
                            email = email,
                            isForgotPassword = false,
                            isNewProfile = false, isUpdatingRefreshToken = false,
                            nextScreenUserMessage =
                                context.getString(
                                    AppResources.StringIds.stringIdVh,
                                ),
                        ),
                    )
                },
            )
        }

        // UserDetails is registered with mfaNavComposable, like the other edit screens, rather
        // than bottomNavComposable.
        mfaNavComposable<ProfileRoute.UserDetails> {
            // The flow starts at null. It emits whenever some screen sets this key on this entry's
            // savedStateHandle, and collectAsState recomposes UserDetailsScreen with the new
            // refresh value. The key string must stay identical to the one ConfirmEmail writes.
            val confirmEmailSucceeded =
                it.savedStateHandle
                    .getStateFlow<Boolean?>(key = "arg_confirm_email_succeeded", initialValue = null)
                    .collectAsState()
            // Enabling MFA starts password creation on the root controller, just as the profile
            // nudge does, but with origin USER_DETAILS_ENABLE_MFA.
            val rootNavController = LocalRootNavigator.current

            // Nullable names, emails and phone numbers from the screen are coerced with orEmpty
            // before they go into non-null route arguments, so a missing phone becomes "".
            // Changing the phone number always goes through EnterPassword first, whether or not
            // MFA is on.
            UserDetailsScreen(
                refresh = confirmEmailSucceeded.value,
                onNavigateBack = {
                    navHostController.popBackStack()
                },
                onEnableMfa = { email, phone ->
                    rootNavController.navigate(
                        CreatePasswordRoute.CreatePassword(
                            origin = MfaFlowOrigin.USER_DETAILS_ENABLE_MFA,
                            phoneNumber = phone.orEmpty(),
                            email = email,
                            isForgotPassword = false,
                            isNewProfile = false, isUpdatingRefreshToken = false,
                            nextScreenUserMessage =
                                context.getString(
                                    AppResources.StringIds.stringIdVh,
                                ),
                        ),
                    )
                },
                onEnterPassword = { phone ->
                    navHostController.navigate(
                        AuthRoute.EnterPassword(
                            origin = MfaFlowOrigin.USER_DETAILS_DISABLE_MFA,
                            phoneNumber = phone.orEmpty(),
                            nextStep = AuthRoute.NextStepAfterEnteringPassword.DISABLE_MFA,
                            isUpdatingRefreshToken = false,
                        ),
                    )
                },
                onChangeName = { firstName, lastname ->
                    navHostController.navigate(
                        ProfileRoute.ChangeName(
                            firstName = firstName.orEmpty(),
                            lastName = lastname.orEmpty(),
                        ),
                    )
                },
                onChangeEmail = { isUpdate, hasMfaEnabled, email, phone ->
                    if (hasMfaEnabled == true) {
                        // hasMfaEnabled is a nullable Boolean, and only an exact true takes this
                        // branch. The user re-enters the password first, and EnterPassword's
                        // navigateToEnterEmail later opens ChangeEmail with isMfa true and an
                        // editToken.
                        navHostController.navigate(
                            AuthRoute.EnterPassword(
                                origin = MfaFlowOrigin.USER_DETAILS_CHANGE_EMAIL,
                                email = email,
                                phoneNumber = phone.orEmpty(),
                                nextStep = AuthRoute.NextStepAfterEnteringPassword.CHANGE_EMAIL,
                                isUpdatingRefreshToken = false,
                            ),
                        )
                    } else {
                        // This branch runs when MFA is off or unknown. ChangeEmail opens directly
                        // with no editToken, and isVerifiedEmail is true only when isUpdate is
                        // exactly true, so a null isUpdate gives false.
                        navHostController.navigate(
                            ProfileRoute.ChangeEmail(
                                isVerifiedEmail = isUpdate == true,
                                isMfa = false,
                                email = email.orEmpty(),
                                phoneNumber = phone.orEmpty(),
                                editToken = null,
                            ),
                        )
                    }
                },
                onChangePhoneNr = { phone ->
                    navHostController.navigate(
                        AuthRoute.EnterPassword(
                            origin = MfaFlowOrigin.USER_DETAILS_CHANGE_PHONE_NR,
                            phoneNumber = phone.orEmpty(),
                            nextStep = AuthRoute.NextStepAfterEnteringPassword.CHANGE_PHONE_NR,
                            isUpdatingRefreshToken = false,
                        ),
                    )
                },
                onChangePassword = { phone ->
                    navHostController.navigate(
                        ProfileRoute.ChangePassword(phone.orEmpty()),
                    )
                },
                onChangePhoneMfaRequiredMessage = { email, phone ->
                    navHostController.navigate(
                        ProfileRoute.ChangePhoneMfaRequiredMessage(
                            email = email.orEmpty(),
                            phoneNumber = phone.orEmpty(),
                        ),
                    )
                },
                onDeleteProfile = {
                    navHostController.navigate(ProfileRoute.DeleteProfile)
                },
            )
        }

        // EnterNameScreen's completion value is passed as the first argument of a fresh
        // UserDetails route.
        mfaNavComposable<ProfileRoute.ChangeName> {
            EnterNameScreen(
                onNavigateBack = { navHostController.popBackStack() },
                onComplete = {
                    navHostController.navigate(ProfileRoute.UserDetails(it)) {
                        // The inclusive pop removes the old UserDetails and everything above it
                        // before the new entry is pushed. For example, Main, UserDetails,
                        // ChangeName becomes Main, UserDetails(result), so back never returns to
                        // stale details.
                        popUpTo<ProfileRoute.UserDetails> { inclusive = true }
                    }
                },
            )
        }

        // DeleteAccountScreen gets the controller itself and does its own navigation from there.
        bottomNavComposable<ProfileRoute.DeleteProfile> {
            DeleteAccountScreen(navHostController = navHostController)
        }

        // HelpAndContactScreen also receives the tab controller and navigates on its own.
        bottomNavComposable<ProfileRoute.HelpContact> {
            HelpAndContactScreen(
                navHostController = navHostController,
            )
        }

        // Back pops just this entry.
        bottomNavComposable<ProfileRoute.WelmeVik> {
            WelmeVikScreen(
                onNavigateBack = { navHostController.popBackStack() },
            )
        }

        // YourSettingsScreen navigates through the tab controller it is given.
        bottomNavComposable<ProfileRoute.Settings> {
            YourSettingsScreen(navHostController = navHostController)
        }

        // Back pops one entry off the tab stack.
        bottomNavComposable<ProfileRoute.Tempo> {
            TempoScreen(
                onBackPressed = { navHostController.popBackStack() },
            )
        }

        // TransferTimeScreen takes its back action as a trailing lambda.
        bottomNavComposable<ProfileRoute.TransferTime> {
            // The lambda pops one entry.
            TransferTimeScreen {
                navHostController.popBackStack()
            }
        }

        // A ticket route is registered inside the profile graph, so it can be reached from this
        // tab's stack.
        bottomNavComposable<TicketRoute.Pickup> {
            // The typed route is decoded from the back stack entry's arguments, and its pickupCode
            // is passed to the screen as ticketId.
            val pickupCode = it.toRoute<TicketRoute.Pickup>().pickupCode
            PickupCodeScreen(
                onNavigateBack = { navHostController.popBackStack() },
                ticketId = pickupCode,
            )
        }

        // Back pops this settings entry.
        bottomNavComposable<ProfileRoute.Accessibility> {
            AccessibilitySettingsScreen(
                onNavigateBack = {
                    navHostController.popBackStack()
                },
            )
        }

        // The route carries raw source and feature values rather than typed ones.
        bottomNavComposable<ProfileRoute.NotificationsSettings> { backStackEntry ->
            val route =
                backStackEntry.toRoute<ProfileRoute.NotificationsSettings>()
            // parseSource and parseCategory convert those raw values. Each call is given a
            // default: NotificationOrigin.Profile for the source and NotificationCategory.All for
            // the category.
            NotificationSettingsScreen(
                onNavigateBack = { navHostController.popBackStack() },
                notificationSettingsSource =
                    parseSource(route.source, NotificationOrigin.Profile),
                notificationCategoryFeatures =
                    parseCategory(route.feature, NotificationCategory.All),
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // ChangeEmail is reached either directly from UserDetails or after EnterPassword in the
        // MFA case.
        mfaNavComposable<ProfileRoute.ChangeEmail> {
            // On completion ConfirmEmail is pushed with no popUpTo, so ChangeEmail stays
            // underneath it. navigateBackOnSuccess mirrors isChangingEmail, cancelling is
            // disabled, and sessionId is null.
            EnterEmailScreen(
                onComplete = { origin, isChangingEmail, email, phoneNumber, nextScreenUserMessage ->
                    navHostController.navigate(
                        route =
                            ProfileRoute.ConfirmEmail(
                                origin = origin,
                                navigateBackOnSuccess = isChangingEmail,
                                userMessage = nextScreenUserMessage,
                                allowCancel = false, isNewProfile = false,
                                email = email,
                                phoneNumber = phoneNumber,
                                sessionId = null,
                                isUpdatingRefreshToken = false,
                            ),
                    )
                },
                onNavigateBack = { navHostController.popBackStack() },
            )
        }

        // Enter new phone nr screen (forward to VerifyOtp screen)
        mfaNavComposable<ProfileRoute.ChangePhoneNr> {
            // The old and new numbers and the editToken obtained during EnterPassword are
            // forwarded to VerifyOtp. onExit pushes a fresh UserDetails on top of the current
            // stack without popping anything.
            EnterPhoneNrScreen(
                onComplete = { oldPhoneNumber, newPhoneNumber, editToken ->
                    navHostController.navigate(
                        route =
                            AuthRoute.VerifyOtp(
                                oldPhoneNumber = oldPhoneNumber,
                                phoneNumber = newPhoneNumber,
                                isMergingAnonymousUser = false,
                                isUpdatingRefreshToken = false,
                                userMessage = null, sessionId = null,
                                editToken = editToken,
                            ),
                    )
                },
                onNavigateBack = {
                    navHostController.popBackStack()
                },
                onExit = {
                    navHostController.navigate(ProfileRoute.UserDetails())
                },
            )
        }

        // This is the OTP step of the in-profile phone change.
        bottomNavComposable<AuthRoute.VerifyOtp> {
            // All four values that onGoToNextStep supplies are ignored. Success always leads to
            // UserDetails with a string resource message, and cancelling pushes a plain
            // UserDetails without popping.
            VerifyOtpScreen(
                onGoToNextStep = { _, _, _, _ ->
                    navHostController.navigate(
                        route =
                            ProfileRoute.UserDetails(
                                userMessage =
                                    context.getString(
                                        AppResources.StringIds.resId389,
                                    ),
                            ),
                    ) {
                        // Example: Main, UserDetails, ChangePhoneNr, VerifyOtp becomes Main,
                        // UserDetails(message). The old details entry and the whole phone flow are
                        // cleared.
                        popUpTo<ProfileRoute.UserDetails> { inclusive = true }
                    }
                },
                onBackPressed = { navHostController.popBackStack() },
                onCancelAuthenticationFlow = {
                    navHostController.navigate(ProfileRoute.UserDetails())
                },
            )
        }

        // The phone number given to ChangePassword comes from UserDetails and is "" when it was
        // null.
        mfaNavComposable<ProfileRoute.ChangePassword> {
            ChangePasswordScreen(
                onNavigateBack = { navHostController.popBackStack() },
                onComplete = {
                    navHostController.navigate(
                        ProfileRoute.UserDetails(
                            context.getString(AppResources.StringIds.resId303),
                        ),
                    ) {
                        // After a password change the old UserDetails is replaced with one
                        // carrying a string resource message, which is passed as the first
                        // constructor argument.
                        popUpTo<ProfileRoute.UserDetails> { inclusive = true }
                    }
                },
            )
        }

        // This screen appears when the phone number is changed without MFA set up. It leads into
        // password creation on the root controller.
        mfaNavComposable<ProfileRoute.ChangePhoneMfaRequiredMessage> {
            // This is the root controller, not navHostController, so CreatePassword is pushed onto
            // the root stack.
            val navController = LocalRootNavigator.current

            // The origin used is USER_DETAILS_CHANGE_PHONE_NR, the same origin the EnterPassword
            // phone flow uses. phone and email are passed here without orEmpty.
            ChangePhoneMfaRequiredMessageScreen(
                onNavigateBack = {
                    navHostController.popBackStack()
                },
                onCreatePassword = { email, phone ->
                    navController.navigate(
                        route =
                            CreatePasswordRoute.CreatePassword(
                                origin = MfaFlowOrigin.USER_DETAILS_CHANGE_PHONE_NR,
                                phoneNumber = phone,
                                email = email,
                                isForgotPassword = false,
                                isNewProfile = false, isUpdatingRefreshToken = false,
                                nextScreenUserMessage =
                                    context.getString(
                                        AppResources.StringIds.stringIdVh,
                                    ),
                            ),
                    )
                },
            )
        }

        // EnterPassword is reached from UserDetails for disabling MFA, changing the email with MFA
        // on, or changing the phone number. The nextStep argument in the route tells these cases
        // apart.
        mfaNavComposable<AuthRoute.EnterPassword> {
            // The view model comes from Koin through koinViewModel and is shared by every callback
            // of this screen.
            val viewModel = koinViewModel<EnterPasswordViewModel>()
            // The state starts at null. Because the copy into the view model's handle runs on
            // every recomposition, the newest value always replaces the old one there, including
            // null when nothing was set.
            val userMessage =
                it.savedStateHandle
                    .getStateFlow<String?>(
                        key = "arg_user_message",
                        initialValue = null,
                    ).collectAsState()
            // Hand the message sent back to this entry on to the view model
            viewModel.savedStateHandle["arg_user_message"] = userMessage.value

            // Each callback leaves the password step a different way. Some pop back, some replace
            // UserDetails, and some replace only the password entry with the next step.
            EnterPasswordScreen(
                onAuthenticationFinished = { loginSucceeded ->
                    if (loginSucceeded) {
                        // When authentication succeeds, only this entry is popped, which goes back
                        // to the screen that opened it, usually UserDetails.
                        navHostController.popBackStack()
                    } else {
                        // When authentication fails, the user goes to a fresh UserDetails.
                        navHostController.navigate(
                            route = ProfileRoute.UserDetails(),
                        ) {
                            // The fresh UserDetails replaces the existing one and removes this
                            // password entry as well.
                            popUpTo<ProfileRoute.UserDetails> { inclusive = true }
                        }
                    }
                },
                onNavigateBack = { navHostController.popBackStack() },
                navigateToEnterEmail = { email, phoneNumber, editToken ->
                    navHostController.navigate(
                        ProfileRoute.ChangeEmail(
                            isVerifiedEmail = true,
                            isMfa = true,
                            email = email,
                            phoneNumber = phoneNumber.orEmpty(),
                            editToken = editToken,
                        ),
                    ) {
                        // The non-inclusive pop keeps UserDetails and removes EnterPassword, so
                        // back from ChangeEmail skips the password step. For example, Main,
                        // UserDetails, EnterPassword becomes Main, UserDetails, ChangeEmail(isMfa
                        // = true, editToken).
                        popUpTo<ProfileRoute.UserDetails> { inclusive = false }
                    }
                },
                navigateToEnterPhoneNr = { phoneNumber, editToken ->
                    navHostController.navigate(
                        ProfileRoute.ChangePhoneNr(
                            phoneNumber = phoneNumber,
                            editToken = editToken,
                        ),
                    ) {
                        // The phone flow uses the same pop as the email flow, giving Main,
                        // UserDetails, ChangePhoneNr with the editToken passed through.
                        popUpTo<ProfileRoute.UserDetails> { inclusive = false }
                    }
                },
                // The login flow is never entered from the profile tab
                navigateToNextLoginStep = { _, _, _, _ ->
                    Timber.e("navigateToNextLoginStep called from ProfileNavigation - should never happen")
                },
                navigateToUserDetails = {
                    navHostController.navigate(
                        route =
                            ProfileRoute.UserDetails(
                                userMessage =
                                    it,
                            ),
                    ) {
                        // The message from the view model becomes the userMessage of a new
                        // UserDetails, which replaces the old one.
                        popUpTo<ProfileRoute.UserDetails> { inclusive = true }
                    }
                },
                onForgotPassword = { origin, phoneNumber, sessionId, isUserProfileMfaNudgeFlow ->
                    navHostController.navigate(
                        route =
                            ProfileRoute.ConfirmEmail(
                                origin = origin,
                                navigateBackOnSuccess = false,
                                allowCancel = false, isNewProfile = false,
                                email = null,
                                phoneNumber = phoneNumber,
                                sessionId = sessionId,
                                isUpdatingRefreshToken = isUserProfileMfaNudgeFlow,
                            ),
                    ) {
                        // EnterPassword stays on the stack and only entries above it are removed
                        // before ConfirmEmail is pushed. Back from ConfirmEmail therefore returns
                        // to the password screen. The email is null here, and
                        // isUpdatingRefreshToken carries the MFA nudge flag.
                        popUpTo<AuthRoute.EnterPassword> { inclusive = false }
                    }
                },
            )
        }

        // ConfirmEmail serves both email changes and the forgot-password path.
        mfaNavComposable<ProfileRoute.ConfirmEmail> { navBackStackEntry ->
            val rootNavController = LocalRootNavigator.current

            // Back uses navigateUp rather than popBackStack. Cancelling replaces UserDetails with
            // one showing the message supplied by the screen.
            ConfirmEmailScreen(
                onNavigateBack = { navHostController.navigateUp() },
                onCancel = {
                    navHostController.navigate(
                        route = ProfileRoute.UserDetails(userMessage = it),
                    ) {
                        // The old UserDetails and everything above it are removed before the new
                        // entry is pushed.
                        popUpTo<ProfileRoute.UserDetails> { inclusive = true }
                    }
                },
                onFinalizeForgotPassword = { origin, phoneNumber, sessionId, skipVerification ->
                    rootNavController.navigate(
                        route =
                            CreatePasswordRoute.CreatePassword(
                                origin = origin,
                                phoneNumber = phoneNumber,
                                sessionId = sessionId,
                                isForgotPassword = true,
                                isNewProfile = false,
                                isUpdatingRefreshToken = skipVerification,
                                nextScreenUserMessage =
                                    context.getString(
                                        AppResources.StringIds.stringIdOp,
                                    ),
                            ),
                    ) {
                        // This popUpTo is part of a navigate call on the root controller, so its
                        // EnterPassword target is looked up in the root controller's back stack.
                        // isForgotPassword is true, and skipVerification is passed on as
                        // isUpdatingRefreshToken.
                        popUpTo<AuthRoute.EnterPassword> { inclusive = false }
                    }
                },
                onVerifyDone = { origin, isChangingEmail, shouldNavigateUp, nextScreenUserMessage ->
                    val navBackStackEntryPreviousElement: NavBackStackEntry? =
                        navHostController.previousBackStackEntry
                    navBackStackEntryPreviousElement?.savedStateHandle?.set(
                        "arg_confirm_email_succeeded",
                        isChangingEmail,
                    )

                    if (shouldNavigateUp) {
                        // The result was written into the entry below ConfirmEmail before any
                        // navigation, because once this entry is popped, previousBackStackEntry
                        // would point somewhere else. If there is no previous entry, the safe
                        // calls skip the write. navigateUp removes only ConfirmEmail.
                        navHostController.navigateUp()
                    } else {
                        navHostController.navigate(
                            route = ProfileRoute.UserDetails(userMessage = nextScreenUserMessage),
                        ) {
                            // Which entries are cleared before the new UserDetails is pushed
                            // depends on the flow origin.
                            when (origin) {
                                MfaFlowOrigin.USER_PROFILE_MFA_NUDGE -> {
                                    // For the profile nudge, only ConfirmEmail is removed.
                                    // Whatever lay below it stays, and UserDetails(message) goes
                                    // on top.
                                    popUpTo<ProfileRoute.ConfirmEmail> { inclusive = true }
                                }

                                else -> {
                                    // Every other origin replaces the old details screen. For
                                    // example, Main, UserDetails, ChangeEmail, ConfirmEmail
                                    // becomes Main, UserDetails(message).
                                    popUpTo<ProfileRoute.UserDetails> { inclusive = true }
                                }
                            }
                        }
                    }
                },
            )
        }

        // The sub-graphs below are registered inside this profile graph, so their routes share the
        // tab's back stack.
        registerDeveloperSettingsGraph(navHostController)
        paymentMethodsGraph(navHostController)
        historyGraph(navHostController)
        // termsGraph is the only sub-graph that receives the deepLinks list.
        termsGraph(navHostController, deepLinks)

        // This destination starts NewConceptsActivity as a separate activity instead of showing a
        // composable.
        activity<ProfileRoute.NewConcepts> {
            activityClass = NewConceptsActivity::class
            // The deep link base path is two string resources concatenated with a fixed action
            // query. If either resource changes, the link that opens this activity changes with
            // it.
            deepLink<ProfileRoute.NewConcepts>(
                basePath =
                    context.getString(AppResources.StringIds.stringId2131820615) +
                        context.getString(AppResources.StringIds.stringIdV0) +
                        "?action=show-new-concepts",
            )
        }
    }
}
