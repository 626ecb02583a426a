/*
 * Shows a micro-mobility tutorial screen in one of two layouts, chosen by
 * viewState.inTutorialMode. In tutorial mode, a horizontal pager shows one illustration and tip
 * per entry of tutorialInstructions. Otherwise, a single landing instruction is followed by a
 * how-to-ride cell that calls onHowToRideClick. The caller owns the PagerState. Each page index
 * reads tutorialInstructions directly, so the pager's page count must not exceed that list's size.
 */
package no.calvadex.app.feature.fentetix.common.tutorial.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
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
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialInstruction
import no.calvadex.app.feature.fentetix.common.tutorial.FenteTixTutorialViewState
import no.renbeto.ds.themes.TetTheme

@Preview
@Composable
private fun PelbeTecPreview() {
    val viewState = FenteTixTutorialViewState(
        FenteTixTutorialInstruction(
            R.drawable.city_bike_tutorial,
            R.string.city_bike_tutorial_title,
            R.string.city_bike_tutorial_description,
        ),
        emptyList(),
        0,
        true,
        stringResource(R.string.micro_mobility_tutorial_action),
        R.drawable.ic_city_bike,
    )

    // pageCount is a lambda, so the pager re-reads the instruction list size instead of fixing it
    // at creation; an empty list gives zero pages.
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
        pageCount = {
            viewState.tutorialInstructions.size
        },
    )

    // The background colour is read from TetTheme.colors inside the TetTheme block, so the preview
    // uses that theme's palette.
    TetTheme {
        FenteTixTutorialContent(
            modifier = Modifier.background(
                color = TetTheme.colors.background.primary,
            ),
            viewState = viewState,
            pagerState = pagerState,
            onHowToRideClick = {},
        )
    }
}

@Preview
@Composable
private fun EVehiclePreview() {
    // Differs from the previous preview only in illustration, texts, the boolean flag and the
    // icon.
    val viewState = FenteTixTutorialViewState(
        FenteTixTutorialInstruction(
            R.drawable.e_vehicle_tutorial,
            R.string.e_vehicle_tutorial_title,
            R.string.e_vehicle_tutorial_description,
        ),
        emptyList(),
        0,
        false,
        stringResource(R.string.micro_mobility_tutorial_action),
        R.drawable.ic_e_vehicle,
    )

    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
        pageCount = {
            viewState.tutorialInstructions.size
        },
    )

    TetTheme {
        FenteTixTutorialContent(
            modifier = Modifier.background(
                color = TetTheme.colors.background.primary,
            ),
            viewState = viewState,
            pagerState = pagerState,
            onHowToRideClick = {},
        )
    }
}

/**
 * Stateless renderer: page position lives in pagerState and clicks go back through
 * onHowToRideClick, so the caller decides what happens on navigation.
 */
@Composable
fun FenteTixTutorialContent(
    modifier: Modifier = Modifier,
    viewState: FenteTixTutorialViewState,
    pagerState: PagerState,
    onHowToRideClick: () -> Unit,
) {
    // The outer padding is zero in tutorial mode because the pager adds its own space16
    // contentPadding, so the inset is not applied twice.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(if (viewState.inTutorialMode) PaddingValues(0.dp) else PaddingValues(dimensionResource(R.dimen.space16))),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (viewState.inTutorialMode) {
            // With PageSize.Fill, each page spans the pager width minus the contentPadding on both
            // sides. With key = null, pages are identified by their index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(dimensionResource(R.dimen.space16)),
                pageSize = PageSize.Fill,
                pageSpacing = dimensionResource(R.dimen.space16),
                verticalAlignment = Alignment.Top,
                userScrollEnabled = true,
                reverseLayout = false,
                key = null,
            ) { page ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // A null contentDescription marks the illustration as decorative; the tip
                    // below carries the text.
                    Image(
                        painter = painterResource(viewState.tutorialInstructions[page].illustrationRes),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.space10)))
                    FenteTixTutorialTip(
                        titleId = viewState.tutorialInstructions[page].titleRes,
                        descriptionId = viewState.tutorialInstructions[page].descriptionRes,
                    )
                }
            }
        } else {
            // The landing layout uses only landingInstruction and ignores pagerState.
            Image(
                painter = painterResource(viewState.landingInstruction.illustrationRes),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.space10)))
            FenteTixTutorialTip(
                titleId = viewState.landingInstruction.titleRes,
                descriptionId = viewState.landingInstruction.descriptionRes,
            )

            // This weighted spacer absorbs leftover column height between the tip and the cell.
            // With fill = false it may measure smaller than its share instead of being forced to
            // fill it.
            Spacer(modifier = Modifier
                .fillMaxHeight()
                .weight(1f, fill = false))

            // Only the icon comes from the view state; the title uses the cell's default string
            // resource.
            FenteTixTutorialHowToRideCell(
                icon = viewState.howToRideIcon,
                onClick = onHowToRideClick,
            )
        }
    }
}
