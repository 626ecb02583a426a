/*
 * Hosts a ticket's receipt flow in an activity. onCreate inflates the layout and checks that the
 * fragment container and toolbar are present. It then builds the binding, sets the content and
 * installs the toolbar through J. The ticket ID is read from the intent extra under the key
 * createBundle writes and is passed to the view model. H finishes the activity when q() on the
 * container's navigation controller returns false, and any view-model event also finishes it.
 */
package no.calvadex.app.feature.receipt.addZones

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import databinding.ActivityTicketReceiptBinding
import databinding.ToolbarBinding
import extensions.inflater
import no.calvadex.reise.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import receipts.TicketReceiptEntryViewModel

class TicketReceiptEntryActivity : BaseActivity() {
    private lateinit var binding: ActivityTicketReceiptBinding

    private val viewModel: TicketReceiptEntryViewModel by viewModel {
        // A missing extra becomes an empty string through orEmpty, so the view model never gets
        // null.
        parametersOf(intent.getStringExtra(TICKET_ID_ARG).orEmpty())
    }

    companion object {
        private const val TICKET_ID_ARG = "TICKET_ID_ARG"

        /**
         * This uses the same TICKET_ID_ARG key the viewModel delegate reads, so an intent carrying
         * this bundle delivers ticketId.
         */
        fun createBundle(ticketId: String): Bundle = bundleOf(TICKET_ID_ARG to ticketId)
    }

    override fun H(): Boolean {
        // H always returns true. When q() returns false, the activity finishes instead.
        if (!Navigation.findNavController(this, R.id.fragment_container).q()) {
            finish()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = inflater().inflate(R.layout.activity_ticket_receipt, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.fragment_container
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container)
        if (fragmentContainer != null) {
            // Once the container is found, missingId switches to the toolbar ID, so the exception
            // below names the view that is actually absent.
            missingId = R.id.toolbar_include
            val toolbarInclude = ViewBindings.findChildViewById<View>(view, R.id.toolbar_include)
            if (toolbarInclude != null) {
                val toolbar = toolbarInclude as MaterialToolbar
                val layout = view as LinearLayout
                binding = ActivityTicketReceiptBinding(layout, fragmentContainer, ToolbarBinding(toolbar, toolbar), 1)
                setContentView(layout)
                J((binding.toolbarInclude as ToolbarBinding).toolbar as MaterialToolbar)
                F()?.run {
                    n(true)
                    o(true)
                    p(true)
                    r(R.drawable.ic_arrow_left_24)
                    q(R.string.general_back)
                }
                title = ""

                // Each emitted event finishes the activity; the event's value is not read.
                viewModel.events.f(this) {
                    finish()
                }
                // This return is the only path that avoids the throw below.
                return
            }
        }
        // This is reached only when a required view is missing. If both are missing, missingId
        // still names fragment_container, the first one checked.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
