/*
 * Renders a full-width status card holding a message and an animated loading icon, tinted by a
 * LoadingState. MessageWithLoadingAnimation picks the card colour, then hands the text, state and
 * reload callback to MessageContent, which lays them out in a row and passes the callback to the
 * icon as its click handler. A preview shows the states side by side, with one instance driven by
 * a remembered MutableState that the private extensions below read and write.
 */
package no.calvadex.app.feature.travel.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.text.TetText
import preview.ComponentPreview

@Composable
fun MessageWithLoadingAnimation(
    text: String,
    loadingState: LoadingState,
    onReload: () -> Unit
) {
    // Only Success and Error get their own colours; Default, Loading and any other state fall to
    // neutral, so a card that goes from Default to Loading keeps the same background.
    val cardBackgroundColor = when (loadingState) {
        LoadingState.Success -> TetTheme.colors.status.success
        LoadingState.Error -> TetTheme.colors.status.error
        else -> TetTheme.colors.status.neutral
    }

    TetCard(
        containerColor = cardBackgroundColor,
        elevation = 0.dp,
        contentPadding = PaddingValues(12.dp),
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // MessageContent is a BoxScope extension, so it can only be called where a BoxScope
        // receiver is in scope, such as this card's content.
        MessageContent(
            text = text,
            loadingState = loadingState,
            onReload = onReload
        )
    }
}

@Composable
private fun BoxScope.MessageContent(
    text: String,
    loadingState: LoadingState,
    onReload: () -> Unit
) {
    // Start arrangement packs the icon right after the text rather than at the far edge, and this
    // horizontal padding adds to the card's own 12.dp content padding.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.content_padding))
    ) {
        TetText(
            text = text,
            style = TetTheme.typography.body,
            color = TetTheme.colors.status.onStatus
        )

        AnimatedLoadingIcon(
            state = loadingState,
            onClick = onReload
        )
    }
}

@ComponentPreview
@Composable
private fun MessageWithLoadingAnimationPreview() {
    // Remembered so the state survives recomposition; the first card below is the only one wired
    // to it, while the others use fixed states.
    val loadingState = remember { mutableStateOf(LoadingState.Default) }
    TetTheme {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing))
        ) {
            MessageWithLoadingAnimation(
                text = "Last update at 12:34",
                loadingState = loadingState.getLoadingState(),
                onReload = { loadingState.startLoading() }
            )

            MessageWithLoadingAnimation(
                text = "Last update at 12:34",
                loadingState = LoadingState.Default,
                onReload = {}
            )

            MessageWithLoadingAnimation(
                text = "Last update at 12:34",
                loadingState = LoadingState.Default,
                onReload = {}
            )

            MessageWithLoadingAnimation(
                text = "Last update at 12:34",
                loadingState = LoadingState.Success,
                onReload = {}
            )

            MessageWithLoadingAnimation(
                text = "Last update at 12:34",
                loadingState = LoadingState.Error,
                onReload = {}
            )
        }
    }
}

private fun MutableState<LoadingState>.getLoadingState(): LoadingState = value
private fun MutableState<LoadingState>.setLoadingState(value: LoadingState) {
    this.value = value
}

/**
 * Sets the state to Loading through setLoadingState; with the colour mapping above, the card stays
 * neutral while in this state.
 */
private fun MutableState<LoadingState>.startLoading() {
    setLoadingState(LoadingState.Loading)
}
