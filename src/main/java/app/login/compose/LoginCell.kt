package app.login.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType

/**
 * A generic cell used to propose the user to log in.
 *
 * @param modifier Modifier to be applied on the container.
 * @param text Text that describes why the login is needed.
 * @param onLoginClicked Callback that performs side effects when the button is being clicked.
 * @param tag Accessibility description. When null, a default login label is used.
 */
@Composable
fun LoginCell(
    text: String,
    onLoginClicked: () -> Unit,
    modifier: Modifier = Modifier,
    tag: String? = null,
) {
    // Read here because stringResource is composable and cannot be called inside the semantics
    // block.
    val accessibilityLabel = stringResource(R.string.loginAccessibilityLabel)

    Message(
        modifier = modifier
            .padding(
                vertical = dimensionResource(R.dimen.paddingVertical)
            )
            .semantics(mergeDescendants = false) {
                // A non-null tag replaces the default label rather than being added to it.
                this.contentDescription = (tag ?: accessibilityLabel)
                // Announces the whole cell as a button, so accessibility services present it as
                // the login action.
                this.role = Role.Button
            },
        text = text,
        type = MessageType.FRIENDLY,
        iconOverride = R.drawable.messageIcon,
        action = MessageAction.Link(stringResource(R.string.loginLinkText)),
        onAction = onLoginClicked,
    )
}

/*
* Preview
*/

@Preview
@Composable
private fun LoginCellPreview() {
    // Uses the shared content, so the preview always shows the same cell as LoginCellSingletons.
    TetTheme { LoginCellSingletons.loginCellContent() }
}
