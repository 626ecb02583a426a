/*
 * Draws one full-width ticket cell that shows a title and a description, with an optional vertical
 * progress bar before them and a navigation button after them. The cell's corner shape depends on
 * whether it opens or closes a stacked group. Screen readers hear a localized ticket label in
 * front of the title.
 */
package brivolix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.badgesindicators.TicketProgressbar
import no.renbeto.ds.view.buttons.IconSize
import no.renbeto.ds.view.buttons.NavigationButton
import no.renbeto.ds.view.cells.TetBaseCell
import no.renbeto.ds.view.text.TetText

@Composable
fun BrivoLixValid(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    progress: Float?,
    onClick: (() -> Unit)? = null,
    isFirst: Boolean = false,
    isLast: Boolean = false,
) {
    // The label is read once during composition and joined with the title in the semantics block
    // below.
    val contentDescription = stringResource(AppResources.StringIds.singleTicket)
    TetBaseCell(
        shape = when {
            isFirst -> TetTheme.shapes.cell.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
            isLast -> TetTheme.shapes.cell.copy(topEnd = CornerSize(0.dp), topStart = CornerSize(0.dp))
            else -> TetTheme.shapes.cell
        },
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        // IntrinsicSize.Min sets the row's height from its children's intrinsic heights, which
        // gives the progress bar's fillMaxHeight a bounded height to match.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When progress is null, the bar and spacer are both left out, so the text starts at
            // the cell's leading edge.
            progress?.let { progress ->
                TicketProgressbar(progress = progress, modifier = Modifier.fillMaxHeight())
                Spacer(modifier = Modifier.width(dimensionResource(AppResources.ResourceIdsF.progressSpacing)))
            }
            // weight(1F) gives the text column all the width left after the bar, spacer and
            // button, which keeps the button at the trailing edge.
            Column(modifier = Modifier.weight(1F)) {
                TetText(
                    text = title,
                    textStyle = TetTheme.typography.cellTitle,
                    modifier =
                        Modifier.semantics {
                            // This replaces what is spoken for the title only; the description
                            // keeps its own text.
                            this.contentDescription =
                                "$contentDescription, $title"
                        },
                )
                TetText(
                    text = description,
                    textStyle = TetTheme.typography.cellDescription,
                )
            }
            // Only an icon size is passed here; the cell's onClick is the only click handler this
            // function passes.
            NavigationButton(iconSize = IconSize.SIZE_24)
        }
    }
}
