/*
 * Counts clicks and switches a Compose state flag to visible on the seventh one. Clicks while
 * visible are ignored, and reset clears both the count and the flag.
 */
package renvevel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class RenvevelViewModel : ViewModel() {

    private var clickCount = 0
    private val isVisible = mutableStateOf(false)

    // Becomes visible on the seventh click
    fun onClick() {
        if (!isVisible.value) {
            val visible = ++clickCount == 7
            setVisible(visible)
        }
    }

    fun reset() {
        clickCount = 0
        setVisible(false)
    }

    fun visible() = isVisible.value

    private fun setVisible(visible: Boolean) = run { isVisible.value = visible }
}
