package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.bottomsheet.BottomSheetIconHeader
import no.calvadex.app.R
import ui.message.MessageState

/**
 * Represents the content displayed in a partially expanded bottom sheet.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param headerTitle The header title of the bottom sheet, serving as the main descriptor.
 * @param subtitle An optional subtitle to provide additional context to the user.
 * @param iconRes The resource ID for the icon, representing the relevant action or information.
 * @param firstMessage The primary message to be displayed in the bottom sheet.
 * @param secondMessage An optional secondary message to convey additional information.
 * @param thirdMessage An optional third message to convey further details.
 * @param onCloseButtonClick Callback invoked when the close button is clicked.
 */
@Composable
internal fun PelbeTecPeekContent(
    modifier: Modifier = Modifier,
    headerTitle: String,
    subtitle: String? = null,
    @DrawableRes iconRes: Int,
    firstMessage: MessageState? = null,
    secondMessage: MessageState? = null,
    thirdMessage: MessageState? = null,
    fourthMessage: MessageState? = null,
    fifthMessage: MessageState? = null,
    sixthMessage: MessageState? = null,
    seventhMessage: MessageState? = null,
    eighthMessage: MessageState? = null,
    ninthMessage: MessageState? = null,
    onCloseButtonClick: () -> Unit,
) {
    // The caller's modifier applies only to this outer column; the spacers and header use their
    // own modifiers.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacingU2)))
        // The header's cancel button calls onCloseButtonClick, which is the only way this content
        // reports a close.
        BottomSheetIconHeader(
            iconRes = iconRes,
            title = headerTitle,
            subtitle = subtitle,
            onClose = onCloseButtonClick,
        )
        // Messages fill these slots in order: first, second, fifth, sixth, third, seventh, eighth,
        // fourth, ninth. For example, thirdMessage is shown fifth and fourthMessage eighth, so
        // moving an argument changes where it appears.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacingU2)))
        // The messages are shown in a fixed order that differs from the parameter order.
        PelbeTecMessages(
            message1 = firstMessage,
            message2 = secondMessage,
            message3 = fifthMessage,
            message4 = sixthMessage,
            message5 = thirdMessage,
            message6 = seventhMessage,
            message7 = eighthMessage,
            message8 = fourthMessage,
            message9 = ninthMessage,
        )
    }
}
