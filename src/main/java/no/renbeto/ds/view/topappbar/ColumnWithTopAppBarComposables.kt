package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.e4
import androidx.compose.runtime.Composable

// Empty default slot contents
object ColumnWithTopAppBarComposables {
    /**
     * Draws nothing; every caller gets this one shared lambda instance.
     */
    val columnContent: @Composable RowScope.() -> Unit = {}

    /**
     * Ignores its e4 argument and draws nothing.
     */
    val scopedContent: @Composable ColumnScope.(e4) -> Unit = {}
}
