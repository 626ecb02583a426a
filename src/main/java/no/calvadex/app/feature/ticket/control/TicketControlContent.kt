package no.calvadex.app.feature.ticket.control

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import coil3.asImage
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import indicators.Indicators
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.feature.ticket.control.ui.TicketControlDoubleSide
import no.calvadex.app.feature.ticket.control.ui.TicketControlItemError
import no.calvadex.app.feature.ticket.control.ui.TicketControlNoTickets
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import androidx.compose.ui.tooling.preview.Preview
import kotlin.math.abs

/**
 * Quadrant ids used as entries of the tap order; they must stay distinct.
 */
private const val TOP_LEFT = 0

private const val TOP_RIGHT = 1

private const val BOTTOM_LEFT = 2

private const val BOTTOM_RIGHT = 3

/**
 * Displays the content of a ticket control screen: an error, an empty state or a pager
 * with one card per ticket and a page indicator.
 *
 * @param modifier The modifier to be applied to the Box.
 * @param ticketIds List of all ticket identifiers available.
 * @param selectedIndex Index of the ticket the pager scrolls to.
 * @param isLoading Whether the tickets are being loaded.
 * @param isError Whether loading the tickets failed.
 * @param errorButtonState State of the retry button shown on error.
 * @param onRetry Called when the retry button is pressed.
 * @param onButtonAnimationEnd Called when the retry button animation ends.
 */
@Composable
fun TicketControlContent(
    modifier: Modifier = Modifier,
    ticketIds: List<String>,
    selectedIndex: Int,
    isLoading: Boolean,
    isError: Boolean,
    errorButtonState: LoadingState,
    onRetry: () -> Unit,
    onButtonAnimationEnd: () -> Unit,
) {
    // While loading, neither the error nor the empty state is shown. An empty list then falls
    // through to a pager with zero pages.
    val isTicketEmpty = ticketIds.isEmpty() && !isLoading
    val showError = isError && !isLoading

    Box(modifier = modifier) {
        if (showError) {
            TicketControlItemError(
                Modifier
                    .padding(top = dimensionResource(R.dimen.ticket_control_top_padding))
                    .padding(horizontal = dimensionResource(R.dimen.ticket_control_horizontal_padding))
                    .padding(bottom = 64.dp)
                    .fillMaxWidth(),
                R.string.ticket_control_error_message,
                errorButtonState,
                onRetry,
                onButtonAnimationEnd,
            )
        } else if (isTicketEmpty) {
            TicketControlNoTickets(modifier = Modifier.align(Alignment.Center))
        } else {
            val pagerState = rememberPagerState { ticketIds.size }

            // Jumps without animation, and only when selectedIndex changes, so manual swipes are
            // not undone on recomposition.
            LaunchedEffect(selectedIndex) {
                pagerState.scrollToPage(selectedIndex)
            }

            // A single Animatable is shared by every page, and each page passes its value as
            // rotation. A spin started from one card turns all composed cards.
            val flipAnimation = remember { Animatable(0f) }
            val scope = rememberCoroutineScope()
            var isFlipped by remember { mutableStateOf(false) }

            // Spacing widens to 100.dp whenever a card reports a running animation through onFlip,
            // and returns to 16.dp after. Either change takes 200 ms.
            val spacing by
                animateDpAsState(
                    if (isFlipped) {
                        100.dp
                    } else {
                        16.dp
                    },
                    animationSpec = tween(200, easing = LinearEasing),
                    label = "animatedPageSpacing",
                )

            HorizontalPager(
                state = pagerState,
                modifier =
                    Modifier
                        .padding(top = dimensionResource(R.dimen.ticket_control_top_padding))
                        .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.ticket_control_horizontal_padding)),
                pageSpacing = spacing,
            ) { page ->
                TicketControlDoubleSide(
                    modifier = Modifier.padding(bottom = 64.dp),
                    rotationY = flipAnimation.value,
                    front = {
                        TicketControlItemFront(
                            Modifier.pagerFlipCardModifier(
                                pagerState = pagerState,
                                pageIndex = page,
                                scope = scope,
                                onFlip = { isFlipped = it },
                                flipAnimation = flipAnimation,
                            ),
                            ticketIds[page],
                        )
                    },
                    back = { TicketControlItemBack() },
                )
            }

            Indicators(
                pagerState = pagerState,
                pageCount = pagerState.pageCount,
                activeColor = TetTheme.colors.semantic.text,
                inactiveColor = TetTheme.colors.semantic.surface,
                indicatorSize = 8.dp,
                spacing = dimensionResource(R.dimen.spacing_small),
                modifier = Modifier
                    .ticketNavigationActions(pagerState, scope, ticketIds.size)
                    .align(Alignment.BottomCenter)
                    .padding(dimensionResource(R.dimen.ticket_control_indicator_padding)),
            )
        }
    }
}

/**
 * A modifier that fades the card with its distance to the current page, bounces it on double tap
 * and spins it a full turn once the four quadrants have been tapped in a fixed order.
 *
 * @param pagerState The state of the pager, which determines the current page.
 * @param pageIndex Index of the page that this modifier is applied to.
 * @param scope CoroutineScope used for animations.
 * @param onFlip Callback telling whether a card animation is running.
 * @param flipAnimation Animatable holding the rotation of the card.
 */
@Composable
private fun Modifier.pagerFlipCardModifier(
    pagerState: PagerState,
    pageIndex: Int,
    scope: CoroutineScope,
    onFlip: (Boolean) -> Unit,
    flipAnimation: Animatable<Float, AnimationVector1D>,
): Modifier {
    // Quadrants that have to be tapped in this order to spin the card
    val order = remember { listOf(TOP_LEFT, BOTTOM_RIGHT, TOP_RIGHT, BOTTOM_LEFT) }
    // This flag is per page and only blocks overlapping spins. It is separate from the isFlipped
    // in TicketControlContent, which drives page spacing through onFlip.
    var isFlipped by remember { mutableStateOf(false) }
    val quadrantsEntered = remember { mutableStateListOf<Int>() }
    val scale = remember { Animatable(1f) }

    return graphicsLayer {
        alpha =
            lerp(
                start = 0.75f,
                stop = 1f,
                fraction = 1f - pagerState.pageDistance(pageIndex).coerceIn(0f, 1f),
            )
        scaleX = scale.value
        scaleY = scale.value
    }.pointerInput(Unit) {
        detectTapGestures(
            onDoubleTap = {
                scope.launch {
                    onFlip(true)
                    val animationSpec =
                        spring<Float>(
                            dampingRatio = 0.5f,
                            stiffness = 200f,
                        )
                    // With damping 0.5 the spring overshoots, so the card bounces past 1.05 before
                    // settling back at 1.
                    scale.animateTo(1.05f, animationSpec)
                    scale.animateTo(1f, animationSpec)
                    onFlip(false)
                }
            },
            onTap = { offset ->
                val quadrant = quadrantOf(offset, size)

                if (quadrant != order.getOrNull(quadrantsEntered.size)) {
                    quadrantsEntered.clear()
                } else {
                    quadrantsEntered.add(quadrant)
                    if (quadrantsEntered.size == order.size) {
                        scope.launch {
                            // A completed sequence during a running spin is ignored rather than
                            // queued. This return skips the clear below, so the next tap finds the
                            // list full and resets it.
                            if (isFlipped) return@launch
                            onFlip(true)
                            isFlipped = true
                            // The target is relative to the current value, so rotation keeps
                            // growing by 360 per spin. Each spin ends at the same visual angle as
                            // it started.
                            flipAnimation.animateTo(
                                flipAnimation.value + 360f,
                                tween(durationMillis = 1250, easing = LinearEasing),
                            )
                            onFlip(false)
                            isFlipped = false
                            quadrantsEntered.clear()
                        }
                    }
                }
            },
        )
    }
}

/**
 * Adds "next" and "previous" accessibility actions that animate the pager one page. Each action is
 * offered only when a page exists in that direction.
 */
@Composable
fun Modifier.ticketNavigationActions(
    pagerState: PagerState,
    scope: CoroutineScope,
    pageCount: Int,
): Modifier = run {
    val next = stringResource(R.string.ticket_control_next_ticket)
    val previous = stringResource(R.string.ticket_control_previous_ticket)

    semantics {
        customActions = buildList {
            if (pagerState.currentPage < pageCount - 1) {
                add(
                    CustomAccessibilityAction(next) {
                        // The target is read from currentPage when the action runs, not when the
                        // semantics were built.
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                        true
                    },
                )
            }
            if (pagerState.currentPage > 0) {
                add(
                    CustomAccessibilityAction(previous) {
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                        true
                    },
                )
            }
        }
    }
}

/** Distance of [page] to the current scroll position of the pager, in pages. */
fun PagerState.pageDistance(page: Int): Float = abs(currentPage - page + currentPageOffsetFraction)

private fun quadrantOf(offset: Offset, size: IntSize): Int {
    // Points exactly on a midpoint count as right or bottom. On a 400×200 card, a tap at (200, 50)
    // is TOP_RIGHT.
    val halfWidth = size.width / 2f
    val halfHeight = size.height / 2f

    return when {
        offset.x < halfWidth && offset.y < halfHeight -> TOP_LEFT
        offset.x >= halfWidth && offset.y < halfHeight -> TOP_RIGHT
        offset.x < halfWidth && offset.y >= halfHeight -> BOTTOM_LEFT
        else -> BOTTOM_RIGHT
    }
}

/**
 * Preview of TicketControlContent with sample data and a local image for Coil requests.
 */
@Preview
@Composable
private fun TicketControlContentPreview() {
    val image =
        AppCompatResources.getDrawable(LocalContext.current, R.drawable.ticket_control_preview_image)!!.asImage()
    // Every image request in the preview resolves to this one drawable.
    val previewHandler = AsyncImagePreviewHandler { image }

    CompositionLocalProvider(LocalAsyncImagePreviewHandler provides previewHandler) {
        TicketControlContent(
            ticketIds = listOf("1", "2"),
            selectedIndex = 0,
            isLoading = false,
            isError = false,
            errorButtonState = LoadingState.Default,
            onRetry = {},
            onButtonAnimationEnd = {},
        )
    }
}
