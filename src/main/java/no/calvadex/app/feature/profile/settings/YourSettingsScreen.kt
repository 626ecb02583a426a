/*
 * Renders the profile settings screen as a scrolling column under a top app bar with two lists,
 * app settings and travel preferences. The view model's state decides what appears. The
 * travel-preference items come straight from state. The language row needs both a state flag and a
 * system activity that can handle the per-app locale intent. Each resume asks the view model to
 * rebuild the settings list. Travel-preference navigation arrives as effects from the view model,
 * while the notifications row navigates directly.
 */
package no.calvadex.app.feature.profile.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.compose.extensions.rememberLifecycleEvent
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import app.profile.ProfileMenuItem
import app.profile.trackMenuItemClicked

@Composable
internal fun YourSettingsScreen(
    navHostController: NavHostController,
    analyticsClient: AnalyticsClient = koinInject(),
    viewModel: YourSettingsViewModel = koinViewModel()
) {
    // Each new state triggers recomposition, so both lists and the language flag are re-read from
    // the latest state.
    val viewState by viewModel.viewState.collectAsState()
    val lifecycleEvent = rememberLifecycleEvent()
    val context = LocalContext.current

    // Keyed on the lifecycle event, so the block restarts on every event, but only a resume
    // triggers the refresh.
    LaunchedEffect(key1 = lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.updateSettingsList()
        }
    }

    // Each route carries the profile source, so the destination screen knows it was opened from
    // here.
    LaunchSharedFlowEffect(viewModel.viewEffects) { effect ->
        when (effect) {
            SettingsNavigationEvent.NavigateToTempoScreen ->
                navHostController.navigate(
                    ProfileRoute.Tempo(
                        source = AccessibilitySource.Profile,
                    ),
                )
            SettingsNavigationEvent.NavigateToTransferTimeScreen ->
                navHostController.navigate(
                    ProfileRoute.TransferTime(
                        source = AccessibilitySource.Profile,
                    ),
                )
        }
    }

    // The menu click is logged before navigating. This route takes plain source and feature
    // strings rather than the typed source used by the travel routes.
    fun onNotificationsClicked() {
        analyticsClient.trackMenuItemClicked(ProfileMenuItem.Notifications)
        navHostController.navigate(
            ProfileRoute.NotificationsSettings(
                source = "Profile",
                feature = "All",
            ),
        )
    }

    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(id = R.string.settingsTitle),
    ) {
        // The padding comes after the scroll modifier, so it sits inside the scrolled content and
        // scrolls with it.
        val paddingModifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(all = dimensionResource(id = R.dimen.contentSpacing))

        Column(
            modifier = paddingModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // listOfNotNull drops a null language entry, so this list holds either the
            // notifications row alone or that row plus the language row.
            TetList(
                items = listOfNotNull(
                    ListItem.NormalItem(
                        text = stringResource(id = R.string.notificationsTitle),
                        leading = ItemStyle.Leading.LeadingIcon(
                            icon = R.drawable.notificationsIcon,
                        ),
                        trailing = ItemStyle.Trailing.TrailingNavButton,
                        onClick = { onNotificationsClicked() },
                    ),
                    if (viewState.shouldShowLanguageSettings) {
                        // This intent is built on every composition only to test whether it
                        // resolves. Clicking builds a fresh copy in openAppLocaleSettings.
                        val appLanguageIntent =
                            Intent(Settings.ACTION_APP_LOCALE_SETTINGS).apply {
                                data = Uri.parse("package:${context.packageName}")
                            }
                        // Only offered when the system can open the per-app language settings
                        if (appLanguageIntent.resolveActivity(context.packageManager) != null) {
                            // External-link styling marks that this row leaves the app for the
                            // system settings screen.
                            ListItem.NormalItem(
                                text = stringResource(R.string.appLanguageTitle),
                                leading = ItemStyle.Leading.LeadingIcon(
                                    icon = R.drawable.languageIcon,
                                ),
                                trailing = ItemStyle.Trailing.LinkExternal,
                                onClick = {
                                    openAppLocaleSettings(context)
                                },
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    },
                ),
                title = stringResource(id = R.string.appSettingsTitle),
            )
            // Uses the same spacing dimension as the column padding to separate the two lists.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.contentSpacing)))
            // Shown exactly as the view model supplies it, and rebuilt through updateSettingsList
            // on each resume.
            TetList(
                items = viewState.settingsList,
                title = stringResource(id = R.string.travelPreferencesTitle),
            )
        }
    }
}

/**
 * Only reached from the language row, which exists only when this same package-scoped intent
 * resolved during composition.
 */
private fun openAppLocaleSettings(context: Context) {
    val appLanguageIntent =
        Intent(Settings.ACTION_APP_LOCALE_SETTINGS).apply {
            data = Uri.parse("package:${context.packageName}")
        }
    context.startActivity(appLanguageIntent)
}
