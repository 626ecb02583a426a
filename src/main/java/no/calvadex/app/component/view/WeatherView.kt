/*
 * Builds a weather card whose views are all required, and tints its background and loading
 * placeholders by time of day. The init block inflates the layout and collects the child views
 * into one binding, failing at once if any view is absent. colorForHour and isNight pick the
 * colours, and showLoading uses them to swap between skeleton placeholders and the real content.
 * The binding must exist before showLoading runs, which the init block guarantees. The hour
 * argument and the current clock time are separate inputs, and night by the clock overrides any
 * hour.
 */
package no.calvadex.app.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import bindings.ViewFinder
import databinding.NameFragmentBinding
import groups.forEachReferencedView
import groups.hide
import groups.show
import no.calvadex.reise.R
import time.TimeOfDay
import ui.setBackgroundColorRes

class WeatherView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    /**
     * Night runs from after 18:00 to before 06:00 and so wraps past midnight, which is why isNight
     * joins the two bounds with OR rather than AND.
     */
    private val nightStart: TimeOfDay = TimeOfDay.of(18, 0)
    private val dayStart: TimeOfDay = TimeOfDay.of(6, 0)

    /**
     * Assigned once in init, and every view access in showLoading reads it.
     */
    private var binding: NameFragmentBinding

    init {
        // Passing this as the root attaches the inflated children to this FrameLayout, which is
        // what the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.view_weather, this)

        // Every child view is required; the first one missing is reported by its resource name
        binding = run {
            // Before each lookup, missingId is set to the id being looked up, so when a lookup
            // returns null and control drops out of the nested ifs, missingId names that view; for
            // example, if weather_pill_skeleton is absent, every earlier view is found and the
            // error reports weather_pill_skeleton.
            var missingId = R.id.weather_container
            // A cast to a nullable type lets a missing view through as null, but a view of the
            // wrong class still throws ClassCastException here.
            val weatherContainer = ViewFinder.findChildViewById(this, R.id.weather_container) as ConstraintLayout?
            if (weatherContainer != null) {
                missingId = R.id.weather_content_group
                val weatherContentGroup = ViewFinder.findChildViewById(this, R.id.weather_content_group) as Group?
                if (weatherContentGroup != null) {
                    missingId = R.id.weather_description_text
                    val weatherDescriptionText =
                        ViewFinder.findChildViewById(this, R.id.weather_description_text) as TextView?
                    if (weatherDescriptionText != null) {
                        missingId = R.id.weather_pill_image_view
                        val weatherPillImageView =
                            ViewFinder.findChildViewById(this, R.id.weather_pill_image_view) as ImageView?
                        if (weatherPillImageView != null) {
                            missingId = R.id.weather_pill_linear_layout
                            val weatherPillLinearLayout =
                                ViewFinder.findChildViewById(this, R.id.weather_pill_linear_layout) as LinearLayout?
                            if (weatherPillLinearLayout != null) {
                                missingId = R.id.weather_pill_skeleton
                                val weatherPillSkeleton =
                                    ViewFinder.findChildViewById(this, R.id.weather_pill_skeleton) as View?
                                if (weatherPillSkeleton != null) {
                                    missingId = R.id.weather_pill_text_view
                                    val weatherPillTextView =
                                        ViewFinder.findChildViewById(this, R.id.weather_pill_text_view) as TextView?
                                    if (weatherPillTextView != null) {
                                        missingId = R.id.weather_skeleton_group
                                        val weatherSkeletonGroup =
                                            ViewFinder.findChildViewById(this, R.id.weather_skeleton_group) as Group?
                                        if (weatherSkeletonGroup != null) {
                                            missingId = R.id.weather_text_skeleton_one
                                            val weatherTextSkeletonOne =
                                                ViewFinder.findChildViewById(this, R.id.weather_text_skeleton_one) as View?
                                            if (weatherTextSkeletonOne != null) {
                                                return@run NameFragmentBinding(
                                                    this,
                                                    weatherContainer,
                                                    weatherContentGroup,
                                                    weatherDescriptionText,
                                                    weatherPillImageView,
                                                    weatherPillLinearLayout,
                                                    weatherPillSkeleton,
                                                    weatherPillTextView,
                                                    weatherSkeletonGroup,
                                                    weatherTextSkeletonOne,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, because a complete set of views returns
            // out of run through the binding constructor.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * The night check uses the time and comes first, so it overrides the hour; otherwise the first
     * matching hour range wins. For example, hour 14 at 10:00 gives secondary_cream, hour 8 at
     * 21:00 gives primary_deep_blue_300, and hour -1 in daytime falls to secondary_cold.
     */
    fun colorForHour(
        hour: Int,
        time: TimeOfDay,
    ) = when {
        isNight(time) -> R.color.primary_deep_blue_300
        hour in 0..5 -> R.color.secondary_aqua
        hour in 6..12 -> R.color.primary_earth
        hour in 13..16 -> R.color.secondary_cream
        hour in 17..25 -> R.color.secondary_lemon
        hour > 25 -> R.color.secondary_butter
        else -> R.color.secondary_cold // Default color if hour is outside defined ranges
    }

    /**
     * For example, 20:30 is after 18:00 and 03:00 is before 06:00, so both count as night, while
     * 12:00 matches neither bound.
     */
    fun isNight(time: TimeOfDay): Boolean = time.isAfter(nightStart) || time.isBefore(dayStart)

    fun showLoading(
        loading: Boolean,
        hour: Int,
    ) {
        // The clock is read once so that the skeleton tint and the container colour are judged
        // against the same moment.
        val currentTime = TimeOfDay.now()
        with(binding){
            if (loading) {
                // Each placeholder referenced by the skeleton group gets a colour from its own
                // hour table, which differs from colorForHour's. For example, hour 8 in daytime
                // gives skeletons secondary_dark_earth on a primary_earth container, and any hour
                // at night gives primary_deep_blue_200 on primary_deep_blue_300.
                weatherSkeletonGroup.forEachReferencedView { view ->
                    view.setBackgroundColorRes(when {
                        isNight(currentTime) -> R.color.primary_deep_blue_200
                        hour in 0..5 -> R.color.secondary_cold
                        hour in 6..12 -> R.color.secondary_dark_earth
                        hour in 13..16 -> R.color.secondary_lemon
                        hour in 17..25 -> R.color.secondary_butter
                        hour <= 25 -> R.color.secondary_aqua
                        else -> R.color.secondary_lemon
                    })
                }
                // The container is recoloured only while loading, so the background keeps its
                // loading colour after loading ends.
                weatherContainer.setBackgroundColorRes(colorForHour(hour, currentTime))
                weatherSkeletonGroup.show()
            } else {
                weatherSkeletonGroup.hide()
            }
            // INVISIBLE keeps the content's layout space while the skeletons cover it, so the card
            // does not change size when loading ends and the content becomes VISIBLE.
            weatherContentGroup.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }

    }
}
