package app.travel.tempo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.option.Option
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
    // TimeInfo reads an Option's heading and description; a pace's value is its speed, so it is
    // handed over as one.
    TimeInfo(
        object : Option {
            override fun getIcon() = R.string.tempo_title
            override fun getValue() = tempo.value.toInt()
            override fun getDescription() = tempo.description
        },
        listOf(
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.colorScheme.onSurface,
                iconRes = R.drawable.ic_transport,
                text = "79",
            ),
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.colorScheme.error,
                iconRes = R.drawable.ic_walk,
                text = stringResource(tempo.labelResId),
                isWalkLeg = true,
            ),
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.colorScheme.onSurface,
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
