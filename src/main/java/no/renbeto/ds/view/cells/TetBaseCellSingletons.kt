/*
 * Supplies ready-made composable slot lambdas and a sample column that tries TetBaseCell with
 * different divider and overline flag combinations. The RowScope lambdas are plain values held by
 * a singleton object, so each is created once and reused wherever it is passed as a content or
 * leading slot. cellColumnLambda passes them into four TetBaseCell calls stacked in a Column, with
 * fixed 8dp spacers between them, and only the last cell gets a leading slot.
 */
package no.renbeto.ds.view.cells

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton

object TetBaseCellSingletons {
    // Exempel innehåll
    val exampleTextCellA:
            @Composable RowScope.() -> Unit = {
        Text(
            text = "Example text",            // <-- byt till passande text
            style = TetTheme.typography.bodyLarge
        )
    }

    /**
     * Draws a 48dp-tall placeholder row: a fixed 24dp square skeleton, an 8dp gap, then a second
     * skeleton that takes the leftover width; it is used as the leading slot of the fourth cell.
     */
    val rowLambda: @Composable RowScope.() -> Unit = {
        Row(
            Modifier.fillMaxWidth().height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedSkeleton(Modifier.width(24.dp).height(24.dp))
            Spacer(Modifier.width(8.dp))
            // weight(1f) applies in the inner Row's scope, so this bar gets whatever width remains
            // after the fixed parts; on a 300dp-wide row that is 300 - 24 - 8 = 268dp.
            AnimatedSkeleton(Modifier.weight(1f).height(24.dp))
        }
    }

    /**
     * Same text and style as exampleTextCellA; A, C, D and E each feed exactly one cell in
     * cellColumnLambda, so changing one affects only that cell.
     */
    val exampleTextCellC:
            @Composable RowScope.() -> Unit = {
        Text(
            text = "Example text",
            style = TetTheme.typography.bodyLarge
        )
    }

    val exampleTextCellD:
            @Composable RowScope.() -> Unit = {
        Text(
            text = "Example text",
            style = TetTheme.typography.bodyLarge
        )
    }

    val exampleTextCellE:
            @Composable RowScope.() -> Unit = {
        Text(
            text = "Example text",
            style = TetTheme.typography.bodyLarge
        )
    }

    // Samler alla cells i en Column
    val cellColumnLambda: @Composable () -> Unit = {
        Column {
            // 1) Ingen overline, ingen divider
            TetBaseCell(
                content = exampleTextCellC,
                dividerTop = false,
                dividerBottom = false,
                overlineTop = false,
                overlineBottom = false,
                onClick = {},
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 50.dp),
                leading = null,
                trailing = null
            )
            // Spacers sit only between cells, so four cells get three 8dp gaps, 24dp in total.
            Spacer(Modifier.height(8.dp))

            // 2) Endast divider top
            TetBaseCell(
                content = exampleTextCellD,
                dividerTop = true,
                dividerBottom = false,
                overlineTop = false,
                overlineBottom = false,
                onClick = {},
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 50.dp),
                leading = null,
                trailing = null
            )
            Spacer(Modifier.height(8.dp))

            // 3) Ingen overline, ingen divider
            TetBaseCell(
                content = exampleTextCellE,
                dividerTop = false,
                dividerBottom = false,
                overlineTop = false,
                overlineBottom = false,
                onClick = {},
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 50.dp),
                leading = null,
                trailing = null
            )
            Spacer(Modifier.height(8.dp))

            // 4) Divider bottom, overline top och leading-rad
            TetBaseCell(
                content = exampleTextCellA,
                dividerTop = false,
                dividerBottom = true,
                overlineTop = true,
                overlineBottom = false,
                onClick = {},
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 50.dp),
                leading = rowLambda,
                trailing = null
            )
        }
    }
}
