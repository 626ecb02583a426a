/*
 * Lays out a full-width header: an icon, a title above a description in the secondary text color,
 * and one trailing control picked by a flag. The text column takes weight 1f, so it absorbs
 * whatever width is left after the icon, the two spacers and the trailing control, which pushes
 * that control to the row's end. If showSecondaryAction is true, a small help button calls
 * onHelpClicked; otherwise a modal close button calls onCloseClicked, so only one of the two
 * callbacks is reachable for a given flag value. Two previews render each branch.
 */
package fentetix.composables

import a9.PreviewMarker
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.IosStyleModalCloseButton
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText

@Composable
fun FenteTixHeaderContent(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    title: String,
    description: String,
    showSecondaryAction: Boolean,
    onHelpClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    ) {
    // The caller's modifier is applied only to this outer Column, and the inner Row starts from a
    // fresh Modifier, so any padding the caller passes wraps the whole header.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription makes the icon decorative, so accessibility services skip
            // it and the title carries the meaning.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
            )

            // The same itemSpacing resource is used on both sides of the text column, so the gaps
            // next to the icon and next to the trailing control match.
            Spacer(modifier = Modifier.width(dimensionResource(AppResources.Dimens.itemSpacing)))

            // Without weight(1f) the trailing control would sit right after the text instead of at
            // the row's end; wrapContentWidth keeps short text aligned to the start of the space
            // it gets.
            Column(
                modifier = Modifier.weight(1f).wrapContentWidth(align = Alignment.Start),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TetText(
                    text = title,
                    typographyOverride = TetTheme.typography.headline,
                )

                TetText(
                    text = description,
                    typographyOverride = TetTheme.typography.body,
                    colorOverride = TetTheme.colors.text.secondary,

                    )
            }

            Spacer(modifier = Modifier.width(dimensionResource(AppResources.Dimens.itemSpacing)))

            // For example, DefaultPreview passes true and shows the help button, while
            // ActiveRentalPreview passes false and shows the close button.
            if (showSecondaryAction) {
                SecondaryButton(
                    content = stringResource(AppResources.StringIds.helpActionLabel),
                    onClick = onHelpClicked,
                    size = ButtonEnums.ButtonSize.SMALL,
                )
            } else {
                IosStyleModalCloseButton(
                    onClick = onCloseClicked,
                )
            }
        }
    }
}

@PreviewMarker
@Composable
private fun DefaultPreview() {
    TetTheme {
        FenteTixHeaderContent(
            icon = AppResources.Drawables.helpCellIcon,
            title = "Swift London",
            description = "Excellent deals on rentals in your area!",
            showSecondaryAction = true,
            onHelpClicked = {},
            onCloseClicked = {},
        )
    }
}

@PreviewMarker
@Composable
private fun ActiveRentalPreview() {
    TetTheme {
        FenteTixHeaderContent(
            icon = AppResources.Drawables.helpCellIcon,
            title = "Swift London",
            description = "Excellent deals on rentals in your area!",
            showSecondaryAction = false,
            onHelpClicked = {},
            onCloseClicked = {},
        )
    }
}
