/*
 * Builds round transport-mode badge drawables for light or dark themes. createStrokeBackground
 * draws an oval whose outline uses the mode color and whose fill uses the mode text color. The two
 * layered builders stack a tinted background drawable under the mode's icon in a LayerDrawable and
 * center the icon at a fixed fraction of the background width. Every color passes through
 * toPixels, which prefers an optional override. Both layered builders return null when either
 * drawable cannot be loaded.
 */
package app.transport.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getModeIconRes
import no.calvadex.app.common.extensions.toColorInt
import travel.model.ThemeColor
import travel.model.TransportModeDetails

object TransportModeDrawables {
    fun createStrokeBackground(
        resourceProvider: ResourceProvider,
        isDark: Boolean,
        transportModeDetails: TransportModeDetails,
    ): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            val borderColor = resourceProvider.getColorAttr(AppResources.dimen.mode_circle_stroke_width)
            // setStroke takes the width first, so the value read for mode_circle_stroke_width sets
            // the outline width and the mode color sets the outline color; no override is passed
            // here.
            setStroke(borderColor, toPixels(isDark, transportModeDetails.color, null))
            setColor(toPixels(isDark, transportModeDetails.textColor, null))
            // Width and height both come from mode_circle_size, so the oval is a circle.
            setSize(
                resourceProvider.getColorAttr(AppResources.dimen.mode_circle_size),
                resourceProvider.getColorAttr(AppResources.dimen.mode_circle_size),
            )
        }
    }

    fun createLayeredDrawable(
        resourceProvider: ResourceProvider,
        isDark: Boolean,
        transportModeDetails: TransportModeDetails,
        platformBorderColor: ThemeColor? = null,
        platformBackgroundColor: ThemeColor? = null,
    ): Drawable? {
        // If either drawable lookup returns null, the method returns null, so callers must handle
        // a missing badge.
        val bgDrawable =
            resourceProvider.getDrawable(AppResources.drawable.ic_mode_background)
                ?: return null
        val mtType =
            resourceProvider.getDrawable(transportModeDetails.transportMode.getModeIconRes())
                ?: return null

        // The border override recolors the background layer and the background override recolors
        // the icon; each falls back to the mode's color or text color.
        val bgColor =
            toPixels(isDark, transportModeDetails.color, platformBorderColor)
        val fgColor =
            toPixels(isDark, transportModeDetails.textColor, platformBackgroundColor)

        val bg = DrawableCompat.wrap(bgDrawable)
        DrawableCompat.setTint(bg, bgColor)
        val fg = DrawableCompat.wrap(mtType)
        DrawableCompat.setTint(fg, fgColor)

        val layeredDrawable = LayerDrawable(arrayOf(bg, fg))

        // The background layer takes its width from getInteger(56) and its height from
        // getInteger(64); the icon size and insets are derived from the width only.
        val layerSize = resourceProvider.getInteger(56)
        layeredDrawable.setLayerSize(
            0,
            layerSize,
            resourceProvider.getInteger(64),
        )
        // The icon is half the background width: a layerSize of 40 gives 20, and the inset below
        // is (40 - 20) / 2 = 10 on each side, which centers it.
        val foregroundSize = (layerSize * 0.5f).toInt()

        layeredDrawable.setLayerSize(1, foregroundSize, foregroundSize)
        // Integer division drops an odd remainder, so the icon can sit one pixel off center.
        val padding = (layerSize - foregroundSize) / 2
        layeredDrawable.setLayerInset(1, padding, padding, padding, padding)
        return layeredDrawable
    }

    fun createScaledDrawable(
        resourceProvider: ResourceProvider,
        isDark: Boolean,
        transportModeDetails: TransportModeDetails,
        platformBorderColor: ThemeColor? = null,
        platformBackgroundColor: ThemeColor? = null,
    ): Drawable? {
        val bgDrawable =
            resourceProvider.getDrawable(AppResources.drawable.ic_mode_background_scaled)
                ?: return null
        val mtType =
            resourceProvider.getDrawable(transportModeDetails.transportMode.getModeIconRes())
                ?: return null

        val bgColor =
            toPixels(isDark, transportModeDetails.color, platformBorderColor)
        val fgColor =
            toPixels(isDark, transportModeDetails.textColor, platformBackgroundColor)

        val bg = DrawableCompat.wrap(bgDrawable)
        DrawableCompat.setTint(bg, bgColor)
        val fg = DrawableCompat.wrap(mtType)
        DrawableCompat.setTint(fg, fgColor)

        val layeredDrawable = LayerDrawable(arrayOf(bg, fg))

        // Both background dimensions come from mode_icon_size, so this background is square.
        val layerSize = resourceProvider.getColorAttr(AppResources.dimen.mode_icon_size)
        layeredDrawable.setLayerSize(
            0,
            layerSize,
            resourceProvider.getColorAttr(AppResources.dimen.mode_icon_size),
        )
        // Here the icon takes 70 percent: a layerSize of 40 truncates to 28, giving an inset of
        // (40 - 28) / 2 = 6.
        val foregroundSize = (layerSize * 0.7f).toInt()

        layeredDrawable.setLayerSize(1, foregroundSize, foregroundSize)
        val padding = (layerSize - foregroundSize) / 2
        layeredDrawable.setLayerInset(1, padding, padding, padding, padding)
        return layeredDrawable
    }

    /**
     * A non-null override wins over the default, and toColorInt then resolves that color using
     * isDark.
     */
    @ColorInt
    private fun toPixels(
        isDark: Boolean,
        defaultColor: ThemeColor,
        colorOverride: ThemeColor?,
    ): Int = (colorOverride ?: defaultColor).toColorInt(isDark)
}
