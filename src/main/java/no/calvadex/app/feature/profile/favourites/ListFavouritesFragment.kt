/*
 * Shows favourites from FavouritesViewModel in a two-column grid and opens FavouritesActivity to
 * add more. onViewCreated sets the title, builds the adapter and wires the grid and both buttons
 * before attaching observer classes to the favourites and mutation status LiveData. Each of those
 * observer classes is given this fragment.
 */
package no.calvadex.app.feature.profile.favourites

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import favourites.FavouritesAdapter
import favourites.FavouritesAdapterListener
import favourites.FavouritesOnChangedObserver
import favourites.FavouritesOnErrorObserver
import favourites.FavouritesViewModel
import no.calvadex.app.databinding.FragmentListFavouritesBinding
import no.calvadex.app.feature.favourites.FavouriteMutationSource
import no.calvadex.app.feature.favourites.FavouritesActivity
import no.calvadex.app.feature.favourites.FavouritesDestinationType
import no.calvadex.reise.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.getString
import viewbinding.viewBinding
import views.applyInsets

internal class ListFavouritesFragment : Fragment(R.layout.fragment_list_favourites) {
    internal val binding by viewBinding(FragmentListFavouritesBinding::bind)

    /**
     * Assigned only in onViewCreated, so reading it earlier throws; each recreated view gets a new
     * adapter.
     */
    internal lateinit var adapter: FavouritesAdapter

    private val service: AnalyticsTracker by inject()

    private val viewModel: FavouritesViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().title = getString(requireContext(), R.string.dashboard_favorites_title)

        // Set before the observers are registered, so it exists whenever they run.
        adapter = FavouritesAdapter(FavouritesAdapterListener(this))

        binding.favouritesListRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        binding.favouritesListRecyclerView.adapter = adapter

        binding.favouritesListRecyclerView.applyInsets(top = false, bottom = true)

        // This button and the get-started button open the same screen with the same extras.
        binding.favouritesAddFavouritesButton.setOnClickListener {
            openFavourites()
        }

        binding.favouritesGetStartedButton.setOnClickListener {
            openFavourites()
        }

        // Tied to viewLifecycleOwner, so the observer is removed with the view and never touches
        // an old binding.
        viewModel.favourites.observe(viewLifecycleOwner, FavouritesOnChangedObserver(this))

        viewModel.mutationStatus.observe(viewLifecycleOwner, FavouritesOnErrorObserver(this))
    }

    private fun openFavourites() {
        // The key strings must match the names the started activity reads.
        Intent(context, FavouritesActivity::class.java).apply {
            // The casts pick the Parcelable overload of putExtra
            putExtra("favourite_mutation_source", FavouriteMutationSource.Profile as Parcelable)
            putExtra("favourite_start_destination", FavouritesDestinationType.Favourites as Parcelable)
        }.also { startActivity(it, null) }
    }
}
