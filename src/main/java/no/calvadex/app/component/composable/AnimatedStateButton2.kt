/*
 * Draws a Material button that switches between a content slot, three bouncing loading balls and
 * success or error icons, driven by an AnimatedStateButton2State. The state's currentState picks
 * what AnimatedContent shows. Once that content has settled as visible, the shown value is passed
 * back through setTargetState. The button reads targetState for progress semantics, haptics and
 * spoken announcements. Each branch animates itself from its AnimatedContent child transition, so
 * the exiting loading balls read the new state to choose how they leave.
 */
package no.calvadex.app.component.composable

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.calvadex.app.common.extensions.areAnimationsEnabled
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import preview.ThemePreviews
import timber.log.Timber

/**
 * Runs once per change of currentLoadingState, the LaunchedEffect key, so recomposing with the
 * same state does not repeat haptics or announcements. Each message lambda is invoked only when
 * its state matches.
 */
@Composable
private fun AccessibilityAnnouncer(
    currentLoadingState: LoadingState,
    successMessage: (() -> String)? = null,
    errorMessage: (() -> String)? = null,
) {
    val view = LocalView.current
    val context = LocalContext.current

    LaunchedEffect(currentLoadingState) {
        // Haptics fire only on API 30 (R) or newer, where CONFIRM and REJECT exist, and only when
        // areAnimationsEnabled reports false; Loading and Default give no haptic feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !context.areAnimationsEnabled()) {
            when (currentLoadingState) {
                LoadingState.Success -> {
                    view.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                }

                LoadingState.Error -> {
                    view.performHapticFeedback(HapticFeedbackConstants.REJECT)
                }

                else -> {}
            }
        }

        // Announcements do not depend on API level or the animation setting; a null lambda or a
        // non-matching state skips them.
        successMessage
            ?.takeIf { currentLoadingState == LoadingState.Success }
            ?.let { view.announceForAccessibility(it.invoke()) }

        errorMessage
            ?.takeIf { currentLoadingState == LoadingState.Error }
            ?.let { view.announceForAccessibility(it.invoke()) }
    }
}

/**
 * successIcon and errorIcon are handed to AccessibilityAnnouncer as spoken messages and are never
 * drawn; the drawn icons are the fixed success and error drawables.
 */
@Composable
fun AnimatedStateButton2(
    onClick: () -> Unit,
    buttonState: AnimatedStateButton2State,
    loadingIcon: LoadingStyle,
    modifier: Modifier = Modifier,
    successIcon: (() -> String)? = null,
    errorIcon: (() -> String)? = null,
    enabled: Boolean = true,
    allowTapDuringLoading: Boolean = false,
    containerColor: Color = TetTheme.colors.buttons.primaryBackground,
    contentColor: Color = TetTheme.colors.buttons.primaryForeground,
    fillWidth: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // Loading is read from targetState rather than currentState and counts only while enabled is
    // true; it only adds progress semantics to the button.
    val isLoading = enabled && buttonState.targetState.value == LoadingState.Loading
    val noElevation = 0.dp

    // The 56dp minimum height matches the required height of the inner Box, elevation is zero in
    // all three listed states, and vertical padding is zero so the content fills the button
    // height.
    Button(
        modifier =
            modifier
                .defaultMinSize(minHeight = 56.dp)
                .onCondition(isLoading) {
                    progressSemantics()
                },
        colors =
            ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
            ),
        elevation =
            ButtonDefaults.buttonElevation(
                defaultElevation = noElevation,
                pressedElevation = noElevation,
                focusedElevation = noElevation,
            ),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = noElevation),
        onClick = {
            if (allowTapDuringLoading || buttonState.isInState(LoadingState.Default)) {
                // Every tap reaches here when allowTapDuringLoading is true. When it is false, a
                // tap gets here only while the state reports Default.
                onClick()
            } else {
                Timber.d("Ignore tap as not settled in default state")
            }
        },
    ) {
        // Fed from targetState rather than currentState; the AnimatedContent callback below calls
        // setTargetState only after new content has settled as Visible.
        AccessibilityAnnouncer(
            currentLoadingState = buttonState.targetState.value,
            successMessage = successIcon,
            errorMessage = errorIcon,
        )

        // Enter and exit are None, so the switch itself has no fade or slide. Visible motion comes
        // from the animate calls on each branch's transition, and AnimatedContent keeps an exiting
        // branch composed until those animations finish.
        AnimatedContent(
            targetState = buttonState.currentState.value,
            modifier =
                Modifier
                    .onCondition(fillWidth) { fillMaxWidth() }
                    .height(IntrinsicSize.Min),
            transitionSpec = {
                EnterTransition.None togetherWith ExitTransition.None
            },
        ) { targetState ->
            // Reports the shown state back once the content has fully settled as visible
            LaunchedEffectWithStateCollection(
                { transition.currentState to transition.targetState },
                { (current, target) ->
                    if (current == EnterExitState.Visible && target == EnterExitState.Visible) {
                        // targetState here is this branch's lambda value, not the button's. An
                        // exiting branch's transition heads to PostExit and never reaches Visible
                        // again, so only the entering branch reports.
                        buttonState.setTargetState(targetState)
                    }
                },
            )

            // requiredHeight ignores incoming constraints, so every branch lays out at exactly
            // 56dp inside the IntrinsicSize.Min height above.
            Box(
                modifier = Modifier.requiredHeight(56.dp),
                contentAlignment = Alignment.Center,
            ) {
                when (targetState) {
                    LoadingState.Default -> {
                        DefaultButton(content)
                    }

                    LoadingState.Success -> {
                        IconButton(R.drawable.success_icon)
                    }

                    LoadingState.Error -> {
                        IconButton(R.drawable.error_icon)
                    }

                    LoadingState.Loading -> {
                        // Passes currentState, not this branch's targetState. While Loading is
                        // leaving, currentState already holds the next state, and LoadingButton
                        // uses it to pick its exit animation.
                        LoadingButton(
                            state = buttonState.currentState.value,
                            loadingIcon = loadingIcon,
                            contentColor = contentColor,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun AnimatedContentScope.DefaultButton(content: @Composable BoxScope.() -> Unit) {
    // Fades the slot content in and out over 200ms with no delay; PreEnter and PostExit both map
    // to fully transparent.
    val alphaAnimation by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 200) },
        label = "Default text state opacity",
    ) { status ->
        when (status) {
            EnterExitState.PostExit -> 0f
            EnterExitState.PreEnter -> 0f
            EnterExitState.Visible -> 1f
        }
    }

    Box(
        modifier =
            Modifier
                .fillMaxHeight()
                .alpha(alphaAnimation),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Returns a lookup of [enter], [visible] and [exit] by the given [EnterExitState].
 */
@Composable
fun <T> enterVisibleExitValues(
    enter: T,
    visible: T,
    exit: T,
): @Composable (EnterExitState) -> T =
    { state ->
        when (state) {
            EnterExitState.PostExit -> exit
            EnterExitState.PreEnter -> enter
            EnterExitState.Visible -> visible
        }
    }

/**
 * Three balls bounce while loading and leave in one of three ways chosen by state. On Success they
 * slide into the middle ball, the bounce flattens, and the row fades after a 600ms delay. On Error
 * they keep spacing and bounce while the row drops and fades with springs. Any other state
 * collapses like Success but fades with a spring.
 */
@Suppress("LongMethod")
@Composable
private fun AnimatedContentScope.LoadingButton(
    state: LoadingState,
    loadingIcon: LoadingStyle,
    contentColor: Color,
) {
    // On enter, state is Loading, so the fade-in uses a spring. The delayed 200ms tween applies
    // only when the exit target is Success, starting after the x collapse ends at 500ms.
    val ballAlphaAnimation by transition.animateFloat(
        transitionSpec = {
            if (state == LoadingState.Success) {
                tween(durationMillis = 200, delayMillis = 600)
            } else {
                spring()
            }
        },
        label = "loading balls opacity",
        targetValueByState = enterVisibleExitValues(0f, 1f, 0f),
    )

    // Only the exit value differs: under Error the row moves to 56, which translationY below
    // applies as raw pixels. Uses the transition's default spec.
    val errorOffsetAnimation by transition.animateInt(
        label = "Default text state opacity",
        targetValueByState =
            if (state == LoadingState.Error) {
                enterVisibleExitValues(0, 0, 56)
            } else {
                enterVisibleExitValues(0, 0, 0)
            },
    )

    // Under Error all three targets are 1, so x spacing never changes. Otherwise x tweens from 1
    // to 0 over 300ms after 200ms, ending 500ms into the exit.
    val amountXAnimation by transition.animateFloat(
        transitionSpec =
            if (state == LoadingState.Error) {
                { spring() }
            } else {
                { tween(durationMillis = 300, delayMillis = 200, easing = FastOutSlowInEasing) }
            },
        label = "loading success state amount x",
        targetValueByState =
            if (state == LoadingState.Error) {
                enterVisibleExitValues(1f, 1f, 1f)
            } else {
                enterVisibleExitValues(1f, 1f, 0f)
            },
    )

    // Same pattern as amount x, but the non-error exit tweens to 0 over 250ms with no delay, so
    // the bounce is gone before the balls finish merging.
    val amountYAnimation by transition.animateFloat(
        transitionSpec =
            if (state == LoadingState.Error) {
                { spring() }
            } else {
                { tween(durationMillis = 250, delayMillis = 0, easing = LinearOutSlowInEasing) }
            },
        label = "loading success state amount y",
        targetValueByState =
            if (state == LoadingState.Error) {
                enterVisibleExitValues(1f, 1f, 1f)
            } else {
                enterVisibleExitValues(1f, 1f, 0f)
            },
    )

    val density = LocalDensity.current
    val useDotsIcon = loadingIcon is LoadingStyle.Dots

    // Gap between neighbouring balls in pixels. For example, at density 2, Dots gives 32px and
    // Emoji gives 64px.
    val ballSpacing =
        if (useDotsIcon) {
            with(density) { 16.dp.toPx() }
        } else {
            with(density) { 32.dp.toPx() }
        }

    // The 40dp row is moved and faded as a whole through graphicsLayer, so the error drop and the
    // fade apply to all three balls together.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(40.dp)
                .graphicsLayer {
                    translationY = errorOffsetAnimation.toFloat()
                    alpha = ballAlphaAnimation
                },
        contentAlignment = Alignment.Center,
    ) {
        // Each ball has its own infinite transition, started 0, 200 and 400ms in by index, so the
        // bounce runs from the left ball to the right one.
        repeat(3) { index ->
            val infiniteTransition = rememberInfiniteTransition(label = "infinite")
            val bounceAnimation by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 32f,
                animationSpec =
                    infiniteRepeatable(
                        animation =
                            keyframes {
                                // Over 1000ms a ball rises to -32px at 200ms (negative y is up),
                                // falls to 16px below rest at 600ms and returns to 0 at 1000ms,
                                // then restarts.
                                durationMillis = 1000
                                0f atFraction 0f
                                -32f atFraction 0.2f using FastOutSlowInEasing
                                16f atFraction 0.6f using LinearOutSlowInEasing
                                0f atFraction 1f
                            },
                        repeatMode = RepeatMode.Restart,
                        initialStartOffset = StartOffset(index * 200),
                    ),
                label = "color",
            )

            // Balls are spread around the middle one and collapse into it as amount x goes to 0
            val xOffset by derivedStateOf { (amountXAnimation * (ballSpacing * (index - 1))).toInt() }
            // The bounce scales with amount y, so a ball at -32px with amount 0.5 draws at -16px.
            // For x, with 32px spacing the balls sit at -32, 0 and +32, and at amount x 0.5 at
            // -16, 0 and +16.
            val yOffset by derivedStateOf { bounceAnimation * amountYAnimation }

            val text =
                when (loadingIcon) {
                    is LoadingStyle.Dots -> {
                        "\u2b24"
                    }

                    is LoadingStyle.Emoji -> {
                        // Uses the emoji at the ball's index; with fewer than three entries the
                        // last one repeats, so [a, b] gives a, b, b. An empty list falls back to
                        // the Dots glyph.
                        when {
                            loadingIcon.emojis.size > index -> loadingIcon.emojis[index]
                            loadingIcon.emojis.isNotEmpty() -> loadingIcon.emojis.last()
                            else -> "\u2b24"
                        }
                    }
                }

            // offset takes whole pixels, so yOffset is truncated to Int here as xOffset already
            // was.
            BasicText(
                text = text,
                modifier = Modifier.offset { IntOffset(xOffset, yOffset.toInt()) },
                style = TextStyle(color = contentColor),
            )
        }
    }
}

/**
 * The 500ms delay on both fade-in and scale means that from Loading to Success the icon starts
 * appearing just as the balls finish sliding together (200ms delay plus 300ms). It then fades in
 * over 100ms and scales from 0 to 1 over 400ms.
 */
@Suppress("LongMethod")
@Composable
private fun AnimatedContentScope.IconButton(
    @DrawableRes icon: Int,
) {
    val iconAlphaAnimation by transition.animateFloat(
        transitionSpec = {
            if (transition.targetState == EnterExitState.Visible) {
                tween(durationMillis = 100, delayMillis = 500)
            } else {
                tween(durationMillis = 250, delayMillis = 0)
            }
        },
        label = "Icon opacity",
        targetValueByState = enterVisibleExitValues(0f, 1f, 0f),
    )

    val iconScaleAnimation by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 400, delayMillis = 500) },
        label = "Icon scale",
        targetValueByState = enterVisibleExitValues(0f, 1f, 0f),
    )

    // contentDescription is null; Success and Error are spoken only through
    // AccessibilityAnnouncer, and only when the message lambdas are supplied.
    Icon(
        modifier =
            Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    alpha = iconAlphaAnimation
                    scaleX = iconScaleAnimation
                    scaleY = iconScaleAnimation
                },
        painter = painterResource(id = icon),
        contentDescription = null,
    )
}

/**
 * Renders the Default state with the Dots style inside TetTheme; the state is remembered so it
 * survives recomposition.
 */
@ThemePreviews
@Composable
private fun AnimatedStateButton2Preview() {
    TetTheme {
        AnimatedStateButton2(
            onClick = {},
            buttonState = remember { AnimatedStateButton2State(LoadingState.Default) },
            loadingIcon = LoadingStyle.Dots,
        ) {
            BasicText(text = "Button")
        }
    }
}
