/*
 * Resolves themed colours for legs and transport modes, builds Mapbox expressions that colour map
 * features, and turns a list of mode details into one name string. getTransportModeColor picks an
 * explicit colour over the mode's own colour and can make it translucent. buildColorExpression
 * reads the TransportModeColor feature property when the map renders. joinModeNames sorts before
 * joining, so the same set of modes gives the same string in any input order. The favourite-stop
 * code relies on this, because it builds image ids from that string.
 */
package no.calvadex.app.feature.map.item

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import app.animation.AlphaConverter
import com.mapbox.maps.extension.style.expressions.generated.Expression
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.toThemedColor
import theme.isDarkMode
import travel.model.ThemeColor
import travel.model.Leg
import travel.model.TransportModeDetails

annotation class MapBoxTransportModeFactory {
    companion object Companion {
        /**
         * Feature property keys. Style expressions read these names, so they must match the keys
         * written into each feature.
         */
        const val TRANSPORT_MODE = "TransportMode"
        const val TRANSPORT_MODE_LIST = "TransportModeList"
        const val TRANSPORT_MODE_COLOR = "TransportModeColor"

        /**
         * compareValues on an enum compares by declaration order, so this sorts by the mode's
         * position in its enum.
         */
        private class TransportModeComparator : Comparator<TransportModeDetails> {
            override fun compare(
                a: TransportModeDetails,
                b: TransportModeDetails,
            ) = compareValues(a.transportMode, b.transportMode)
        }

        @ColorInt
        fun getLegColor(
            context: Context,
            leg: Leg,
        ) = getTransportModeColor(context, leg.transportModeDetails, leg.lineColor)

        @ColorInt
        fun getTransportModeColor(
            context: Context,
            transportModeDetails: TransportModeDetails,
            color: ThemeColor?,
            isAlpha: Boolean = false,
        ): Int {
            // The explicit colour wins when it is non-null. The result is then themed for the
            // current dark-mode state.
            val mappedColor = (color ?: transportModeDetails.color).toThemedColor(context.isDarkMode)
            // With isAlpha, only the alpha channel changes, to the value AlphaConverter gives for
            // 30 percent, and the RGB stays the same. Otherwise the colour keeps the alpha it
            // already had.
            return if (isAlpha) {
                ColorUtils
                    .setAlphaComponent(mappedColor, AlphaConverter.INSTANCE.percentToAlpha(30f))
            } else {
                mappedColor
            }
        }

        // Uses the feature's own colour property and falls back to the given colour resource.
        private fun buildColorExpression(
            resourceProvider: ResourceProvider,
            @ColorRes colorResourceId: Int,
        ): Expression {
            val safeColor =
                Expression.color(resourceProvider.getDimen(colorResourceId))
            // Evaluated per feature at render time, so features in one layer can each have their
            // own colour.
            val nativeColorExpr = Expression.toColor(Expression.get(TRANSPORT_MODE_COLOR))
            return Expression.coalesce(nativeColorExpr, safeColor)
        }

        private fun modeName(transportModeDetails: TransportModeDetails) = transportModeDetails.transportMode.name

        fun getTextColorExpression(resourceProvider: ResourceProvider): Expression =
            buildColorExpression(
                resourceProvider,
                AppResources.color.map_label_text,
            )

        fun getIconColorExpression(resourceProvider: ResourceProvider): Expression =
            buildColorExpression(
                resourceProvider,
                AppResources.color.map_icon,
            )

        /**
         * An empty list gives an empty string. joinToString's default separator gives names like
         * "X, Y".
         */
        fun joinModeNames(mode: List<TransportModeDetails>): String =
            mode.sortedWith(MapBoxTransportModeFactory.Companion.TransportModeComparator()).joinToString {
                MapBoxTransportModeFactory.Companion
                    .modeName(it)
            }
    }
}
