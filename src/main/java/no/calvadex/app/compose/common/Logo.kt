/*
 * Draws the pta_logo drawable at a fixed height of 37 dp and a width taken from a dimension
 * resource.
 */
package no.calvadex.app.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R

@Composable
fun PtaLogo(modifier: Modifier) {
    // The content description is null, so accessibility services treat the logo as decorative, and
    // the size modifiers are chained after the caller's modifier.
    Image(
        painter = painterResource(R.drawable.pta_logo),
        contentDescription = null,
        modifier = modifier
            .height(37.dp)
            .width(dimensionResource(R.dimen.pta_logo_width)),
    )
}
