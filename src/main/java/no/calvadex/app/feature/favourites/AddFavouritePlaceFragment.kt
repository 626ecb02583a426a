/*
 * Lets the user choose a type for a place, edit its description, and save or delete it as a
 * favourite. Clicks and text edits go to the view model. The view model publishes a view state,
 * which render copies onto the views, and one-off actions, which handleAction passes to a listener
 * found on the host context. The view model is built from the navigation arguments. A confirmed
 * ConfirmationDialog reaches it as DeleteConfirmed through onConfirm.
 */
package no.calvadex.app.feature.favourites

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import dialog.ConfirmationDialog

import favourites.AddFavouritePlaceEvent
import favourites.AddFavouritePlaceFragmentArgs
import favourites.AddFavouritePlaceListener
import favourites.AddFavouritePlaceViewModel

import flows.collectEvents
import flows.observeState

import no.calvadex.app.databinding.FragmentAddFavouritePlaceBinding
import no.calvadex.reise.R

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import textwatcher.SimpleTextWatcher

import viewbinding.viewBinding

class AddFavouritePlaceFragment :
    Fragment(R.layout.fragment_add_favourite_place),
    ConfirmationDialog.Listener {
    private val binding by viewBinding(FragmentAddFavouritePlaceBinding::bind)
    private val args: AddFavouritePlaceFragmentArgs by navArgs()
    /**
     * Built lazily on first access, receiving args.place and args.destinationType as parameters in
     * that order.
     */
    private val viewModel: AddFavouritePlaceViewModel by viewModel {
        parametersOf(args.place, args.destinationType)
    }
    /**
     * Resolved once from the context the first time an action arrives. If the host does not
     * implement AddFavouritePlaceListener, this stays null and every action in handleAction is
     * dropped without error.
     */
    private val listener: AddFavouritePlaceListener? by lazy {
        context as? AddFavouritePlaceListener
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding) {
            homeButton.setOnClickListener { viewModel.selectFavouriteTypeHome() }
            workButton.setOnClickListener { viewModel.selectFavouriteTypeWork() }
            otherButton.setOnClickListener { viewModel.selectFavouriteTypeOther() }
            addressTextView.setOnClickListener { viewModel.clearPlaceAddress() }
            // Each change to the description text, down to a single keystroke, is sent to the view
            // model as a new address override.
            descriptionEditText.addTextChangedListener(
                SimpleTextWatcher { text ->
                    viewModel.overridePlaceAddress(text.toString())
                },
            )
            addFavouritePlaceDeleteButton.setOnClickListener { viewModel.delete() }
            addFavouritePlaceSaveButton.setOnClickListener { viewModel.save() }
        }
        observeState(viewModel.viewState, ::render)
        collectEvents(viewModel.actions) { action -> handleAction(action) }
    }

    // Called when the user confirms the deletion dialog
    override fun onConfirm(requestCode: Int) {
        // The requestCode is not checked, so any confirmation delivered to this fragment counts as
        // confirming deletion.
        viewModel.onEvent(AddFavouritePlaceEvent.DeleteConfirmed)
    }

    private fun handleAction(action: AddFavouritePlaceViewModel.Action) {
        // Each action is forwarded to exactly one listener method, and the stop place is passed
        // through unchanged.
        when (action) {
            is AddFavouritePlaceViewModel.Action.Dismiss -> listener?.dismissAddFavouritePlace()
            is AddFavouritePlaceViewModel.Action.SelectPlace -> {
                listener?.selectFavouriteAddress(
                    action.stopPlace,
                )
            }
            is AddFavouritePlaceViewModel.Action.DeleteFavouritePlace ->
                listener?.deleteFavouriteAddress(
                    action.stopPlace,
                )
        }
    }

    private fun render(viewState: AddFavouritePlaceViewModel.ViewState?) {
        // A null state skips rendering, leaving the views as they were.
        viewState ?: return
        with(binding) {
            descriptionGroup.isVisible = viewState.descriptionVisible
            addFavouritePlaceDeleteButton.isVisible = viewState.deleteButtonVisible
            homeButton.contentDescription = viewState.placeTypeButtonsResources.homeResourceContent
            workButton.contentDescription = viewState.placeTypeButtonsResources.workResourceContent
            otherButton.contentDescription = viewState.placeTypeButtonsResources.otherResourceContent
            // Enabled flags are computed by calls on the resources object, while content
            // descriptions are read as plain properties.
            homeButton.isEnabled =
                viewState.placeTypeButtonsResources.homeResourceEnabled()
            workButton.isEnabled =
                viewState.placeTypeButtonsResources.workResourceEnabled()
            otherButton.isEnabled =
                viewState.placeTypeButtonsResources.otherResourceEnabled()
            addressTextView.setText(viewState.addressTextViewResource)
            descriptionLabelTextView.setText(viewState.descriptionLabelResource)
            addFavouritePlaceSaveButton.setText(viewState.saveButtonResource)
            addFavouritePlaceDeleteButton.setText(viewState.deleteButtonResource)
        }
    }
}
