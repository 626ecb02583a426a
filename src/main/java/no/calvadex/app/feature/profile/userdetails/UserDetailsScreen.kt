/*
 * Shows the user's profile details: it collects the view model's UI state, reacts to one-shot
 * effects from the view model with a snackbar or a navigation callback, and can ask the view model
 * to refresh. Row clicks go to the view model, which answers through viewEffects, so navigation
 * runs in a loop from view model to screen to caller. A dialog is drawn on top whenever the state
 * holds one.
 */
package no.calvadex.app.feature.profile.userdetails

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.google.android.material.snackbar.Snackbar
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.profile.ProfileMenuItem
import app.profile.trackMenuItemClicked

@Composable
fun UserDetailsScreen(
    analytics: AnalyticsClient = koinInject(),
    refresh: Boolean? = null,
    viewModel: UserDetailsViewModel = koinViewModel(),
    onNavigateBack: () -> Unit,
    onEnableMfa: (String?, String?) -> Unit,
    onEnterPassword: (String?) -> Unit,
    onChangeName: (String?, String?) -> Unit,
    onChangeEmail: (Boolean?, Boolean?, String?, String?) -> Unit,
    onChangePhoneNr: (String?) -> Unit,
    onChangePassword: (String?) -> Unit,
    onChangePhoneMfaRequiredMessage: (String?, String?) -> Unit,
    onDeleteProfile: () -> Unit,
) {
    // The delegate reads the collected State on each access, so the effect handler below sees the
    // state current when an effect arrives, not when it was set up.
    val state by viewModel.uiState.collectAsState()
    // Snackbar.make needs an Android View to anchor to, so the hosting view is taken from
    // composition.
    val view: View = LocalView.current

    // Most effects carry no data, and their callbacks take the email, phone and name fields from
    // state; only OpenEnterPassword and EnableMfa pass values carried in the effect itself.
    LaunchSharedFlowEffect(viewModel.viewEffects) { effect ->
        when (effect) {
            is UserDetailsAction.ShowError -> Snackbar.make(view, effect.errorMessage, Snackbar.LENGTH_LONG).show()
            is UserDetailsAction.OpenChangeEmail -> onChangeEmail(
                state.isEmailVerified,
                state.isMfaEnabled,
                state.email,
                state.phone
            )

            is UserDetailsAction.OpenChangePassword -> onChangePassword(state.phone)
            is UserDetailsAction.OpenEnterPassword -> onEnterPassword(effect.phoneNumber)
            is UserDetailsAction.OpenChangePhoneNr -> onChangePhoneNr(state.phone)
            is UserDetailsAction.EnableMfa -> onEnableMfa(
                effect.email,
                effect.phoneNumber
            )

            is UserDetailsAction.OpenChangeName -> onChangeName(state.firstName,
                state.lastName)

            is UserDetailsAction.OpenChangePhoneMfaRequiredMessage -> onChangePhoneMfaRequiredMessage(
                state.email,
                state.phone
            )
        }
    }

    // Only refresh when the caller explicitly asks for it
    LaunchedEffect(refresh) {
        // A null refresh does nothing, while true or false is passed on; the effect is keyed on
        // refresh, so it runs again only when the value changes, for example from null to true.
        refresh?.let {
            viewModel.onRefresh(it)
        }
    }

    // The delete-profile click logs the analytics event first and then calls onDeleteProfile
    // directly, without going through the view model.
    ColumnWithTopAppBar(
        title = stringResource(R.string.user_details_title),
        onNavigateUp = onNavigateBack,
    ) {
        UserDetailsContent(
            state = state,
            onChangeNameClick = { viewModel.onEmailEditClick() },
            onChangeEmailClick = { viewModel.onPhoneEditClick() },
            onChangePhoneNrClick = { viewModel.onVerifyClick() },
            onChangePasswordClick = { viewModel.onContactChosen(true, state.phone, state.email) },
            onToggleMfaClick = { viewModel.onContactChosen(state.isMfaEnabled, state.phone, state.email) },
            onDeleteProfileClick = {
                analytics.trackMenuItemClicked(ProfileMenuItem.DeleteProfile)
                onDeleteProfile()
            },
            onUserMessageActionClicked = { viewModel.onDismissError() },
        )
    }

    // The dialog stays on screen only while dialogState is non-null, so clearing it in the view
    // model closes the dialog.
    state.dialogState?.let {
        TetDialog(state = it)
    }
}
