/*
 * Shows a colored message box with an icon, text and an optional action icon. The constructor
 * reads the MessageView styleable by attribute index, then applies the text, icon, level colors,
 * corner background, single-line mode and action icon visibility. The level drives both the
 * fallback icon and the background, text and icon-tint colors. The public setters store the new
 * value and re-run the matching apply step.
 */
package no.calvadex.app.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import databinding.MessageViewBinding
import extensions.setBackgroundColorRes
import extensions.setImageTintColorRes
import no.calvadex.reise.R

/**
 * A short informational message for displaying errors, information, achievements etc.
 */
class MessageView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet, 0) {

    /**
     * Attribute index 4 maps onto this enum by ordinal, so reordering the entries changes which
     * level a layout value selects.
     */
    enum class MessageLevel { Danger, Warning, FriendlyTip, Success, Info, DangerCritical, WarningCritical, InfoCritical }

    // Which corners of the message get rounded edges.
    private enum class Corners { Top, Bottom, All }

    /**
     * Inflating with this view as root attaches the layout, so the binding is made from this view
     * itself.
     */
    private val binding: MessageViewBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_message, this)
        MessageViewBinding.bind(this)
    }

    private var text: String = ""
    private var level: MessageLevel = MessageLevel.FriendlyTip


    private var singleLine: Boolean = false
    private var messageIcon: Int = 0
    private var actionIcon: Int = 0
    private var corners: Corners = Corners.All

    companion object {
        private const val defaultValue = 0
    }

    init {

        context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.MessageView, defaultValue, defaultValue
        ).apply {
            // Attribute 0 is the action icon; a zero resource id means there is none, and the
            // action image is hidden below.
            actionIcon =
                getResourceId(0, 0).takeIf { it != 0 } ?: 0
            messageIcon =
                getResourceId(3, 0).takeIf { it != 0 } ?: 0
            // A negative default means unset and keeps FriendlyTip; any other value indexes
            // values(), so an out-of-range value throws.
            getInt(4, -1).let { if (it >= 0) level = MessageLevel.values()[it] }
            text = getString(2) ?: ""
            singleLine = getBoolean(1, false)
            getInt(
                5, -1
            ).let { if (it >= 0) corners = Corners.values()[it] }
            // Releases the typed array; it must not be read after this call.
            recycle()
        }

        binding.messageTextView.text = text
        // applyIcon reads the level field rather than a parameter, so it relies on the level
        // already read from attributes above.
        applyIcon(messageIcon)
        applyLevel(level)

        binding.rootView.setBackgroundResource(
            when (corners) {
                Corners.Top -> R.drawable.ripple_button_rounded_top
                Corners.Bottom -> R.drawable.ripple_button_rounded_bottom
                Corners.All -> R.drawable.ripple_button_rounded_normal
            }
        )

        binding.messageTextView.setSingleLine(singleLine)
        // The action image shows only when an action icon was given.
        binding.messageActionImageView.visibility = if (actionIcon == 0) View.GONE else View.VISIBLE

        binding.messageActionImageView.setImageResource(actionIcon)

    }

    private fun applyIcon(icon: Int) {

        // An explicit icon wins; otherwise the level picks a default, e.g. Warning with no icon
        // gives the exclamation circle. setMessageLevel does not re-run this step, so the fallback
        // icon reflects the level at the last applyIcon call.
        val bgId = if (icon != 0) icon else when (level) {
            MessageLevel.Danger, MessageLevel.DangerCritical -> R.drawable.ic_exclamation_triangle_20
            MessageLevel.Warning, MessageLevel.WarningCritical -> R.drawable.ic_exclamation_circle_20
            MessageLevel.FriendlyTip -> R.drawable.ic_face_happy_20
            MessageLevel.Success -> R.drawable.ic_check_circle_20
            MessageLevel.Info -> R.drawable.ic_info_20
            MessageLevel.InfoCritical -> R.drawable.ic_face_sad_20
        }

        binding.messageIconImageView.setImageResource(bgId)

    }

    private fun applyLevel(level: MessageLevel) {

        // The text color also tints the icon; only DangerCritical and InfoCritical use white, and
        // every other level uses deep blue.
        var textColorRes: Int = R.color.primary_deep_blue_700

        val bgColorRes = when (level) {
            MessageLevel.Danger -> {
                textColorRes = R.color.primary_deep_blue_700
                R.color.transportation_bus_city_light
            }
            MessageLevel.Warning -> {
                textColorRes = R.color.primary_deep_blue_700
                R.color.secondary_cream
            }
            MessageLevel.FriendlyTip -> {
                textColorRes = R.color.primary_deep_blue_700
                R.color.secondary_aqua
            }
            MessageLevel.Success -> {
                textColorRes = R.color.primary_deep_blue_700
                R.color.secondary_mint
            }
            MessageLevel.Info -> {
                textColorRes = R.color.primary_deep_blue_700
                R.color.primary_deep_blue_100
            }
            MessageLevel.DangerCritical -> {
                textColorRes = R.color.primary_white
                R.color.primary_red
            }
            MessageLevel.WarningCritical -> {
                textColorRes = R.color.primary_deep_blue_700
                R.color.secondary_mustard
            }
            MessageLevel.InfoCritical -> {
                textColorRes = R.color.primary_white
                R.color.secondary_ocean
            }
        }

        with(binding.rootView) { setBackgroundColorRes(bgColorRes) }

        with(binding.messageTextView) {
            setTextColor(
                ContextCompat.getColor(context, textColorRes)
            )
        }

        with(binding.messageIconImageView) {
            setImageTintColorRes(textColorRes)
        }

    }

    /**
     * Sets the click listener of the action button.
     */
    fun setActionButtonClickListener(listener: OnClickListener) {

        // Wraps the listener so the clicked action image is passed through to it.
        binding.messageActionImageView.setOnClickListener { listener.onClick(it) }

    }

    /**
     * Sets the icon that's rendered in the top end area of the message view.
     */
    fun setMessageIcon(@DrawableRes icon: Int) {
        // Passing 0 falls back to the current level's default icon.
        messageIcon = icon
        applyIcon(icon)
    }

    /**
     * Sets the visual level of the message.
     */
    fun setMessageLevel(messageLevel: MessageLevel) {
        this@MessageView.level = messageLevel
        applyLevel(messageLevel)
    }

    /**
     * Sets the text of the message.
     */
    fun setMessageText(message: String) {
        this@MessageView.text = message
        binding.messageTextView.text = message
    }

}
