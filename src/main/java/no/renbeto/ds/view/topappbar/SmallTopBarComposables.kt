/*
 * Holds two shared composable lambdas with empty bodies, so calling either draws nothing.
 */
package no.renbeto.ds.view.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty default slot contents
object SmallTopBarComposables {
    val titleContent: @Composable () -> Unit = {}

    /**
     * Needs a RowScope receiver, unlike titleContent.
     */
    val scopedContent: @Composable RowScope.() -> Unit = {}
}
