/*
 * Card view that inflates the favourite place stop layout into itself and keeps its binding, with
 * a companion helper for showing a transport mode icon.
 */
package no.calvadex.app.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import databinding.FavouritePlaceStopBinding
import extensions.toIconRes
import no.calvadex.reise.R
import transport.TransportMode

class FavouritePlaceStopView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : CardView(context, attributeSet, 0) {

    private val binding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.favourite_place_stop_view, this)
        FavouritePlaceStopBinding.bind(view)
    }

    companion object {

        /**
         * Looks up the mode's icon resource via toIconRes, sets it on the image view, then forces
         * the view visible.
         */
        private fun bindTransportModeIcon(
            imageView: ImageView,
            transportMode: TransportMode
        ) {
            imageView.setImageResource(
                transportMode.toIconRes()
            )
            imageView.visibility = View.VISIBLE
        }
    }

}
