/*
 * Shows the situations as swipeable pages, one per situation, under a top app bar whose colour
 * follows the priority of the visible page. The list comes from the view model's state. The screen
 * asks the view model to format each validity date and to track the situation on the visible page,
 * and it opens links through the context.
 */
package app.feature.situation

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import no.calvadex.app.R
import no.calvadex.app.common.extensions.openUrl
import no.calvadex.lib.data.situation.Situation
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import pagerindicator.HorizontalPagerIndicator
import androidx.compose.ui.res.dimensionResource

@Composable
fun SituationsScreen(onNavigateBack: () -> Unit) {
    // checkNotNull throws an IllegalStateException with this message when the composition provides
    // no owner, rather than passing null on to Koin.
    val viewModel: SituationsViewModel = koinViewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
    )
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val situationsSize = state.situations.size
    // The page count lambda returns the size captured in the current composition, so the pager
    // follows the list each time a state change recomposes the screen.
    val pagerState = rememberPagerState(
        pageCount = { situationsSize },
    )
    // Indexing by the current page needs at least one situation in state. The when covers all
    // three priorities, so each page maps to one palette colour; swiping from an INFO page to a
    // VERY_SEVERE page moves the target from situationInfo to situationVerySevere.
    val targetTopBarColor = when (state.situations[pagerState.currentPage].priority) {
        Situation.Priority.VERY_SEVERE -> TetTheme.colors.palette.situationVerySevere
        Situation.Priority.INFO -> TetTheme.colors.palette.situationInfo
        Situation.Priority.NORMAL -> TetTheme.colors.palette.situationNormal
    }

    // Fades the bar between priority colours over 300 ms on a swipe instead of switching at once.
    val animatedTopBarColor by animateColorAsState(
        targetValue = targetTopBarColor,
        animationSpec = tween(300),
    )

    Column(
        modifier = Modifier.background(TetTheme.colors.palette.background),
    ) {
        ColumnWithTopAppBar(
            onNavigateUp = onNavigateBack,
            color = animatedTopBarColor,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                ) { page ->

                    val situation = state.situations[page]

                    // derivedStateOf recomposes this page only when the boolean flips, not on
                    // every change of currentPage.
                    val isCurrentPage = remember {
                        derivedStateOf { page == pagerState.currentPage }
                    }

                    // Only the situation on the visible page is tracked
                    if (isCurrentPage.value) {
                        // Keyed on the situation. The if drops this effect when the page stops
                        // being current, so returning to a page launches it again and tracks the
                        // situation once more.
                        LaunchedEffect(situation) {
                            viewModel.trackSituationClick(situation)
                        }
                    }

                    // The text is formatted again only when the validity date changes, not on
                    // every recomposition of the page.
                    val updatedUntilText = remember(situation.validToDate) {
                        viewModel.formatTimestamp(situation.validToDate)
                    }

                    SituationPagerContent(
                        situation = situation,
                        note = updatedUntilText,
                        onLinkClicked = { url -> context.openUrl(url) },
                    )
                }

                // With a single situation there is nothing to swipe, so the indicator is hidden.
                if (situationsSize > 1) {
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        pageCount = situationsSize,
                        activeColor = TetTheme.colors.palette.indicatorActive,
                        inactiveColor = TetTheme.colors.palette.indicatorInactive,
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.situations_bottom_spacing)))
            }
        }
    }
}
