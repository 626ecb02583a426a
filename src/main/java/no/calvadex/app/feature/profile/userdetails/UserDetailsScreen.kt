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
import no.calvadex.core.analytics.Analytics
import no.renbeto.ds.view.dialogs.Dialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import tracking.AnalyticsEvent
import tracking.trackEvent

@Composable
fun UserDetailsScreen(
    analytics: Analytics = koinInject(),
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
    val state by viewModel.viewState.collectAsState()
    // The Material Snackbar needs an Android View to anchor to, so the host view of this
    // composition is used.
    val view: View = LocalView.current

    // Navigation arguments are read from the latest collected state when the effect arrives, not
    // carried in the effect, so the view model must update the state before it emits a navigation
    // effect.
    LaunchSharedFlowEffect(flow = viewModel.viewEffects) { effect ->
        when (effect) {
            is UserDetailsViewEffect.ShowSnackbar -> Snackbar.make(view, effect.message, Snackbar.LENGTH_LONG).show()
            is UserDetailsViewEffect.NavigateToChangeEmail -> onChangeEmail(
                state.mfaEnabled,
                state.hasPhoneNumber,
                state.emailAddress,
                state.message
            )

            is UserDetailsViewEffect.NavigateToChangePassword -> onChangePassword(state.message)
            is UserDetailsViewEffect.NavigateToEnterPassword -> onEnterPassword(state.message)
            is UserDetailsViewEffect.NavigateToChangePhoneNr -> onChangePhoneNr(state.message)
            is UserDetailsViewEffect.NavigateToEnableMfa -> onEnableMfa(
                state.emailAddress,
                state.message
            )

            is UserDetailsViewEffect.NavigateToChangeName -> onChangeName(state.firstName,
                state.lastName)

            is UserDetailsViewEffect.NavigateToChangePhoneMfaRequiredMessage -> onChangePhoneMfaRequiredMessage(
                state.emailAddress,
                state.message
            )
        }
    }

    // Only refresh when the caller explicitly asks for it
    LaunchedEffect(refresh) {
        // A null value skips the call, while both true and false are passed on. Because the effect
        // is keyed on the value, the same value arriving again does not trigger another refresh.
        refresh?.let {
            viewModel.onRefresh(it)
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(R.string.user_details_title),
        onNavigateBack = onNavigateBack,
    ) {
        UserDetailsContent(
            uiState = state,
            onPhoneEditClicked = { viewModel.onPhoneEditClick() },
            onEmailEditClicked = { viewModel.onEmailEditClick() },
            onChangeEmailClicked = { viewModel.onChangeEmailClick() },
            onChangePasswordClicked = { viewModel.onChangePasswordClick() },
            onVerifyClicked = { viewModel.onVerifyClick(state.hasPhoneNumber, state.message, state.emailAddress) },
            onDeleteClicked = {
                trackEvent(analytics, AnalyticsEvent.DeleteProfile)
                onDeleteProfile()
            },
            onPrivacyStatementClick = { viewModel.onDismissError() },
        )
    }

    // The dialog is shown only while the state holds one.
    state.dialog?.let {
        Dialog(dialog = it)
    }
}
