/*
 * Renders a centred, scrollable feedback prompt made of an illustration, a heading, a description
 * and up to two full-width action buttons placed toward the bottom. feedbackEntryContent takes all
 * text and the image from its caller. It shows each button only when that button's click callback
 * is non-null. The private function above it calls feedbackEntryContent with fixed English sample
 * text and no-op callbacks.
 */
package app.tickettab.feedback

import preview.BottomSheet
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import no.calvadex.app.R
import no.renbeto.ds.common.extensions.nestedTopAppBarScroll
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText

@BottomSheet
@Composable
private fun previewMobilitySurveyEntry() {
    // trimIndent strips the shared leading indentation and drops the blank first and last lines of
    // the raw string, so the description keeps exactly one empty line between its two paragraphs.
    feedbackEntryContent(
        imageRes = R.drawable.feedback_illustration,
        imageContentDescription = "A happy diverse group of people",
        title = "What do you think of Tripwise?",
        description =
            """
            We would like to hear your thoughts, so that we can make Tripwise even better for you.
            
            Send feedback or join an informal video chat with us.
            """.trimIndent(),
        onFeedbackClick = {},
        onVideoChatClick = {},
    )
}

/**
 * scrollBehavior defaults to an exit-until-collapsed behaviour created at this call site. It is
 * nullable, and whatever value it holds, including null, is passed unchanged to
 * nestedTopAppBarScroll. imageRes must be a resource id that painterResource can load.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun feedbackEntryContent(
    imageRes: Int,
    imageContentDescription: String,
    title: String,
    description: String,
    onFeedbackClick: (() -> Unit)?,
    onVideoChatClick: (() -> Unit)?,
    scrollBehavior: TopAppBarScrollBehavior? = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
) {
    // Padding comes before verticalScroll, so the inset stays fixed around the visible area while
    // the content scrolls inside it. The nested top app bar modifier also sits outside the scroll
    // container.
    Column(
        modifier =
            Modifier.fillMaxSize()
                .padding(dimensionResource(R.dimen.content_spacing))
                .nestedTopAppBarScroll(scrollBehavior)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image takes 60 percent of the width left inside the padding, for example 216 dp when
        // 360 dp remain. Crop keeps its aspect ratio while filling those bounds.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = imageContentDescription,
            modifier = Modifier.fillMaxWidth(0.6f),
            contentScale = ContentScale.Crop,
        )
        TetText(
            text = title,
            style = TetTheme.typography.heading,
            textAlign = TextAlign.Center,
        )
        // Uses text_spacing rather than content_spacing, so the gap between title and description
        // depends on a separate dimension.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.text_spacing)))
        TetText(
            text = description,
            textAlign = TextAlign.Center,
        )
        // Pushes the buttons to the bottom of the column
        Spacer(
            modifier =
                Modifier.weight(1f),
        )
        // Keeps at least one content_spacing gap above the buttons, even when the weighted spacer
        // shrinks to zero because the text already fills the height.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
        // A null callback hides this button together with its trailing spacer, so no stray gap is
        // left. When both callbacks are null, the column ends at the fixed spacer above.
        if (onFeedbackClick != null) {
            PrimaryButton(
                text = stringResource(R.string.ticket_feedback_send),
                modifier = Modifier.fillMaxWidth(),
                onClick = onFeedbackClick,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
        }

        // Same rule for the video chat button. When both buttons show, each is followed by a
        // content_spacing gap, so the last one also has space below it.
        if (onVideoChatClick != null) {
            SecondaryButton(
                text = stringResource(R.string.ticket_feedback_video_chat),
                onClick = onVideoChatClick,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
        }
    }
}
