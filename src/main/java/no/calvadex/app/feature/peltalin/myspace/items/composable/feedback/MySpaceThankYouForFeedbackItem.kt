/*
 * Shows a headline and a card with a thank-you message, then hides both. A flag held in
 * composition state starts true, a one-time coroutine clears it after a delay, and the animated
 * container fades the whole column out when the flag flips. Once hidden, nothing sets the flag
 * back while this item stays in composition.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.feedback

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import title.Headline

/*
 * Thank-you message for given feedback that fades out after three seconds.
 */
@Composable
fun MySpaceThankYouForFeedbackItem(modifier: Modifier = Modifier) {
    // Kept with remember so that recompositions do not reset it to true and restart the message.
    var visible by remember { mutableStateOf(true) }
    // The Unit key runs this effect once per entry into composition; leaving composition cancels
    // the delay, so the flag is not cleared then.
    LaunchedEffect(Unit) {
        delay(3000)
        visible = false
    }
    Box(
        contentAlignment = Alignment.Center,
    ) {
        // The fade begins at 3000 ms and lasts 1000 ms, so the content is gone at about 4000 ms
        // and then leaves the layout once the exit animation ends.
        AnimatedVisibility(
            visible = visible,
            exit = fadeOut(
                animationSpec = tween(durationMillis = 1000),
            ),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Headline(
                    stringResource(R.string.rutingurge_feedback_thanks_title),
                    false,
                    Modifier.padding(
                        start = dimensionResource(R.dimen.margin_m),
                        bottom = dimensionResource(R.dimen.margin_xs),
                    ),
                )
                // The caller's modifier is applied here to the card, not to the outer Box or the
                // headline.
                TetCard(
                    modifier = modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(40.dp),
                    containerColor = TetTheme.colors.background.surface,
                ) {
                    Text(
                        text = stringResource(R.string.rutingurge_feedback_travel_is_on_its_way),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Wraps the item in TetTheme, whose colors the card reads for its container.
 */
@Preview
@Composable
private fun MySpaceThankYouForFeedbackPreview() {
    TetTheme {
        MySpaceThankYouForFeedbackItem()
    }
}
