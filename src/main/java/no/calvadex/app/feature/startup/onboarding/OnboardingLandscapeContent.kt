/*
 * Lays out onboarding pages for landscape screens as a centred row, with text on the left and an
 * animation on the right capped at 180dp. The generic page takes title, description and animation
 * resource ids from its caller. The welcome page instead shows the fixed welcome title, the
 * transport badges and one fixed animation resource. Both rows scroll vertically, so content
 * taller than a short landscape screen can still be reached.
 */
package no.calvadex.app.feature.startup.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R

@Composable
internal fun OnboardingLandscapePagerContent(
    titleRes: Int,
    descriptionRes: Int,
    animationRes: Int,
) {
    // The 54dp horizontal padding is applied before the scroll modifier, so it insets the whole
    // scrolling area rather than the scrolled content.
    Row(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 54.dp)
                .verticalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Giving both the text column and the animation weight(1f) splits the padded width
        // equally. For example, an 800dp wide screen leaves 692dp after padding, so each side gets
        // 346dp.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OnboardingTitleText(titleRes = titleRes)
            OnboardingDescriptionText(descriptionRes = descriptionRes)
        }

        OnboardingAnimation(
            animationRes = animationRes,
            modifier = Modifier.weight(1f),
            maxSize = 180.dp,
        )
    }
}

@Composable
internal fun OnboardingLandscapeWelcomePagerContent() {
    Row(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 54.dp)
                .verticalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This column has no weight, so it takes only its content's width, and Arrangement.Center
        // centres it together with the animation.
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OnboardingWelcomeTitle(
                modifier =
                    Modifier.padding(
                        bottom = dimensionResource(R.dimen.onboarding_title_bottom_padding),
                    ),
            )
            OnboardingTransportBadges()
        }

        OnboardingAnimation(
            animationRes = R.raw.delfi_velkommen_new,
            maxSize = 180.dp,
        )
    }
}
