/*
 * Draws the success state of the ticket widget. A full-size, clickable column has a weighted upper
 * part showing the title and a description in the secondary colour, with a full-width button
 * underneath. The same onClick action goes to both the column and the button, so a tap on either
 * runs it. The preview reads its strings from resources and passes them through
 * ticketWidgetSuccess inside the theme.
 */
package widget.ticket.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Button
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider
import glance.TetGlanceColors
import glance.TetGlanceDefaults
import glance.TetGlanceTheme
import glance.TetGlanceText
import no.calvadex.app.R
import no.calvadex.app.widget.openTicketInspector

@Preview(
    widthDp = 200,
    heightDp = 200,
)
@Suppress("FunctionNaming")
@Composable
private fun sampleTicketWidgetPreview() {
    val context = LocalContext.current
    // Reads the context once and passes it into the content for the string lookups.
    TetGlanceTheme.glanceTheme(context = context) { sampleTicketWidgetContent(context) }
}

@Suppress("FunctionNaming")
@Composable
private fun sampleTicketWidgetContent(context: Context) {
    val title = context.getString(R.string.ticket_widget_preview_title)
    val description = context.getString(R.string.ticket_widget_preview_description)
    // This string becomes the button label.
    val validFromString = context.getString(R.string.ticket_widget_preview_button_text)
    ticketWidgetSuccess(
        title = title,
        description = description,
        buttonText = validFromString,
        onClick = openTicketInspector(""),
    )
}

@Suppress("FunctionNaming")
@Composable
internal fun ticketWidgetSuccess(
    title: String,
    description: String,
    buttonText: String,
    onClick: Action,
) {
    // Uses the same outer container as the pending-ticket state: the widget background, 16 dp
    // padding and vertical centring.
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
        successContent(buttonText, onClick, title, description)
    }
}

@Suppress("FunctionNaming")
@Composable
private fun ColumnScope.successContent(
    buttonText: String,
    onClick: Action,
    title: String,
    description: String,
) {
    // The weight gives the details all the height the button does not use, which keeps the button
    // at the bottom of the widget.
    Column(
        modifier =
            GlanceModifier
                .defaultWeight(),
    ) {
        successDetails(title, description)
    }
    // Spans the full width beneath the weighted details column.
    Button(
        text = buttonText,
        onClick = onClick,
        modifier =
            GlanceModifier
                .fillMaxWidth(),
        colors = TetGlanceDefaults.buttonColors(),
    )
}

@Suppress("FunctionNaming")
@Composable
private fun ColumnScope.successDetails(
    title: String,
    description: String,
) {
    TetGlanceText(
        text = title,
        fontSize = 18.sp,
    )

    // The 4 dp gap and the 18 and 14 sp font sizes match the pending-ticket layout.
    Spacer(modifier = GlanceModifier.height(4.dp))
    TetGlanceText(
        text = description,
        fontSize = 14.sp,
        color = ColorProvider(TetGlanceColors.colors.palette.secondaryText),
    )
}
