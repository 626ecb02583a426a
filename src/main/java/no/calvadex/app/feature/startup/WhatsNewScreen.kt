/*
 * Shows a paged walkthrough of image-and-text cards under a logo, with dot indicators and one
 * button that steps forward. WhatsNewScreen owns the pager state, which drives the visible page,
 * the indicators and the button label. The button either animates to the next page or, on the last
 * page, calls onFinish. Each page looks up its entry in pageContentList by index and passes its
 * image and text resource ids to WhatsNewPagerContent. That draws them in a scrollable card that
 * screen readers hear as one spoken string.
 */
package no.calvadex.app.feature.startup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import indicators.Indicators
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.compose.common.PtaLogo
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

@Composable
fun WhatsNewScreen(pageContentList: List<PageContent>, onFinish: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TetTheme.colors.palette.background)
            .safeDrawingPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The pager always has four pages, whatever the list size; an index with no list entry
        // renders an empty page through getOrNull below.
        val pagerState = rememberPagerState(pageCount = { 4 })
        val scope = rememberCoroutineScope()
        val context = LocalContext.current

        // Recomputed on each recomposition as the current page changes: pages 0 to 2 give the next
        // label, page 3 the done label.
        val buttonText = getPagerButtonText(context, pagerState.currentPage, 4)
        val isLastPage = (pagerState.currentPage == 3)

        // Scrolling is a suspend call, so it runs in the composition's coroutine scope; the target
        // is one past the page shown when clicked.
        val nextPage = {
            scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
        }

        PtaLogo(
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.content_padding),
                bottom = dimensionResource(R.dimen.content_padding)
            )
        )

        // weight(1f) lets the pager take whatever height the logo, indicators and button leave.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.content_padding)),
            pageSpacing = dimensionResource(R.dimen.section_spacing)
        ) { page ->
            pageContentList.getOrNull(page)?.let { pageContent ->
                WhatsNewPagerContent(image = pageContent.image, text = pageContent.text)
            }
        }

        Indicators(
            pagerState = pagerState,
            pageCount = 4,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.section_spacing)),
            activeColor = TetTheme.colors.palette.textPrimary,
            inactiveColor = TetTheme.colors.palette.textDisabled,
            indicatorSize = dimensionResource(R.dimen.indicator_size),
            spacing = 12.dp
        )

        // On page 3 the click calls onFinish instead of scrolling, since there is no fifth page.
        val newOnClick: () -> Unit = {
            if (!isLastPage) nextPage() else onFinish()
        }

        PrimaryButton(
            text = buttonText,
            onClick = newOnClick,
            modifier = Modifier
                .padding(horizontal = 46.dp)
                .padding(
                    top = dimensionResource(R.dimen.button_top_padding),
                    bottom = dimensionResource(R.dimen.section_spacing)
                )
                .fillMaxWidth(.6f),
            size = ButtonEnums.ButtonSize.LARGE
        )
    }
}

/**
 * Returns the done string only when currentPage is the last index, pageCount - 1; with 4 pages,
 * page 3 gets done and pages 0 to 2 get next.
 */
private fun getPagerButtonText(
    context: android.content.Context,
    currentPage: Int,
    pageCount: Int
): String =
    if (currentPage != pageCount - 1)
        context.getString(R.string.whats_new_next)
    else
        context.getString(R.string.whats_new_done)

/**
 * image and text are resource ids, resolved through painterResource, stringResource and getString.
 */
@Composable
private fun WhatsNewPagerContent(image: Int, text: Int) {
    val context = LocalContext.current
    // The merge-then-clear semantics make the whole card one accessibility node whose only
    // description is the text string, so the text is announced once.
    TetCard(
        modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = true) {}.clearAndSetSemantics {
                contentDescription = context.getString(text)
            },
        elevation = 0.dp,
        containerColor = TetTheme.colors.cardBackground,
    ) {
        // The column scrolls so long text still fits within the page's bounded height.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Null description, because the card's semantics already carry the text.
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.content_padding))
                    .height(200.dp)
            )

            TetText(
                text = stringResource(text),
                style = TetTheme.typography.body,
                color = TetTheme.colors.palette.textPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.text_horizontal_padding))
                    .padding(vertical = dimensionResource(R.dimen.content_padding))
            )
        }
    }
}
