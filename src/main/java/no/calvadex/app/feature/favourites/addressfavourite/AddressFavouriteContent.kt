/*
 * Renders an address-favourite screen in Compose. While `visible` is true it shows only a centred
 * spinner; otherwise it shows a form with an illustration, header, info text, a place list, an
 * optional error and description field, and a save button. All data comes in as parameters and
 * every user action goes out through callbacks, so the composable keeps no screen data of its own.
 * Callers own the state and recompose it with new values; a preview renders it with sample data.
 */
package no.calvadex.app.feature.favourites.addressfavourite

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.progress.CircularProgressIndicator
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * A null or empty error string hides its message. `descriptionValue` is only read when
 * `showDescription` is true.
 */
@Composable
internal fun AddressFavouriteContent(
    header: String,
    listError: String?,
    placeError: String?,
    descriptionValue: String?,
    saveClicked: () -> Unit,
    descriptionNameEntered: (String) -> Unit,
    favouritePlaceList: List<ListItem.NormalItem>,
    onAnimationEnd: (LoadingState) -> Unit,
    progressButtonState: LoadingState,
    showDescription: Boolean,
    visible: Boolean,
) {
    // Switching `visible` animates between the spinner and the form. The branch uses the lambda's
    // `targetVisible` rather than `visible`, so each side of the transition draws the content for
    // its own state.
    AnimatedContent(
        targetState = visible,
    ) { targetVisible ->
        // While the target state is set, only the loading indicator is shown
        if (targetVisible) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        } else {
            // The outer column splits the screen into a scrolling area and a footer. The footer
            // holds the place error and the save button, which stay outside the scroll.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(AppResources.ResourceIdsF.contentSpacing)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // `weight(1f)` gives this scrolling column all height left after the footer, so
                // the save button stays on screen however long the place list grows.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                ) {
                    // A null `contentDescription` marks the illustration as decorative, so screen
                    // readers skip it.
                    Image(
                        painter = painterResource(AppResources.Dimens.favouriteIllustration),
                        contentDescription = null,
                        modifier = Modifier
                            .width(240.dp)
                            .align(Alignment.CenterHorizontally),
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.imageSpacing)))
                    TetText(
                        text = header,
                        style = TetTheme.typography.title,
                    )
                    TetText(
                        text = stringResource(AppResources.StringIds.favouriteAddressInfo),
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.contentSpacing)))
                    TetList(
                        items = favouritePlaceList,
                        title = stringResource(AppResources.StringIds.favouritePlaceListTitle),
                    )
                    // Both null and "" skip the message and its spacer. For example, the preview
                    // passes "" and gets no list error.
                    if (!listError.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.contentSpacing)))
                        Message(
                            text = listError,
                            type = MessageType.DANGER,
                            iconOverride = AppResources.Dimens.errorIcon,
                        )
                    }
                    // The edit field always receives a non-null string: a null `descriptionValue`
                    // becomes "". Typed text is reported through `descriptionNameEntered`, and the
                    // caller must feed it back as `descriptionValue` for the field to show it.
                    if (showDescription) {
                        Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.contentSpacing)))
                        FavouritesDescriptionEditText(
                            description = descriptionValue ?: "",
                            onDescriptionNameEntered = descriptionNameEntered,
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
                // This error sits in the footer, outside the scroll, so it stays visible above the
                // button. The primary background keeps it opaque.
                if (!placeError.isNullOrEmpty()) {
                    Message(
                        text = placeError,
                        type = MessageType.DANGER,
                        modifier = Modifier.background(TetTheme.colors.background.primary),
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.buttonTopSpacing)))
                // The button's loading look follows `progressButtonState`. Its animation-end
                // callback reports the state captured at this composition, so the caller learns
                // which state the finished animation belonged to.
                PrimaryButton(
                    text = stringResource(AppResources.StringIds.save),
                    onClick = saveClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(AppResources.ResourceIdsF.contentSpacing)),
                    loadingState = progressButtonState,
                    onAnimationEnd = { onAnimationEnd(progressButtonState) },
                )
            }
        }
    }
}

/**
 * Because `visible = true` is passed, this preview draws only the spinner. The form, with its
 * sample list item and description field, appears only if `visible` is false.
 */
@ThemePreviews
@Composable
private fun FavouritesScreenPreview() {
    TetTheme {
        AddressFavouriteContent(
            header = "To be added to favorites",
            listError = "",
            placeError = "",
            descriptionValue = "",
            saveClicked = {},
            descriptionNameEntered = {},
            onAnimationEnd = {},
            progressButtonState = LoadingState.Success,
            showDescription = true,
            visible = true,
            favouritePlaceList = listOf(
                ListItem.NormalItem(
                    text = "city test",
                    onClick = { },
                )
            ),
        )
    }
}
