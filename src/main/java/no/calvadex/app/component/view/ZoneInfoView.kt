/*
 * Shows a coloured banner with a message and icon for a map zone type, and hides the banner when
 * there is nothing to show. The init block inflates the layout and collects the three required
 * child views into a binding. Assigning zoneType then restyles those views in a single pass. The
 * binding is assigned before the property initializer runs, so the setter can always reach it.
 */
package no.calvadex.app.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ViewFinder
import databinding.PurchaseToolbarBinding
import no.calvadex.reise.R
import ui.setBackgroundColorRes
import ui.setTintRes

class ZoneInfoView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    /**
     * lateinit, but the init block above assigns it before any code outside the constructor can
     * assign zoneType.
     */
    private lateinit var binding: PurchaseToolbarBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_zone_info, this)

        // Every child view is required; the first one missing is reported by its resource name
        binding = run {
            // missingId is set before each lookup, so the exception names the first view that is
            // absent.
            var missingId = R.id.container_layout
            val containerLayout = ViewFinder.findChildViewById(this, R.id.container_layout) as ConstraintLayout?
            if (containerLayout != null) {
                missingId = R.id.icon_image_view
                val iconImageView = ViewFinder.findChildViewById(this, R.id.icon_image_view) as AppCompatImageView?
                if (iconImageView != null) {
                    missingId = R.id.message_text_view
                    val messageTextView = ViewFinder.findChildViewById(this, R.id.message_text_view) as TextView?
                    if (messageTextView != null) {
                        return@run PurchaseToolbarBinding(this, containerLayout, iconImageView, messageTextView)
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * The initial NothingToShow is stored directly without running the setter, so the banner keeps
     * its inflated visibility until zoneType is first assigned.
     */
    var zoneType: ZoneType = ZoneType.NothingToShow
        set(value) {
            field = value
            with(binding) {
                // The tint is reapplied on every assignment and is the same for all zone types.
                iconImageView.setTintRes(
                    R.color.primary_deep_blue_700,
                )
                // Made visible first so that each shown type needs no visibility line of its own,
                // and NothingToShow overrides it below.
                root.visibility = View.VISIBLE
                when (value) {
                    ZoneType.NoParking -> {
                        messageTextView.text = context.getString(R.string.escooters_message_alt_no_parking)
                        // NoParking and NoOperationArea share this background and differ only in
                        // message and icon.
                        containerLayout.setBackgroundColorRes(R.color.transportation_bus_city_light)
                        iconImageView.setImageResource(R.drawable.ic_face_sad_20)
                    }
                    ZoneType.SpeedReduction -> {
                        messageTextView.text = context.getString(R.string.escooters_message_alt_speed_reduction)
                        containerLayout.setBackgroundColorRes(R.color.secondary_cream)
                        iconImageView.setImageResource(R.drawable.ic_face_neutral_20)
                    }
                    ZoneType.NoOperationArea -> {
                        messageTextView.text = context.getString(R.string.escooters_message_alt_no_operation_area)
                        containerLayout.setBackgroundColorRes(R.color.transportation_bus_city_light)
                        iconImageView.setImageResource(R.drawable.ic_exclamation_triangle_20)
                    }
                    ZoneType.NothingToShow -> {
                        // Only visibility changes here, so the message and icon from the previous
                        // zone type stay in the hidden views.
                        root.visibility = View.GONE
                    }
                }
            }
        }

    enum class ZoneType {
        NoParking,
        SpeedReduction,
        NoOperationArea,
        NothingToShow,
    }
}
