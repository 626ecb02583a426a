/*
 * Renders a tooltip to a Bitmap by inflating the text-and-icon layout, setting the text, padding
 * the icon's bottom by paddingDp converted to pixels, and drawing the root view.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import app.ui.binding.TextIconBinding
import no.calvadex.app.common.extensions.dpToPx
import no.calvadex.app.common.extensions.viewToBitmap

internal object TooltipBitmapFactory {
    fun createTooltipBitmap(
        context: Context,
        tooltipText: String,
        paddingDp: Int,
    ): Bitmap {
        val bind = TextIconBinding.inflate(LayoutInflater.from(context))
        bind.textView.text = tooltipText
        bind.imageView.setPadding(0, 0, 0, context.dpToPx(paddingDp))
        return bind.root.viewToBitmap()
    }
}
