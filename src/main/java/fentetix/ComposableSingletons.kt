/*
 * Holds one preview-style composable lambda rendering a FentetixOptionItem with a no-op click.
 */
package fentetix

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        FentetixOptionItem(
            rightOrLeftHanded = true,
            onClick = {},
        )
    }

}
