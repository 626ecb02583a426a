/*
 * Stores the farewell screen as a composable lambda with a do-nothing back callback, as the
 * preview uses.
 */
package recruitment.confirmation

import androidx.compose.runtime.Composable

internal object FarewellScreenSingletons{

    private fun noOpFarewellCallback() = Unit

    val farewellContent: @Composable () -> Unit = {
        EarlyAccessFarewellScreen(onNavigateBack = ::noOpFarewellCallback)
    }

}
