/*
 * Two message layouts, each with a fixed size: Large carries a title and uses 16dp, Small uses
 * 12dp.
 */
package no.renbeto.ds.view.messages

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class MessageLayout(val size: Dp) {
    data class Large(val title: String) : MessageLayout(16.dp)
    data object Small : MessageLayout(12.dp)
}
