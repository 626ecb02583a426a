/*
 * Renders a Material 3 button whose content animates between three looks chosen by a LoadingState:
 * a spinner while loading, an error icon on error, and otherwise the label text followed by a logo
 * image. The same state controls interaction, because only Default enables the button and forwards
 * onClick. The caller owns the state and must change it, for example from Default to Loading after
 * a click, for the content to switch.
 */
package no.calvadex.app.feature.fentetix.common.ageverification

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.calvadex.app.feature.travel.details.AnimatedLoadingIcon

/**
 * Serves as the logo image's content description, so accessibility services read this text for the
 * logo.
 */
private const val cyrazoLabel = "Cyrazo"

/**
 * Holds no loading state of its own; text defaults to a string resource read during composition,
 * so callers pass it only to override the label.
 */
@Composable
fun CyrazoButton(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.cyrazo_button_text),
    progressButtonState: LoadingState,
    onClick: () -> Unit,
) {
    // Rebuilt on each recomposition with one bold face from the font resource; the label's
    // TextStyle also asks for Bold, so it resolves to this face.
    val fontFamily = FontFamily(
        Font(
            resId = R.font.cyrazo_button_font,
            weight = FontWeight.Bold,
        ),
    )

    // Keeps every modifier the caller passed and only adds a 56dp minimum height, so a larger
    // caller-given size still wins.
    val buttonModifier =
        modifier
            .defaultMinSize(minHeight = 56.dp)

    // enabled and onClick test the same condition, so both Loading and Error disable the button
    // and drop clicks. The disabled container colour equals the enabled one, so the background
    // stays the same in every state.
    Button(
        // Clicks are only forwarded while the button is in its default state
        onClick = if (progressButtonState == LoadingState.Default) onClick else remember { {} },
        modifier = buttonModifier,
        enabled = progressButtonState == LoadingState.Default,
        colors = ButtonColors(
            containerColor = Color(0xFFFF5B24),
            contentColor = Color.White,
            disabledContainerColor = Color(0xFFFF5B24),
            disabledContentColor = Color(0xFFFF5B24),
        ),
        content = {
            AnimatedContent(
                targetState = progressButtonState,
                content = { state ->
                    when (state) {
                        LoadingState.Loading -> {
                            // Full width with 12dp vertical padding; the error branch uses an
                            // identical box, so both non-default states take the same space.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 12.dp),
                            ) {
                                // White is set explicitly because the disabled content colour
                                // matches the container, so an inherited content colour would not
                                // show against it. The no-op click is remembered so the lambda
                                // stays the same across recompositions.
                                AnimatedLoadingIcon(
                                    state = state,
                                    size = 12.dp,
                                    color = Color.White,
                                    onClick = remember { {} },
                                )
                            }
                        }

                        // Shows only an icon, with no message or retry, so the caller must set the
                        // state back to Default before the user can click again.
                        LoadingState.Error -> {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 12.dp),
                            ) {
                                // A null contentDescription leaves the icon unlabelled for
                                // accessibility; its tint comes from the theme instead of the
                                // button's content colour.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_error),
                                    contentDescription = null,
                                    tint = TetTheme.colors.button.onContainer,
                                )
                            }
                        }

                        else -> {
                            // Covers Default and any other LoadingState value, centring the label
                            // and logo in one row.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // weight(1f, false) lets the text shrink to the space left after
                                // the 6dp spacer and the 65dp logo but not stretch past its own
                                // width, so a long label ellipsizes on one line while the row
                                // stays centred.
                                Text(
                                    text = text,
                                    modifier = Modifier.weight(1f, false),
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = TextStyle(
                                        fontSize = 18.5.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = fontFamily,
                                    ),
                                )

                                Spacer(
                                    modifier = Modifier.width(6.dp),
                                )

                                // A fixed 65 by 17dp box plus 2dp of vertical padding takes 21dp
                                // of height; ContentScale.Fit scales the drawable to fit inside it
                                // without cropping.
                                Image(
                                    painter = painterResource(
                                        id = R.drawable.cyrazo_logo,
                                    ),
                                    contentDescription = cyrazoLabel,
                                    modifier = Modifier
                                        .padding(
                                            vertical = 2.dp,
                                        )
                                        .size(
                                            width = 65.dp,
                                            height = 17.dp,
                                        ),
                                    contentScale = ContentScale.Fit,
                                )
                            }
                        }
                    }
                },
            )
        },
    )
}

/**
 * The button reads TetTheme colours in its error branch, so the preview supplies the theme; only
 * the Default look is shown.
 */
@Preview
@Composable
private fun DefaultPreview() {
    TetTheme(
        content = {
            CyrazoButton(
                progressButtonState = LoadingState.Default,
                onClick = {},
            )
        }
    )
}
