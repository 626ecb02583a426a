package no.renbeto.ds.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The design system's card as `TetCardWithContent` calls it, over [TetCard]: [content] on a card of [color]; [enabled]
 * turns the card's [placeholder] on (its loading skeleton, shown in place of [content], without clicks), the way
 * `TetCard` shows its `disabledContent`. Otherwise [onClick], when given, runs on a tap.
 */
@Composable
fun DsCard(
    modifier: Modifier,
    enabled: Boolean,
    color: Color,
    placeholder: @Composable () -> Unit,
    elevation: Dp,
    contentPadding: PaddingValues,
    onClick: (() -> Unit)?,
    content: @Composable () -> Unit,
) = TetCard(
    modifier = modifier,
    disabled = enabled,
    containerColor = color,
    disabledContent = { placeholder() },
    elevation = elevation,
    contentPadding = contentPadding,
    onClick = onClick,
    content = { content() },
)
