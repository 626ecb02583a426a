/*
 * Runs a search screen with one free-text query field and a from/to pair of fields, and shows the
 * view model's results in a list. The search arguments come from the hosting activity's intent
 * extras; they feed the view model and also decide which field gets focus and whether the query
 * field is watched. Each debounced text change becomes either a TextChanged or a TextCleared
 * action, tagged by whichever field has focus. New view states replace the adapter's items.
 * Selected results and navigation events go to the host activity, but only when that activity
 * implements SearchHost.
 */
package no.calvadex.app.feature.search.results

import analytics.AnalyticsTracker
import adapter.SearchResultsAdapter
import android.Manifest
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.AccessibilityDelegateCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import com.google.android.material.textfield.TextInputLayout
import navigation.showNearbyStops
import nearbystops.NearbyStopsItem
import no.calvadex.app.databinding.FragmentSearchBinding
import no.calvadex.reise.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import permission.LocationPermissionChecker
import search.SearchAction
import search.SearchArgs
import search.SearchField
import search.SearchFlag
import search.SearchHost
import search.SearchViewModel
import util.applyWindowInsetsPadding
import util.debounceTextChanges
import util.hideKeyboard
import util.localizedString
import viewbinding.viewBinding

class SearchFragment :
    Fragment(R.layout.fragment_search),
    NearbyStopsItem.Listener {

    private val binding by viewBinding(FragmentSearchBinding::bind)
    /**
     * The arguments are parsed from the activity intent when the view model is first accessed,
     * which is the same source that onViewCreated parses again into searchArgs.
     */
    private val viewModel: SearchViewModel by viewModel {
        parametersOf(
            SearchArgs.fromBundle(
                requireActivity().intent.extras,
            ),
        )
    }
    private val permissionHandler: LocationPermissionChecker by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * The permission launcher is registered at construction, as the result API requires, and its
     * result callback is empty. Granting permission therefore does not open nearby stops by
     * itself, and the user has to request them again.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    /**
     * The adapter is nullable so the fragment does not hold it once the view is gone. It is set in
     * onViewCreated and cleared in onDestroyView, after which the observer's safe calls do
     * nothing.
     */
    private var searchResultsAdapter: SearchResultsAdapter? = null
    /**
     * The cast is evaluated once, on first use. If the context is not a SearchHost the value is
     * null, and result selections and navigation events are silently dropped.
     */
    private val hostActivity by lazy {
        context as? SearchHost
    }
    private var searchArgs: SearchArgs? = null

    override fun onDestroyView() {
        super.onDestroyView()
        searchResultsAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        searchArgs = SearchArgs.fromBundle(requireActivity().intent.extras)
        binding.searchResultsRecyclerView.also {
            it.applyWindowInsetsPadding(top = false, bottom = true)
        }.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Every scroll state change hides the keyboard, including the change back to idle.
                binding.searchRuterTextInputEditText.hideKeyboard()
            }
        })

        val searchArgs = this.searchArgs
        // Only an explicit true asks for the initial field. Null arguments, or a false flag, fall
        // through to focusing the single query field.
        if (searchArgs?.focusInitialField == true) {
            when (searchArgs.initialField) {
                is SearchField.From -> {
                    // We want to focus on the "From" field initially
                    binding.searchFromAToBLayout.searchFromRuterTextInputEditText.requestFocus()
                }
                is SearchField.To -> {
                    // We want to focus on the "To" field initially
                    binding.searchFromAToBLayout.searchToRuterTextInputEditText.requestFocus()
                }
                // We do not want to focus on a field initially
                else -> Unit
            }
        } else {
            binding.searchRuterTextInputEditText.requestFocus()
        }

        binding.searchRuterTextInputEditText.inputType = InputType.TYPE_CLASS_TEXT

        // The query field is watched only when there are no flags or FromAToBIsShowing is absent.
        // In contrast, the from and to fields below are always watched.
        if (searchArgs?.flags == null ||
            searchArgs.flags?.contains(SearchFlag.FromAToBIsShowing) == false
        ) {
            // Typing is debounced by 500 ms, and the debouncing is bound to the fragment
            // lifecycle.
            binding.searchRuterTextInputEditText.debounceTextChanges(
                lifecycle,
                500L,
            ) { s ->
                onSearchTextChanged(s)
            }
        }

        binding.searchFromAToBLayout.searchFromRuterTextInputEditText.debounceTextChanges(
            lifecycle,
            500L,
        ) { s ->
            onSearchTextChanged(s)
        }

        binding.searchFromAToBLayout.searchToRuterTextInputEditText.debounceTextChanges(
            lifecycle,
            500L,
        ) { s ->
            onSearchTextChanged(s)
        }

        val adapter =
            SearchResultsAdapter { selectedSearchResultItem ->
                hostActivity?.onSearchResultSelected(selectedSearchResultItem)
            }
        searchResultsAdapter = adapter
        binding.searchResultsRecyclerView.also {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.adapter = adapter
            it.setAccessibilityDelegateCompat(
                object : RecyclerViewAccessibilityDelegate(it) {
                    override fun getItemDelegate(): AccessibilityDelegateCompat =
                        object : RecyclerViewAccessibilityDelegate.ItemDelegate(this) {
                            override fun sendAccessibilityEventUnchecked(
                                host: View,
                                event: AccessibilityEvent,
                            ) {
                                // Window-content-changed events whose change type is exactly
                                // SUBTREE or UNDEFINED are swallowed, so a screen reader does not
                                // announce every list refresh. The check compares the whole
                                // bitmask, so an event carrying combined change flags still passes
                                // through to the call below.
                                if (event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED &&
                                    (event.contentChangeTypes ==
                                    AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE ||
                                    event.contentChangeTypes ==
                                    AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED)
                                ) {
                                    // disable the RecyclerView auto-announcement
                                    return
                                }
                                super.sendAccessibilityEventUnchecked(host, event)
                            }
                        }
                },
            )
        }

        binding.searchRuterTextInputLayout.also {
            it.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            it.setEndIconDrawable(R.drawable.ic_cross_20)
            it.contentDescription = localizedString(R.string.search_clear_action)
            it.endIconTintList =
                ColorStateList.valueOf(
                    it.context.resources.getColor(
                        R.color.primary_deep_blue_700,
                        it.context.theme,
                    ),
                )
            // The clear icon belongs to the query field's layout, but it empties whichever field
            // currentSearchField reports as focused.
            it.setEndIconOnClickListener {
                when (currentSearchField()) {
                    // The emptied text reaches the same debounced listener if one is attached.
                    // onSearchTextChanged then turns it into a TextCleared action.
                    SearchField.From -> binding.searchFromAToBLayout.searchFromRuterTextInputEditText.setText("")
                    SearchField.To -> binding.searchFromAToBLayout.searchToRuterTextInputEditText.setText("")
                    SearchField.Query -> binding.searchRuterTextInputEditText.setText("")
                }
            }
        }

        binding.searchBackButton.setOnClickListener {
            requireActivity().finish()
        }

        // Each state replaces the whole item list and redraws every row, because no diffing is
        // done.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            searchResultsAdapter?.items = state.items
            searchResultsAdapter?.notifyDataSetChanged()
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { navigation ->
            hostActivity?.navigate(navigation)
        }
    }

    /**
     * With permission already granted, nearby stops open at once; otherwise only the permission
     * request is launched.
     */
    override fun onNearbyStopsRequested() {
        if (permissionHandler.hasLocationPermission()) {
            showNearbyStops(
                requireContext(),
            )
        } else {
            locationPermissionLauncher.launch(
                Manifest.permission.ACCESS_FINE_LOCATION,
                null,
            )
        }
        // The flag is set on both paths, including when permission was already granted.
        permissionHandler.setPermissionRequested(true)
    }

    private fun onSearchTextChanged(s: String?) {
        // Null and empty text both count as cleared. For example, deleting the last character of
        // the From field sends TextCleared(From) rather than TextChanged.
        if (!s.isNullOrEmpty()) {
            viewModel.onAction(
                SearchAction.TextChanged(
                    s,
                    getInputTypeOfFocusedField(),
                ),
            )
        } else {
            viewModel.onAction(
                SearchAction.TextCleared(
                    currentSearchField(),
                ),
            )
        }
    }

    /**
     * The query field's type is forced to TYPE_CLASS_TEXT in onViewCreated, whereas the from and
     * to fields keep whatever type their layout gives them.
     */
    private fun getInputTypeOfFocusedField(): Int =
        when (currentSearchField()) {
            SearchField.From -> { binding.searchFromAToBLayout.searchFromRuterTextInputEditText.inputType }
            SearchField.To -> binding.searchFromAToBLayout.searchToRuterTextInputEditText.inputType
            else -> { binding.searchRuterTextInputEditText.inputType }
        }

    /**
     * From is checked before To. When neither has focus, the result is Query, even if the query
     * field itself is not focused, for example when focus is in the list.
     */
    private fun currentSearchField(): SearchField =
        when {
            binding.searchFromAToBLayout.searchFromRuterTextInputEditText.isFocused -> SearchField.From
            binding.searchFromAToBLayout.searchToRuterTextInputEditText.isFocused -> SearchField.To
            else -> SearchField.Query
        }
}
