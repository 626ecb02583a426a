/*
 * Renders the profile screen as a Compose tree driven by ProfileViewModel. ProfileScreen collects
 * the view model's uiState, reloads the profile on every resume, registers three activity-result
 * launchers and reacts to one-off actions from viewEffectFlow, then hands all of it to
 * ProfileScreenContent. The content composable picks the top card from the login and refresh-token
 * state, builds the menu sections with items switched on or off by flags in that state, and adds
 * the version line and the Renvevel overlay. Each menu click goes through a small private function
 * that mostly records an analytics event first, then either navigates with the NavHostController
 * or starts an activity. Activity results come back to onLoginResult, onAuthenticationResult or
 * ignoreResult, depending on which launcher started the activity.
 */
package no.calvadex.app.feature.profile.main

import app.profile.AnalyticsEvent
import app.profile.ProfileMenuItem
import app.profile.trackMenuItemClicked
import app.profile.trackRefreshTokenConfirmed
import app.profile.trackSignInClicked
import app.profile.trackRefreshTokenRenewed
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import buildconfig.BuildFlavor
import com.google.android.material.snackbar.Snackbar
import renvevel.Renvevel
import renvevel.RenvevelViewModel
import app.nav.animation.DeveloperSettingsRoute
import no.calvadex.app.R
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.compose.extensions.rememberLifecycleEvent
import no.calvadex.app.feature.profile.main.refreshtoken.RefreshTokenState
import no.calvadex.app.feature.profile.terms.TermsRoute
import no.renbeto.ds.common.extensions.withTopAppBarScroll
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.topappbar.TopAppBarSize
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import ticket.screen.TicketRoute

/**
 * Card for a signed-in user: an avatar, the given text as a heading, a fixed subtitle and a
 * trailing navigation arrow. The caller passes the user name here, although the parameter is named
 * phoneNumber. onClick goes straight to TetCard, so the whole card is the tap target.
 */
@Composable
private fun PersonalDetails(phoneNumber: String, onClick: (() -> Unit)? = null) {
    TetCard(
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.profile_content_padding)),
        onClick = onClick
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the avatar as decorative, so screen readers skip it
            // and read only the texts beside it.
            Image(
                painter = painterResource(R.drawable.profile_avatar),
                contentDescription = null,
                modifier = Modifier.size(72.dp)
            )
            // weight(1f) gives the text column the width left over after the fixed 72 dp avatar
            // and the trailing action, so long text wraps instead of pushing the arrow out of the
            // row.
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.profile_content_padding))
                    .weight(1f)
            ) {
                TetText(
                    text = phoneNumber,
                    style = TetTheme.typography.title,
                    isHeading = true
                )
                TetText(
                    text = stringResource(R.string.profile_personal_details_subtitle),
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.profile_small_padding)),
                    style = TetTheme.typography.bodyMedium,
                    color = TetTheme.colors.text.secondary
                )
            }
            CellAction(ItemStyle.Trailing.TrailingNavButton)
        }
    }
}

/**
 * Entry composable. Koin supplies the analytics client and both view models by default; callers
 * can pass their own. The MFA nudge is not handled here but passed out through onClickMfaNudge
 * with the phone number and email that the view model sends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileScreen(
    navHostController: NavHostController,
    analytics: no.calvadex.core.analytics.AnalyticsClient = koinInject(),
    renvevelViewModel: RenvevelViewModel = koinViewModel(),
    onClickMfaNudge: (phoneNumber: String, email: String) -> Unit,
    profileViewModel: ProfileViewModel = koinViewModel()
) {
    // collectAsState makes this composable recompose every time the view model publishes a new
    // ProfileViewState. All branching below reads this snapshot.
    val uiState by profileViewModel.uiState.collectAsState()
    val view = LocalView.current
    val context = LocalContext.current

    // Update the new concepts badge and the profile when the screen resumes
    val lifecycle = rememberLifecycleEvent()
    // The scroll state is created here and passed down, so ProfileScreen owns the scroll position
    // and the content composable only uses it.
    val scrollState = rememberScrollState()
    // The effect restarts for each new lifecycle event, but only ON_RESUME does work. That covers
    // coming back from any activity this screen starts, such as login or favourites, so the
    // profile is reloaded after each of them.
    LaunchedEffect(lifecycle) {
        if (lifecycle == Lifecycle.Event.ON_RESUME) {
            profileViewModel.updateNewConceptsBadge(false)
            profileViewModel.loadProfile()
        }
    }

    // All three launchers are registered on every composition, with no condition, because
    // activity-result launchers must exist before any click can launch them. Keeping them separate
    // sends each result to its own handler.
    val requestLogin =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) {
            onLoginResult(context, it)
        }
    val requestRefreshTokenUpdate =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) {
            onAuthenticationResult(analytics, profileViewModel, it)
        }
    // Used only for the favourites activity. Its result reaches ignoreResult, which does nothing
    // with it.
    val ignore =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) {
            ignoreResult(it)
        }

    // One-off actions from the view model arrive as events, not as state. Each one is handled as
    // it is emitted, so a snackbar or navigation doesn't depend on what the state holds.
    LaunchSharedFlowEffect(sharedFlow = profileViewModel.viewEffectFlow) { profileAction ->
        when (profileAction) {
            is ProfileAction.ShowErrorInSnackbar -> {
                // Uses the Material view Snackbar anchored on the Compose host View, not a Compose
                // snackbar host. The message comes from the action unchanged.
                Snackbar.make(view, profileAction.message, Snackbar.LENGTH_LONG).show()
            }

            is ProfileAction.OnClickMfaNudge ->
                onClickMfaNudge(profileAction.phoneNumber, profileAction.email)

            is ProfileAction.ReturnToStart -> openHomeScreen(context)
        }
    }

    // Medium-size top app bar. The scroll behaviour it provides is passed down so the content can
    // collapse the bar as it scrolls.
    ColumnWithTopAppBar(
        title = stringResource(R.string.profile_title),
        size = TopAppBarSize.Medium
    ) { topAppBarScrollBehavior ->
        ProfileScreenContent(
            topAppBarScrollBehavior = topAppBarScrollBehavior,
            scrollState = scrollState,
            renvevelViewModel = renvevelViewModel,
            uiState = uiState,
            analytics = analytics,
            context = context,
            navHostController = navHostController,
            loginLauncher = requestLogin,
            refreshLauncher = requestRefreshTokenUpdate,
            ignoreLauncher = ignore,
            profileViewModel = profileViewModel
        )
    }
}

/**
 * Lays out the body of the profile screen from one ProfileViewState snapshot. Every click is
 * routed to a file-level helper that receives the launchers, context and view model it needs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("ViewModelInjection")
@Composable
private fun ProfileScreenContent(
    topAppBarScrollBehavior: TopAppBarScrollBehavior,
    scrollState: ScrollState,
    renvevelViewModel: RenvevelViewModel,
    uiState: ProfileViewState,
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    context: Context,
    navHostController: NavHostController,
    loginLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    refreshLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    ignoreLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    profileViewModel: ProfileViewModel
) {
    // The Box layers three children in order: an optional dialog, the scrolling content, then the
    // Renvevel overlay, which is drawn last so it sits on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // Dialog
        uiState.dialogState?.let { dialogState ->
            TetDialog(dialogState)
        }

        // Modifier order matters here. withTopAppBarScroll comes before verticalScroll so the
        // column's scrolling reaches the app bar. background comes before padding, so the colour
        // fills the full width, padding included.
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .withTopAppBarScroll(topAppBarScrollBehavior)
                .verticalScroll(scrollState)
                .background(TetTheme.colors.base.background)
                .padding(horizontal = dimensionResource(R.dimen.profile_content_padding))
        ) {
            // Login card
            if (!uiState.isLoading) {
                // Personal details need both a login and a phone number. A logged-in user with a
                // null phoneNumber falls to the login card in the else branch, while the bottom
                // button still shows logout, because that button checks only isLoggedIn.
                if (uiState.isLoggedIn && uiState.phoneNumber != null) {
                    // Only Expiring shows an actionable card. Valid shows a success message and
                    // Idle adds nothing.
                    when (val refreshTokenState = uiState.refreshTokenState) {
                        is RefreshTokenState.Expiring -> {
                            VerifyPhoneNumber(
                                phoneNumber = uiState.phoneNumber,
                                onClick = {
                                    openRefreshTokenAuthentication(
                                        analytics = analytics,
                                        launcher = refreshLauncher,
                                        context = context,
                                        uiState = uiState
                                    )
                                }
                            )
                        }

                        is RefreshTokenState.Valid -> Message(
                            text = stringResource(R.string.profile_refresh_token_updated),
                            type = MessageType.SUCCESS
                        )

                        is RefreshTokenState.Idle -> Unit
                    }

                    // The nudge's onClick is the uiState.onEnableMfa lambda itself, so what a tap
                    // does is decided by whoever built the state.
                    if (uiState.showMfaNudge) {
                        Message(
                            text = stringResource(R.string.profile_mfa_nudge_message),
                            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.profile_small_padding)),
                            type = MessageType.FRIENDLY,
                            action = MessageAction.Link(
                                text = stringResource(R.string.profile_mfa_nudge_action)
                            ),
                            onClick = uiState.onEnableMfa
                        )
                    }

                    // A null userName becomes an empty heading rather than hiding the card.
                    PersonalDetails(
                        phoneNumber = uiState.userName.orEmpty()
                    ) { openUserDetails(analytics, navHostController) }
                } else {
                    // Show login card if not logged in
                    ProfileLoginCard(
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.profile_content_padding)),
                        onClick = { openProfileLogin(analytics, loginLauncher, context) }
                    )
                }
            }

            // Menu items
            Cell(
                text = stringResource(R.string.profile_menu_settings),
                icon = R.drawable.ic_settings,
                trailing = ItemStyle.Trailing.TrailingNavButton,
                onClick = { openSettings(navHostController) }
            )
            // Every section except the first is preceded by the same section-spacing spacer,
            // including the optional new-concepts section, so the gaps stay even whether or not it
            // shows.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.profile_section_spacing)))
            // listOfNotNull drops the null that a hidden optional item yields and keeps the order
            // of the rest. With showPickupTicketButton false the list is ticket history, then
            // payment methods.
            TetList(
                items = listOfNotNull(
                    ListItem.NormalItem(
                        text = stringResource(R.string.profile_menu_ticket_history),
                        leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_ticket_history),
                        trailing = ItemStyle.Trailing.TrailingNavButton,
                        onClick = { openTicketHistory(analytics, navHostController) }
                    ),
                    if (uiState.showPickupTicketButton) {
                        // Present only when showPickupTicketButton is true.
                        ListItem.NormalItem(
                            text = stringResource(R.string.profile_menu_pickup_ticket),
                            leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_pickup_ticket),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            onClick = { openPickupTicket(analytics, navHostController) }
                        )
                    } else {
                        null
                    },
                    ListItem.NormalItem(
                        text = stringResource(R.string.profile_menu_payment_methods),
                        leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_payment_methods),
                        trailing = ItemStyle.Trailing.TrailingNavButton,
                        onClick = { openPaymentMethods(analytics, navHostController) }
                    )
                ),
                title = stringResource(R.string.profile_section_tickets)
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.profile_section_spacing)))

            // When showAccessibility is false, the travel section starts with favourites.
            val isAccessibilityEnabled = uiState.showAccessibility

            // Same listOfNotNull pattern as the ticket section: the accessibility entry is either
            // the first item or is filtered out.
            TetList(
                items = listOfNotNull(
                    if (isAccessibilityEnabled) {
                        ListItem.NormalItem(
                            text = stringResource(R.string.profile_menu_accessibility),
                            leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_accessibility),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            onClick = { openAccessibility(analytics, navHostController) }
                        )
                    } else {
                        null
                    },
                    ListItem.NormalItem(
                        text = stringResource(R.string.profile_menu_favourites),
                        leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_favourites),
                        trailing = ItemStyle.Trailing.TrailingNavButton,
                        onClick = { openFavorites(analytics, ignoreLauncher, context) }
                    ),
                    ListItem.NormalItem(
                        text = stringResource(R.string.profile_menu_saved_trips),
                        leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_saved_trips),
                        trailing = ItemStyle.Trailing.TrailingNavButton,
                        onClick = { openWelmeVik(analytics, navHostController) }
                    )
                ),
                title = stringResource(R.string.profile_section_travel)
            )

            // The whole section, its leading spacer included, appears only when
            // showNewConceptsButton is true.
            if (uiState.showNewConceptsButton) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.profile_section_spacing)))
                TetList(
                    items = listOf(
                        ListItem.NormalItem(
                            text = stringResource(R.string.profile_menu_new_concepts),
                            leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_new_concepts),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            onClick = { openNewConcepts(analytics, profileViewModel, context) }
                        )
                    ),
                    title = stringResource(R.string.profile_section_new_concepts)
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.profile_section_spacing)))
            // buildList is used because the last entry depends on the build flavour, not on the UI
            // state.
            TetList(
                items = buildList {
                    add(
                        ListItem.NormalItem(
                            text = stringResource(R.string.profile_menu_help_and_contact),
                            leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_help_and_contact),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            onClick = { openHelpAndContact(analytics, navHostController) }
                        )
                    )
                    add(
                        ListItem.NormalItem(
                            text = stringResource(R.string.profile_menu_terms_and_privacy),
                            leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_terms_and_privacy),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            onClick = { openTermsAndPrivacy(analytics, navHostController) }
                        )
                    )
                    // stringResource is composable and cannot be called inside the onClick lambda,
                    // so the URL is read here during composition and the lambda captures it.
                    val aboutUrl = stringResource(R.string.profile_about_url)
                    add(
                        ListItem.NormalItem(
                            text = stringResource(R.string.profile_menu_about),
                            leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_about),
                            trailing = ItemStyle.Trailing.LinkExternal,
                            onClick = { openAbout(context, aboutUrl) }
                        )
                    )
                    // Developer settings are added for every flavour other than prod.
                    if (BuildFlavor.isNot("prod")) {
                        add(
                            ListItem.NormalItem(
                                text = stringResource(R.string.profile_menu_developer_settings),
                                leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_settings),
                                trailing = ItemStyle.Trailing.TrailingNavButton,
                                onClick = { openDeveloperSettings(navHostController) }
                            )
                        )
                    }
                },
                title = stringResource(R.string.profile_section_about)
            )

            // Logged in shows a secondary logout button; otherwise a primary login button that
            // starts the same authentication flow as the login card.
            if (uiState.isLoggedIn) {
                SecondaryButton(
                    text = stringResource(R.string.profile_logout),
                    onClick = { logout(analytics, profileViewModel) },
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.profile_section_spacing))
                        .fillMaxWidth()
                )
            } else {
                PrimaryButton(
                    text = stringResource(R.string.profile_login),
                    onClick = { openAuthenticationFromError(analytics, loginLauncher, context) },
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.profile_section_spacing))
                        .fillMaxWidth()
                )
            }

            // Version number with easter egg
            VersionNumberWithEasterEgg(
                appVersion = uiState.appVersion,
                enabled = !renvevelViewModel.visible(),
                onClick = renvevelViewModel::onClick
            )
        }

        // The overlay's visibility comes from renvevelViewModel.visible() on each composition.
        // Dismissing it calls reset, and while it is visible the version line above is disabled.
        Renvevel(
            visible = renvevelViewModel.visible(),
            onDismiss = renvevelViewModel::reset,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Starts authentication in refresh-token mode: it records the confirmation, then launches through
 * refreshLauncher, so the result lands in onAuthenticationResult.
 */
private fun openRefreshTokenAuthentication(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    uiState: ProfileViewState
) {
    analytics.trackRefreshTokenConfirmed()

    val intent =
        Intent(
            context,
            no.calvadex.app.feature.authentication.AuthenticationActivity::class.java
        ).apply {
            // The phone number comes from the same state snapshot that showed the card. The
            // boolean extra tells the authentication activity which mode it is in.
            putExtra("phoneNumber", uiState.phoneNumber)
            putExtra("isUpdatingRefreshToken", true)
        }
    launcher.launch(intent)
}

/**
 * Each helper below follows one pattern: record a ProfileMenuItem click, then navigate to a typed
 * route.
 */
private fun openUserDetails(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    navHostController: NavHostController
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.UserDetails)
    navHostController.navigate(
        ProfileRoute.UserDetails()
    )
}

/**
 * Launches authentication with no extras through the login launcher, so a successful result
 * restarts the home screen through onLoginResult.
 */
private fun openProfileLogin(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    analytics.trackSignInClicked(AnalyticsEvent.Profile)
    launcher.launch(
        Intent(
            context,
            no.calvadex.app.feature.authentication.AuthenticationActivity::class.java
        )
    )
}

/**
 * One of the few helpers that records no analytics event.
 */
private fun openSettings(navHostController: NavHostController) {
    navHostController.navigate(
        ProfileRoute.Settings
    )
}

private fun openTicketHistory(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    navHostController: NavHostController
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.TicketHistory)
    navHostController.navigate(
        TicketRoute.TicketHistory
    )
}

private fun openPickupTicket(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    navHostController: NavHostController
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.PickupTicket)
    // Pickup opens with a null argument.
    navHostController.navigate(
        TicketRoute.Pickup(null)
    )
}

private fun openPaymentMethods(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    navHostController: NavHostController
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.PaymentMethods)
    navHostController.navigate(
        TicketRoute.PaymentMethods
    )
}

private fun openAccessibility(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    navHostController: NavHostController,
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.Accessibility)
    navHostController.navigate(
        ProfileRoute.Accessibility
    )
}

/**
 * Starts favourites by class name through the ignore launcher. The name is resolved only at
 * runtime, so a renamed or missing class is not caught when the code compiles.
 */
private fun openFavorites(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.Favorites)
    launcher.launch(
        Intent().setClassName(context, "no.calvadex.app.feature.favourites.FavouritesActivity")
    )
}

private fun openWelmeVik(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    navHostController: NavHostController
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.WelmeVik)
    navHostController.navigate(
        ProfileRoute.WelmeVik
    )
}

/**
 * Records the click, tells the view model about the visit, then starts the new-concepts activity
 * with custom enter and exit animations. The activity is started directly, not through a launcher,
 * so no result comes back.
 */
private fun openNewConcepts(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    profileViewModel: ProfileViewModel,
    context: Context
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.NewConcept)
    profileViewModel.onHandleNewConceptsVisibility()
    // The animation bundle must be passed to Activity.startActivity, which is why the context is
    // treated as the hosting Activity.
    val activity = context as Activity
    // makeCustomAnimation pairs the enter animation for the incoming activity with the exit
    // animation for this one.
    val options: Bundle =
        ActivityOptions.makeCustomAnimation(
            context,
            R.anim.new_concepts_enter,
            R.anim.new_concepts_exit
        ).toBundle()

    activity.startActivity(
        Intent().setClassName(activity, "no.calvadex.app.feature.recruitment.activity.NewConceptsActivity"),
        options
    )
}

private fun openHelpAndContact(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    navHostController: NavHostController
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.HelpAndContact)
    navHostController.navigate(
        ProfileRoute.HelpContact
    )
}

private fun openTermsAndPrivacy(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    navHostController: NavHostController
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.TermsAndPrivacy)
    // The flag is false because this screen is not opened from the confirmation flow.
    navHostController.navigate(
        TermsRoute.TermsPrivacy(
            isComingFromConfirmation = false
        )
    )
}

/**
 * No analytics event is recorded for the about link. The URL is the one read during composition.
 */
private fun openAbout(context: Context, url: String) {
    context.openUrl(url)
}

private fun openDeveloperSettings(navHostController: NavHostController) {
    navHostController.navigate(
        DeveloperSettingsRoute.Main
    )
}

/**
 * Logout does not sign out here. It records the click and asks the view model for a confirmation
 * dialog; any sign-out happens after that.
 */
private fun logout(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    profileViewModel: ProfileViewModel
) {
    analytics.trackMenuItemClicked(ProfileMenuItem.Logout)
    profileViewModel.showSignOutConfirmDialog()
}

/**
 * Does the same as openProfileLogin: same event, same intent, same launcher.
 */
private fun openAuthenticationFromError(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    analytics.trackSignInClicked(AnalyticsEvent.Profile)
    launcher.launch(
        Intent(
            context,
            no.calvadex.app.feature.authentication.AuthenticationActivity::class.java
        )
    )
}

/**
 * callback when result from launching login.
 */
private fun onLoginResult(context: Context, result: ActivityResult) {
    // Only RESULT_OK restarts at home. A cancelled login just returns here, and the ON_RESUME
    // effect reloads the profile.
    if (result.resultCode == Activity.RESULT_OK) {
        openHomeScreen(context)
    }
}

/**
 * when refresh token authentication complete.
 */
private fun onAuthenticationResult(
    analytics: no.calvadex.core.analytics.AnalyticsClient,
    profileViewModel: ProfileViewModel,
    result: ActivityResult
) {
    // Only a successful result records the renewal and updates the view model. On any other result
    // code nothing happens here.
    if (result.resultCode == Activity.RESULT_OK) {
        analytics.trackRefreshTokenRenewed()
        profileViewModel.handleRefreshTokenUpdated()
    }
}

private fun ignoreResult(result: ActivityResult) {
}

/**
 * Restarts the app at the home activity. Both ProfileAction.ReturnToStart and a successful login
 * end here.
 */
private fun openHomeScreen(context: Context) {
    Intent(
        context,
        no.calvadex.app.feature.home.HomeScreenActivity::class.java
    ).apply {
        // Passes clearState as true to the home activity.
        putExtra("clearState", true)
        // FLAG_ACTIVITY_CLEAR_TASK works only together with FLAG_ACTIVITY_NEW_TASK. Together they
        // drop the current task, this screen included, so Back cannot return to the old stack.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }.also(context::startActivity)
}

/**
 * action for alert if the users phone number is invalid.
 */
@Composable
private fun VerifyPhoneNumber(
    phoneNumber: String?,
    onClick: (() -> Unit)?
) {
    // An empty or null number picks the no-number text. Otherwise the number is formatted into the
    // invalid-number text. Example: "" uses profile_no_phone_number_body, while any non-empty
    // number fills the placeholder of profile_invalid_phone_number_body.
    val text = when {
        !phoneNumber.isNullOrEmpty() -> {
            stringResource(R.string.profile_invalid_phone_number_body, phoneNumber)
        }

        else -> {
            stringResource(R.string.profile_no_phone_number_body)
        }
    }
    Message(
        text = text,
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.profile_content_padding)),
        type = MessageType.WARNING,
        iconOverride = R.drawable.ic_phone_warning,
        action =
        MessageAction.Link(
            text = stringResource(R.string.profile_invalid_phone_number_button)
        ),
        iconColor = Color.Unspecified,
        onClick = onClick
    )
}

/**
 * The app version line that doubles as a hidden tap target for the Renvevel overlay.
 */
@Composable
fun VersionNumberWithEasterEgg(
    appVersion: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.profile_version_padding))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick
            )
            .semantics { hideFromAccessibility() },
        contentAlignment = Alignment.Center
    ) {
        // hideFromAccessibility on the Box keeps this text and its hidden click out of the
        // accessibility tree.
        TetText(
            text = appVersion,
            style = TetTheme.typography.bodySmall,
            color = TetTheme.colors.text.secondary,
            textAlign = TextAlign.Center
        )
    }
}
