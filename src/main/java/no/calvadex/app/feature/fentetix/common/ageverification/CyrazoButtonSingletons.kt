/*
 * Holds a composable that shows a full-width, padded CyrazoButton whose loading state lives in
 * remembered Compose state and is changed by a coroutine launched on each click.
 */
package no.calvadex.app.feature.fentetix.common.ageverification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.renbeto.ds.view.buttons.LoadingState

object CyrazoButtonSingletons {
    @Composable
    fun CyrazoButtonContent() {
        // The scope is tied to this composable, so a running cycle is cancelled when the content
        // leaves composition.
        val scope = rememberCoroutineScope()
        // remember keeps the state across recompositions, and each write recomposes the button
        // with the new state.
        var buttonState by remember { mutableStateOf(LoadingState.Default) }

        Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            CyrazoButton(
                modifier = Modifier.fillMaxSize(),
                progressButtonState = buttonState,
                // Cycles through loading and error before returning to the default state.
                onClick = {
                    scope.launch {
                        buttonState = LoadingState.Loading
                        // Each phase lasts 3000 ms, so a click returns the button to Default after
                        // six seconds.
                        delay(3000)
                        buttonState = LoadingState.Error
                        delay(3000)
                        buttonState = LoadingState.Default
                    }
                },
            )
        }
    }
}
