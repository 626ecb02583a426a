/*
 * Holds one reusable composable that draws FollowLiveVehicleFloatingActionButton with a no-op
 * click.
 */
package garriren

import androidx.compose.runtime.Composable

internal object FollowLiveVehicleFabSingletons {
    val buttonContent: @Composable () -> Unit = {
        FollowLiveVehicleFloatingActionButton(onClick = {})
    }
}
