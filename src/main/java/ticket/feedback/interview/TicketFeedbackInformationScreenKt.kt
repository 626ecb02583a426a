/*
 * Shows the information screen for a ticket interview survey: a centred illustration and headline,
 * a card with a title and a bulleted details list, and a full-width join button. The public screen
 * puts the content under a top app bar, which receives the navigation controller. The content is
 * stateless and only calls the given callback when the button is clicked. The outer column fills
 * the screen, and a weighted, scrollable inner column holds everything except the button.
 */
package ticket.feedback.interview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import no.calvadex.app.AppResources
import no.calvadex.app.common.extensions.toBulletedText
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetAnnotatedText
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * Renders the content alone, without the top app bar, so no navigation controller is needed.
 */
@Composable
@Preview
private fun DrabeNixScreenPreview() {
    // Wraps the content in the theme because it reads typography and colours from TetTheme.
    TetTheme {
        // The callback does nothing here, so clicking the join button in the preview has no
        // effect.
        TicketInterviewInformationContent(onJoinSurveyClicked = { })
    }
}

@Composable
private fun TicketInterviewInformationContent(onJoinSurveyClicked: () -> Unit, modifier: Modifier = Modifier) {
    // The same content spacing is used for both horizontal and vertical padding, so the screen has
    // an even inset on all sides.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(AppResources.dimen.content_spacing),
                vertical = dimensionResource(AppResources.dimen.content_spacing)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Scrollable information; the button stays below it
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(bottom = dimensionResource(AppResources.dimen.content_bottom_spacing)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.dimen.content_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description marks the illustration as decorative, so accessibility
            // services skip it. At 0.5f it takes half the column's width.
            Image(
                painter = painterResource(AppResources.drawable.ticket_interview_illustration),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(0.5f)
            )
            // The headline is centred within its own line. Its column centres it horizontally, so
            // both help keep it in the middle.
            TetText(
                text = stringResource(AppResources.string.ticket_interview_information_headline),
                style = TetTheme.typography.headline,
                textAlign = TextAlign.Center
            )
            // The card fills the full width and uses the design system's corner radius, so it
            // lines up with other cards.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = TetTheme.colors.cardBackground,
                        shape = RoundedCornerShape(dimensionResource(designsystem.R.dimen.card_corner_radius))
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Content inside the card is aligned to the start, unlike the centred image and
                // headline above it.
                Column(
                    modifier = Modifier.padding(dimensionResource(AppResources.dimen.content_spacing)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TetText(
                        text = stringResource(AppResources.string.ticket_interview_information_details_title),
                        style = TetTheme.typography.title
                    )
                    // The string resource is turned into bulleted annotated text before it is
                    // shown.
                    TetAnnotatedText(
                        text = stringResource(AppResources.string.ticket_interview_information_details_list).toBulletedText()
                    )
                }
            }
        }
        // Outside the weighted column, so it is measured first and is never scrolled out of view.
        PrimaryButton(
            text = stringResource(AppResources.string.ticket_interview_information_join_button),
            onClick = onJoinSurveyClicked,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The modifier goes to the inner content, not the top app bar wrapper.
 */
@Composable
fun TicketInterviewInformationScreen(onJoinSurveyClicked: () -> Unit, navHostController: NavHostController, modifier: Modifier = Modifier) {
    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(AppResources.string.ticket_interview_information_title)
    ) {
        TicketInterviewInformationContent(
            onJoinSurveyClicked = onJoinSurveyClicked,
            modifier = modifier
        )
    }
}
