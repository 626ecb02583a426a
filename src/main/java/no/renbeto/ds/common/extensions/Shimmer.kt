package no.renbeto.ds.common.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import no.renbeto.ds.themes.TetTheme

// Written from its callers (the purchase modal's content): while loading, the element is drawn as a
// block of the skeleton's colour in place of its content.
fun Modifier.shimmer(isLoading: Boolean): Modifier =
    if (!isLoading) this else composed {
        val color = TetTheme.colors.skeleton.base
        drawWithContent { drawRect(color) }
    }
