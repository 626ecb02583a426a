/*
 * Renders a pill-shaped Compose button whose content follows a LoadingState: text when idle, or a
 * loading, success or error graphic otherwise. AnimatedProgressButtonBase picks sizes and colours
 * and hosts ResettingAnimatedProgressFrame, which picks the content mode. The mode is a Lottie
 * animation when the system animator and transition scales are both above zero, and static dots or
 * icons when either is zero. When a success or error display ends, handleAnimationFinish waits one
 * second on the frame's coroutine scope, then calls onAnimationEnd and, unless disabled, resets
 * the frame to Default. The reset sets a flag that stops the next recomposition from copying the
 * caller's state back in.
 */
package no.renbeto.ds.view.buttons

import android.content.Context
import android.provider.Settings
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.concurrent.atomic.AtomicBoolean
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.value.ScaleXY
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.renbeto.ds.common.extensions.setTetDisabledProperties
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize
import no.renbeto.ds.view.buttons.ButtonBackground
import no.renbeto.ds.view.buttons.LoadingMode
import no.renbeto.ds.view.buttons.LoadingState
import preview.ComponentPreview
import resources.R

/**
 * Wait after a success or error display ends, used separately for the onFinish callback and for
 * the reset to Default.
 */
private const val animationDelayMillis = 1000L

/**
 * Holds its own copy of the loading state so it can drop back to text after a finished result,
 * while the caller's state stays unchanged.
 */
@Composable
fun ResettingAnimatedProgressFrame(
    modifier: Modifier = Modifier,
    text: String?,
    textStyle: TextStyle = TetTheme.typography.buttonLarge,
    width: Int?,
    height: Int?,
    iconSize: Dp,
    background: ButtonBackground = ButtonBackground.BACKGROUND_SECONDARY,
    progress: Float? = null,
    state: LoadingState,
    showAnimation: Boolean = true,
    resetAfterFinish: Boolean = true,
    onFinish: (() -> Unit)? = null,
) {
    // Set by the reset callback so that the next sync with [state] is skipped once.
    val isResetting = remember { AtomicBoolean(false) }
    // Tied to this composable's lifetime, so pending finish and reset delays are cancelled if the
    // frame leaves composition.
    val animationScope = rememberCoroutineScope()
    // Starts as Default and is overwritten from state on each recomposition, except the one right
    // after a reset.
    var buttonState by remember { mutableStateOf(LoadingState.Default) }
    // Runs on every recomposition. After a reset writes Default, this pass skips the copy once and
    // clears the flag, so Default stays shown until a later recomposition copies state again.
    if (!isResetting.get()) {
        buttonState = state
    } else {
        isResetting.set(false)
    }

    // Default always gives text whatever showAnimation is. For example, Success with showAnimation
    // false gives Static, and Success with true gives Animation.
    val content = when {
        buttonState == LoadingState.Default -> LoadingMode.Text
        showAnimation -> LoadingMode.Animation
        else -> LoadingMode.Static
    }

    Box(
        modifier = modifier.height(IntrinsicSize.Min),
        contentAlignment = Alignment.Center,
    ) {
        // Only a change of mode cross-fades. Loading to Success stays in Animation, so the same
        // ProgressAnimation gets the new state and restarts its effect instead.
        AnimatedContent(
            targetState = content,
            transitionSpec = { contentTransform() },
            contentAlignment = Alignment.Center,
            label = "Animation content",
        ) { targetMode ->
            when (targetMode) {
                LoadingMode.Text -> {
                    // The theme colour chosen by background is passed as the text's colour, the
                    // same colour used for the dots and icons.
                    BaseButtonText(Modifier, text, width, height, textStyle, iconSize, getColor(background))
                }
                LoadingMode.Animation -> {
                    // ProgressAnimation calls onFinish each time a one-shot animation completes.
                    // handleAnimationFinish acts only on Success and Error, so other calls do
                    // nothing.
                    ProgressAnimation(
                        state = buttonState,
                        background = background,
                        progress = progress,
                        onFinish = {
                            handleAnimationFinish(
                                buttonState = buttonState,
                                onFinish = onFinish,
                                animationScope = animationScope,
                                resetAfterFinish = resetAfterFinish,
                                resetButton = {
                                    isResetting.set(true)
                                    buttonState = LoadingState.Default
                                },
                            )
                        },
                    )
                }
                LoadingMode.Static -> {
                    // compact is true whenever progress is anything but exactly 1f, including
                    // null. For example, progress null gives 4.dp dots, and progress 1f gives 8.dp
                    // dots.
                    StaticProgressImage(
                        state = buttonState,
                        background = background,
                        compact = progress != 1f,
                        onAnimationEnd = {
                            handleAnimationFinish(
                                buttonState = buttonState,
                                onFinish = onFinish,
                                animationScope = animationScope,
                                resetAfterFinish = resetAfterFinish,
                                resetButton = {
                                    isResetting.set(true)
                                    buttonState = LoadingState.Default
                                },
                            )
                        },
                    )
                }
            }
        }
    }
}

/**
 * Both fades last 90 ms with no delay and run at the same time, so old and new content overlap
 * while switching.
 */
private fun contentTransform(): ContentTransform {
    val enter = fadeIn(animationSpec = tween(90, 0))
    val exit = fadeOut(animationSpec = tween(90, 0))
    return enter togetherWith exit
}

/**
 * Reports the end of the display at once, on the first composition with each new state. The
 * one-second wait in handleAnimationFinish is what keeps a static success or error icon visible.
 */
@Composable
private fun StaticProgressImage(
    state: LoadingState,
    background: ButtonBackground,
    compact: Boolean = false,
    onAnimationEnd: () -> Unit,
) {
    val backgroundColor = getColor(background)

    when (state) {
        LoadingState.Loading -> {
            Row(
                modifier = Modifier.width(40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Three dots in a 40.dp row. Even at 8.dp each they take 24.dp, leaving centred
                // spacing.
                val dotSize = if (compact) 4.dp else 8.dp
                LoadingDot(color = backgroundColor, size = dotSize)
                LoadingDot(color = backgroundColor, size = dotSize)
                LoadingDot(color = backgroundColor, size = dotSize)
            }
        }
        LoadingState.Success -> {
            Icon(painterResource(R.drawable.ic_success), null, tint = backgroundColor)
        }
        LoadingState.Error -> {
            Icon(painterResource(R.drawable.ic_error), null, tint = backgroundColor)
        }
        // Returns before the LaunchedEffect is registered, so Default never triggers
        // onAnimationEnd.
        LoadingState.Default -> {
            return
        }
    }

    // Keyed on state, so it fires once per distinct state value and again only when state changes.
    LaunchedEffect(state) {
        onAnimationEnd()
    }
}

@ComponentPreview
@Composable
private fun StaticProgressImagePreview() = TetTheme {
    StaticProgressImage(
        state = LoadingState.Loading,
        background = ButtonBackground.BACKGROUND_SECONDARY,
        compact = false,
        onAnimationEnd = {},
    )
}

/**
 * Fades the container to 40% alpha while highlighted and back to full alpha, linearly over 200 ms.
 * The State is returned so the caller reads value during composition.
 */
@Composable
private fun getAnimatedButtonBackgroundColor(color: Color, highlighted: Boolean): State<Color> {
    val animatable = animateColorAsState(
        targetValue = when {
            highlighted -> color.copy(alpha = 0.4f)
            else -> color
        },
        animationSpec = tween(200, 0, LinearEasing),
        label = "buttonBackgroundColorAnimation",
    )
    return animatable
}

@Composable
private fun getColor(background: ButtonBackground): Color = when (background) {
    ButtonBackground.BACKGROUND_SECONDARY -> TetTheme.colors.background.secondary
    ButtonBackground.OCEAN -> TetTheme.colors.background.ocean
    ButtonBackground.FILL_PRIMARY -> TetTheme.colors.background.fillPrimary
    ButtonBackground.RED -> TetTheme.colors.background.red
}

@Composable
private fun getStateDescription(state: LoadingState, description: String? = null) = when (state) {
    LoadingState.Loading -> stringResource(R.string.button_state_loading)
    LoadingState.Success -> description ?: stringResource(R.string.button_state_success)
    LoadingState.Error -> stringResource(R.string.button_state_error)
    LoadingState.Default -> ""
}

/**
 * Does nothing for Loading or Default. For Success and Error it launches two independent
 * coroutines, each waiting animationDelayMillis, one for onFinish if given and one for the reset
 * if resetAfterFinish is true.
 */
private fun handleAnimationFinish(
    buttonState: LoadingState,
    onFinish: (() -> Unit)?,
    animationScope: CoroutineScope,
    resetAfterFinish: Boolean,
    resetButton: () -> Unit,
) {
    if (buttonState == LoadingState.Success || buttonState == LoadingState.Error) {
        onFinish?.let { action ->
            animationScope.launch {
                delay(animationDelayMillis)
                action()
            }
        }
        if (resetAfterFinish) {
            animationScope.launch {
                delay(animationDelayMillis)
                resetButton()
            }
        }
    }
}

/**
 * Missing settings count as 1f. Both scales must be above zero, so animator 1.0 with transition
 * 0.0 returns false and the button shows static content.
 */
private fun checkAnimationsEnabled(context: Context): Boolean {
    val animator = Settings.Global.getFloat(
        context.contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE,
        1f,
    )
    val transition = Settings.Global.getFloat(
        context.contentResolver,
        Settings.Global.TRANSITION_ANIMATION_SCALE,
        1f,
    )
    return (animator > 0f) && (transition > 0f)
}

/**
 * Sizes, colours and wraps a Material Button around ResettingAnimatedProgressFrame. The caller
 * owns state, and the frame returns to text by itself after a result unless resetAfterFinish is
 * false.
 */
@Composable
fun AnimatedProgressButtonBase(
    text: String?,
    state: LoadingState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle? = null,
    width: Int? = null,
    height: Int? = null,
    enabled: Boolean = true,
    backgroundColor: Color = TetTheme.colors.background.primary,
    background: ButtonBackground = ButtonBackground.BACKGROUND_SECONDARY,
    progress: Float? = null,
    size: ButtonSize = ButtonSize.LARGE,
    flat: Boolean = false,
    resetAfterFinish: Boolean = true,
    contentDescription: String? = null,
    stateDescription: String? = null,
    padding: PaddingValues = PaddingValues(horizontal = dimensionResource(R.dimen.button_horizontal_padding)),
    onAnimationEnd: (() -> Unit)? = null,
) {
    val buttonHeight: Dp
    val iconSize: Dp
    val sizeTextStyle: TextStyle
    // Height, icon size and text style per size: LARGE 56/24, MEDIUM 48/24, SMALL 32/16. An
    // explicit textStyle replaces only the text style.
    when (size) {
        ButtonSize.MEDIUM -> {
            buttonHeight = 48.dp
            iconSize = 24.dp
            sizeTextStyle = TetTheme.typography.buttonMedium
        }
        ButtonSize.SMALL -> {
            buttonHeight = 32.dp
            iconSize = 16.dp
            sizeTextStyle = TetTheme.typography.buttonSmall
        }
        ButtonSize.LARGE -> {
            buttonHeight = 56.dp
            iconSize = 24.dp
            sizeTextStyle = TetTheme.typography.buttonLarge
        }
    }
    // Passed to Button so its focus and press interactions drive the container highlight below.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    // Non-blank while loading or showing a result, so accessibility reads the state instead of the
    // caller's contentDescription then.
    val description = getStateDescription(state, stateDescription)

    // The click label and the semantic description both use the state description when it is
    // non-blank and fall back to contentDescription otherwise. With both blank or null, the
    // description is an empty string.
    val buttonModifier = modifier
        .defaultMinSize(minHeight = buttonHeight)
        .clickable(
            enabled = enabled,
            onClickLabel = if (description.isBlank()) contentDescription else description,
            role = Role.Button,
            onClick = onClick,
        )
        .semantics { this.contentDescription = description.ifBlank { contentDescription.orEmpty() } }
        .setTetDisabledProperties(!enabled)
    val shape = RoundedCornerShape(50)
    // Only the enabled container animates. When disabled, the container is plain backgroundColor
    // with no highlight, and the content colour is unchanged.
    val colors = ButtonDefaults.buttonColors(
        containerColor = getAnimatedButtonBackgroundColor(backgroundColor, isFocused || isPressed).value,
        contentColor = getColor(background),
        disabledContainerColor = backgroundColor,
        disabledContentColor = getColor(background),
    )
    // flat zeroes the default, pressed and focused elevations. Any other elevation the Material
    // defaults provide is left as is.
    val elevation = if (flat) {
        ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
        )
    } else {
        ButtonDefaults.buttonElevation()
    }

    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        contentPadding = padding,
        interactionSource = interactionSource,
    ) {
        // Settings are read again on each recomposition, so turning animations off in the system
        // switches the next display to static content.
        ResettingAnimatedProgressFrame(
            text = text,
            textStyle = textStyle ?: sizeTextStyle,
            width = width,
            height = height,
            iconSize = iconSize,
            background = background,
            progress = progress,
            state = state,
            showAnimation = checkAnimationsEnabled(LocalContext.current),
            resetAfterFinish = resetAfterFinish,
            onFinish = onAnimationEnd,
        )
    }
}

/**
 * Previews the idle, text-only state with an empty label.
 */
@ComponentPreview
@Composable
private fun AnimatedProgressButtonDefaultPreview() = TetTheme {
    AnimatedProgressButtonBase(
        text = "",
        state = LoadingState.Default,
        onClick = {},
    )
}

/**
 * Previews the Loading state, whose mode depends on the preview device's animation settings.
 */
@ComponentPreview
@Composable
private fun AnimationContentPreview() = TetTheme {
    AnimatedProgressButtonBase(
        text = "",
        state = LoadingState.Loading,
        onClick = {},
    )
}

/**
 * RoundedCornerShape(50) is 50 percent of the side, so the square spacer draws as a circle.
 */
@Composable
private fun LoadingDot(
    modifier: Modifier = Modifier,
    color: Color,
    size: Dp = dimensionResource(R.dimen.loading_dot_size),
) {
    Spacer(
        modifier = modifier
            .size(size)
            .background(color, RoundedCornerShape(50)),
    )
}

/**
 * Plays the Lottie file matching state and background. Success and Error play once and then call
 * onFinish, while Loading loops until state changes.
 */
@Composable
private fun ProgressAnimation(
    state: LoadingState,
    background: ButtonBackground = ButtonBackground.BACKGROUND_SECONDARY,
    progress: Float? = null,
    onFinish: () -> Unit,
) {
    val successRes: Int
    val errorRes: Int
    val loadingRes: Int
    // FILL_PRIMARY reuses the BACKGROUND_SECONDARY animation files. Only OCEAN and RED have their
    // own set.
    when (background) {
        ButtonBackground.BACKGROUND_SECONDARY -> {
            successRes = R.raw.success_animation
            errorRes = R.raw.error_animation
            loadingRes = R.raw.loading_animation
        }
        ButtonBackground.OCEAN -> {
            successRes = R.raw.success_animation_ocean
            errorRes = R.raw.error_animation_ocean
            loadingRes = R.raw.loading_animation_ocean
        }
        ButtonBackground.FILL_PRIMARY -> {
            successRes = R.raw.success_animation
            errorRes = R.raw.error_animation
            loadingRes = R.raw.loading_animation
        }
        ButtonBackground.RED -> {
            successRes = R.raw.success_animation_red
            errorRes = R.raw.error_animation_red
            loadingRes = R.raw.loading_animation_red
        }
    }

    // All three compositions are loaded up front whatever the state, so switching state only
    // awaits an already-started load.
    val successComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(successRes))
    val loadingComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(loadingRes))
    val errorComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(errorRes))
    val lottieAnimatable = rememberLottieAnimatable()

    // Restarted on every state change, which cancels the previous run, including an endlessly
    // looping Loading animation.
    LaunchedEffect(state) {
        val compositionResult = when (state) {
            LoadingState.Success -> successComposition
            LoadingState.Error -> errorComposition
            LoadingState.Loading -> loadingComposition
            LoadingState.Default -> null
        }
        // For Loading the iteration count is IterateForever, so animate does not return normally
        // and onFinish is reached in practice after one-shot runs.
        val composition = compositionResult?.await()
        lottieAnimatable.animate(
            composition = composition,
            iterations = if (state == LoadingState.Loading) LottieConstants.IterateForever else 1,
            cancellationBehavior = LottieCancellationBehavior.OnIterationFinish,
        )
        onFinish()
    }

    // Scales every layer, through the "**" wildcard key path, by progress on both axes. For
    // example, 0.5f draws the animation at half size, and null leaves it unscaled.
    val scaleProperty = if (progress == null) {
        null
    } else {
        rememberLottieDynamicProperty(LottieProperty.TRANSFORM_SCALE, "**") { ScaleXY(progress, progress) }
    }
    val dynamicProperties = if (scaleProperty != null) rememberLottieDynamicProperties(scaleProperty) else null

    // Draws whatever composition the animatable currently holds. The progress lambda is read at
    // draw time, so frames advance without recomposing.
    LottieAnimation(
        composition = lottieAnimatable.composition,
        progress = { lottieAnimatable.progress },
        dynamicProperties = dynamicProperties,
    )
}
