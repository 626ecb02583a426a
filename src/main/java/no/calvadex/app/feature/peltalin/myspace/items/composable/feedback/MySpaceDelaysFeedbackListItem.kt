/*
 * Draws a feedback prompt under a section title: a card with a description, a close icon and three
 * rating buttons. The composable holds no state of its own. A tap on a rating button calls the
 * caller's onClick with the FeedbackRepository value Bad, Mediocre or Good, and a tap on the icon
 * calls onCloseClick. The caller decides what happens next, such as hiding the item.
 * FeedbackButton gives the three buttons the same fixed look, and the two previews render the item
 * and one button with callbacks that do nothing.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.departure.FeedbackRepository
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.AnimatedProgressButtonBase
import no.renbeto.ds.view.buttons.ButtonBackground
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.text.TetText
import section.SectionTitle

/**
 * The modifier argument goes only to the card, so padding or width set by the caller does not move
 * the section title. Both callbacks are invoked synchronously from click handlers, on the
 * composition's thread.
 */
@Composable
fun MySpaceDelaysFeedbackListItem(modifier: Modifier = Modifier, onClick: (FeedbackRepository) -> Unit, onCloseClick: () -> Unit) {
    Column {
        SectionTitle(
            text = stringResource(R.string.my_space_feedback_section_title),
            false,
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.feedback_horizontal_spacing),
                bottom = dimensionResource(R.dimen.feedback_title_bottom_spacing),
            ),
        )
        // The card fills the width it is given and uses the theme's card background color. Its
        // content stacks the description row, a spacer and the button row from the top, aligned to
        // the start.
        TetCard(
            modifier = modifier.fillMaxWidth(),
            containerColor = TetTheme.colors.card.background,
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row {
                        // The weight(1f) lets the text take all width left after the 24.dp icon,
                        // which keeps the close icon at the row's end. The 40.dp start inset is
                        // fixed, unlike the other spacings, which come from dimension resources.
                        TetText(
                            text = stringResource(R.string.my_space_feedback_description),
                            style = TetTheme.typography.body,
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .padding(
                                    start = 40.dp,
                                    top = dimensionResource(R.dimen.feedback_vertical_spacing),
                                    end = dimensionResource(R.dimen.feedback_horizontal_spacing),
                                )
                                .weight(1f),
                        )

                        // The clickable area is the icon's 24.dp box. Role.Button and the content
                        // description let accessibility services announce it as a close button.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = stringResource(R.string.my_space_feedback_close),
                            modifier = Modifier
                                .size(24.dp)
                                .clickable(role = Role.Button) { onCloseClick() },
                            tint = TetTheme.colors.card.icon,
                        )
                    }

                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.feedback_vertical_spacing)))
                    // FlowRow wraps the buttons onto further lines when they do not fit the card's
                    // width, and it centers each line. The spacers between the buttons are flow
                    // items as well, which keeps a gap between neighbouring buttons.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // Each button passes one fixed value, so the buttons appear as Bad,
                        // Mediocre, Good from the start side. Changing the order here changes only
                        // the display order, not the value sent.
                        FeedbackButton(
                            text = stringResource(R.string.my_space_feedback_bad),
                            iconRes = R.drawable.ic_feedback_bad,
                            onClick = {
                                onClick(FeedbackRepository.Bad)
                            },
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.feedback_horizontal_spacing)))
                        FeedbackButton(
                            text = stringResource(R.string.my_space_feedback_mediocre),
                            iconRes = R.drawable.ic_feedback_mediocre,
                            onClick = {
                                onClick(FeedbackRepository.Mediocre)
                            },
                        )
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.feedback_horizontal_spacing)))
                        FeedbackButton(
                            text = stringResource(R.string.my_space_feedback_good),
                            iconRes = R.drawable.ic_feedback_good,
                            onClick = {
                                onClick(FeedbackRepository.Good)
                            },
                        )
                    }
                }
            },
        )
    }
}

/**
 * Every feedback button uses the same ocean style and small size, with its background color set to
 * the card background. The state is always LoadingState.Default, so the button does not show a
 * loading state.
 */
@Composable
internal fun FeedbackButton(text: String, iconRes: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    AnimatedProgressButtonBase(
        text = text,
        state = LoadingState.Default,
        // The base's width slot is the text's start icon (BaseButtonText's iconStart).
        width = iconRes,
        background = ButtonBackground.OCEAN,
        size = ButtonEnums.ButtonSize.SMALL,
        backgroundColor = TetTheme.colors.card.background,
        modifier = modifier,
        onClick = onClick,
    )
}

/**
 * Renders the whole item with 16.dp padding and no-op callbacks, so clicks in the preview have no
 * effect.
 */
@Preview
@Composable
private fun MySpaceDelaysFeedbackListItemPreview() {
    TetTheme {
        MySpaceDelaysFeedbackListItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onClick = {},
            onCloseClick = {},
        )
    }
}

/**
 * Shows a single button, the good rating, outside the card.
 */
@Preview
@Composable
private fun FeedbackButtonPreview() {
    TetTheme {
        FeedbackButton(
            text = stringResource(R.string.my_space_feedback_good),
            iconRes = R.drawable.ic_feedback_good,
            onClick = {},
        )
    }
}
