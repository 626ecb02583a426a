package no.calvadex.app.feature.profile.userdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import keyboard.isKeyboardVisible
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Chevron
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Plain
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Switch
import no.renbeto.ds.view.list.ListItem.NormalItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageStyles
import no.renbeto.ds.view.messages.MessageType

/**
 * Composable function for rendering User Details content.
 *
 * This composable displays a user profile with name, phone number and email address,
 * the multi-factor authentication settings when enabled for the profile tab,
 * and provides the ability to delete the user's profile.
 *
 * @param state The state of the User Details view.
 * @param onDeleteProfileClick A lambda function called when the "Delete Profile" button is clicked.
 */
@Composable
internal fun UserDetailsContent(
    state: UserDetailsViewState,
    onChangeNameClick: () -> Unit,
    onChangeEmailClick: () -> Unit,
    onChangePhoneNrClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onToggleMfaClick: () -> Unit,
    onDeleteProfileClick: () -> Unit,
    onUserMessageActionClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Copied into a local so the null check below can smart-cast it to a non-null text for
        // Message.
        val userMessageText = state.userMessageText

        // The leading spacer is emitted only with the message, so without one the list starts at
        // its own top padding.
        if (userMessageText != null) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
            Message(
                text = userMessageText,
                type = MessageType.SUCCESS,
                icon = R.drawable.ic_success,
                action = MessageAction.Dismiss,
                onAction = onUserMessageActionClicked,
            )
        }

        TetList(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.list_top_padding)),
            footer = if (!state.isEmailVerifiedState) stringResource(id = R.string.email_not_verified_warning) else null,
            footerType = MessageStyles.Type.Warning,
            items = listOf(
                NormalItem(
                    text = stringResource(R.string.name_label),
                    secondaryText = "${state.givenName} ${state.surname}",
                    trailing = Chevron,
                    isLoading = state.isLoadingState,
                    onClick = onChangeNameClick,
                    clickLabel = "clickLabel",
                ),
                NormalItem(
                    text = stringResource(R.string.phone_number_label),
                    secondaryText = state.phoneNumber,
                    trailing = if (state.isEnableMfaOnProfileTabState) Chevron else Plain,
                    isLoading = state.isLoadingState,
                    onClick = if (state.isEnableMfaOnProfileTabState) onChangePhoneNrClick else null,
                    clickLabel = "clickLabel",
                ),
                NormalItem(
                    text = stringResource(R.string.email_label),
                    secondaryText = state.emailAddress,
                    trailing = Chevron,
                    isLoading = state.isLoadingState,
                    onClick = onChangeEmailClick,
                    clickLabel = "clickLabel",
                ),
            ),
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))

        // The whole MFA section, including its trailing spacer, is left out when the flag is off,
        // so the delete row follows the first spacer directly.
        if (state.isEnableMfaOnProfileTabState) {
            val list = mutableListOf<NormalItem>(
                NormalItem(
                    text = stringResource(R.string.enable_mfa_label),
                    trailing = Switch(
                        checked = state.mfaEnabled,
                        onCheckedChange = { onToggleMfaClick() },
                    ),
                    isLoading = state.isLoadingState,
                    onClick = null,
                ),
            )
            // The row that leads to turning MFA off calls onChangePasswordClick and is only
            // offered while MFA is on.
            if (state.mfaEnabled) {
                list.add(
                    NormalItem(
                        text = stringResource(R.string.disable_mfa_label),
                        trailing = Chevron,
                        isLoading = state.isLoadingState,
                        onClick = onChangePasswordClick,
                    ),
                )
            }

            // The explanatory footer appears only while MFA is off.
            val footer = if (state.mfaEnabled) {
                null
            } else {
                stringResource(R.string.mfa_disabled_footer)
            }

            TetList(
                footer = footer,
                items = list,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
        }

        // We hide the delete profile button when keyboard is visible.
        val isKeyboardVisible = isKeyboardVisible()
        if (!isKeyboardVisible) {
            TetList(
                items = listOf(
                    NormalItem(
                        text = stringResource(R.string.delete_profile_label),
                        trailing = Chevron,
                        onClick = onDeleteProfileClick,
                        isDestructiveAction = true,
                    ),
                ),
            )

            // The bottom spacing is hidden together with the delete row, so no extra gap is left
            // above the keyboard.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.bottom_spacing)))
        }
    }
}

/**
 * Renders one preview for each state supplied by UserDetailsViewStatePreviewProvider.
 */
@Preview
@Composable
private fun UserDetailsRegularContentPreview(
    @PreviewParameter(provider = UserDetailsViewStatePreviewProvider::class) state: UserDetailsViewState,
) {
    TetTheme {
        UserDetailsContent(
            state = state,
            onChangeNameClick = {},
            onChangeEmailClick = {},
            onChangePhoneNrClick = {},
            onChangePasswordClick = {},
            onToggleMfaClick = {},
            onDeleteProfileClick = {},
            onUserMessageActionClicked = {},
        )
    }
}
