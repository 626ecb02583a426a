/*
 * Lays out up to two optional composable items side by side in a full-width row and makes them
 * equally tall. The row is sized to its minimum intrinsic height, and each item fills that height.
 * The spacer between the items has a fixed height, so the row is at least dividerSize tall.
 */
package app.myspace.list

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

/**
 * Preview with only the second item, so that item spans the full row width.
 */
@Preview
@Composable
private fun MySpaceMySpaceItemTest() {
  TetTheme {
    RowWithSameHeightItem(
      firstItem = null,
      secondItem = {
        TetCard(it) {
          TetText(text = "This should be a super super super super long text uhawr uiga wrug wrt\u00f8u galgih \u00f8re hale gh\u00f8aeofg ")
        }
      }
    )
  }
}

@Composable
fun RowWithSameHeightItem(
  firstItem: (@Composable RowScope.(Modifier) -> Unit)?,
  secondItem: (@Composable RowScope.(Modifier) -> Unit)?,
  modifier: Modifier = Modifier,
  dividerSize: Dp = 182.dp
) = Row(
  modifier = modifier
    .fillMaxWidth()
    .height(IntrinsicSize.Min),
) {
  // A null item is skipped. Two present items, each with weight 1, split the width equally.
  firstItem?.invoke(this, Modifier.weight(1F).fillMaxHeight())

  // Gap between the items; it only gets a width when both items are present
  Spacer(
    Modifier
      .height(dividerSize)
      .onCondition(firstItem != null && secondItem != null) {
        // The spacer gets a width only when both items exist, so a lone item is not offset by the
        // gap.
        width(dimensionResource(R.dimen.row_item_spacing))
      }
  )
  secondItem?.invoke(this, Modifier.weight(1F).fillMaxHeight())
}
