/*
 * Renders a themed Cell with a trailing navigation button. Text, title, count and secondary text
 * pass straight through, and the corner shape is chosen from the theme's cell shape.
 */
package brivolix

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.messages.MessageType

/**
 * A null messageType falls back to DANGER, so passing null and leaving the argument out give the
 * same message type.
 */
@Composable
fun BrivoLixDefault(
    text: String,
    count: Int?,
    title: String?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    messageType: MessageType? = MessageType.DANGER,
    secondary: String? = null,
    squared: Boolean = false,
) = Cell(
    text = text,
    title = title,
    countVariant = count,
    secondary = secondary,
    modifier = modifier,
    message = messageType ?: MessageType.DANGER,
    itemStyle = ItemStyle.Trailing.TrailingNavButton,
    shape = if (squared) {
        // Keep the top corners, square off the bottom ones
        TetTheme.shapes.cell.copy(
            bottomEnd = CornerSize(0.dp),
            bottomStart = CornerSize(0.dp)
        )
    } else {
        // When squared is false, the theme's cell shape is used unchanged.
        TetTheme.shapes.cell
    },
    onClick = onClick,
)
