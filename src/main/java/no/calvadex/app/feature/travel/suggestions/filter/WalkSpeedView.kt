/*
 * A walking-speed picker made of a slider, a formatted speed label, a marker shown when the value
 * leaves a default band, and spoken descriptions. The init block inflates the layout and binds
 * each child view, throwing NullPointerException with the resource name if one is missing.
 * setUpSliderValue then sets the starting speed and slider value and attaches the listeners, but
 * only on its first call. Each slider change writes speed, whose setter refreshes the label, the
 * marker and the label's content description.
 */
package no.calvadex.app.feature.travel.suggestions.filter

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.slider.Slider
import f.DimensionUtils
import nn.WalkSpeedCallback
import nn.WalkSpeedSliderTouchListener
import no.calvadex.reise.R
import t.SliderLabelFormatter
import vh.WalkSpeedViewBinding
import wg.ResourceUtils
import z1.SpeedFormatter

class WalkSpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    var callback: WalkSpeedCallback? = null
    /**
     * null means the slider has not been set up yet. setUpSliderValue uses this as a one-time
     * guard.
     */
    private var speed: Float? = null
        set(value) {
            field = value
            val newSpeed = value

            binding.preferencesChosenSpeedLabelTextView.text =
                if (newSpeed != null) SpeedFormatter.formatSpeed(newSpeed, context) else null
            // Example: 4.5 lies inside 4.3..5.0, so the marker is hidden; 5.2 shows it. A null
            // speed also hides it.
            binding.sliderMarkerView.visibility =
                if (newSpeed == null || newSpeed in DEFAULT_VALUE..DEFAULT_VALUE_END) View.GONE else View.VISIBLE

            // The label text is set again here along with the accessibility description, which
            // uses the rounded value.
            if (newSpeed != null) {
                val speedText = SpeedFormatter.formatSpeed(newSpeed, context)
                binding.preferencesChosenSpeedLabelTextView.run {
                    text = speedText
                    // Passing false puts the accessibility label in front of the value.
                    contentDescription = formatSpeedDescription(SpeedFormatter.roundSpeed(newSpeed), false)
                }
            }
        }

    /**
     * The speed initializer does not run the setter, so the setter never reads this before init
     * assigns it.
     */
    private val binding: WalkSpeedViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_walk_speed, this)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val chosenSpeedLabel =
            DimensionUtils.findChildViewById(this, R.id.preferences_chosen_speed_label_text_view) as TextView?
                ?: missingView(R.id.preferences_chosen_speed_label_text_view)
        val horizontalGuideline =
            DimensionUtils.findChildViewById(this, R.id.preferences_horizontal_guideline) as Guideline?
                ?: missingView(R.id.preferences_horizontal_guideline)
        val speedChoosingLayout =
            DimensionUtils.findChildViewById(this, R.id.preferences_speed_choosing_constraint_layout) as ConstraintLayout?
                ?: missingView(R.id.preferences_speed_choosing_constraint_layout)
        val fastIllustration =
            DimensionUtils.findChildViewById(this, R.id.preferences_speed_fast_illustration_image_view) as ImageView?
                ?: missingView(R.id.preferences_speed_fast_illustration_image_view)
        val speedLabel =
            DimensionUtils.findChildViewById(this, R.id.preferences_speed_label_text_view) as TextView?
                ?: missingView(R.id.preferences_speed_label_text_view)
        val fastLabel =
            DimensionUtils.findChildViewById(this, R.id.preferences_speed_slider_fast_label_text_view) as TextView?
                ?: missingView(R.id.preferences_speed_slider_fast_label_text_view)
        val slowLabel =
            DimensionUtils.findChildViewById(this, R.id.preferences_speed_slider_slow_label_text_view) as TextView?
                ?: missingView(R.id.preferences_speed_slider_slow_label_text_view)
        val slowIllustration =
            DimensionUtils.findChildViewById(this, R.id.preferences_speed_slow_illustration_image_view) as ImageView?
                ?: missingView(R.id.preferences_speed_slow_illustration_image_view)
        val speedSlider =
            DimensionUtils.findChildViewById(this, R.id.preferences_speed_speed_slider) as Slider?
                ?: missingView(R.id.preferences_speed_speed_slider)
        val verticalGuideline =
            DimensionUtils.findChildViewById(this, R.id.preferences_vertical_guideline) as Guideline?
                ?: missingView(R.id.preferences_vertical_guideline)
        val sliderMarker =
            DimensionUtils.findChildViewById(this, R.id.slider_marker_view) as ImageView?
                ?: missingView(R.id.slider_marker_view)

        val viewBinding = WalkSpeedViewBinding(
            this,
            chosenSpeedLabel,
            horizontalGuideline,
            speedChoosingLayout,
            fastIllustration,
            speedLabel,
            fastLabel,
            slowLabel,
            slowIllustration,
            speedSlider,
            verticalGuideline,
            sliderMarker,
        )
        binding = viewBinding
    }

    fun setUpSliderValue(speedValue: Float) {
        // Once speed is set, later calls do nothing, so they neither move the slider nor add
        // duplicate listeners.
        if (speed == null) {
            speed = speedValue
            with(binding.preferencesSpeedSpeedSlider) {
                // speed was assigned just above, so the FAST_PRESET fallback is not reached on
                // this path.
                value = speed ?: FAST_PRESET
                addOnSliderTouchListener(WalkSpeedSliderTouchListener(this@WalkSpeedView))
                addOnChangeListener { _, changedValue, _ ->
                    if (changedValue == 4.7000003f) {
                        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    }

                    binding.sliderMarkerView.visibility =
                        if (changedValue in DEFAULT_VALUE..DEFAULT_VALUE_END) View.GONE else View.VISIBLE

                    speed = changedValue
                    // The announcement uses the rounded value, as does the label description set by
                    // the setter.
                    val roundedSpeed = SpeedFormatter.roundSpeed(changedValue)
                    val speedDescription = formatSpeedDescription(roundedSpeed, true)
                    // A spoken announcement is made on every change, including while dragging.
                    announceForAccessibility(speedDescription)
                }

                setLabelFormatter(SliderLabelFormatter(this))
            }
        }
    }

    /**
     * Builds "<prefix> <value> <unit>" with the decimal point replaced by a comma. Example: 4.7
     * with sliderText true gives " 4,7 " followed by the unit text. The leading space remains
     * because the prefix is empty.
     */
    fun formatSpeedDescription(
        speedValue: Float,
        sliderText: Boolean,
    ): String {
        val finalText =
            if (sliderText) {
                ""
            } else {
                ResourceUtils.getString(context, R.string.profile_preferences_speed_accessibility_label)
            }

        return buildString {
            append(finalText)
            append(" ")
            append(speedValue.toString().replace(".", ","))
            append(" ")
            append(ResourceUtils.getString(context, R.string.profile_preferences_speed_unit))
        }
    }

    companion object {
        /**
         * DEFAULT_VALUE..DEFAULT_VALUE_END is an inclusive range, and the marker stays hidden for
         * any value inside it.
         */
        const val DEFAULT_VALUE = 4.3f
        const val DEFAULT_VALUE_END = 5.0f
        /**
         * Slider value used if speed is null when the slider is set up.
         */
        const val FAST_PRESET = 4.7f
    }
}
