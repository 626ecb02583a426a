/*
 * Supplies the live widget content as one shared lambda that renders the current Glance state.
 */
package no.calvadex.app.widget.stopplacedepartures

import androidx.compose.runtime.Composable
import androidx.glance.LocalState
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetState

object StopPlaceDepartureWidgetSingletons {
    val contentLambda: @Composable () -> Unit = { widgetContent() }

    @Composable
    private fun widgetContent() {
        // The cast throws if the state is another type.
        val currentState = LocalState.current as StopPlaceDepartureWidgetState
        StopPlaceDepartureWidgetContent(currentState)
    }
}
