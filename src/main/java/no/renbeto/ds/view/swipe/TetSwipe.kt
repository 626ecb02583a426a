/*
 * A swipe-to-confirm control: the user drags a round thumb along a bordered track, and releasing
 * it at the far end fires onDone and swaps the thumb for a wide pill that fills the track and
 * shows the caller's status. A swipeable state with pixel anchors drives the drag, and its offset
 * becomes a 0–1 progress that widens the thumb and shifts its icon. Until the first drag, a
 * looping effect nudges the thumb toward a middle anchor as a hint. When status goes from Success
 * or Error back to Default, the pill shrinks, the drag thumb returns and onReset is called.
 */
package no.renbeto.ds.view.swipe

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import designsystem.R
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.renbeto.ds.common.swipeable.FractionalThreshold
import no.renbeto.ds.common.swipeable.ResistanceConfig
import no.renbeto.ds.common.swipeable.SwipeableState
import no.renbeto.ds.common.swipeable.rememberSwipeableState
import no.renbeto.ds.common.swipeable.swipeable
import no.renbeto.ds.themes.DesignSystem
import no.renbeto.ds.themes.DesignSystemTheme
import no.renbeto.ds.view.buttons.ActionButton
import no.renbeto.ds.view.buttons.ButtonStatus
import no.renbeto.ds.view.buttons.IconColor
import no.renbeto.ds.view.buttons.StatusIcon

/**
 * A swipe slider
 */
@Composable
fun TetSwipe(
    modifier: Modifier = Modifier,
    status: ButtonStatus = ButtonStatus.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onDone: () -> Unit,
    width: Dp,
    onReset: () -> Unit = { },
) {
    val thumbDiameter = 56.dp
    val thumbHeight = 40.dp
    val bigThumbHorizontalPadding = 16.dp
    // Width of the thumb at full progress: 56dp + 16dp = 72dp.
    val bigThumbWidth = thumbDiameter + bigThumbHorizontalPadding
    val thumbPadding = dimensionResource(R.dimen.swipe_thumb_padding)
    // The thumb is padded on both sides inside the track.
    val totalThumbPadding = thumbPadding * 2

    Box(modifier = modifier.fillMaxWidth()) {
        val state = rememberSwipeableState(SwipeAnchor.START)

        var buttonWidth by remember { mutableStateOf(thumbDiameter) }
        val buttonWidthAnimated by animateDpAsState(
            buttonWidth,
            tween(durationMillis = 0),
            "Button width",
        )

        var swipingPadding by remember { mutableStateOf(0.dp) }
        val swipingPaddingAnimated by animateDpAsState(
            swipingPadding,
            tween(durationMillis = 0),
            "Swiping padding",
        )

        var bigThumbSwipe by remember { mutableStateOf(bigThumbWidth) }
        val bigThumbSwipeAnimated by animateDpAsState(
            bigThumbSwipe,
            tween(durationMillis = 200),
            "Big thumb swipe width",
        )

        var isDone by remember { mutableStateOf(false) }
        var hasDragged by remember { mutableStateOf(false) }
        var alignToEnd by remember { mutableStateOf(true) }

        val density = LocalDensity.current
        // Travel left for the thumb once its full width is taken off; with width 200dp this is 200
        // − 72 = 128dp.
        val densityScreenWidth = width - bigThumbWidth
        // Pixel position of the END anchor, which is the travel less the padding on both sides of
        // the thumb.
        val offsetEnd = with(density) { (densityScreenWidth - totalThumbPadding).toPx() }
        // The MIDDLE hint anchor sits at 30% of the END offset.
        val migrateToLoadingPosition =
            with(LocalDensity.current) { ((densityScreenWidth - totalThumbPadding) * 0.3f).toPx() }
        val anchors = mapOf(
            0f to SwipeAnchor.START,
            offsetEnd to SwipeAnchor.END
        )

        val anchorsWithLoadingPosition = mapOf(
            0f to SwipeAnchor.START,
            migrateToLoadingPosition to SwipeAnchor.MIDDLE,
            offsetEnd to SwipeAnchor.END
        )

        // Keyed on offsetEnd so a new track width rebuilds the progress with the new divisor.
        val swipeProgress by remember(offsetEnd) { derivedStateOf { state.progressFor(offsetEnd) } }

        // Records the first drag, which stops the hint loop and drops the MIDDLE anchor from the
        // swipeable.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect {
                if (it is DragInteraction.Start) hasDragged = true
            }
        }

        // Nudges the thumb towards the middle as a hint until the user has dragged it.
        LaunchedEffect(Unit) {
            delay(5000)
            // The flag is checked once per cycle, before each nudge to MIDDLE and back to START.
            while (!hasDragged) {
                state.animateTo(SwipeAnchor.MIDDLE, tween(durationMillis = 1500))
                delay(200)
                state.animateTo(SwipeAnchor.START, tween(durationMillis = 200))
                delay(5000)
            }
        }

        // True only while a drag is in progress, so completion waits for the finger to lift.
        val isDragged by interactionSource.collectIsDraggedAsState()

        // Reruns on every progress change and whenever a drag starts or ends; at progress 0.5 the
        // icon padding is 8dp and the thumb is 56 + 16 × 0.5 = 64dp wide.
        LaunchedEffect(swipeProgress, isDragged) {
            swipingPadding = bigThumbHorizontalPadding * swipeProgress
            if (swipeProgress < 1f) {
                buttonWidth = thumbDiameter + (bigThumbWidth - thumbDiameter) * swipeProgress
            } else {
                // Reaching the end while still held does nothing; completion fires only once the
                // drag has ended at full progress.
                if (!isDragged) {
                    onDone()
                    isDone = true
                    // The pill grows to the track's inner width over the 200ms animation.
                    bigThumbSwipe = width - totalThumbPadding
                    // Returns the offset to START so the next round begins from 0; the swipeable
                    // is already removed because isDone is set.
                    state.snapTo(SwipeAnchor.START)
                }
                buttonWidth = thumbDiameter + (bigThumbWidth - thumbDiameter) * swipeProgress
            }
        }

        // Holds the previous status so the effect below can see which transition happened.
        var displayedStatus by remember { mutableStateOf(status) }

        LaunchedEffect(status) {
            // Only Success or Error going back to Default resets the control; Loading to Default
            // does not.
            if ((displayedStatus == ButtonStatus.Success || displayedStatus == ButtonStatus.Error) &&
                status == ButtonStatus.Default
            ) {
                // Pins the pill to the start and shrinks it to thumb size, waits out the 200ms
                // animation, then swaps back to the drag thumb.
                alignToEnd = false
                bigThumbSwipe = thumbDiameter
                delay(200)
                alignToEnd = true
                isDone = false
                // Restores the 72dp starting width so the next completion grows the pill from
                // there.
                bigThumbSwipe = bigThumbWidth
                onReset()
            }
            displayedStatus = status
        }

        Box(
            modifier = Modifier
                .width(width)
                .border(BorderStroke(2.dp, DesignSystem.colors.brand.primary), DesignSystem.shapes.rounded)
                .then(
                    if (!isDone) {
                        // The swipeable and the offset are applied only while not done, so the
                        // pill cannot be dragged; the offset is rounded to whole pixels.
                        Modifier
                            .swipeable(
                                state = state,
                                // The loading hint position is only offered until the user has dragged.
                                anchors = if (hasDragged) anchors else anchorsWithLoadingPosition,
                                orientation = Orientation.Horizontal,
                                interactionSource = interactionSource,
                                resistance = ResistanceConfig(10f, 100f, 100f),
                                thresholds = { _, _ -> FractionalThreshold(1f) },
                            )
                            .offset { IntOffset(state.offset.value.roundToInt(), 0) }
                    } else {
                        Modifier
                    }
                ),
        ) {
            // While growing, the pill is aligned to the end, and while shrinking it is aligned to
            // the start.
            if (isDone) {
                Thumb(
                    width = bigThumbSwipeAnimated,
                    height = thumbHeight,
                    status = status,
                    modifier = Modifier.then(
                        if (alignToEnd) Modifier.align(Alignment.CenterEnd) else Modifier.align(Alignment.CenterStart)
                    ),
                )
            } else {
                // The icon's start padding grows with progress, moving the icon right as the thumb
                // widens.
                Thumb(
                    width = buttonWidthAnimated,
                    height = thumbHeight,
                    status = status,
                    iconModifier = Modifier.padding(start = swipingPaddingAnimated),
                )
            }
        }
    }
}

@Preview
@Composable
private fun TetSwipePreview() {
    // The preview's onDone shows Loading for one second, then Success or Error depending on the
    // toggle, and Default after five more seconds, which triggers the reset path.
    val coroutineScope = rememberCoroutineScope()
    var isSuccess by remember { mutableStateOf(true) }
    var status by remember { mutableStateOf(ButtonStatus.Default) }

    DesignSystemTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            TetSwipe(
                modifier = Modifier.fillMaxWidth(0.5f),
                status = status,
                onDone = {
                    coroutineScope.launch {
                        if (isSuccess) {
                            status = ButtonStatus.Loading
                            delay(1000)
                            status = ButtonStatus.Success
                        } else {
                            status = ButtonStatus.Loading
                            delay(1000)
                            status = ButtonStatus.Error
                        }
                        delay(5000)
                        status = ButtonStatus.Default
                    }
                },
                width = 200.dp,
            )

            // Flips whether the next completion in the preview ends in Success or Error.
            ActionButton("Set success to ${!isSuccess}", { isSuccess = !isSuccess })
        }
    }
}

/**
 * Turns the current offset into progress; with maxOffset 128, an offset of 64 gives 0.5.
 */
private fun SwipeableState<SwipeAnchor>.progressFor(maxOffset: Float): Float {
    val raw = offset.value.toFloat() / maxOffset
    // Clamps to 0–1, so overscroll allowed by the resistance past either anchor never drives
    // widths out of range.
    return raw.coerceIn(0f, 1f)
}

@Composable
private fun Thumb(
    width: Dp,
    height: Dp,
    status: ButtonStatus,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
) {
    // The padding comes before the background, so the painted rounded shape is inset by the thumb
    // padding and sized to width × height.
    Box(
        modifier = modifier
            .padding(dimensionResource(R.dimen.swipe_thumb_padding))
            .background(DesignSystem.colors.brand.primary, DesignSystem.shapes.rounded)
            .size(width, height),
    ) {
        // Centred by default; a start padding passed in through iconModifier shifts it off centre.
        StatusIcon(
            modifier = iconModifier.align(Alignment.Center),
            contentDescription = null,
            icon = R.drawable.swipe_thumb_icon,
            onClick = null,
            size = 24.dp,
            color = IconColor.FILL_PRIMARY,
            status = status,
        )
    }
}
