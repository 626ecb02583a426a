/*
 * Wraps a Material 3 Card with design-system defaults drawn from theme colors and dimension
 * resources, and puts click handling on an inner Box rather than on the card itself. The click
 * modifier is picked from onClick and disabled, then applied to the Box ahead of the content
 * padding, so the padded area inside the card reacts to touches. The Box centers whichever content
 * lambda is chosen.
 */
package no.renbeto.ds.view

import androidx.compose.ui.res.dimensionResource
import preview.PreviewMarker
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.R
import no.renbeto.ds.themes.TetTheme

/**
 * Card that is clickable when [onClick] is set and it is not [disabled].
 * When [disabled] and [disabledContent] is set, that is shown instead of [content].
 */
@Composable
fun TetCard(
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    containerColor: Color = TetTheme.colors.cardBackground,
    disabledContent: (@Composable BoxScope.() -> Unit)? = null,
    elevation: Dp = dimensionResource(R.dimen.card_elevation),
    contentPadding: PaddingValues = PaddingValues(
        dimensionResource(R.dimen.card_padding)
    ),
    shape: RoundedCornerShape = RoundedCornerShape(
        dimensionResource(R.dimen.card_corner_radius)
    ),
    onClickLabel: String? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    borderWidth: Dp = 0.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    // Remembered so the same source survives recomposition and the press state it tracks, which
    // drives the indication, is not lost mid-gesture.
    val interactionSource = remember { MutableInteractionSource() }
    // Falls back to a plain Modifier, so long presses also depend on onClick: with onClick null
    // and onLongClick set, the card ignores both gestures.
    val clickableModifier = Modifier.run {
        if (onClick != null && !disabled)
            combinedClickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClickLabel = onClickLabel,
                onLongClick = onLongClick,
                onClick = onClick,
            )
        else Modifier
    }
    // The caller's modifier goes on the Card, so any size or outer padding it sets lies outside
    // the clickable Box.
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = elevation,
        ),
        // A zero width draws no border (a zero-width stroke would draw a hairline).
        border = if (borderWidth > 0.dp) BorderStroke(borderWidth, TetTheme.colors.stroke.border) else null,
    ) {
        // The clickable modifier comes before padding, so touches on the padding area also count
        // as clicks.
        Box(
            modifier = Modifier.then(clickableModifier).padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            // When disabled without disabledContent, the normal content still shows, only without
            // click handling.
            if (disabled && disabledContent != null) {
                disabledContent()
            } else {
                content()
            }
        }
    }
}

@PreviewMarker
@Composable
private fun TetCardDefaultPreview() {
    TetTheme(content = TetCardComposables.columnLambda)
}
