/*
 * Builds a four-page onboarding flow in Compose. A horizontal pager shows either a welcome layout
 * or a looping Lottie animation with a title and description, over a patterned background that
 * slides as the pager moves. OnboardingScreen owns the PagerState and shares it with the bottom
 * controls, the page indicator and the parallax background, so all of them follow the same scroll
 * position. The bottom controls show a next button until the last page and a sign-in button on it,
 * and fade the skip button in only there. Pressing next records an analytics event and then
 * animates the pager one page forward.
 */
package no.calvadex.app.feature.startup.onboarding

import android.content.res.Configuration
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.compose.common.PtaLogo
import no.calvadex.core.analytics.AnalyticsClient
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.buttons.PrimaryButton
import indicators.Indicators
import no.renbeto.ds.view.text.TetText
import app.profile.trackNextClicked
import org.koin.compose.koinInject

/**
 * Loads a Lottie composition from a raw resource and loops it without end. It fills the full width
 * at a fixed height of maxSize, which is 280 dp unless given, and scales with Fit so the whole
 * animation stays visible and centered.
 */
@Composable
fun OnboardingAnimation(
    @RawRes animationRes: Int,
    modifier: Modifier = Modifier,
    maxSize: Dp = 280.dp,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
    // Progress comes from its own animation state. It is passed as a lambda so LottieAnimation
    // reads the latest value when it draws.
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
            .fillMaxWidth()
            .height(maxSize),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}

/**
 * Lays out the controls under the pager. The currentPage parameter is used as the page total:
 * OnboardingScreen passes pageCount, and that value feeds both the indicator's count and the
 * last-page test below.
 */
@Composable
fun OnboardingBottomContent(
    currentPage: Int,
    pagerState: PagerState,
    isLastPage: Boolean,
    goToNextPage: () -> Unit,
    onLogin: () -> Unit,
    onSkip: () -> Unit,
) {
    val orientation = LocalConfiguration.current.orientation
    val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
    // Bottom padding is zero because the skip button underneath adds its own 12 dp bottom gap.
    val defaultPadding =
        PaddingValues(
            start = dimensionResource(id = R.dimen.spacing_medium),
            top = dimensionResource(id = R.dimen.spacing_medium),
            end = dimensionResource(id = R.dimen.spacing_medium),
            bottom = 0.dp,
        )
    // Gives 1f only while the pager sits on index currentPage - 1, and 0f otherwise. With the 4
    // passed by OnboardingScreen, that index is page 3.
    val pageOffset = remember {
        derivedStateOf {
            if (pagerState.currentPage == currentPage - 1) 1f else 0f
        }
    }
    // Animates between 0 and 1, so the skip button fades rather than popping in or out when the
    // last page is reached or left.
    val visibleButtonOffset by animateFloatAsState(
        targetValue = pageOffset.value,
        label = "Label button alpha",
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        OnboardingPagerIndicator(pagerState = pagerState, pageCount = currentPage)
        if (!isLastPage) {
            // Width follows orientation: the full-width modifier is passed with isPortrait and the
            // 60 percent width with its negation. The shared padding is added after either one.
            OnboardingNextButton(
                onClick = goToNextPage,
                modifier = Modifier
                    .onCondition(isPortrait) { Modifier.fillMaxWidth() }
                    .onCondition(!isPortrait) { Modifier.fillMaxWidth(fraction = .60f) }
                    .padding(defaultPadding),
            )
        } else {
            OnboardingSignInButton(
                modifier = Modifier
                    .padding(defaultPadding)
                    .fillMaxWidth(),
                onClick = onLogin,
            )
        }
        // The alpha modifier only changes drawing. enabled = isLastPage is what keeps the faded
        // button from taking taps on earlier pages.
        OnboardingSkipActionButton(
            enabled = isLastPage,
            alpha = visibleButtonOffset,
            onClick = onSkip,
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.spacing_medium),
                end = dimensionResource(id = R.dimen.spacing_medium),
                bottom = 12.dp,
            ),
        )
    }
}

/**
 * Preview of the two primary buttons stacked, each with 16 dp padding.
 */
@Preview
@Composable
private fun OnboardingButtonsPreview() {
    TetTheme {
        Column {
            OnboardingSignInButton(onClick = {}, modifier = Modifier.padding(16.dp))
            OnboardingNextButton(onClick = {}, modifier = Modifier.padding(16.dp))
        }
    }
}

/**
 * Heading for the welcome page, with a fixed title string in the large heading style.
 */
@Composable
fun OnboardingWelcomeTitle(modifier: Modifier = Modifier) {
    TetText(
        text = stringResource(id = R.string.share_intro_title),
        modifier = modifier,
        style = TetTheme.typography.headingLarge,
        textAlign = TextAlign.Center,
        color = TetTheme.colors.semantic.text,
    )
}

/**
 * Title and description texts differ only in typography; both center the text in the semantic text
 * color.
 */
@Composable
fun OnboardingTitleText(@StringRes titleRes: Int, modifier: Modifier = Modifier) {
    TetText(
        text = stringResource(id = titleRes),
        modifier = modifier,
        style = TetTheme.typography.headingMedium,
        textAlign = TextAlign.Center,
        color = TetTheme.colors.semantic.text,
    )
}

@Composable
fun OnboardingDescriptionText(@StringRes descriptionRes: Int, modifier: Modifier = Modifier) {
    TetText(
        text = stringResource(id = descriptionRes),
        modifier = modifier,
        style = TetTheme.typography.bodyLarge,
        textAlign = TextAlign.Center,
        color = TetTheme.colors.semantic.text,
    )
}

/**
 * Chooses the content for one pager page. Page 0 is the welcome layout, and pages 1 and 2 take
 * their own animation, title and description. Any other index, which in a four-page pager is page
 * 3, falls back to the page three resources. The portrait or landscape variant is read from the
 * current configuration on each composition.
 */
@Composable
fun OnboardingPagerContent(page: Int) {
    val orientation = LocalConfiguration.current.orientation
    val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
    when (page) {
        0 -> if (isPortrait) OnboardingPortraitWelcomePagerContent() else OnboardingLandscapeWelcomePagerContent()

        else -> {
            val (resId, title, description) = when (page) {
                1 -> Triple(R.raw.pageOneImage, R.string.pageOneTitle, R.string.pageOneDescription)
                2 -> Triple(R.raw.pageTwoImage, R.string.pageTwoTitle, R.string.pageTwoDescription)
                else -> Triple(R.raw.pageThreeImage, R.string.pageThreeTitle, R.string.pageThreeDescription)
            }
            if (isPortrait) {
                OnboardingPortraitPagerContent(titleRes = title, descriptionRes = description, animationRes = resId)
            } else {
                OnboardingLandscapePagerContent(titleRes = title, descriptionRes = description, animationRes = resId)
            }
        }
    }
}

@Composable
fun OnboardingScreen(onSkip: () -> Unit, onLogin: () -> Unit) {
    // This single page total drives the pager, the last-page check and the bottom controls.
    val pageCount = 4
    val pagerState = rememberPagerState(
        pageCount = { pageCount },
    )
    val coroutineScope = rememberCoroutineScope()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every page
    // change.
    val isLastPage = remember { derivedStateOf { pagerState.currentPage == pageCount - 1 } }
    val analyticsClient: AnalyticsClient = koinInject()
    // Scrolling is a suspend call, so it runs in the composition's coroutine scope. The tracked
    // value is the index of the target page, for example 2 when leaving page 1.
    val goToNextPage = {
        coroutineScope.launch {
            analyticsClient.trackNextClicked(pagerState.currentPage + 1)
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TetTheme.colors.semantic.background)
            .systemBarsPadding(),
    ) {
        PtaLogo(
            modifier = Modifier
                .padding(
                    vertical = dimensionResource(id = R.dimen.spacing_large),
                )
                .align(Alignment.TopCenter),
        )
        // Drawn before the Column, so the pager and buttons sit on top of the pattern.
        OnboardingParallaxBackground(pagerState = pagerState, modifier = Modifier.align(Alignment.Center))
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the pager all the height left after the bottom controls.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
            ) { page ->
                OnboardingPagerContent(page)
            }
            // currentPage receives the page total, which is what the bottom controls compare
            // against.
            OnboardingBottomContent(
                currentPage = pageCount,
                pagerState = pagerState,
                isLastPage = isLastPage.value,
                goToNextPage = { goToNextPage() },
                onLogin = onLogin,
                onSkip = onSkip,
            )
        }
    }
}

@Composable
fun OnboardingNextButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    PrimaryButton(
        text = stringResource(id = R.string.common_next_label),
        onClick = { onClick() },
        modifier = modifier,
        size = ButtonEnums.ButtonSize.LARGE,
    )
}

@Composable
fun OnboardingSignInButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    PrimaryButton(
        text = stringResource(id = R.string.sign_in_label),
        onClick = onClick,
        modifier = modifier,
        size = ButtonEnums.ButtonSize.LARGE,
    )
}

/**
 * alpha comes from OnboardingBottomContent's animated value: 0 hides the button and 1 shows it
 * fully.
 */
@Composable
fun OnboardingSkipActionButton(
    enabled: Boolean,
    alpha: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    FlatButton(
        text = stringResource(id = R.string.skip_label),
        onClick = onClick,
        modifier = modifier.alpha(alpha),
        enabled = enabled,
        size = ButtonEnums.ButtonSize.LARGE,
    )
}

/**
 * Dots are 12 dp apart by the small spacing dimension. The active dot uses the text color and the
 * inactive dots the surface color.
 */
@Composable
fun OnboardingPagerIndicator(pagerState: PagerState, pageCount: Int) {
    Indicators(
        pagerState = pagerState,
        pageCount = pageCount,
        activeColor = TetTheme.colors.semantic.text,
        inactiveColor = TetTheme.colors.semantic.surface,
        indicatorSize = 12.dp,
        spacing = dimensionResource(id = R.dimen.spacing_small),
    )
}

/**
 * Slides a wide themed pattern sideways as the pager scrolls, giving a parallax effect behind the
 * pages.
 */
@Composable
fun OnboardingParallaxBackground(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    val backgroundResId =
        if (isSystemInDarkTheme()) R.drawable.background_pattern_dark else R.drawable.background_pattern_light
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Dividing Dp by Dp gives a plain Float: here, the image's intrinsic width number divided by
    // the screen width and then by 4.5.
    val aspectRatio = painterResource(backgroundResId).intrinsicSize.width.dp / screenWidth / 4.5f
    // Horizontal shift of the background that follows the pager's scroll position.
    val parallaxOffset = remember {
        // Multiplying screenWidth.value by aspectRatio cancels the screen width, so each page step
        // moves the image by its intrinsic width divided by 4.5. Subtracting 1.5, midway between
        // pages 0 and 3, centres the shift. With an 1800 wide image, page 0 gives +600, page 1
        // +200, page 2 -200 and page 3 -600. currentPage plus the offset fraction changes smoothly
        // during a drag, so the shift does not jump when currentPage switches.
        derivedStateOf {
            -screenWidth.value * aspectRatio * (pagerState.currentPage - 1.5f) -
                screenWidth.value * aspectRatio * pagerState.currentPageOffsetFraction
        }
    }

    // Stretches the content 1.5 times vertically around its centre, making the pattern taller
    // without changing its width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .scale(scaleX = 1f, scaleY = 1.5f),
    ) {
        // wrapContentWidth(unbounded = true) lets the image keep its full width beyond the box.
        // translationX moves it only in the draw layer, so scrolling shifts the pattern without a
        // new layout.
        Image(
            painter = painterResource(id = backgroundResId),
            contentDescription = null,
            modifier = modifier
                .wrapContentWidth(unbounded = true)
                .graphicsLayer { translationX = parallaxOffset.value },
            contentScale = ContentScale.FillHeight,
        )
    }
}

/**
 * Chooses the dark or light badge drawable from the system theme. The image is decorative, so it
 * has no content description.
 */
@Composable
fun OnboardingTransportBadges(modifier: Modifier = Modifier) {
    val resourceId =
        if (isSystemInDarkTheme()) R.drawable.transport_badges_dark else R.drawable.transport_badges_light
    Image(painter = painterResource(id = resourceId), contentDescription = null, modifier = modifier)
}

/**
 * Preview of the whole screen inside the theme, with no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun OnboardingPreview() {
    TetTheme {
        OnboardingScreen(onSkip = {}, onLogin = {})
    }
}
