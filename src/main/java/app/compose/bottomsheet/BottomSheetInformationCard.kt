/*
 * Renders an information card for a bottom sheet with three stacked parts: a subtle title row, a
 * heading row, and an optional bottom section. The title row can have leading spacing and a
 * trailing tinted icon, and the heading row shows the primary text with an optional caption beside
 * it. The bottom section is either a progress bar or a caption value. While loading is true, the
 * card is passed as disabled, the top two rows become skeleton placeholders, and the bottom
 * section is not drawn. The private preview renders the card with only the required strings inside
 * the theme.
 */
package app.compose.bottomsheet

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fentetix.composables.FenteTixRentalProgressionBar
import no.calvadex.app.feature.fentetix.composables.ProgressColor
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

@Composable
fun BottomSheetInformationCard(
    modifier: Modifier = Modifier,
    title: String,
    iconRes: Int? = null,
    primaryText: String,
    description: String? = null,
    animated: Boolean = true,
    value: String? = null,
    progress: ProgressColor? = null,
    progressValue: Float? = null,
    loading: Boolean = false,
    labelStartSpacing: Int? = null,
    onClick: (() -> Unit)? = null
) {
    TetCard(
        modifier = modifier,
        disabled = loading,
        onClick = onClick
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // While loading, a 16 dp skeleton fills the row in place of the title and icon, so
                // the card keeps a similar height before the data arrives.
                if (loading) {
                    AnimatedSkeleton(modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp))
                } else {
                    // labelStartSpacing is a dimension resource id, not a dp count, because it
                    // goes through dimensionResource; a plain number such as 8 would not resolve
                    // as a resource.
                    labelStartSpacing?.let { Spacer(modifier = Modifier.width(dimensionResource(it))) }
                    TetText(
                        text = title,
                        color = TetTheme.colors.text.subtle
                    )
                    iconRes?.let {
                        // The weighted spacer takes the free width and pushes the icon to the
                        // row's end. It is only added when there is an icon, so without one the
                        // title simply sits at the start.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painterResource(id = it),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp),
                            colorFilter = ColorFilter.tint(color = TetTheme.colors.text.subtle)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
            // Bottom alignment only applies to children without their own alignment. The heading
            // and description both use alignByBaseline, so the larger heading and the smaller
            // caption share one text baseline.
            Row(verticalAlignment = Alignment.Bottom) {
                if (loading) {
                    AnimatedSkeleton(modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp))
                } else {
                    // With animated false the primary text is drawn directly, with no fade. The
                    // description below always uses AnimatedContent, whatever this flag says.
                    if (animated) {
                        // AnimatedContent keys on primaryText, so a new string fades in while the
                        // old one fades out, and an unchanged string causes no transition.
                        AnimatedContent(
                            label = "Measure title animation",
                            targetState = primaryText,
                            modifier = Modifier.alignByBaseline(),
                            transitionSpec = {
                                fadeIn() togetherWith fadeOut()
                            },
                            content = { title ->
                                TetText(
                                    text = title,
                                    style = TetTheme.typography.heading
                                )
                            }
                        )
                    } else {
                        TetText(
                            text = primaryText,
                            modifier = Modifier.alignByBaseline(),
                            style = TetTheme.typography.heading
                        )
                    }

                    description?.let {
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing_small)))
                        AnimatedContent(
                            label = "Measure description animation",
                            targetState = it,
                            modifier = Modifier.alignByBaseline(),
                            transitionSpec = {
                                fadeIn() togetherWith fadeOut()
                            },
                            content = { description ->
                                TetText(
                                    text = description,
                                    style = TetTheme.typography.caption
                                )
                            }
                        )
                    }
                }
            }
            // The progress bar needs both progress and progressValue, and it takes precedence over
            // value. For example, with progress set, progressValue null and value "12 km", the
            // caption "12 km" is shown instead of the bar.
            if (progress != null && progressValue != null && !loading) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_medium)))
                FenteTixRentalProgressionBar(
                    fillColor = progress,
                    progress = progressValue,
                )
            } else if (value != null && !loading) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_small)))
                TetText(
                    text = value,
                    color = TetTheme.colors.text.subtle,
                    style = TetTheme.typography.caption
                )
            }

            // This weighted spacer is the Column's last child, so any extra height the card is
            // given goes below the content.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@SuppressLint("DefaultLocale")
@Preview
@Composable
private fun DefaultPreview() {
    TetTheme {
        // Only the required arguments are passed, so the preview shows the card in its default
        // state: animated, not loading, and with no icon, description, value or progress.
        BottomSheetInformationCard(
            title = "title",
            primaryText = "primaryText",
        )
    }
}
