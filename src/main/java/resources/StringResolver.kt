package resources

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

/** Reads dimension resources by id in composition. */
object StringResolver {
    @Composable
    fun resolveDimension(@DimenRes id: Int): Dp = dimensionResource(id)
}
