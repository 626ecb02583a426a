/*
 * Card showing one nearby stop, driven by a Loadable item. Loading shows skeleton placeholders
 * animated by three SkeletonLoaders. A loaded item stops them and fills in the name and the
 * distance and bike-count subtitle, then places up to four transport mode icons in a two-by-two
 * grid. Null hides the card. The last loaded stop is kept so the listener from
 * setOnClickListenerWithStops can pass its place.
 */
package no.calvadex.app.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.cardview.widget.CardView
import android.view.View
import databinding.NearbyStopBinding
import extensions.toIconRes
import format.formatDistance
import loading.Loadable
import localization.quantityString
import nearby.NearbyStopItem
import nearby.TransportModeComparator
import no.calvadex.reise.R
import places.Place
import skeleton.SkeletonLoader
import text.toDisplayName
import transport.TransportMode

class NearbyStopView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : CardView(context, attributeSet, 0) {

    private val binding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.view_nearby_stops, this)
        NearbyStopBinding.bind(view)
    }


    /**
     * Last loaded stop, read at click time; null and Loading states leave it set.
     */
    private var nearbyStop: NearbyStopItem? = null
        set(value) {
            field = value
        }

    private var nameLoader: SkeletonLoader? = null
        set(value) {
            field = value
        }

    private var distanceLoader: SkeletonLoader? = null
        set(value) {
            field = value
        }

    private var transportModeLoader: SkeletonLoader? = null
        set(value) {
            field = value
        }

    /**
     * Stops each skeleton animation and drops the loaders, so the next Loading state creates fresh
     * ones.
     */
    fun cancelLoaders() {
        nameLoader?.stop()
        distanceLoader?.stop()
        transportModeLoader?.stop()
        nameLoader = null
        distanceLoader = null
        transportModeLoader = null
    }

    fun setLoadableNearbyStopItem(item: Loadable<NearbyStopItem>?) {

        if (item == Loadable.Loading) {

            visibility = View.VISIBLE

            with(binding) {

                nearbyStopLoadedGroup.visibility = GONE
                nearbyStopSkeletonsGroup.visibility = View.VISIBLE

                // Repeated Loading updates reuse the running loaders instead of stacking new ones.
                if (nameLoader == null && distanceLoader == null && transportModeLoader == null) {
                    nameLoader = SkeletonLoader(context)
                        .apply { start(nearbyStopNameSkeleton) }
                    distanceLoader = SkeletonLoader(context)
                        .apply { start(nearbyStopDistanceSkeleton) }
                    transportModeLoader = SkeletonLoader(context)
                        .apply { start(nearbyStopTransportModeSkeleton) }
                }
            }

        } else {

            // Any other Loadable state leaves the view unchanged.
            when (item) {
                null -> {
                    visibility = View.GONE
                    // Stopping the loaders also clears them, and the last loaded stop stays set
                    // for clicks.
                    cancelLoaders()
                }
                is Loadable.Loaded -> {

                    val stop = item.value as NearbyStopItem

                    cancelLoaders()
                    nearbyStop = stop
                    visibility = View.VISIBLE

                    with(binding) {

                        nearbyStopLoadedGroup.visibility = View.VISIBLE
                        nearbyStopSkeletonsGroup.visibility = GONE
                        nearbyStopNameText.text =
                            stop.place.details().name.toDisplayName()

                        val distanceMeters: Float? = stop.distance

                        // Distances over 1000 m pass true to formatDistance, e.g. 1500f does and
                        // 800f does not; a null distance leaves the string empty.
                        val distanceString: String =
                            if (distanceMeters == null) "" else distanceMeters.formatDistance(
                                context,
                                distanceMeters > 1000
                            )

                        val pelbeTecString: String?

                        if (stop.place is Place.PelbeTec) {
                            val pelbeTecStop = stop.place as Place.PelbeTec
                            // For PelbeTec places the available bike count goes on a new line; the
                            // count both picks the plural form and fills in the number.
                            pelbeTecString =
                                "\n" + context.quantityString(
                                    R.plurals.city_bikes_available,
                                    pelbeTecStop.availableBikes, pelbeTecStop.availableBikes
                                )
                        } else {
                            pelbeTecString = ""
                        }

                        // The parts are joined with a space even when one is empty, so trimming
                        // decides visibility; with no distance and no bikes the subtitle is blank
                        // and gets hidden.
                        val subtitleString = "$distanceString $pelbeTecString"

                        nearbyStopSubtitleText.text = subtitleString
                        nearbyStopSubtitleText.visibility =
                            if (subtitleString.trim().isEmpty()) View.GONE else View.VISIBLE

                        // Sorting with TransportModeComparator fixes which mode lands in which
                        // grid slot.
                        val transportModes: List<TransportMode> =
                            stop.place.transportModes()
                                .sortedWith(TransportModeComparator())

                        // DEFAULT VALUES on transport mode picture
                        binding.transportModeTopLeftIcon.setImageIcon(null)
                        // All four slots are reset first so that icons from a previously bound
                        // stop do not linger.
                        binding.transportModeTopLeftIcon.visibility = View.GONE

                        binding.transportModeBottomLeftIcon.setImageIcon(null)
                        binding.transportModeBottomLeftIcon.visibility = GONE

                        binding.transportModeTopRightIcon.setImageIcon(null)
                        binding.transportModeTopRightIcon.visibility = GONE

                        binding.transportModeBottomRightIcon.setImageIcon(null)
                        binding.transportModeBottomRightIcon.visibility =
                            GONE

                        // Slots by count: one mode goes top-left; two go top-left and top-right;
                        // three go top-left, bottom-left and bottom-right; four fill every slot.
                        // Modes past the fourth are ignored.
                        for ((index, mode) in transportModes.withIndex()) {
                            when (index) {
                                0 -> {
                                    bindTransportModeIcon(binding.transportModeTopLeftIcon, mode)
                                }
                                1 -> {
                                    var targetView = binding.transportModeTopRightIcon
                                    if (transportModes.size == 3) targetView =
                                        binding.transportModeBottomLeftIcon
                                    bindTransportModeIcon(targetView, mode)
                                }
                                2 -> {
                                    var targetView = binding.transportModeBottomLeftIcon
                                    if (transportModes.size == 3) targetView =
                                        binding.transportModeBottomRightIcon
                                    bindTransportModeIcon(targetView, mode)
                                }
                                3 -> {
                                    bindTransportModeIcon(binding.transportModeBottomRightIcon, mode)
                                }
                            }
                        }
                    }
                }
            }

        }

    }

    fun setOnClickListenerWithStops(onClick: ((Place) -> Unit)) {
        // Replaces any earlier listener; clicks before the first loaded stop do nothing.
        this.setOnClickListener {
            nearbyStop?.let {
                onClick.invoke(it.place)
            }
        }
    }

    companion object {
        private const val defaultValue = 0

        /**
         * Sets the mode's icon resource on the given slot and makes that slot visible again after
         * the reset above.
         */
        private fun bindTransportModeIcon(
            imageView: ImageView,
            transportMode: TransportMode,
        ) {
            imageView.setImageResource(
                transportMode.toIconRes(),
            )

            imageView.visibility = View.VISIBLE
        }
    }

}
