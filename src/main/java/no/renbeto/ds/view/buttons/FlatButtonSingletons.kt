/*
 * Holds one composable lambda that stacks seven FlatButton variants in a Column on the theme
 * background. The buttons are spaced by a dimension resolved from LocalCache. They differ by size,
 * width modifier, label, icon and the iconOnly flag, and the last one has no label and shows only
 * an icon.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.B
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cache.LocalCache
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize
import resolver.StringResolver

internal object FlatButtonSingletons {
    val flatButtonVariants: @Composable () -> Unit = @Composable {
        val modifier = Modifier.background(color = TetTheme.colors.palette.background)
        // The space is taken from StringResolver.dimension on the cached spacing entry, so every
        // gap between buttons is that one value.
        val verticalArrangement = Arrangement.spacedBy(space = StringResolver.dimension(LocalCache.dimen.spacing))
        val horizontalAlignment = Alignment.u()
        // Every onClick is an empty lambda, so tapping any button does nothing. The last button
        // passes a null label and relies on the cached icon alone.
        val content: @Composable ColumnScope.() -> Unit = {
            FlatButton(label = "PrimaryButton", onClick = {})
            FlatButton(label = "PrimaryButton", onClick = {}, size = ButtonSize.SMALL)
            FlatButton(label = "Knapp", onClick = {}, size = ButtonSize.SMALL, modifier = Modifier.B(100.dp), icon = LocalCache.drawable.icon)
            FlatButton(label = "PrimaryButton", onClick = {}, iconOnly = false)
            FlatButton(label = "PrimaryButton", onClick = {}, size = ButtonSize.MEDIUM, iconOnly = false, icon = LocalCache.drawable.icon)
            FlatButton(label = "Knapp", onClick = {}, size = ButtonSize.SMALL, modifier = Modifier.B(100.dp), iconOnly = false, icon = LocalCache.drawable.icon)
            FlatButton(label = null, onClick = {}, modifier = Modifier.B(50.dp).i(50.dp), iconOnly = true, icon = LocalCache.drawable.icon)
        }
        Column(modifier = modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment, content = content)
    }
}
