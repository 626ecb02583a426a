/*
 * Shows a tappable entry whose only job is to ask the host activity, through FavouritesHost, to
 * start a search for favourites.
 */
package no.calvadex.app.feature.favourites.add

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import host.FavouritesHost
import no.calvadex.reise.R
import no.calvadex.app.databinding.FragmentSearchForFavouritesBinding
import viewbinding.viewBinding

internal class SearchForFavouritesFragment : Fragment(R.layout.fragment_search_for_favourites) {
    private val binding by viewBinding(FragmentSearchForFavouritesBinding::bind)
    /**
     * Resolved on the first tap. If the context is not a FavouritesHost, taps do nothing.
     */
    private val hostListener by lazy { context as? FavouritesHost }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.root.setOnClickListener {
            hostListener?.onSearchForFavouritesClicked()
        }
    }
}
