/*
 * Draws a full-width item in two forms. The public composable centres a single FlatButton whose
 * text, enabled state and click handler all come from the caller. The private card form shows a
 * leading icon, a title, an optional action icon and a navigation arrow, and only the preview uses
 * it. Both forms add fillMaxWidth to the modifier the caller passes in.
 */
package brivolix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.text.TetText

/**
 * Wraps the button in a full-width Box so the button stays horizontally centred whatever its own
 * width; the tap handler and enabled flag are passed through unchanged.
 */
@Composable
fun SmallTicketMoreThanOneTicketItem(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        FlatButton(
            text = text,
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier.align(Alignment.Center),
        )
    }

}

@Composable
private fun SmallTicketMoreThanOneTicketItemOld(
    showAction: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // mergeDescendants joins the icon, title and action into one accessibility node; the empty
    // block adds no properties of its own.
    TetCard(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        onClick = onClick,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null description keeps the leading icon out of accessibility, so only the
                // title text is read for it.
                Icon(
                    painter = painterResource(AppResources.DrawableIds.more_than_one_ticket_icon),
                    contentDescription = null,
                    tint = TetTheme.colors.icon.primary,
                )
                Spacer(Modifier.width(dimensionResource(AppResources.DimenIds.ticket_item_spacing)))

                // weight(1f) gives the title all the width left after the fixed-size icons and
                // spacers, which pushes the action icon and arrow to the end.
                TetText(
                    text = stringResource(AppResources.StringIds.more_than_one_ticket_title),
                    modifier = Modifier.weight(1f),
                    style = TetTheme.typography.body,
                )

                // When showAction is false, both the action icon and its trailing spacer are
                // skipped, so the title sits right before the navigation button.
                if (showAction) {
                    // The string is resolved here because stringResource is composable and cannot
                    // be called inside the non-composable semantics lambda.
                    val actionDescription = stringResource(AppResources.StringIds.more_than_one_ticket_action_description)
                    // The description is provided through semantics instead of the icon itself
                    Icon(
                        painter = painterResource(AppResources.DrawableIds.more_than_one_ticket_action_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(dimensionResource(AppResources.DimenIds.ticket_item_spacing))
                            .semantics { contentDescription = actionDescription },
                        tint = TetTheme.colors.icon.inactive,
                    )
                    Spacer(Modifier.width(dimensionResource(AppResources.DimenIds.ticket_item_action_spacing)))
                }

                // Only a size is passed; taps reach the item through the card's onClick.
                NavigationButton(
                    size = IconSize.SIZE_24,
                )
            }
        }
    )
}


@Preview
@Composable
private fun SmallTicketMoreThanOneTicketItemPreview() {
    // TetTheme supplies the colors and typography the item reads, so the preview needs it around
    // the item.
    TetTheme {
        SmallTicketMoreThanOneTicketItemOld(
            showAction = false,
            onClick = {},
        )
    }
}
