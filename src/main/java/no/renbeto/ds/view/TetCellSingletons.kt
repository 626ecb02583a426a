/*
 * Holds ready-made composable lambdas as fields of one object, so each lambda is created once and
 * every composition gets the same instance. Four text lambdas and a skeleton row lambda feed a
 * column composable. That column stacks four TetCell calls, each with a different mix of leading
 * and trailing flags, and each fed its own text lambda.
 */
package no.renbeto.ds.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import resources.R

object TetCellSingletons {

    /**
     * Draws fixed text in the theme's text style; the three lambdas below are identical but are
     * kept as separate fields, each handed to a different TetCell.
     */
    val exampleTextLambda1: @Composable RowScope.() -> Unit = {
        Text(
            "Example text",
            style = TetTheme.typography.textStyle,
        )
    }

    val exampleTextLambda2: @Composable RowScope.() -> Unit = {
        Text(
            "Example text",
            style = TetTheme.typography.textStyle,
        )
    }

    val exampleTextLambda3: @Composable RowScope.() -> Unit = {
        Text(
            "Example text",
            style = TetTheme.typography.textStyle,
        )
    }

    val exampleTextLambda4: @Composable RowScope.() -> Unit = {
        Text(
            "Example text",
            style = TetTheme.typography.textStyle,
        )
    }

    /**
     * Ignores its outer RowScope and builds its own 48 dp row, so the weight modifier below
     * measures against this inner row.
     */
    val rowLambda: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 24 dp placeholder comes first, then the spacing dimension from resources.
            AnimatedSkeleton(modifier = Modifier.width(24.dp))
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.spacing)))
            // Weight 1 takes all width left over, so in a 320 dp row with spacing s this skeleton
            // gets 320 − 24 − s dp.
            AnimatedSkeleton(modifier = Modifier.weight(1f))
        }
    }

    /**
     * Cells are separated by the same spacing resource used in rowLambda.
     */
    val columnLambda: @Composable () -> Unit = {
        val cellHeight = 50f
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing)),
            horizontalAlignment = Alignment.Start,
        ) {
            // Leaves every flag at its default, giving the baseline cell to compare against the
            // three below.
            TetCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = cellHeight.dp),
                content = exampleTextLambda1,
            ) {}

            TetCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = cellHeight.dp),
                leading1 = true,
                content = exampleTextLambda2,
            ) {}

            TetCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = cellHeight.dp),
                leading1 = false,
                trailing = false,
                content = exampleTextLambda3,
            ) {}

            // The only cell given trailingLambdas, which places the skeleton row in it.
            TetCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = cellHeight.dp),
                leading1 = false,
                leading2 = true,
                trailing = true,
                content = exampleTextLambda4,
                trailingLambdas = rowLambda
            ) {}
        }

    }
}
