/*
 * Shows the delete-account screen: onViewCreated looks up six child views, wraps them with the
 * root in a binding, sets the activity title and starts observing the view model's state through a
 * StateObserver built on this fragment. As a DeleteAccountActions.Listener, a delete click
 * launches a DeleteAccountJob for the view model as a coroutine. The binding exists only between
 * onViewCreated and onDestroyView. The view model is resolved lazily on first access.
 */
package no.calvadex.app.feature.profile.delete

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import coroutines.launch
import databinding.FragmentDeleteAccountBinding
import deleteaccount.DeleteAccountActions
import deleteaccount.DeleteAccountJob
import deleteaccount.DeleteAccountViewModel
import injection.resolveViewModel
import no.calvadex.reise.R
import observers.StateObserver
import registry.RegistryOwner
import scope.ViewModelStoreHolder
import util.ResourceUtils
import views.ViewFinder

class DeleteAccountFragment :
    Fragment(R.layout.fragment_delete_account),
    DeleteAccountActions.Listener {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first read must come from a single thread.
     * The holder wraps the fragment's own ViewModelStore. The as? cast gives null when the
     * fragment is not a RegistryOwner.
     */
    private val viewModel: DeleteAccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this, null, DeleteAccountViewModel::class, {
            val storeOwner = this as ViewModelStoreOwner
            val registryOwner = this as? RegistryOwner
            ViewModelStoreHolder(storeOwner.viewModelStore, registryOwner)
        }, null)
    }

    private var binding: FragmentDeleteAccountBinding? = null

    override fun onDestroyView() {
        super<Fragment>.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the layout's views, failing on the first one that is missing.
        var id = R.id.delete_account_button
        val button = ViewFinder.findChild(view, id) as Button?
        if (button != null) {
            id = R.id.delete_account_disabled_linear_layout
            val disabledLayout = ViewFinder.findChild(view, id) as LinearLayoutCompat?
            if (disabledLayout != null) {
                id = R.id.delete_account_labels_layout
                val labelsLayout = ViewFinder.findChild(view, id) as LinearLayout?
                if (labelsLayout != null) {
                    id = R.id.delete_account_progress_bar
                    val progressBar = ViewFinder.findChild(view, id) as ProgressBar?
                    if (progressBar != null) {
                        id = R.id.delete_enabled_account_scroll_view
                        val scrollView = ViewFinder.findChild(view, id) as ScrollView?
                        if (scrollView != null) {
                            id = R.id.read_more_text_view
                            val readMoreText = ViewFinder.findChild(view, id) as TextView?
                            if (readMoreText != null) {
                                binding = FragmentDeleteAccountBinding(
                                    view as ConstraintLayout,
                                    button,
                                    disabledLayout,
                                    labelsLayout,
                                    progressBar,
                                    scrollView,
                                    readMoreText
                                )
                                requireActivity().title = ResourceUtils.getString(requireContext(), R.string.profile_delete_user_title)

                                // Observation is tied to viewLifecycleOwner rather than the
                                // fragment, so it follows the view's lifetime, the same span in
                                // which binding is set.
                                viewModel.state.observe(viewLifecycleOwner, StateObserver(this, 4))
                                // Returns early only when all six views were found, skipping the
                                // throw below.
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDeleteAccountClicked(index: Int) {
        val model = viewModel
        // The deletion runs as a coroutine instead of inside the click handler. The same view
        // model instance both produces the receiver for launch and is handed to the
        // DeleteAccountJob used as the block.
        e1_2.w(model).launch(block = DeleteAccountJob(model, null))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
