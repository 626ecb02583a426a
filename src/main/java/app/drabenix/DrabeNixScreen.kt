/*
 * Shows a scrollable info screen with an illustration, three text blocks in primary, secondary and
 * subtle colors, and a tappable link row. The public screen wraps the private content in a top app
 * bar that is given the nav controller, and passes the click callback and modifier through to the
 * content. The preview renders only the content inside the theme, with no bar and no nav
 * controller needed.
 */
package app.drabenix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

@Composable
private fun DrabeNixContent(
    onMoreInfoClicked: () -> Unit, modifier: Modifier = Modifier
) {
    // One spacing value sets both the outer padding and the gap between children, so changing it
    // changes both.
    val space = dimensionResource(R.dimen.spacing)

    // Scroll comes before padding in the chain, so the padding sits inside the scrolled area and
    // scrolls with the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = space, vertical = space),
        verticalArrangement = Arrangement.spacedBy(space),
    ) {
        // A null contentDescription marks the illustration as decorative for accessibility
        // services.
        Image(
            painterResource(R.drawable.illustration),
            contentDescription = null
        )

        TetText(
            stringResource(R.string.ticketInfoTitle),
            color = TetTheme.colors.text.primary
        )

        TetText(
            stringResource(R.string.ticketInfoSubtitle),
            color = TetTheme.colors.text.secondary
        )

        TetText(
            stringResource(R.string.ticketInfoBody),
            color = TetTheme.colors.text.subtle
        )

        // Tapping the row only invokes the caller's callback; no navigation happens here.
        Cell(
            text = stringResource(R.string.moreInfo),
            onClick = onMoreInfoClicked,
            trailing = ItemStyle.Trailing.Link,
        )

    }
}

@Composable
fun DrabeNixScreen(
    onMoreInfoClicked: () -> Unit,
    navHostController: NavHostController,
    modifier: Modifier = Modifier
) {
    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(R.string.drabeNixScreenTitle),
    ) {
        // The caller's modifier is applied to the inner column, not to the app bar.
        DrabeNixContent(
            onMoreInfoClicked = onMoreInfoClicked, modifier = modifier
        )
    }
}

@Preview
@Composable
private fun DrabeNixScreenPreview() {
    TetTheme {
        DrabeNixContent(onMoreInfoClicked = {})
    }
}
