/*
 * Holds one shared RowScope composable lambda with an empty body that draws nothing.
 */
package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty default slot content
object MediumTopBarComposables {
    val scopedContent: @Composable RowScope.() -> Unit = {}
}
