/*
 * Draws a drawable as a fixed 24.dp image with no content description.
 */
package no.renbeto.ds.view.trip

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A trip's icon, as drawn. */
@Composable
fun TripIcon(@DrawableRes iconRes: Int) {
    // Image applies no tint, so the drawable keeps its own colours.
    Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
}
