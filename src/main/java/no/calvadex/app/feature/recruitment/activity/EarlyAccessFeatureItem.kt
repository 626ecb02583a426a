/*
 * Draws one early-access entry as a full-width clickable card. The card has a leading visual
 * chosen by the item's status, a name and description with an optional new tag, and a trailing
 * action cell. The same status sets the card's background, description colour and border width.
 * Clicks pass straight to the item's onClicked callback.
 */
package no.calvadex.app.feature.recruitment.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.cells.CellAction
import no.renbeto.ds.view.tag.TetNewTag
import no.renbeto.ds.view.text.TetText

@Composable
fun EarlyAccessFeatureItem(feature: EarlyAccessItemData) {
  // The empty status is shown with the accent colours and without a border
  val isEmpty = feature.earlyAccessItemStatus is EarlyAccessItemStatus.Empty
  val backgroundColor = if (isEmpty) {
    TetTheme.colors.semantic.surfaceAccent
  } else {
    TetTheme.colors.semantic.surfaceDefault
  }
  val descriptionColor = if (isEmpty) {
    TetTheme.colors.semantic.textOnAccent
  } else {
    TetTheme.colors.semantic.textSecondary
  }
  // Every non-empty status gets the shared card border width from the dimension resources.
  val borderWidth = if (isEmpty) {
    0.dp
  } else {
    dimensionResource(R.dimen.card_border_width)
  }
  TetCard(
    modifier = Modifier.fillMaxWidth(),
    containerColor = backgroundColor,
    borderWidth = borderWidth,
    contentPadding = PaddingValues(0.dp),
    onClick = { feature.onClicked() },
  ) {
    Row(
      modifier = Modifier.padding(
        PaddingValues(
          horizontal = dimensionResource(R.dimen.spacing_medium),
          vertical = dimensionResource(R.dimen.spacing_small),
        )
      ),
      horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_medium)),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Each status gives a different leading element. Image uses its own drawable and size, Empty
      // shows a fixed 40dp early-access icon, and Progress draws the recruitment indicator from
      // spots and spotsRemaining.
      when (val status = feature.earlyAccessItemStatus) {
        is EarlyAccessItemStatus.Image -> {
          Image(
            painter = painterResource(status.image),
            contentDescription = null,
            modifier = Modifier.size(status.size),
          )
        }
        is EarlyAccessItemStatus.Empty -> {
          Image(
            painter = painterResource(R.drawable.ic_early_access),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
          )
        }
        is EarlyAccessItemStatus.Progress -> {
          UserRecruitmentProgressIndicator(status.spots, status.spotsRemaining)
        }
      }
      // Weight 1f gives this inner row all the width left over once the leading visual and the
      // trailing action are measured.
      Row(
        modifier = Modifier.weight(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // With fill = false the text column takes only the width it needs, up to the space left.
        // This keeps the new tag directly after the text and not pushed to the far end.
        Column(modifier = Modifier.weight(1f, fill = false)) {
          TetText(
            text = feature.name,
            style = TetTheme.typography.tidUi16Bold,
            textAlign = TextAlign.Start,
          )
          TetText(
            text = feature.description,
            style = TetTheme.typography.bodySmall,
            color = descriptionColor,
            textAlign = TextAlign.Start,
          )
        }
        // The spacer is added only together with the tag, so there is no trailing gap when the tag
        // is hidden.
        if (feature.showNewTag) {
          Spacer(Modifier.width(dimensionResource(R.dimen.spacing_medium)))
          TetNewTag()
        }
      }
      CellAction(feature.trailingItemStyle)
    }
  }
}
