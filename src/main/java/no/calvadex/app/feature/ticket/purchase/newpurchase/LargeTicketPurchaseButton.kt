/*
 * Builds a large purchase button by inflating its layout straight into this ConstraintLayout and
 * binding six child views. Properties such as icon, badge, subtitle and title push their values
 * into those views as soon as they are set. XML attributes are handed to trackAttributes together
 * with an initializer wrapping this view. Enabling or disabling the view also recolours the change
 * text.
 */
package no.calvadex.app.feature.ticket.purchase.newpurchase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import attributes.trackAttributes
import core.Styleables
import databinding.LargeTicketPurchaseButtonBinding
import no.calvadex.reise.R
import setup.LargeTicketPurchaseButtonInitializer
import support.ViewFinder
import widget.invalidateLayout
import widget.setTextColorRes
import widget.setTintColorRes

class LargeTicketPurchaseButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private var binding: LargeTicketPurchaseButtonBinding

    /**
     * The setter passes the resource id straight to the image view, and the getter returns the
     * last id set.
     */
    @get:DrawableRes
    var icon: Int = 0
        /**
         * DrawableRes icon used in the view.
         */
        set(value) {
            field = value
            binding.ticketLargePurchaseButtonImageView.setImageResource(value)
        }

    /**
     * The false default is not pushed to the badge, so the badge keeps its layout visibility until
     * this setter runs.
     */
    var showNewBadge: Boolean = false
        set(value) {
            field = value
            binding.ticketLargePurchaseButtonBadge.isVisible = value
        }

    /**
     * Text to be used as subtitle to even more clearly define what the button does.
     */
    var subtitle: String? = ""
        set(value) {
            field = value
            // A null subtitle leaves the previous text in place and only hides the view. For
            // example, setting "A" and then null keeps "A" as the text while the view is GONE.
            value?.let {
                binding.ticketLargePurchaseButtonSubtitleTextView.text = it
            }

            // The subtitle is shown again as soon as a non-null value, even an empty string, is
            // set.
            binding.ticketLargePurchaseButtonSubtitleTextView.isGone = value == null
            invalidateLayout()
        }

    /**
     * Text to be used as label to define what the button does.
     */
    var title: String = ""
        set(value) {
            field = value
            binding.ticketLargePurchaseButtonLabelTextView.text = value
            invalidateLayout()
        }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with this as the parent attaches the children directly, so the lookups below
        // search this and the binding root is this.
        layoutInflater.inflate(R.layout.view_large_ticket_purchase_button, this)
        // Looks up the child views one by one; the last looked-up id is reported if one is missing.
        binding = run {
            var id = R.id.ticket_large_purchase_button_badge
            val badge = ViewFinder.findChildViewById(this, id) as TextView?
            if (badge != null) {
                id = R.id.ticket_large_purchase_button_change_text_view
                val changeTextView = ViewFinder.findChildViewById(this, id) as TextView?
                if (changeTextView != null) {
                    id = R.id.ticket_large_purchase_button_image_view
                    val imageView = ViewFinder.findChildViewById(this, id) as ImageView?
                    if (imageView != null) {
                        id = R.id.ticket_large_purchase_button_label_text_view
                        val labelTextView = ViewFinder.findChildViewById(this, id) as TextView?
                        if (labelTextView != null) {
                            id = R.id.ticket_large_purchase_button_linear_layout
                            val linearLayout = ViewFinder.findChildViewById(this, id) as LinearLayout?
                            if (linearLayout != null) {
                                id = R.id.ticket_large_purchase_button_subtitle_text_view
                                val subtitleTextView = ViewFinder.findChildViewById(this, id) as TextView?
                                if (subtitleTextView != null) {
                                    // Leaves the run block with a complete binding. This is
                                    // reached only when all six lookups found their view.
                                    return@run LargeTicketPurchaseButtonBinding(
                                        this,
                                        badge,
                                        changeTextView,
                                        imageView,
                                        labelTextView,
                                        linearLayout,
                                        subtitleTextView,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returned null. id still holds the id of the view that was
            // not found.
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        if (attrs != null) {
            // Skipped when the view is created without an attribute set, so nothing from
            // Styleables.LargeTicketPurchaseButton is applied then.
            trackAttributes(
                attrs,
                context,
                Styleables.LargeTicketPurchaseButton,
                LargeTicketPurchaseButtonInitializer(this),
            )
        }

        // Runs after the ConstraintLayout constructor has read the XML attributes, so this rounded
        // background replaces any background given in XML.
        background = ResourcesCompat.getDrawable(resources, R.drawable.background_rounded_8, context.theme)
    }

    /**
     * super runs first so the View's own enabled state is updated before the change text is
     * recoloured. Only the change text view is restyled here.
     */
    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        disableButton(isEnabled = value)
    }

    /**
     * Colours the change text view according to whether the button is enabled.
     */
    private fun disableButton(isEnabled: Boolean) {
        // Enabled uses aqua text with an ocean tint. Disabled uses deep blue 200 text with a deep
        // blue 300 tint.
        binding.ticketLargePurchaseButtonChangeTextView.setTextColorRes(if (isEnabled) R.color.secondary_aqua else R.color.primary_deep_blue_200)
        binding.ticketLargePurchaseButtonChangeTextView.setTintColorRes(if (isEnabled) R.color.secondary_ocean else R.color.primary_deep_blue_300)
    }
}
