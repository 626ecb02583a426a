/*
 * Shows a full-width row for the case where there is no ticket to display: a fixed 100 dp
 * illustration on the left, then a flexible area holding either a looping loading animation or a
 * short text. Equal edge spacers open and close the row, with a smaller gap after the image. The
 * `loading` flag alone picks which content fills the flexible area. Two previews render each state
 * inside the theme.
 */
package valdaza

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Suppress("LongMethod")
@Composable
fun TicketItemBigNoTicket(loading: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.edge_spacing)))

        // The image is decorative, so it has no content description, and its fixed size keeps the
        // layout steady between the two states.
        Image(
            painter = painterResource(R.drawable.no_ticket_illustration),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp),
        )

        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.item_spacing)))

        // Weight 1f gives this box all the width left after the spacers and image, so long text
        // wraps here instead of pushing the trailing spacer off screen.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            if (loading) {
                // The composition is loaded asynchronously and is null until ready, so nothing is
                // drawn briefly when loading starts.
                val composition by rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.loading_animation),
                )
                // The animation loops for as long as `loading` stays true and this branch stays in
                // composition.
                val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
                // Progress is passed as a lambda so it is read at draw time, and Center alignment
                // overrides the box's CenterStart for the animation only.
                LottieAnimation(
                    composition,
                    { progress },
                    modifier = Modifier.align(Alignment.Center),
                )
            } else {
                TetText(
                    text = stringResource(R.string.ticket_item_no_ticket),
                    style = TetTheme.typography.body,
                )
            }
        }

        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.edge_spacing)))
    }
}

@Preview(fontScale = 1f)
@Composable
private fun TicketItemBigNoTicketPreview() {
    TetTheme {
        TicketItemBigNoTicket(loading = false)
    }
}

@Preview
@Composable
private fun TicketItemBigLoadingPreview() {
    TetTheme {
        TicketItemBigNoTicket(loading = true)
    }
}
