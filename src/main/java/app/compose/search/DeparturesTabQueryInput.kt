/*
 * Renders a tappable card with an outlined icon and a fixed area label, and passes every tap to
 * the caller's onClick. The card's own shape and the background modifier take their corner radii
 * from separate dimension resources, and the background rounds only the bottom corners. The
 * preview wraps the card in TetTheme so the theme colours resolve.
 */
package app.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard

@Composable
fun DeparturesTabQueryInput(onClick: () -> Unit) {

    // The 50 dp minimum height keeps the card tall enough to tap even when the label row is
    // shorter. Horizontal padding follows the shared query input dimension, and vertical padding
    // is fixed at 12 dp.
    TetCard(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 50.dp)
            .background(
                color = TetTheme.colors.surface.raised,
                shape = RoundedCornerShape(
                    bottomEnd = dimensionResource(id = R.dimen.query_input_corner_radius),
                    bottomStart = dimensionResource(id = R.dimen.query_input_corner_radius)
                )
            ),
        onClick = onClick,
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.query_input_card_corner_radius)),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(id = R.dimen.query_input_padding),
            vertical = 12.dp
        )
    ) {

        // IntrinsicSize.Max sizes the column to the preferred width of its widest child. With only
        // one row inside, spacedBy adds no gap yet.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.query_input_spacing_small))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {

                // This inner row only draws a circular 1 dp border around the icon. The icon's 2
                // dp padding keeps the border from touching the glyph.
                Row(
                    Modifier.border(
                        1.dp,
                        TetTheme.colors.border.subtle,
                        CircleShape
                    )
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.tet_ic_rutby_20px),
                        tint = TetTheme.colors.surface.content,
                        contentDescription = null,
                        modifier = Modifier.padding(2.dp)
                    )
                }
                Box(modifier = Modifier.width(1.dp))
                // The label is a fixed string limited to one line, so text that is too long cannot
                // wrap and make the card taller.
                Text(
                    text = AnnotatedString("All Areas"),
                    color = TetTheme.colors.surface.content,
                    modifier = Modifier.fillMaxWidth(1f),
                    maxLines = 1
                )

            }

        }
    }
}

@Preview
@Composable
private fun DeparturesTabQueryInputPreview() {
    TetTheme {
        DeparturesTabQueryInput(onClick = {})
    }
}
