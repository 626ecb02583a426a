/*
 * Inflates the ticket stub layout into a separate root, adds that root as the only child of this
 * FrameLayout, and binds eight child views. The views include the title, value, zone and traveller
 * texts, a progress group and a change-traveller text view. A missing child stops construction
 * with an exception that names the resource id that failed. setChooseTravellerOnClick reveals the
 * change-traveller text and attaches the caller's listener to it.
 */
package no.calvadex.app.feature.ticket.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import databinding.TicketStubBinding
import extensions.layoutInflater
import no.calvadex.reise.R
import support.ViewFinder
import tickets.TicketStub

class TicketStubView(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0) {
    private var binding: TicketStubBinding

    init {
        // With attachToRoot false the inflater returns the layout root itself, which is then added
        // here. That root is what gets cast to ConstraintLayout for the binding.
        val view = context.layoutInflater().inflate(R.layout.view_ticket_stub, this, false)
        addView(view)
        // Looks up the child views one by one; the last looked-up id is reported if one is missing.
        binding = run {
            // Each lookup runs only if the one before it succeeded, so the order here is the order
            // of views checked.
            var id = R.id.ticket_stub_change_traveller_text_view
            val changeTravellerTextView = ViewFinder.findChildViewById(view, id) as TextView?
            if (changeTravellerTextView != null) {
                id = R.id.ticket_stub_progress
                // Kept as a plain View with no cast, so any view type with this id is accepted.
                val progress: View? = ViewFinder.findChildViewById(view, id)
                if (progress != null) {
                    id = R.id.ticket_stub_progress_group
                    // The progress group must be a ConstraintLayout Group, otherwise the cast
                    // throws a ClassCastException instead of reporting a missing view.
                    val progressGroup = ViewFinder.findChildViewById(view, id) as Group?
                    if (progressGroup != null) {
                        id = R.id.ticket_stub_progress_indicator
                        // Like progress, the indicator is accepted as any View type.
                        val progressIndicator: View? = ViewFinder.findChildViewById(view, id)
                        if (progressIndicator != null) {
                            id = R.id.ticket_stub_title
                            val title = ViewFinder.findChildViewById(view, id) as TextView?
                            if (title != null) {
                                id = R.id.ticket_stub_traveller_text_view
                                val travellerTextView = ViewFinder.findChildViewById(view, id) as TextView?
                                if (travellerTextView != null) {
                                    id = R.id.ticket_stub_value
                                    val value = ViewFinder.findChildViewById(view, id) as TextView?
                                    if (value != null) {
                                        id = R.id.ticket_stub_zone_text_view
                                        val zoneTextView = ViewFinder.findChildViewById(view, id) as TextView?
                                        if (zoneTextView != null) {
                                            // All eight lookups succeeded. The root cast fails
                                            // with a ClassCastException if the layout root is not
                                            // a ConstraintLayout.
                                            return@run TicketStubBinding(
                                                view as ConstraintLayout,
                                                changeTravellerTextView,
                                                progress,
                                                progressGroup,
                                                progressIndicator,
                                                title,
                                                travellerTextView,
                                                value,
                                                zoneTextView,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached after the first null lookup. id names that view in the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun setData(ticketStub: TicketStub) {
        throw NullPointerException()
    }

    /**
     * Every call makes the change-traveller text visible and replaces its listener. No method in
     * this class hides it again.
     */
    fun setChooseTravellerOnClick(onClickListener: View.OnClickListener) {
        binding.ticketStubChangeTravellerTextView.isVisible = true
        binding.ticketStubChangeTravellerTextView.setOnClickListener(onClickListener)
    }
}
