/*
 * Holds one composable lambda, created once with the object, that renders MyPositionButton with a
 * click that does nothing.
 */
package no.calvadex.app.feature.search.results.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object MyPositionButtonSingletons {
    val myPositionButtonLambda =
        @Composable {
            val myPositionButtonClick = {}

            MyPositionButton(
                onClick = myPositionButtonClick,
                modifier = Modifier,
            )
        }
}
