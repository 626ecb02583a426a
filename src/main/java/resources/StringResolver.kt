package resources

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

/**
 * Reads the design system's resource values in a composable (the cards' spacing tokens).
 */
object StringResolver {
    @Composable
    fun get(@DimenRes id: Int): Dp = dimensionResource(id)
}
