/*
 * Renders a full-width tappable card with an illustration, a title and description column, and a
 * trailing icon. The caller's modifier and click handler go to the card, while the surrounding Box
 * adds fixed vertical padding around it. Accessibility services read the card as one combined
 * label instead of its separate texts.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

@Composable
fun SearchLocationRequest(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Both strings are joined with a space so one label can describe the whole card; for example,
    // "A" and "B" become "A B".
    val title = stringResource(R.string.search_location_request_title) + " " + stringResource(R.string.search_location_request_description)

    // The caller's modifier is not applied to this Box but to the card inside it, so any size or
    // padding the caller passes sits within this padding.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(R.dimen.search_location_request_vertical_padding),
                ),
        contentAlignment = Alignment.Center,
    ) {
        TetCard(
            modifier =
                modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        contentDescription = title
                    },
            onClick = { onClick() },
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The image is marked decorative, and its semantics are cleared by the card in any
                // case.
                Image(
                    painter = painterResource(R.drawable.search_location_request_illustration),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                )

                Spacer(modifier = Modifier.width(12.dp))

                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    TetText(
                        text = stringResource(R.string.search_location_request_title),
                        style = TetTheme.typography.title,
                    )

                    TetText(
                        text = stringResource(R.string.search_location_request_description),
                    )
                }

                Icon(
                    painter = painterResource(R.drawable.search_location_request_trailing_icon),
                    contentDescription = null,
                    tint = TetTheme.colors.icon.inactive,
                )
            }
        }
    }
}

@Preview
@Composable
private fun SearchLocationRequestPreview() {
    TetTheme {
        // The preview passes an empty click handler and a bare Modifier.
        SearchLocationRequest({}, Modifier)
    }
}
