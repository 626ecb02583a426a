/*
 * Builds a toolbar from a layout with a back button, a close button and a title text view, and
 * keeps all three in a binding. The title comes from the first attribute of the view's styleable
 * set, defaulting to an empty string, and is written to the text view once at the end of
 * construction. Each listener setter also decides its button's visibility, and setButtonsEnabled
 * switches both buttons together.
 */
package no.calvadex.app.feature.ticket.purchase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import core.Styleables
import databinding.PurchaseToolbarBinding
import extensions.layoutInflater
import no.calvadex.reise.R
import support.ViewFinder

class TicketPurchaseToolbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var title: String = ""
    private val binding: PurchaseToolbarBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // FrameLayout's only child. The root is later cast to LinearLayout, so a layout with any
        // other root type fails with a ClassCastException.
        val view = context.layoutInflater().inflate(R.layout.view_purchase_ticket_toolbar, this, false)
        addView(view)
        // Looks up the child views one by one; the last looked-up id is reported if one is missing.
        var id = R.id.purchase_ticket_toolbar_back_button
        val backButton = ViewFinder.findChildViewById(view, id) as ImageButton?
        var closeButton: ImageButton? = null
        var titleTextView: TextView? = null
        if (backButton != null) {
            id = R.id.purchase_ticket_toolbar_close_button
            closeButton = ViewFinder.findChildViewById(view, id) as ImageButton?
            if (closeButton != null) {
                id = R.id.purchase_ticket_toolbar_text_view
                titleTextView = ViewFinder.findChildViewById(view, id) as TextView?
            }
        }
        // A failed lookup skips all later lookups, which leave their variables null, and id still
        // holds the failing one. For example, a missing close button leaves id at the close button
        // id.
        if (backButton == null || closeButton == null || titleTextView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = PurchaseToolbarBinding(view as LinearLayout, backButton, closeButton, titleTextView)
        if (attrs != null) {
            // With zero for both default style arguments, only the values from the XML attributes
            // and the theme are read.
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                Styleables.TicketPurchaseToolbarView,
                0,
                0,
            )
            try {
                // Index 0 is the first entry of Styleables.TicketPurchaseToolbarView. An absent or
                // null attribute gives an empty title.
                title = typedArray.getString(0) ?: ""
            } finally {
                // Recycling in finally returns the TypedArray even when getString throws.
                typedArray.recycle()
            }
        }

        titleTextView.text = title
    }

    /**
     * Both isEnabled and isClickable are set on both buttons, so their disabled look and their
     * click handling stay in step.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        binding.backButton.isEnabled = enabled
        binding.backButton.isClickable = enabled
        binding.closeButton.isClickable = enabled
        binding.closeButton.isEnabled = enabled
    }

    /**
     * A null listener hides the button with GONE, which also frees its space. The click listener
     * is set in every case and invokes the nullable lambda, so a hidden button does nothing if
     * clicked.
     */
    fun setOnBackClickListener(clickListener: (() -> Unit)?) {
        clickListener?.let {
            binding.backButton.visibility = View.VISIBLE
        } ?: run {
            binding.backButton.visibility = View.GONE
        }

        binding.backButton.setOnClickListener { clickListener?.invoke() }
    }

    /**
     * Follows the same rule as the back button: null hides the close button, and a non-null
     * listener shows it and is called on click.
     */
    fun setOnCloseClickListener(clickListener: (() -> Unit)?) {
        clickListener?.let {
            binding.closeButton.visibility = View.VISIBLE
        } ?: run {
            binding.closeButton.visibility = View.GONE
        }

        binding.closeButton.setOnClickListener { clickListener?.invoke() }
    }
}
