/*
 * Shows one stop favourite and wires its controls to StopFavouriteViewModel. Taps on the info,
 * label and delete views become view-model calls. The view model's state fills the name view, and
 * its one-off events are handed to the hosting FavouritesHost. When the confirmation dialog calls
 * back into this fragment, it sends DeleteConfirmed to the view model.
 */
package no.calvadex.app.feature.favourites.add

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import dialog.ConfirmationDialog.DialogListener
import host.FavouritesHost
import no.calvadex.reise.R
import no.calvadex.app.databinding.FragmentEditOrSaveStopFavouriteBinding
import observe.collectFlow
import observe.observeFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import stopfavourite.EditOrSaveStopArgs
import stopfavourite.StopFavouriteAction
import stopfavourite.StopFavouriteViewModel
import viewbinding.viewBinding

internal class EditOrSaveStopFavouriteFragment :
    Fragment(R.layout.fragment_edit_or_save_stop_favourite),
    DialogListener {
    private val binding by viewBinding(FragmentEditOrSaveStopFavouriteBinding::bind)
    /**
     * Resolved on first use. If the context is not a FavouritesHost, this is null and view-model
     * events are dropped without notice.
     */
    private val hostListener by lazy { context as? FavouritesHost }
    private val navArgs: EditOrSaveStopArgs by navArgs()
    /**
     * The nav args are read only when the view model is first created, so the stop point id and
     * private code must be present in the arguments by onViewCreated.
     */
    private val viewModel by viewModel<StopFavouriteViewModel> { parametersOf(navArgs.stopPointId, navArgs.privateCode) }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding) {
            editOrSaveStopInfoTextView.setOnClickListener { viewModel.onInfoClicked() }
            editOrSaveStopLabelTextView.setOnClickListener { viewModel.onLabelClicked() }
            editOrSaveStopDeleteButton.setOnClickListener { viewModel.onDeleteClicked() }
        }
        observeFlow(viewModel.state) { state ->
            binding.editOrSaveStopNameTextView.text = state.name
        }
        collectFlow(viewModel.events) { event ->
            hostListener?.onStopFavouriteEvent(event)
        }
    }

    /**
     * Called by the confirmation dialog opened through this fragment's DialogListener. The delete
     * only goes ahead once this forwards DeleteConfirmed.
     */
    override fun onDialogButtonClick(which: Int) {
        viewModel.onAction(StopFavouriteAction.DeleteConfirmed)
    }
}
