/*
 * Renders the profile details screen as one vertically scrolling column: an optional dismissible
 * success message, a list of name, phone and email rows, an MFA section, and a delete-profile row.
 * Everything shown is read from a single UserDetailsViewState, and every tap or toggle is
 * forwarded unchanged to a caller-supplied lambda. isEnableMfaOnProfileTab gates both the MFA
 * section and whether the phone row is tappable, while isMfaEnabled decides the MFA rows and
 * footer. The preview runs the same composable inside TetTheme for each state from
 * UserDetailsPreviewProvider.
 */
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
import app.compose.isKeyboardVisible
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.ItemStyle.Trailing.TrailingNavButton
import no.renbeto.ds.view.cells.ItemStyle.Trailing.Default
import no.renbeto.ds.view.cells.ItemStyle.Trailing.TrailingSwitch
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
    // Modifier order matters here: padding comes before verticalScroll, so the scrolling content
    // stays inset by the horizontal screen padding instead of scrolling under the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Reading the message into a local lets the null check below cover the exact value passed
        // to Message as its text.
        val userMessageText = state.userMessage

        if (userMessageText != null) {
            // This spacer exists only with the message, so without one the list's own top padding
            // is the sole gap from the top of the screen.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
            Message(
                text = userMessageText,
                type = MessageType.SUCCESS,
                iconOverride = R.drawable.ic_success,
                action = MessageAction.Dismiss,
                onAction = onUserMessageActionClicked,
            )
        }

        // The warning footer appears only when isEmailVerified is false; otherwise footer is null
        // even though the Warning variant is still passed. Name and email rows always forward
        // clicks. The phone row is tappable only when isEnableMfaOnProfileTab is true; otherwise
        // it gets Default trailing and a null onClick, so it is read-only. All three rows show
        // loading from state.isLoading.
        TetList(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.list_top_padding)),
            footer = if (!state.isEmailVerified) stringResource(id = R.string.email_not_verified_warning) else null,
            variant = MessageStyles.MessageVariant.Warning,
            items = listOf(
                NormalItem(
                    text = stringResource(R.string.name_label),
                    secondaryText = "${state.firstName} ${state.lastName}",
                    trailing = TrailingNavButton,
                    isLoading = state.isLoading,
                    onClick = onChangeNameClick,
                    onClickLabel = "clickLabel",
                ),
                NormalItem(
                    text = stringResource(R.string.phone_number_label),
                    secondaryText = state.phone,
                    trailing = if (state.isEnableMfaOnProfileTab) TrailingNavButton else Default,
                    isLoading = state.isLoading,
                    onClick = if (state.isEnableMfaOnProfileTab) onChangePhoneNrClick else null,
                    onClickLabel = "clickLabel",
                ),
                NormalItem(
                    text = stringResource(R.string.email_label),
                    secondaryText = state.email,
                    trailing = TrailingNavButton,
                    isLoading = state.isLoading,
                    onClick = onChangeEmailClick,
                    onClickLabel = "clickLabel",
                ),
            ),
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))

        if (state.isEnableMfaOnProfileTab) {
            // The list is mutable so a second row can be appended when MFA is on. The switch
            // reflects state.isMfaEnabled and discards the value it reports, calling
            // onToggleMfaClick instead, so its position changes only when the state does.
            val list = mutableListOf<NormalItem>(
                NormalItem(
                    text = stringResource(R.string.enable_mfa_label),
                    trailing = TrailingSwitch(
                        checked = state.isMfaEnabled,
                        onCheckedChange = { onToggleMfaClick() },
                    ),
                    isLoading = state.isLoading,
                    onClick = null,
                ),
            )
            if (state.isMfaEnabled) {
                // With isMfaEnabled true the section has two rows, and this second one routes to
                // onChangePasswordClick.
                list.add(
                    NormalItem(
                        text = stringResource(R.string.disable_mfa_label),
                        trailing = TrailingNavButton,
                        isLoading = state.isLoading,
                        onClick = onChangePasswordClick,
                    ),
                )
            }

            // Example: isMfaEnabled false gives one switch row plus the mfa_disabled_footer text;
            // true gives two rows and no footer.
            val footer = if (state.isMfaEnabled) {
                null
            } else {
                stringResource(R.string.mfa_disabled_footer)
            }

            TetList(
                footer = footer,
                items = list,
            )

            // Kept inside the if so that a hidden MFA section leaves only the single spacer above
            // it, not two stacked gaps.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.section_spacing)))
        }

        // We hide the delete profile button when keyboard is visible.
        val isKeyboardVisible = isKeyboardVisible()
        if (!isKeyboardVisible) {
            // The bottom spacer after this row is skipped along with it while the keyboard shows.
            // isDestructiveAction marks the row for destructive styling in TetList.
            TetList(
                items = listOf(
                    NormalItem(
                        text = stringResource(R.string.delete_profile_label),
                        trailing = TrailingNavButton,
                        onClick = onDeleteProfileClick,
                        isDestructiveAction = true,
                    ),
                ),
            )

            // Closes the column with bottom spacing only when the delete row is present.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.bottom_spacing)))
        }
    }
}

/**
 * Renders one preview for each state supplied by UserDetailsPreviewProvider.
 */
@Preview
@Composable
private fun UserDetailsRegularContentPreview(
    @PreviewParameter(provider = UserDetailsPreviewProvider::class) state: UserDetailsViewState,
) {
    TetTheme {
        // Every callback is a no-op, so the preview shows layout only; TetTheme supplies the theme
        // the design-system components read.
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
