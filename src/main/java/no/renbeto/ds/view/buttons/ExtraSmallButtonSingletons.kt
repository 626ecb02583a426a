/*
 * Holds two reusable composable lambdas: an extra small navigation button whose click does
 * nothing, and that same lambda placed inside a Surface with the theme background.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renbeto.ds.themes.TetTheme

internal object ExtraSmallButtonSingletons {
    val extraSmallButton: @Composable () -> Unit = @Composable {
        ExtraSmallButton(text = "Valg for billett", type = ButtonAction.Navigation(size = IconSize.SIZE_16), onClick = ::unitAction)
    }

    val extraSmallButtonOnSurface: @Composable () -> Unit = @Composable {
        Surface(modifier = Modifier.background(color = TetTheme.colors.palette.background), content = ExtraSmallButtonSingletons.extraSmallButton)
    }

    /**
     * Passed by reference as the button's onClick, so a tap has no effect.
     */
    private fun unitAction() {}
}
