/*
 * Shows one sample Favourite row for "Jernbanetorget" with the train drawable.
 */
package no.renbeto.ds.view

import androidx.compose.runtime.Composable
import resources.Resources

@Suppress("ktlint:standard:function-naming")
internal object JernbanetorgetContent {
    @Composable
    fun Content() {
        // Both click handlers are empty and both star content descriptions are empty strings.
        Favourite(
            text = "Jernbanetorget",
            iconRes = Resources.drawable.train,
            onIconClick = {},
            starContentDescription = "",
            onStarClick = {},
            starOffContentDescription = "",
        )
    }
}
