/*
 * Shows a floating action button whose look comes from a shared state holder: the current
 * ActionState picks a plain icon button, an extended button tied to a scroll behavior, or nothing.
 * The public composable reads that state and fades the button in and out, keeping the last visible
 * state so the fade-out still has content to draw. A remember helper creates the holder, and a
 * composition local lets descendants reach a shared one.
 */
package no.renbeto.ds.view.floatingactionbutton

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.floatingactionbutton.TetFloatingActionButtonState.ActionState

/**
 * There is no default holder, so reading this local without a provider throws through error.
 */
val LocalTetFloatingActionButtonState = compositionLocalOf<TetFloatingActionButtonState> {
    error("No shared top bar configured!")
}

/**
 * _FloatingActionButton_ observes [TetFloatingActionButtonState] to determine what action button to show.
 */
@Composable
fun TetFloatinActionButton(tetFloatingActionButtonState: TetFloatingActionButtonState) {
    val buttonState = tetFloatingActionButtonState.state
    // Keeps the last shown state so the exit animation still has content to fade out.
    var lastVisibleState by remember { mutableStateOf(buttonState) }
    // This runs during composition before AnimatedVisibility, so a Hidden value never overwrites
    // the last Normal or Expanding state.
    if (buttonState !is TetFloatingActionButtonState.ActionState.Hidden) lastVisibleState = buttonState
    AnimatedVisibility(
        visible = buttonState !is TetFloatingActionButtonState.ActionState.Hidden,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // This shadows the outer value, so the content uses the retained state; for example, on
        // Normal to Hidden the Normal button keeps drawing while it fades.
        val buttonState = lastVisibleState
        when (buttonState) {
            is ActionState.Expanding -> ExpandingActionButton(
                scrollBehavior = buttonState.scrollBehavior,
                icon = buttonState.icon,
                text = buttonState.text,
                onClick = buttonState.onClick
            )

            // This branch keeps the when exhaustive, since lastVisibleState is updated before this
            // block whenever the button is visible.
            ActionState.Hidden -> {
                // Intentionally left blank
            }

            is ActionState.Normal -> FloatingActionButton(
                onClick = buttonState.onClick
            ) { Icon(ImageBitmap.imageResource(buttonState.icon), null) }
        }
    }
}

@Composable
private fun ExpandingActionButton(
    scrollBehavior: TopAppBarScrollBehavior?,
    icon: Int,
    text: String,
    onClick: () -> Unit,
) {
    // Expanded only while the scroll state reports 0; without a scroll behavior the button stays collapsed
    val expanded = scrollBehavior?.state?.contentOffset == 0f

    ExtendedFloatingActionButton(
        text = { Text(text, color = TetTheme.colors.actionButton.content) },
        icon = { Icon(ImageBitmap.imageResource(icon), null) },
        onClick = onClick,
        expanded = expanded,
        containerColor = TetTheme.colors.actionButton.container,
        contentColor = TetTheme.colors.actionButton.content,
    )
}

/**
 * Factory method to easily create [TetFloatingActionButtonState] for the given [TetFloatinActionButton]
 */
@Composable
fun rememberTetFloatingActionBarState(): TetFloatingActionButtonState {
    // The holder survives recompositions, so assignments to its state persist while this call
    // stays in the composition.
    return remember { TetFloatingActionButtonState() }
}
