/*
 * Compose pieces for notification settings: a list of switch rows for one category's topics, and a
 * centred column with an image, a message and a full-width button. The section turns each topic
 * into a row and sends every switch change through one shared callback. The column only lays out
 * what the caller passes in and forwards the button tap.
 */
package no.calvadex.app.feature.profile.notifications

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.text.TetText
import no.calvadex.lib.data.notifications.model.NotificationCategory

/**
 * Each topic becomes one row with a trailing switch, and toggling it calls onCheckedChange with
 * the new value plus that topic's id and key, so the caller can tell which topic changed. Rows
 * have no click action of their own, only the switch.
 */
@Composable
internal fun NotificationCategorySection(
    offline: Boolean,
    notificationCategory: NotificationCategory,
    onCheckedChange: (Boolean, String, String) -> Unit,
    compact: Boolean = false,
    showDescription: Boolean = true,
) {
    // The header appears only when showDescription is true and the description has non-whitespace
    // text; a description of "  " yields null, so the list is drawn without a title.
    val description = if (notificationCategory.description.isNotBlank() && showDescription) {
        notificationCategory.description
    } else {
        null
    }

    // In compact mode the top padding is dropped, so the list sits flush against whatever is above
    // it.
    TetList(
        modifier = Modifier.onCondition(!compact) {
            padding(top = dimensionResource(R.dimen.Q2))
        },
        title = description,
        items = notificationCategory.topics.map { item ->
            ListItem.NormalItem(
                text = item.title,
                secondaryText = item.description,
                trailing = ItemStyle.Trailing.TrailingSwitch(
                    checked = item.subscribed && offline,
                    onCheckedChange = { value -> onCheckedChange(value, item.id, item.key) },
                ),
                onClick = null,
            )
        },
    )
}

/**
 * Top to bottom: spacer, image, spacer, text, button. The whole column spans the full width and is
 * centred horizontally, with bottom padding under the button.
 */
@Composable
fun NotificationDisabled(
    text: String,
    buttonText: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.V2)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.S2)))
        // A null contentDescription makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.va),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.S2)))
        // Horizontal padding keeps the centred text from running to the screen edges.
        TetText(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.U2),
            ),
            text = text,
            style = TetTheme.typography.tidUi16,
            textAlign = TextAlign.Center,
        )
        // The vertical padding doubles as the gap between the text and the button, and the
        // horizontal padding matches the text's inset.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(R.dimen.S2),
                    horizontal = dimensionResource(R.dimen.U2),
                ),
            text = buttonText,
            onClick = onClick,
            size = ButtonSize.LARGE,
        )
    }
}
