/*
 * Draws a tooltip bubble: a rounded box holding the text and optional icon, drawn on top of a
 * square rotated into a diamond whose lower tip shows below as a pointer. Both shapes use the same
 * background colour. The preview renders it at normal and doubled font scale.
 */
package no.renbeto.ds.view.badgesindicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.pow
import kotlin.math.sqrt
import no.renbeto.ds.themes.TetDesignSystemTheme
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.BaseButtonText
import resources.R

@Composable
public fun TetTooltip(
  text: String,
  backgroundColor: Color,
  textColor: Color,
  modifier: Modifier = Modifier,
  icon: Int? = null
) {
  // Diagonal of a 10x10 square, used as the size of the rotated arrow.
  val diamondDiameter = sqrt((10.0.pow(2.0) + 10.0.pow(2.0)))
  // The diamond is drawn first, so the bubble drawn after it covers its upper part.
  Box(modifier, contentAlignment = Alignment.Center) {
    // Rotation in graphicsLayer changes only drawing. The diamond still lays out as about 14.14dp
    // square, while its drawn corners reach 10dp from its centre.
    Box(
      Modifier
        .graphicsLayer {
          // This turns the square about the Z axis, in the plane, into a diamond.
          rotationZ = 45f
        }
        .size(diamondDiameter.dp)
        .background(backgroundColor)
        .align(Alignment.BottomCenter)
    )
    // The padding comes before the background, so the outer Box extends 5dp below the bubble, and
    // that strip shows only the diamond's tip.
    Box(
      modifier =
        Modifier
          .align(Alignment.TopCenter)
          .padding(
            bottom = (10.0 / 2.0).dp
          )
          .background(backgroundColor, RoundedCornerShape(8.dp)),
      contentAlignment = Alignment.Center
    ) {
      BaseButtonText(
        modifier =
          Modifier.padding(
            horizontal = dimensionResource(R.dimen.tooltip_padding_horizontal),
            vertical = dimensionResource(R.dimen.tooltip_padding_vertical)
          ),
        text = text,
        icon = icon,
        iconTint = null,
        style = TetTheme.typography.tooltip,
        size = 24.dp,
        color = textColor
      )
    }
  }
}

@Preview
@Preview(fontScale = 2f)
@Composable
private fun TooltipPreview() {
  TetDesignSystemTheme {
    TetTooltip(
      text = "Tooltip",
      backgroundColor = Color.Black,
      textColor = Color.White
    )
  }
}
