/*
 * A collapsible card. Tapping it toggles a remembered expanded flag, which turns the header icon
 * by half a turn and shows or hides the caller's content with animation. The same flag picks the
 * accessibility description, and a preview shows one instance inside the theme.
 */
package no.renbeto.ds.view.accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText
import resources.R

@Composable
public fun TetAccordion(title: String, content: @Composable () -> Unit, expandedContentDescription: String, modifier: Modifier = Modifier) {
    // The flag lives only in this composition, so every accordion starts collapsed and callers can
    // neither set nor read it.
    var expanded by remember { mutableStateOf(false) }

    // The icon snaps between 0 and 180 degrees with no animation.
    val rotationDegree = if (expanded) 180f else 0f

    TetCard(onClick = { expanded = !expanded }, modifier = modifier) {
        Column(modifier = Modifier.semantics {
            // With title "Test" and description "This is a longer text", the expanded card reads
            // "Test This is a longer text" and the collapsed one reads "Test". The icon has a null
            // description, so it adds nothing.
            contentDescription = if (expanded) "$title $expandedContentDescription" else title
            role = Role.Button
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing)), verticalAlignment = Alignment.CenterVertically) {

                // weight(1f) gives the title the leftover width, which keeps the icon at the row's
                // end.
                TetText(title, modifier = Modifier.weight(1f), style = TetTheme.typography.title)

                Icon(
                    painter = painterResource(R.drawable.ic_expand),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotationDegree),
                    tint = TetTheme.colors.icon.primary
                )
            }
            // The content is composed only while expanded.
            AnimatedVisibility(visible = expanded) {
                content()
            }
        }
    }
}

@Preview
@Composable
private fun TetAccordionPreview() {
    TetTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Because the state starts false, the preview shows only the title row.
            TetAccordion(
                "Test",
                expandedContentDescription = "This is a longer text",
                content = {
                    TetText(
                        "This is a longer text",
                        modifier = Modifier.padding(top = 32.dp),
                        style = TetTheme.typography.body
                    )
                }
            )
        }
    }
}
