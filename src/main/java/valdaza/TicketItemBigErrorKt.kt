/*
 * Draws the large error card for a ticket item: an 82 dp error image beside a title and message
 * stacked in a column, with padding and spacing read from dimension resources. The caller's
 * modifier is applied before the padding and fillMaxSize, so outer modifiers wrap the padded area.
 * A private preview renders it with the default Modifier inside DsPreviewTheme.
 */
package valdaza

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import no.calvadex.app.R
import no.renbeto.ds.themes.DsPreviewTheme
import no.renbeto.ds.themes.DsTheme
import no.renbeto.ds.view.text.DsText

@Composable
fun ticketItemBigError(
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier
      .padding(dimensionResource(R.dimen.ticket_item_padding))
      .fillMaxSize(),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Image(
      painter = painterResource(R.drawable.ticket_item_error),
      contentDescription = null,
      modifier = Modifier.size(82.dp),
    )
    Spacer(
      modifier = Modifier.width(
        dimensionResource(R.dimen.ticket_item_image_spacing),
      ),
    )
    Column(
      modifier = Modifier.fillMaxWidth(),
    ) {
      DsText(
        text = stringResource(R.string.ticket_item_error_title),
        color = DsTheme.colors.primary,
      )
      Spacer(
        modifier = Modifier.height(
          dimensionResource(R.dimen.ticket_item_text_spacing),
        ),
      )
      DsText(
        text = stringResource(R.string.ticket_item_error_message),
        color = DsTheme.colors.secondary,
      )
    }
  }
}

@Preview
@Composable
private fun TicketItemBigErrorPreview() {
  DsPreviewTheme {
    ticketItemBigError()
  }
}
