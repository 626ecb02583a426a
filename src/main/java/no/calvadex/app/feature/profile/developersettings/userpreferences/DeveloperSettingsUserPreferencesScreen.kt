/*
 * Renders a developer screen of full-width buttons, each wired to one action on the
 * user-preferences view model. Most handlers show a fixed toast right after the call returns. The
 * toast does not depend on the call's outcome, since no result is read. Separately, the view
 * model's event flow is collected, and each ShowSnack message is shown as a short toast. Button
 * feedback can therefore come from two places: a local toast, or an event from the view model.
 */
package no.calvadex.app.feature.profile.developersettings.userpreferences

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to the Koin-provided instance, and a caller may pass its own instead.
 */
@Composable
fun DeveloperSettingsUserPreferencesScreen(
    navHostController: NavHostController,
    viewModel: DeveloperSettingsUserPreferencesViewModel = koinViewModel()
) {
    // The context is captured during composition so that the event collector and the click lambdas
    // can create toasts later, outside composition.
    val context = LocalContext.current

    // Events are collected for as long as this screen is composed. Each ShowSnack becomes a short
    // toast rather than a snackbar. A new UserPreferencesEvent subclass needs its own branch here
    // to be shown.
    LaunchSharedFlowEffect(viewModel.getEvents()) { event ->
        when (event) {
            is UserPreferencesEvent.ShowSnack -> {
                Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Wraps the content under the design-system top app bar, given the nav controller and a fixed
    // title.
    ColumnWithTopAppBar(
        navController = navHostController,
        title = "User preferences"
    ) {
        // Vertical scrolling keeps every button reachable when the list is taller than the screen.
        // The same dimension sets both the horizontal padding and the gap between buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.content_spacing))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The toast appears immediately after clearPreferences returns, whether or not
            // anything was actually cleared.
            val onClearUserPreferencesClick = {
                viewModel.clearPreferences()
                Toast.makeText(context, "User preferences is reset", Toast.LENGTH_SHORT).show()
            }
            SecondaryButton(
                onClick = onClearUserPreferencesClick,
                text = "Clear User Preferences",
                modifier = Modifier.fillMaxWidth()
            )

            // This handler calls clearSession. Only the label and the toast describe it as a
            // notification-permission reset.
            val onClearNotificationPermissionPreferencesClick = {
                viewModel.clearSession()
                Toast.makeText(
                    context,
                    "Notification permission Preferences is reset",
                    Toast.LENGTH_SHORT
                ).show()
            }
            SecondaryButton(
                onClick = onClearNotificationPermissionPreferencesClick,
                text = "Clear Notification permission Preferences",
                modifier = Modifier.fillMaxWidth()
            )

            val onClearTokensClick = {
                viewModel.clearToken()
                Toast.makeText(context, "User tokens is reset", Toast.LENGTH_SHORT).show()
            }
            SecondaryButton(
                onClick = onClearTokensClick,
                text = "Clear Tokens",
                modifier = Modifier.fillMaxWidth()
            )

            // The counterpart of this action is disableSubscriptionSetting, on the button further
            // down.
            val onEnableSubscriptionSettingClick = {
                viewModel.enableSubscriptionSetting()
                Toast.makeText(
                    context,
                    "Show reis ticket confirmation on next purchase",
                    Toast.LENGTH_SHORT
                ).show()
            }
            SecondaryButton(
                onClick = onEnableSubscriptionSettingClick,
                text = "Show Reis ticket purchase confirmation",
                modifier = Modifier.fillMaxWidth()
            )

            // This calls resetUserPreferences, which is a different method from the
            // clearPreferences used by the first button.
            SecondaryButton(
                onClick = {
                    viewModel.resetUserPreferences()
                    Toast.makeText(
                        context,
                        "Ticket purchase feedback data have been reset",
                        Toast.LENGTH_SHORT
                    ).show()
                },
                text = "Clear ticket purchase feedback data",
                modifier = Modifier.fillMaxWidth()
            )

            // This button and the next show no local toast. Any feedback for them must arrive as a
            // ShowSnack event through the collector above.
            SecondaryButton(
                onClick = {
                    viewModel.deleteUser()
                },
                text = "Delete user (not gated) \uD83D\uDCA5",
                modifier = Modifier.fillMaxWidth()
            )

            SecondaryButton(
                onClick = {
                    viewModel.disableSubscriptionSetting()
                },
                text = "Show reis modal on purchase",
                modifier = Modifier.fillMaxWidth()
            )

            SecondaryButton(
                onClick = {},
                text = "Stop subscription",
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
