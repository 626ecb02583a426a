/*
 * Renders an example trip whose third leg shows the chosen transfer time, so the user can see
 * where that time falls between two rides. A list of four leg pucks is built and passed to
 * TimeInfo together with the step itself and an arrival icon. Only the transfer puck depends on
 * the input.
 */
package transfertime

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.trip.PuckContent
import app.option.Step
import app.option.TimeInfo

@Composable
fun TransferTimeInfo(
    transferTime: Step,
    modifier: Modifier = Modifier,
) {
    // Only the third entry varies: its label is transferTime.value as text. The other three labels
    // and all icons and colours are fixed, and both middle pucks are marked as walk legs.
    val iconAndLabels =
        listOf(
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.palette.transportPrimary,
                iconRes = AppResources.Drawables.lineIcon,
                text = "79",
            ),
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.palette.transportWalk,
                iconRes = AppResources.Drawables.walkIcon,
                text = "2",
                isWalkLeg = true,
            ),
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.palette.transportWalk,
                iconRes = AppResources.Drawables.transferIcon,
                text = transferTime.value.toString(),
                isWalkLeg = true,
            ),
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.palette.transportPrimary,
                iconRes = AppResources.Drawables.lineIcon,
                text = "110",
            ),
        )
    TimeInfo(
        timeOption = transferTime,
        tripLegsData = iconAndLabels,
        iconRes = AppResources.Drawables.arrivalIcon,
        modifier = modifier,
    )
}

@Preview
@Composable
private fun TransferTimeInfoPreview() {
    // Shows the puck row with Step.FIVE selected.
    TransferTimeInfo(transferTime = Step.FIVE)
}
