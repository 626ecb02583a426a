package transfertime

import a9.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.trip.PuckContent
import app.option.Step
import app.option.TimeInfo

/**
 * Draws a sample trip; only the third puck follows the given step, while the other labels stay
 * fixed.
 */
@Composable
fun TransferTimeInfo(
    transferTime: Step,
    modifier: Modifier = Modifier,
) {
    // Order sets the left-to-right trip: line, walk, transfer, line. The transfer puck's text is
    // the step's value, so changing the selected step changes only that label.
    val iconAndLabels =
        listOf(
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.puck.line,
                iconRes = AppResources.Drawables.lineIcon,
                text = "79",
            ),
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.puck.walk,
                iconRes = AppResources.Drawables.walkIcon,
                text = "2",
                isWalkLeg = true,
            ),
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.puck.walk,
                iconRes = AppResources.Drawables.transferIcon,
                text = transferTime.value.toString(),
                isWalkLeg = true,
            ),
            PuckContent.IconAndLabel(
                backgroundColor = TetTheme.colors.puck.line,
                iconRes = AppResources.Drawables.lineIcon,
                text = "110",
            ),
        )
    TimeInfo(
        initialTime = transferTime,
        iconAndLabels = iconAndLabels,
        arrivalTimeIconSource = AppResources.Drawables.arrivalIcon,
        modifier = modifier,
    )
}

@d_2
@Composable
private fun TransferTimeInfoPreview() {
    TransferTimeInfo(transferTime = Step.FIVE)
}
