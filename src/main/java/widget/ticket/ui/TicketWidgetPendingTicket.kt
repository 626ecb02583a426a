/*
 * Draws the pending-ticket state of the widget with Glance. A full-size, clickable column holds a
 * weighted inner column with the title, a smaller description in the secondary colour and, pinned
 * at the bottom, the image row from TicketWidgetPendingTicketSingletons. The preview renders
 * sample content from that object inside the theme.
 */
package widget.ticket.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider
import glance.TetGlanceColors
import glance.TetGlanceTheme
import glance.TetGlanceText

@Suppress("FunctionNaming")
@Composable
internal fun ticketWidgetPendingTicket(
    title: String,
    description: String,
    onClick: Action,
) {
    // A tap anywhere on the padded background runs onClick.
    Column(
        modifier =
            GlanceModifier
                .fillMaxSize()
                .background(
                    TetGlanceColors.colors.palette.widgetBackground,
                ).padding(16.dp)
                .clickable(onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        pendingTicketContent(title, description)
    }
}

@Suppress("FunctionNaming")
@Composable
private fun ColumnScope.pendingTicketContent(
    title: String,
    description: String,
) {
    // defaultWeight lets this inner column take the outer column's height, which the weighted
    // spacer below needs in order to push the image row down.
    Column(
        modifier =
            GlanceModifier
                .defaultWeight(),
    ) {
        pendingTicketDetails(title, description)
    }
}

@Suppress("FunctionNaming")
@Composable
private fun ColumnScope.pendingTicketDetails(
    title: String,
    description: String,
) {
    TetGlanceText(
        text = title,
        fontSize = 18.sp,
    )
    Spacer(modifier = GlanceModifier.height(4.dp))
    TetGlanceText(
        text = description,
        fontSize = 14.sp,
        color = ColorProvider(TetGlanceColors.colors.palette.secondaryText),
    )

    // Takes up the leftover height, so the image row sits at the bottom, below both texts.
    Spacer(modifier = GlanceModifier.defaultWeight())
    Row(
        modifier =
            GlanceModifier
                .fillMaxWidth(),
        content = TicketWidgetPendingTicketSingletons.pendingTicketRowLambda,
    )
}

@Preview(
    widthDp = 200,
    heightDp = 200,
)
@Suppress("FunctionNaming")
@Composable
private fun ticketWidgetPendingTicketPreview() {
    // Renders the stored sample pending state inside the theme, using the preview's context.
    TetGlanceTheme.glanceTheme(
        context = LocalContext.current,
        content = TicketWidgetPendingTicketSingletons.pendingTicketLambda,
    )
}
