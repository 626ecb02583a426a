/*
 * Holds one reusable composable lambda that shows the demand-responsive service area information
 * with a click handler that does nothing.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.drt

import androidx.compose.runtime.Composable

internal object DrtComposableSingletons {
    internal val lambda: @Composable (() -> Unit) =
        @Composable {
            MySpaceDemandResponsiveTransportServiceAreaInformation(
                onClick = fun () { },
            )
        }
}
