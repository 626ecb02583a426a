/*
 * Models info panel content as one of two variants, an image or a Lottie animation, both sharing a
 * title, a description and an optional bottom composable run in a ColumnScope.
 */
package no.calvadex.app.component.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

sealed class InfoPanelContent {
    data class Image(
        val title: Int,
        val description: Int,
        val descriptionAsBulletList: Boolean,
        val image: Int?,
        val customBottomComposable: @Composable (ColumnScope.() -> Unit)? = null,
    ) : InfoPanelContent()

    /**
     * Unlike Image, the animation field is required rather than nullable, and a background color
     * may be set.
     */
    data class Lottie(
        val title: Int,
        val description: Int,
        val descriptionAsBulletList: Boolean,
        val lottie: Int,
        val backgroundColor: Color? = null,
        val customBottomComposable: @Composable (ColumnScope.() -> Unit)? = null,
    ) : InfoPanelContent()
}
