/*
 * Holds a composable lambda that shows a 300 by 300 dp Delivery centered inside a full-width Box.
 */
package no.calvadex.app.component.easteregg

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object DinoGameComposables {

    val dinoGameLambda =
        @Composable {
            // The full-width Box gives Center alignment room to place the fixed-size Delivery in
            // the middle horizontally.
            Box(modifier = Modifier.fillMaxWidth()) {
                Delivery(modifier = Modifier.width(300.dp).height(300.dp).align(Alignment.Center))
            }
        }
}
