/*
 * Shows a full-screen driving tip and a timed progress bar that reports when it ends. The
 * illustration, title, description, background and bar colour all come from resource ids in the
 * view state. The outer column keeps the label and bar at the bottom while the tip text above them
 * scrolls. The private bar turns a remembered flag on from an effect, which animates a fill
 * fraction from 0 to 1 over the given duration. The caller's callback then runs when the animation
 * finishes, or at once from the effect when skipping.
 */
package no.calvadex.app.feature.fentetix.evehicle.tips

import preview.PreviewMarker
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun EVehicleDrivingTipContent(
    viewState: EVehicleDrivingTipViewState,
    progressBarDuration: Int,
    skipProgressBar: Boolean,
    onProgressEnd: () -> Unit,
) {
    Column(
        modifier =
            Modifier.fillMaxSize()
                .background(colorResource(viewState.backgroundColor))
                .padding(dimensionResource(R.dimen.driving_tip_content_padding))
                .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column whatever height the progress section leaves, and
        // verticalScroll lets a long description scroll without pushing the bar off screen.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(70.dp))
            // A null content description marks the illustration as decorative for accessibility
            // services.
            Image(painter = painterResource(viewState.illustration), contentDescription = null)
            Spacer(modifier = Modifier.height(60.dp))
            TetText(
                text = stringResource(viewState.title),
                modifier = Modifier.fillMaxWidth(),
                style = TetTheme.typography.headingMedium,
            )
            TetText(
                text = stringResource(viewState.description),
                modifier =
                    Modifier.padding(top = dimensionResource(R.dimen.driving_tip_description_top_padding))
                        .fillMaxWidth(),
                style = TetTheme.typography.bodyMedium,
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.driving_tip_progress_section_spacing)))
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TetText(
                text = stringResource(R.string.driving_tip_rental_start_label),
                style = TetTheme.typography.labelMedium,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.driving_tip_progress_label_spacing)))
            // Duration, skip flag and callback come from the caller rather than the view state;
            // only the colour is resolved here.
            EVehicleRentalStartProgressBar(
                durationMillis = progressBarDuration,
                progressBarColor = colorResource(viewState.progressBarColor),
                skipProgress = skipProgressBar,
                onProgressEnd = onProgressEnd,
            )
        }
    }
}

@Composable
private fun EVehicleRentalStartProgressBar(
    durationMillis: Int,
    progressBarColor: Color,
    skipProgress: Boolean,
    onProgressEnd: () -> Unit,
) {
    // Starting false makes the first frame's target 0, so the animation runs from 0 to 1 once the
    // effect sets it true.
    var startProgress by remember { mutableStateOf(false) }

    // With linear easing the value is elapsed time over duration, e.g. 2500 ms into a 5000 ms
    // tween it is 0.5 and the fill is 65dp of the 130dp track.
    val currentProgress by
        animateFloatAsState(
            targetValue = if (startProgress) 1f else 0f,
            animationSpec = tween(durationMillis = durationMillis, easing = LinearEasing),
            label = "progress animation",
            finishedListener = { if (!skipProgress) onProgressEnd() },
        )

    // A skipped progress bar is shown as full
    val progress by remember(skipProgress) {
        derivedStateOf { if (skipProgress) 1f else currentProgress }
    }
    // The 130dp by 8dp track is clipped to a pill and drawn in the secondary surface colour behind
    // the fill.
    Box(
        Modifier.width(130.dp)
            .height(8.dp)
            .clip(CircleShape)
            .background(TetTheme.colors.surface.secondary),
    ) {
        // fillMaxWidth takes the progress as a fraction of the track, anchored at the start so it
        // grows left to right; at 0 the fill has no width.
        Box(
            modifier =
                Modifier.height(8.dp)
                    .fillMaxWidth(progress)
                    .align(Alignment.CenterStart)
                    .clip(RoundedCornerShape(50))
                    .background(progressBarColor),
        )
    }
    // Keyed on progress, this runs on entering composition and again on each change of the value;
    // setting the flag true again has no further effect, and with skipping the value stays 1 so it
    // runs once.
    LaunchedEffect(progress) {
        // Start the progress animation; finish at once if the progress bar is skipped
        startProgress = true
        if (skipProgress) onProgressEnd()
    }
}

@PreviewMarker
@Composable
private fun DefaultPreview() {
    // The theme wrapper lets TetTheme colours and typography resolve in the preview.
    TetTheme { EVehicleDrivingTipComposableSingletons.drivingTipContentLambda() }
}
