/*
 * Shows an empty-state illustration with centred text and hides a dino game behind it. When a
 * screen reader is on, only the illustration and text are shown. Otherwise the content is a silent
 * tap target: it counts taps, logs an analytics event and swaps itself for a 300 by 300 dp game.
 * The remembered gameShown and tapCount values live only inside the non-screen-reader branch, so
 * they reset if that branch leaves composition.
 */
package no.calvadex.app.component.easteregg

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import no.calvadex.app.R
import no.calvadex.app.common.extensions.isAccessibilityServiceEnabled
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@Composable
fun EmptyStateDinoGame(
    @DrawableRes resId: Int,
    text: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    // Checking this first means screen reader users never get the hidden tap target.
    val isScreenReaderEnabled = screenReaderEnabled

    if (isScreenReaderEnabled) {
        // This branch adds top padding that the tap branch does not.
        TextAndIllustration(
            resId,
            text,
            contentDescription,
            modifier.padding(
                top = dimensionResource(R.dimen.s2)
            )
        )
    } else {
        Box(modifier) {
            // Once true it stays true, because nothing here sets it back to false.
            var gameShown by remember { mutableStateOf(false) }

            if (gameShown) {
                DinoGame(
                    Modifier
                        .height(300.dp)
                        .width(300.dp)
                        .align(Alignment.Center)
                )
            } else {
                // This value is held only while the game is hidden. After the reveal this branch
                // leaves composition and the count is discarded.
                var tapCount by remember { mutableIntStateOf(0) }
                // A dedicated source paired with a null indication below, so taps draw no ripple
                // and give no visual hint.
                val interactionSource = remember { MutableInteractionSource() }
                // Injected from Koin only in this branch, so the screen reader path never requests
                // it.
                val analyticsClient: AnalyticsClient = koinInject()

                TextAndIllustration(
                    resId,
                    text,
                    contentDescription,
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                // The game is revealed after more than five taps
                                if (!gameShown) {
                                    // The count starts at 0. Taps one to five raise it to 5, and
                                    // the sixth tap sees 5 > 4 and reveals the game.
                                    if (tapCount > 4) {
                                        analyticsClient.logFoundEasterEgg(
                                            EasterEggType.DinoGame,
                                        )
                                        // The event is logged just before this flip. Once the
                                        // branch swaps out, later taps cannot reach this point.
                                        gameShown = true
                                    } else {
                                        tapCount++
                                    }
                                }
                            }
                        )
                )
            }
        }
    }
}

@Composable
fun TextAndIllustration(
    @DrawableRes resId: Int,
    text: String,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // The 46 dp horizontal padding is added on top of any caller modifier, including the
    // full-width clickable one.
    Column(
        modifier = modifier.padding(
            horizontal = 46.dp,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(resId),
            contentDescription = contentDescription,
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.s2)))

        TetText(
            text = text,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // A polite live region lets screen readers announce text changes without
                // interrupting current speech.
                liveRegion = LiveRegionMode.Polite
            },
            color = TetTheme.colors.text.primary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Checks if there is any enabled accessibility service that is a screen reader.
 *
 * @return True if a screen reader service is enabled, false otherwise.
 */
private val screenReaderEnabled: Boolean
    /**
     * The getter is composable because it reads LocalContext.current, so it can only be read
     * during composition.
     */
    @Composable
    get() {
        val context = LocalContext.current
        return context.isAccessibilityServiceEnabled()
    }
