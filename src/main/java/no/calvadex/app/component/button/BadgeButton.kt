/*
 * A compound button that inflates a label, an end icon and a badge into itself and keeps one
 * content description for the whole control. Each public setter writes its value straight into the
 * bound views. Any change to the title or to badge visibility rebuilds the description, so a
 * screen reader hears the title and then the badge text. XML attributes are read once in init and
 * go through the same setters.
 */
package no.calvadex.app.component.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import compat.ContextUtils
import core.ResourceUtils
import no.calvadex.reise.R
import no.calvadex.reise.databinding.ButtonWithBadgeBinding
import ui.setCompoundDrawablesRelativeWithIntrinsicBoundsCompat

class BadgeButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var title: String = ""
        set(value) {
            field = value
            binding.buttonWithBadgeTextTextView.text = value
            updateContentDescription()
        }
    private var badgeVisible: Boolean = false
    /**
     * A declared default is stored without running the setter, so the views only get these icons
     * when init assigns them again. Setting null keeps whatever icon is showing now.
     */
    var startIcon: Int? = R.drawable.ic_face_smile_20
        set(value) {
            field = value
            value?.let {
                binding.buttonWithBadgeTextTextView.setCompoundDrawablesRelativeWithIntrinsicBoundsCompat(it)
            }
        }
    var endIcon: Int? = R.drawable.ic_arrow_right_alt_circle_24
        set(value) {
            field = value
            value?.let {
                binding.buttonWithBadgeChevronImageView.setImageResource(it)
            }
        }
    /**
     * Holds a color resource id. The setter resolves it to a color value each time it is set.
     */
    var textColor: Int = R.color.primary_deep_blue_700
        set(value) {
            field = value
            binding.buttonWithBadgeTextTextView.setTextColor(ContextUtils.ColorAccess.getColor(context, field))
        }

    private val binding: ButtonWithBadgeBinding

    /**
     * binding is assigned before the attributes are read, because every setter below writes to it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.button_with_badge, this, true)
        binding = ButtonWithBadgeBinding.bind(this)

        context.theme.obtainStyledAttributes(attrs, R.styleable.BadgeButton, 0, 0).apply {
            try {
                title = getString(1) ?: ""
                startIcon = getResourceId(3, R.drawable.ic_face_smile_20)
                endIcon = getResourceId(2, R.drawable.ic_arrow_right_alt_circle_24)
                textColor = getResourceId(0, R.color.primary_deep_blue_700)
                updateContentDescription()
            } finally {
                recycle()
            }
        }
    }

    fun setBadgeVisible(value: Boolean) {
        this.badgeVisible = value
        binding.buttonWithBadgeBadgeTextView.isVisible = value
        updateContentDescription()
    }

    private fun updateContentDescription() {
        // For example, the title "Tickets" with the badge visible gives "Tickets. " followed by
        // the new-badge string and a final period.
        val badgeText = if (badgeVisible) {
            ResourceUtils.getString(context, R.string.accessibility_tagview_new_text)
        } else {
            ""
        }
        binding.buttonWithBadgeLayout.contentDescription = "$title. $badgeText."
    }

    /**
     * The listener is attached to the inner layout, not to this frame, so it fires for taps on
     * that layout.
     */
    override fun setOnClickListener(callback: OnClickListener?) {
        binding.buttonWithBadgeLayout.setOnClickListener(callback)
    }
}
