/*
 * Holds one reusable composable that draws PositionPermissionFloatingActionButton with a no-op
 * click.
 */
package garriren

import androidx.compose.runtime.Composable

internal object PositionPermissionFabSingletons {
    val buttonContent: @Composable () -> Unit = {
        PositionPermissionFloatingActionButton(onClick = {})
    }
}
