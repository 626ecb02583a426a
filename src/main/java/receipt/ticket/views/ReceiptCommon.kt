/*
 * Lays out one receipt header row with an optional icon, a title and a price. The title uses
 * weight(1f), so it takes whatever width the icon and the price leave over. The price keeps at
 * least 60dp and is end-aligned, so prices in different rows end at the same right edge.
 */
package receipt.ticket.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.calvadex.app.R

@Composable
fun ReceiptTitleWithPrice(
	modifier: Modifier = Modifier,
	receiptTitle: String,
	price: String,
	@DrawableRes iconRes: Int? = null,
) {
	Row(
		modifier = modifier,
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically
	) {

		// The icon and its trailing spacer are drawn only when iconRes is non-null; when it is
		// null, the title starts at the row's left edge.
		iconRes?.apply {
			Icon(
				painter = painterResource(id = iconRes),
				contentDescription = null,
				tint = Color.Unspecified
			)
			Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.num_v2)))
		}

		// The weight gives the title all the remaining width, and wrapContentWidth(Start) keeps
		// its text at the left of that space.
		TetText(
			text = receiptTitle,
			modifier = Modifier
				.wrapContentWidth(align = Alignment.Start)
				.weight(1f),
			style = TetTheme.typography.title,
		)

		// The 60.dp minimum and the End alignment put the price in a right-aligned slot, so
		// "814kr" and "75 kr" end at the same edge.
		TetText(
			text = price,
			modifier = Modifier
				.defaultMinSize(minWidth = 60.dp)
				.wrapContentWidth(align = Alignment.End),
			style = TetTheme.typography.title,
		)
	}
}
