/*
 * Lays out onboarding pages for portrait screens as one scrolling column: title text first, then
 * either a description or the transport badges, then a weighted spacer and finally the animation.
 * The top gap above the title depends on screen height, using 110dp on screens at least 700dp tall
 * and 56dp otherwise. The generic page gets its texts and animation from resource ids passed in.
 * The welcome page uses the fixed welcome title and a fixed animation resource.
 */
package no.calvadex.app.feature.startup.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R

@Composable
internal fun OnboardingPortraitPagerContent(
    titleRes: Int,
    descriptionRes: Int,
    animationRes: Int,
) {
    // For example, a screen height of 640dp gives 56dp and 800dp gives 110dp; reading
    // LocalConfiguration makes this update on configuration changes.
    val topSpacing = if (LocalConfiguration.current.screenHeightDp.dp >= 700.dp) 110.dp else 56.dp

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first padding adds the vertical gaps and the second adds the shared horizontal
        // inset, so both surround the text rather than nesting.
        OnboardingTitleText(
            titleRes = titleRes,
            modifier =
                Modifier
                    .padding(
                        top = topSpacing,
                        bottom = dimensionResource(R.dimen.onboarding_title_bottom_padding),
                    )
                    .padding(horizontal = dimensionResource(R.dimen.onboarding_text_horizontal_padding)),
        )
        OnboardingDescriptionText(
            descriptionRes = descriptionRes,
            modifier =
                Modifier
                    .padding(horizontal = dimensionResource(R.dimen.onboarding_text_horizontal_padding)),
        )
        // The weighted spacer takes whatever height is left in the column, pushing the animation
        // below it toward the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // Unlike landscape, no maxSize is passed here, so the 68dp side insets are what limit the
        // animation's width.
        OnboardingAnimation(
            animationRes = animationRes,
            modifier =
                Modifier
                    .padding(horizontal = 68.dp)
                    .padding(bottom = 30.dp),
        )
    }
}

@Composable
internal fun OnboardingPortraitWelcomePagerContent() {
    // Same height rule as the generic page, so welcome and other pages start their title at the
    // same offset.
    val topSpacing = if (LocalConfiguration.current.screenHeightDp.dp >= 700.dp) 110.dp else 56.dp

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bottom gap is a fixed 26dp here, whereas the generic page takes it from a dimension
        // resource.
        OnboardingWelcomeTitle(
            modifier =
                Modifier
                    .padding(top = topSpacing, bottom = 26.dp),
        )
        OnboardingTransportBadges()
        Spacer(modifier = Modifier.weight(1f))
        // The 28dp side padding is much smaller than the 68dp used on the other pages, so the
        // welcome animation gets more width.
        OnboardingAnimation(
            animationRes = R.raw.delfi_velkommen_new,
            modifier = Modifier.padding(horizontal = 28.dp),
        )
    }
}
