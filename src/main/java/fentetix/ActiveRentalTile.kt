/*
 * Shows an ongoing rental as one flat, tappable card: an icon, a column with the rental duration
 * and an optional walking distance, and a label pushed to the trailing edge. All pieces sit in a
 * FlowRow, so when width runs short, for example at large font scales, later items wrap onto a new
 * line instead of being squeezed. The preview renders three variants at 1.5× font scale, the last
 * without a distance.
 */
package fentetix

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

/**
 * FlowRow is experimental layout API, so the opt-in is required for this function to compile.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ActiveRentalTile(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    duration: String,
    distance: Int?,
    onGoToRentalClick: () -> Unit,
) {
    // The whole card is the tap target, so any tap calls onGoToRentalClick; zero elevation keeps
    // it flat against its container colour.
    TetCard(
        modifier = modifier.fillMaxWidth(),
        containerColor = TetTheme.colors.card.background,
        elevation = 0.dp,
        onClick = onGoToRentalClick,
        content = {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
            ) {
                // The icon is decorative, so screen readers skip it and the text carries the
                // meaning.
                Image(painter = painterResource(icon), contentDescription = null)

                // The gap reuses the icon-size dimension rather than the smaller icon-spacing one
                // used in the distance row.
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.active_rental_icon_size)))

                // align works here through the FlowRow scope and centres the column against the
                // tallest item on its line.
                Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                    // duration is inserted as a format argument as-is, so callers pass it already
                    // formatted, as in "23:45".
                    TetText(
                        text = stringResource(R.string.jeg_har_en_pågående_leie_i_minutter, duration),
                        style = TetTheme.typography.body,
                    )

                    // Walking distance is only shown when it is known
                    if (distance != null) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(R.drawable.ic_footprints),
                                contentDescription = null,
                                modifier = Modifier.size(dimensionResource(R.dimen.active_rental_icon_size)),
                                tint = TetTheme.colors.card.icon,
                            )

                            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.active_rental_icon_spacing)))

                            // The number is joined as plain text, so 14 reads as "14 " followed by
                            // the resource text, with no locale formatting.
                            TetText(
                                text = "$distance ${stringResource(R.string.meter_å_gå)}",
                                style = TetTheme.typography.bodySmall,
                            )
                        }
                    }
                }

                // While all items share one line, this spacer takes the leftover width and pushes
                // the label to the end.
                Spacer(Modifier.weight(1f))

                TetText(
                    text = stringResource(R.string.parkingSecurity),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = TetTheme.typography.label,
                    color = TetTheme.colors.card.accent,
                )
            }
        },
    )
}

/**
 * The enlarged font scale shows how the items wrap.
 */
@Preview(fontScale = 1.5f)
@Composable
private fun DefaultPreview() {
    val duration = "23:45"
    val distance = 14
    TetTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The trailing lambda fills onGoToRentalClick; taps do nothing in the preview.
            ActiveRentalTile(icon = R.drawable.ic_rental_primary, duration = duration, distance = distance) { }

            ActiveRentalTile(icon = R.drawable.ic_rental_secondary, duration = duration, distance = distance) { }

            // A null distance hides the footprints row, leaving only the duration text.
            ActiveRentalTile(icon = R.drawable.ic_rental_tertiary, duration = duration, distance = null) { }
        }
    }
}
