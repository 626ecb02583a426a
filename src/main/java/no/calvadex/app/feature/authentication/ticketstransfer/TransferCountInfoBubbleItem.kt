/*
 * Shows the transfer-count warning as a design-system message, plus a preview and a loading
 * skeleton. The skeleton uses the same padding dimensions as the message, so the placeholder and
 * the loaded item line up.
 */
package no.calvadex.app.feature.authentication.ticketstransfer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType

/**
 * Warning message that shows the transfer count, worded for one or more items.
 */
@Composable
fun TransferCountInfoBubbleItem(
    count: Int,
    amount: Int
) {
    // Only a count above one picks the plural text, so a count of 1, 0 or a negative number gets
    // the single wording, while amount fills in the number shown.
    val infoStringResId =
        if (count > 1) {
            R.string.transfer_count_info_plural
        } else {
            R.string.transfer_count_info_single
        }
    val infoString = stringResource(infoStringResId, amount)

    Message(
        text = infoString,
        modifier = Modifier.padding(
            dimensionResource(R.dimen.transfer_count_info_horizontal_padding),
            dimensionResource(R.dimen.transfer_count_info_vertical_padding)
        ),
        type = MessageType.WARNING
    )
}

@Preview
@Composable
private fun TransferCountInfoBubbleItemPreview() {
    TetTheme {
        // A count of 2 makes the preview show the plural text.
        TransferCountInfoBubbleItem(count = 2, amount = 3)
    }
}

@Composable
fun TransferCountInfoBubbleSkeleton() {
    // Height comes before padding in the chain, so the padding sits inside the 60 dp instead of
    // adding to it.
    AnimatedSkeleton(
        modifier = Modifier.height(60.dp)
            .padding(
                dimensionResource(R.dimen.transfer_count_info_horizontal_padding),
                dimensionResource(R.dimen.transfer_count_info_vertical_padding)
            ).fillMaxWidth()
    )
}
