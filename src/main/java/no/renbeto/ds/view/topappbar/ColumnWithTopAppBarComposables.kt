/*
 * Holds shared composable lambdas with empty bodies: one with a row receiver and one with a column
 * receiver that takes a scroll behavior.
 */
package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

// Empty default slot contents
object ColumnWithTopAppBarComposables {
    /**
     * Has a RowScope receiver, so it can fill any row-scoped slot; calling it emits no UI.
     */
    val columnContent: @Composable RowScope.() -> Unit = {}

    /**
     * Ignores its TopAppBarScrollBehavior argument and draws nothing.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val scopedContent: @Composable ColumnScope.(TopAppBarScrollBehavior) -> Unit = {}
}
