/*
 * Shows one sample Favourite row for "Barnehage" with its drawable.
 */
package no.renbeto.ds.view

import androidx.compose.runtime.Composable
import resources.Resources

@Suppress("ktlint:standard:function-naming")
internal object BarnehageContent {
    @Composable
    fun Content() {
        // Both click handlers are empty and both star content descriptions are empty strings.
        Favourite(
            text = "Barnehage",
            iconRes = Resources.drawable.barnehage,
            onIconClick = {},
            starContentDescription = "",
            onStarClick = {},
            starOffContentDescription = "",
        )
    }
}
