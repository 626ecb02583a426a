package app.travel.tempo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.option.Tempo
import app.option.TimeInfo
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.trip.PuckContent

@Composable
fun TempoInfo(
    tempo: Tempo,
    modifier: Modifier = Modifier,
) {
    // Three pucks in fixed order; only the middle one, flagged as a walk leg, takes its label from
    // the tempo.
    TimeInfo(
        tempo,
        listOf(
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.scheme().onSurface,
                iconRes = R.drawable.ic_transport,
                text = "79",
            ),
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.scheme().error,
                iconRes = R.drawable.ic_walk,
                text = stringResource(tempo.labelResId),
                isWalkLeg = true,
            ),
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.scheme().onSurface,
                iconRes = R.drawable.ic_transport,
                text = "110",
            ),
        ),
        R.drawable.ic_time_info,
        modifier,
    )
}

/**
 * Preview uses a fixed MODERATE tempo, since no view model is available here.
 */
@Preview
@Composable
private fun TempoInfoPreview() {
    TempoInfo(Tempo.MODERATE)
}
