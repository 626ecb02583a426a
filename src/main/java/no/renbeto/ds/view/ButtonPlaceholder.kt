package no.renbeto.ds.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize

/**
 * Stands where a button will be while its screen loads: an animated skeleton of the button's
 * height for [size]. Nothing is drawn when not loading.
 */
@Composable
fun ButtonPlaceholder(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    size: ButtonSize,
) {
    if (isLoading) {
        AnimatedSkeleton(modifier = modifier, size = size)
    }
}
