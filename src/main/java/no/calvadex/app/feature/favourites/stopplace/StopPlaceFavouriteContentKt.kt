/*
 * Renders the stop-place favourite screen from caller-supplied values and callbacks, keeping no
 * state of its own beyond scroll position. AnimatedContent switches between a centred progress
 * indicator while isLoading is true and the content column otherwise. The content column holds a
 * weighted inner column that scrolls and carries the illustration, header and description, the
 * line-favourites section, an optional error message and an optional save button. Taps and button
 * animation ends go back through the callbacks, so the caller owns the loading and button states
 * and must recompose with new values. The preview wraps the sample content from
 * StopPlaceFavouriteContentSingletons in TetTheme.
 */
package no.calvadex.app.feature.favourites.stopplace

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.progress.CircularProgressIndicator
import app.login.compose.LoginCell
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetLabel
import no.renbeto.ds.view.text.TetText

/**
 * Preview only, showing the sample content inside the theme so design-system colours and
 * typography resolve.
 */
@Preview
@Composable
private fun FavouritesScreenPreview() {
    TetTheme {
        StopPlaceFavouriteContentSingletons.favouriteContentLambda()
    }
}

@Composable
fun StopPlaceFavouriteContent(
    header: String,
    description: String,
    errorMessage: String?,
    saveClicked: () -> Unit,
    onAnimationEnd: (LoadingState) -> Unit,
    progressButtonState: LoadingState,
    isLoggedIn: Boolean,
    onLoginClicked: () -> Unit,
    lineFavourites: List<ListItem.NormalItem>,
    onAddLineFavouritesClicked: () -> Unit,
    showAddButton: Boolean,
    isLoading: Boolean,
) {
    // The lambda parameter is the state being drawn, which can differ from isLoading while the
    // transition runs, so the branches test isContentLoading to keep each animated side
    // consistent.
    AnimatedContent(
        targetState = isLoading,
    ) { isContentLoading ->
        if (isContentLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center),
                )
            }
        } else {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(dimensionResource(R.dimen.content_padding)),
                verticalArrangement = Arrangement.Top,
            ) {
                // weight(1f) gives the scrolling column the height left after the outer padding,
                // and verticalScroll lets a long description or list extend past it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                ) {
                    // A null contentDescription marks the illustration as decorative, so screen
                    // readers skip it.
                    Image(
                        painter = painterResource(R.drawable.stop_place_favourite_illustration),
                        contentDescription = null,
                        modifier = Modifier
                            .width(240.dp)
                            .align(Alignment.CenterHorizontally),
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.image_spacing)))

                    TetText(
                        text = header,
                        style = TetTheme.typography.heading,
                    )
                    TetText(
                        text = description,
                    )

                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_padding)))
                    // The heading semantics let screen readers jump to this label, and zero
                    // horizontal padding lines it up with the texts, which already sit inside the
                    // outer content padding.
                    TetLabel(
                        text = stringResource(R.string.line_favourites_label),
                        horizontalPadding = 0.dp,
                        modifier = Modifier.semantics { heading() },
                    )

                    // With an empty list both the list and its trailing spacer are left out, so
                    // the label is followed directly by the login or add item.
                    if (lineFavourites.isNotEmpty()) {
                        TetList(
                            items = lineFavourites,
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_padding)))
                    }

                    if (isLoggedIn) {
                        LoginCell(stringResource(R.string.login_prompt), onLoginClicked)
                    } else {
                        // The second argument passes whether any line favourites exist, so the
                        // item can differ between a first add and further adds.
                        AddFavouriteLinesItem(onAddLineFavouritesClicked, lineFavourites.isNotEmpty())
                    }
                    Spacer(modifier = Modifier.weight(1f))

                    // isNullOrEmpty hides the message for both null and an empty string, so either
                    // value means no error.
                    if (!errorMessage.isNullOrEmpty()) {
                        Message(
                            text = errorMessage,
                            type = MessageType.DANGER,
                            modifier = Modifier.background(TetTheme.colors.background.primary),
                        )
                    }

                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.button_spacing)))

                    // When showAddButton is false neither the button nor its save callback is
                    // composed.
                    if (showAddButton) {
                        PrimaryButton(
                            text = stringResource(R.string.save_favourite),
                            onClick = saveClicked,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = dimensionResource(R.dimen.content_padding)),
                            onAnimationEnd = { onAnimationEnd(progressButtonState) },
                            loadingState = progressButtonState,
                        )
                    }
                }
            }
        }
    }
}
