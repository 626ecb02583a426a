/*
 * Defines composable lambdas for a bottom sheet information card. Two render a string as text, in
 * primary or secondary typography, inside an AnimatedContentScope. The third lays out three rows
 * of paired BottomSheetInformationCard calls with fixed values. Two remembered states drive it: a
 * boolean flipped by the range card's click and a counter advanced by the drive-time card's click.
 * Each recomposition derives that card's color, fill fraction and time text from the counter.
 */
package app.compose.bottomsheet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import fentetix.composables.CardColor
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

// Composable lambdas used by the bottom sheet information card.
internal object ComposableSingletonsBottomSheetInformationCard {
    /**
     * Receives the string being shown by the animated content and draws it in the primary text
     * style.
     */
    val lambda3Class: @Composable AnimatedContentScope.(String) -> Unit = { targetText ->
        TetText(targetText, style = TetTheme.typography.primaryTextStyle)
    }
    /**
     * Same as the lambda above, but draws the string in the secondary text style.
     */
    val lambda2Class: @Composable AnimatedContentScope.(String) -> Unit = { targetText ->
        TetText(targetText, style = TetTheme.typography.secondaryTextStyle)
    }
    /**
     * The arithmetic below treats durationMs as seconds. For example, 4500 splits into 1 hour, 15
     * minutes and 0 seconds, giving "1:15:00", the color ORANGE and progress 4500 / 10800 ≈ 0.417.
     */
    val lambda1Composer: @Composable () -> Unit = {
        var isKmSelected by remember { mutableStateOf(false) }
        var durationMs by remember { mutableIntStateOf(0) }
        val buttonColor = if (durationMs < 3600) {
            // Counts below 3600 give GREEN, counts from 3600 to 8999 give ORANGE, and 9000 or more
            // give RED.
            CardColor.GREEN
        } else {
            // A count of exactly 9000 is no longer below the limit, so it already falls to RED.
            if (durationMs < 9000) CardColor.ORANGE else CardColor.RED
        }
        val progress = (durationMs) / 10800.0f
        val hours = durationMs / 3600
        val minutes = durationMs % 3600 / 60
        val seconds = (durationMs) % 60
        val timeString = if (hours > 0) {
            // The hour field is not padded, so 10800 becomes "3:00:00".
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            // Without hours the format is minutes and seconds only, so 900 becomes "15:00".
            String.format("%02d:%02d", minutes, seconds)
        }
        Column(
            Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.spacing)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing)),
            horizontalAlignment = Alignment.Start,
        ) {
            // IntrinsicSize.Max gives both cards in the row the height of the taller one, and
            // weight(1f) splits the width equally.
            Row(
                Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing)),
            ) {
                // The click handler is empty, so this card shows a fixed value and unit.
                BottomSheetInformationCard(
                    Modifier.weight(1.0f),
                    title = "Pris",
                    titleTag = R.drawable.ic_price,
                    value = "15",
                    unit = "km",
                    subtitle = "+3,50 kr/min",
                    onClick = {},
                )
                BottomSheetInformationCard(
                    Modifier.weight(1.0f),
                    title = "Pris totalt",
                    titleTag = R.drawable.ic_price,
                    value = "35",
                    unit = "kr",
                    onClick = {},
                )
            }
            Row(
                Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing)),
            ) {
                // No onClick or titleTag is passed, so the card relies on the parameter defaults
                // for both.
                BottomSheetInformationCard(
                    Modifier.weight(1.0f),
                    title = "Ledige plasser",
                    value = "20",
                    unit = "av 30",
                )
                // formatAsIs is true here, and the fill fraction is fixed at 0.3.
                BottomSheetInformationCard(
                    Modifier.weight(1.0f),
                    title = "Text",
                    value = "Text",
                    cardColor = CardColor.GREEN,
                    batteryNormal = 0.3f,
                    formatAsIs = true,
                )
            }
            Row(
                Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing)),
            ) {
                // Each click flips isKmSelected, which swaps between showing "25 km" and "15 min".
                BottomSheetInformationCard(
                    Modifier.weight(1.0f),
                    title = "Rekkevidde",
                    titleTag = R.drawable.ic_range,
                    value = if (isKmSelected) "15" else "25",
                    unit = if (isKmSelected) "min" else "km",
                    cardColor = CardColor.GREEN,
                    batteryNormal = 0.85f,
                    onClick = {
                            isKmSelected = isKmSelected.not()
                        },
                )
                // The value, color and fill fraction of this card all come from durationMs, so a
                // click changes all three on the next recomposition.
                BottomSheetInformationCard(
                    Modifier.weight(1.0f),
                    title = "Kjøretid",
                    value = timeString,
                    isSmartCard = false,
                    cardColor = buttonColor,
                    batteryNormal = progress,
                    onClick = {
                            // Advance by 15 minutes and start over once past three hours.
                            durationMs = (durationMs) + 15 * 60
                            if (durationMs >= 3 * 3600 + 1) {
                                // The check is >= 10801, so 10800 is still displayed as "3:00:00"
                                // at full progress. The click after that reaches 11700, which
                                // wraps back to "00:00".
                                durationMs = 0
                            }
                        },
                )
            }
        }
    }
}
