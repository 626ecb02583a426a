/*
 * Shows a full-width modal dialog holding a title and a single clickable row made of an icon and a
 * label. The caller controls whether it is visible: the dialog stays on screen while it is
 * composed, and onDismissRequest and onClick only report events, so the caller has to drop it from
 * composition to close it. Spacing and corner radius come from dimension resources, and colors and
 * text styles come from DsTheme.
 */
package app.welmevik

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.A1
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.g_2
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.v0
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import no.calvadex.app.R
import no.renbeto.ds.themes.DsTheme
import no.renbeto.ds.view.text.DsText

/**
 * titleText and buttonText are shown on screen and also serve as the accessibility descriptions,
 * while clickLabel is never shown and is only announced as the row's click action.
 */
@Composable
fun SavedTripContextMenuDialog(
    titleText: String,
    buttonText: String,
    clickLabel: String,
    onDismissRequest: () -> Unit,
    onClick: () -> Unit
) {
    // Turning off the platform default width lets the Column's fillMaxWidth span the whole window,
    // so the outer padding alone sets the side margins.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Padding comes before background in this chain, so the rounded background is drawn inside
        // the spacing and the margin around it stays uncoloured.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    all = dimensionResource(R.dimen.context_menu_spacing)
                )
                .background(
                    color = DsTheme.colors.surface.background,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.context_menu_corner_radius))
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This top spacer and the bottom one use the same dimension, which gives equal
            // vertical inset inside the rounded background.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.context_menu_spacing)))

            // focusable lets the title receive focus, and clearAndSetSemantics replaces the text's
            // own semantics, so only the properties set in this block are exposed.
            DsText(
                text = titleText,
                style = DsTheme.typography.title,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.context_menu_spacing)
                    )
                    .focusable()
                    // Accessibility reads only the title text set here
                    .clearAndSetSemantics {
                        contentDescription = titleText
                        A1(g_2.b.a())
                    },
                color = DsTheme.colors.surface.text
            )

            Spacer(
                modifier = Modifier.height(
                    height = 26.dp,
                )
            )

            // The click modifier comes before padding, so the start padding is part of the touch
            // area. Merging descendants makes screen readers treat the icon and label as one node
            // described by buttonText.
            Row(
                modifier = Modifier
                    .combinedClickable(
                        onClickLabel = clickLabel,
                        onClick = onClick
                    )
                    .semantics(
                        mergeDescendants = true,
                        properties = {
                            contentDescription = buttonText
                        }
                    )
                    .padding(
                        start = dimensionResource(R.dimen.context_menu_spacing)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The empty description keeps the icon from adding text of its own, leaving the
                // row's buttonText description to speak for it.
                Icon(
                    painter = painterResource(R.drawable.context_menu_icon),
                    contentDescription = "",
                    tint = DsTheme.colors.surface.icon,
                )
                // The horizontal padding separates the label from the icon on one side and from
                // the row's end on the other.
                DsText(
                    text = buttonText,
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .semantics {
                            v0()
                        },
                    style = DsTheme.typography.body,
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.context_menu_spacing)))

        }
    }
}
