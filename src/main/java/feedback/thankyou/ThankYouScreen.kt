/*
 * Renders the final screen of a feedback flow: an illustration, a title, a description and an info
 * message with a contact-us link, followed by a close button. thankYouScreen picks a side-by-side
 * layout in landscape or a stacked one in portrait, and both layouts reuse the same text block.
 * The close button and the system back press both call onCloseFlow, and the message link calls
 * onClickContactUs. The screen keeps no state of its own.
 */
package feedback.thankyou

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.compose.common.isLandscape
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * Wrapped in TetTheme because the text block reads TetTheme.typography; the callbacks are no-ops.
 */
@Preview
@Composable
private fun thankYouPreview(){
    TetTheme {
        thankYouScreen(
            onClickContactUs = {},
            onCloseFlow = {},
        )
    }
}

@Composable
fun thankYouScreen(
    onClickContactUs: () -> Unit,
    onCloseFlow: () -> Unit,
) {
    // Back closes the whole flow, the same as the close button, rather than returning to an
    // earlier step.
    BackHandler { onCloseFlow() }

    ColumnWithTopAppBar(title = stringResource(R.string.drt_feedback_thank_you_toolbar_title)) {
        // BoxWithConstraints supplies maxHeight, the available height, which the column below uses
        // as its minimum.
        BoxWithConstraints {
        // verticalScroll lets the column grow without bound, so heightIn(min = maxHeight) keeps it
        // at least one viewport tall; without that floor, the weighted Spacer would get no space
        // and the button would not reach the bottom. Taller content simply scrolls.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).heightIn(min = maxHeight).padding(dimensionResource(R.dimen.thank_you_content_padding)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (isLandscape()) {
                landscapeContent(onClickContactUs)
            } else {
                portraitContent(onClickContactUs)
            }
            // Pushes the close button to the bottom of the screen
            Spacer(modifier = Modifier.weight(1f))
            PrimaryButton(
                text = stringResource(R.string.close),
                onClick = { onCloseFlow() },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        }
    }
}

@Composable
private fun landscapeContent(onClickContactUs: () -> Unit) {
    // In landscape the image and the text block sit side by side, separated horizontally.
    Row {
        Image(
            painter = painterResource(R.drawable.drt_feedback_thank_you_illustration),
            contentDescription = null,
            modifier = Modifier.height(240.dp),
        )
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.thank_you_image_spacing)))
        thankYouInformation { onClickContactUs() }
    }
}

@Composable
private fun portraitContent(onClickContactUs: () -> Unit) {
    // These children go straight into the caller's Column, so they stack vertically and are
    // centered by its alignment.
    Image(
        painter = painterResource(R.drawable.drt_feedback_thank_you_illustration),
        contentDescription = null,
        modifier = Modifier.height(240.dp),
    )
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.thank_you_section_spacing)))
    thankYouInformation { onClickContactUs() }
}

@Composable
private fun thankYouInformation(onClickContactUs: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TetText(text = stringResource(R.string.drt_feedback_thank_you_title), style = TetTheme.typography.title)
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.thank_you_title_spacing))
        )
        TetText(text = stringResource(R.string.drt_feedback_thank_you_description))
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.thank_you_section_spacing))
        )
        // The Contact us link in the message forwards to onClickContactUs.
        Message(type = MessageType.INFO,
            text = stringResource(R.string.drt_feedback_thank_you_info),
            modifier = Modifier.fillMaxWidth(),
            action = MessageAction.Link(stringResource(R.string.contact_us)),
            onAction = { onClickContactUs() },
        )
    }
}
