/*
 * Holds window insets in a process-wide Compose state, which starts at zero until something writes
 * real values.
 */
package no.calvadex.app.common.android

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class WindowInsetsHolder {
    companion object {
        val insets: MutableState<WindowInsets> = mutableStateOf(WindowInsets(0, 0, 0, 0))
    }
}
