/*
 * Shows the My Space tab as a two-column grid list and passes its user actions to a view model
 * scoped to this fragment. Adapter and listener callbacks become MySpaceAction values sent to that
 * view model. Its event stream and state are handed to a collector and an observer, which call
 * back into this fragment, for example to open bottom sheets. The hosting context supplies
 * optional callbacks and favourite listener references in onAttach, and these are cleared in
 * onDestroyView. An optional accessibility delegate sets custom descriptions on suggestion rows
 * and moves an enclosing bottom sheet when a row gains accessibility focus.
 */
package no.calvadex.app.feature.home.myspace

import adapter.MySpaceAdapter
import analytics.AnalyticsTracker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.e1_2
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import binding.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import consent.ConsentFakeDoorThanksModal
import contracts.RequestPermissionContract
import extensions.applyInsets
import extensions.collectInLifecycle
import extensions.showSheet
import externalticket.ExternalTicketAppCheckContract
import externalticket.ExternalTicketAppCheckData
import favouritecards.FavouritesAdapter
import location.LocationPermissionChecker
import myspace.FavouriteActionsListener
import myspace.MySpaceAction
import myspace.MySpaceCallbacks
import myspace.MySpaceCardAdapter
import myspace.MySpaceEventCollector
import myspace.MySpaceItemListener
import myspace.MySpaceSpanSizeLookup
import myspace.MySpaceStateObserver
import myspace.MySpaceViewModel
import nearby.LocationNearbyAdapter
import no.calvadex.app.databinding.FragmentMySpaceBinding
import no.calvadex.app.feature.favourites.FavouriteMutationSource
import no.calvadex.app.feature.favourites.FavouritesActivity
import no.calvadex.app.feature.favourites.FavouritesDestinationType
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.reise.R
import owner.ViewModelStoreHolder
import savedstate.StateRegistryOwner
import suggestioninfo.SuggestionInfoSheet
import suggestions.Suggestion
import ticketapp.TicketV1AppCheckContract
import ticketapp.TicketV1AppCheckData
import ticketoffers.TicketOffersSheet
import utils.ResourceUtils
import viewholders.SmartSuggestionViewHolder
import viewholders.SuggestionViewHolder
import viewmodel.getViewModel

/**
 * Fragment for the `My Space` tab. Its [adapter] displays the content of the tab.
 */
class MySpaceFragment : Fragment(R.layout.fragment_my_space), FavouritesAdapter.Listener, MySpaceCardAdapter.Listener, LocationNearbyAdapter.Listener {
    private var callbacks: MySpaceCallbacks? = null

    private var favouriteListener: FavouriteActionsListener? = null

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: MySpaceAdapter

    val binding: FragmentMySpaceBinding by viewBinding(FragmentMySpaceBinding::bind)

    /**
     * App settings are opened only when a permission request returns without the permission
     * granted.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(RequestPermissionContract()) { granted ->
        if (!granted) {
            // requireContext throws if the result arrives while the fragment is not attached.
            ResourceUtils.openAppSettings(requireContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both interface checks are independent, so the context may fill both references, one of
        // them, or neither.
        if (context is MySpaceCallbacks) {
            callbacks = context
        }
        if (context is FavouriteActionsListener) {
            this.favouriteListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener acts only when the bundle holds showThanksForInterest as true; a missing
        // key reads as false, and then nothing happens.
        e1_2.F(this, "consentFakeDoorAction") { _: String, bundle: Bundle ->
            if (bundle.getBoolean("showThanksForInterest")) {
                // The view model is told first, then the analytics event is logged, then the
                // thanks modal is shown on the child fragment manager.
                viewModel.handleAction(MySpaceAction.ShareLocationInterest)

                analytics.logEvent("Consent fake door: share location")

                val fakeDoorModal =
                    ConsentFakeDoorThanksModal()
                fakeDoorModal.show(childFragmentManager, "ConsentFakeDoorThanksModal")
            }
        }
    }

    override fun onDestroyView() {
        // Both host references are dropped before the view is torn down.
        callbacks = null
        favouriteListener = null
        super.onDestroyView()
    }

    /**
     * Resolved through Koin on first access, not at construction.
     */
    val analytics: AnalyticsTracker by lazy { ResourceUtils.getKoin(this).get(AnalyticsTracker::class, null, null) }

    private val permissionChecker: LocationPermissionChecker by lazy { ResourceUtils.getKoin(this).get(LocationPermissionChecker::class, null, null) }

    /**
     * With LazyThreadSafetyMode.NONE there is no synchronisation, so the first access must come
     * from one thread. The factory uses this fragment's own ViewModelStore, which scopes the view
     * model to the fragment. The state registry owner is null unless the fragment implements
     * StateRegistryOwner.
     */
    val viewModel: MySpaceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            MySpaceViewModel::class,
            {
                val storeOwner: ViewModelStoreOwner = this
                ViewModelStoreHolder(storeOwner.viewModelStore, this as? StateRegistryOwner)
            },
            null,
        )
    }

    /**
     * Both launchers are registered at construction, as the Activity Result API requires, and
     * their results are ignored.
     */
    val ticketLauncher: ActivityResultLauncher<TicketV1AppCheckData> =
        registerForActivityResult(TicketV1AppCheckContract()) { }

    val ticketOfferLauncher: ActivityResultLauncher<ExternalTicketAppCheckData> =
        registerForActivityResult(ExternalTicketAppCheckContract()) { }

    override fun onFavouriteClick(favouritePlace: FavouritePlace) {
        viewModel.handleAction(MySpaceAction.FavouriteSelected(favouritePlace))
    }

    override fun onFavouriteEdit(favouritePlace: FavouritePlace) {
        // For example, a place whose isStopPlace is true opens FavouritesActivity at the StopPlace
        // destination, and any other place opens it at Place.
        val destinationType = if (favouritePlace.place.isStopPlace) {
            FavouritesDestinationType.StopPlace
        } else {
            FavouritesDestinationType.Place
        }

        val intent = Intent(context, FavouritesActivity::class.java).apply {
            // The cast makes putExtra take its Parcelable overload for the mutation source.
            putExtra("favourite_mutation_source", FavouriteMutationSource.Myspace as Parcelable)
            putExtra("favourite_start_destination", destinationType)
            putExtra("favourite_data", favouritePlace)
        }
        startActivity(intent)
    }

    override fun onLocationPermissionRequest() {
        // Goes to app settings when the checker says so; otherwise the system dialog asks for fine
        // location.
        if (permissionChecker.shouldOpenSettings()) {
            ResourceUtils.openAppSettings(requireContext())
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override fun onSuggestionDismissed() {
        // A feedbackPosition of -1 or lower means no row to hide. If the row is not laid out, the
        // holder is null and only the action below is sent.
        if (viewModel.feedbackPosition > -1) {
            val viewHolder = binding.mySpaceRecyclerView.findViewHolderForAdapterPosition(viewModel.feedbackPosition)
            if (viewHolder != null && viewHolder is SmartSuggestionViewHolder) {
                // Hiding the layout directly updates the visible row at once, before the view
                // model handles the dismissal.
                viewHolder.viewBinding.mySpaceSmartSuggestionFeedbackLayout.visibility = View.GONE
            }
        }

        viewModel.handleAction(MySpaceAction.SuggestionFeedbackDismissed)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Events are collected tied to the fragment's lifecycle; state is tied to
        // viewLifecycleOwner, so observation ends with the view.
        collectInLifecycle(viewModel.events, MySpaceEventCollector(this, null))

        viewModel.state.observe(viewLifecycleOwner, MySpaceStateObserver(this))

        adapter =
            MySpaceAdapter(
                MySpaceItemListener(this),
                K(),
            )

        // The span size lookup decides how many of the 2 columns each item spans.
        val spanCount = 2
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        layoutManager.spanSizeLookup = MySpaceSpanSizeLookup(this)

        binding.mySpaceRecyclerView.layoutManager = layoutManager
        binding.mySpaceRecyclerView.adapter = adapter

        // Insets are applied to the bottom edge only.
        binding.mySpaceRecyclerView.applyInsets(top = false, bottom = true)
    }

    fun showTicketOffers(input: TicketOffersInput) {
        // Shown on childFragmentManager, so the sheet belongs to this fragment.
        TicketOffersSheet
            .newInstance(data = input)
            .showSheet(childFragmentManager)
    }

    fun showInfoSheet(suggestion: Suggestion) {
        SuggestionInfoSheet
            .newInstance(suggestion)
            .showSheet(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from FavouritesActivity or app settings.
        viewModel.refresh()
    }

    fun setupAccessibility() {
        // Returns early when the fragment is not added, before the binding is read.
        if (!isAdded) return

        return binding.mySpaceRecyclerView.let { recyclerView ->
            recyclerView.setAccessibilityDelegateCompat(
                object : RecyclerViewAccessibilityDelegate(recyclerView) {
                    override fun getItemDelegate(): AccessibilityDelegateCompat =
                        object : RecyclerViewAccessibilityDelegate.ItemDelegate(this) {
                            override fun onInitializeAccessibilityNodeInfo(
                                host: View,
                                info: AccessibilityNodeInfoCompat,
                            ) {
                                // Super fills the default node info first; only a
                                // SuggestionViewHolder with a non-null description then overrides
                                // the content description.
                                super.onInitializeAccessibilityNodeInfo(host, info)

                                val holder = recyclerView.D(host)
                                if (holder is SuggestionViewHolder) {
                                    holder.contentDescription?.let { contentDescription ->
                                        info.contentDescription = contentDescription
                                    }
                                }
                            }

                            override fun performAccessibilityAction(
                                host: View,
                                action: Int,
                                args: Bundle?,
                            ): Boolean {
                                // Only accessibility focus changes a bottom sheet; all other
                                // actions skip to the scroll below.
                                if (action == AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS) {
                                    // Nearest ancestor of the fragment's view that has a bottom sheet behavior
                                    val bottomSheetBehavior =
                                        generateSequence(requireView()) { it.parent as? View }
                                            .firstNotNullOfOrNull {
                                                // BottomSheetBehavior.from throws
                                                // IllegalArgumentException for a view without a
                                                // BottomSheetBehavior in its CoordinatorLayout
                                                // params. Mapping that to null lets the walk
                                                // continue up the parent chain until the first
                                                // match.
                                                try {
                                                    BottomSheetBehavior.from(it)
                                                } catch (e: IllegalArgumentException) {
                                                    null
                                                }
                                            }

                                    if (bottomSheetBehavior != null) {
                                        // The host's adapter position is used, not the first
                                        // visible item. For example, position 0 half-expands the
                                        // sheet, while position 3, or NO_POSITION (-1), fully
                                        // expands it.
                                        val firstVisibleItem = recyclerView.getChildAdapterPosition(host)

                                        // Expand if not on the top card
                                        val newState =
                                            if (firstVisibleItem != 0) {
                                                BottomSheetBehavior.STATE_EXPANDED
                                            } else {
                                                BottomSheetBehavior.STATE_HALF_EXPANDED
                                            }

                                        bottomSheetBehavior.state = newState
                                    }
                                }

                                // Scroll to the item of the host view
                                (recyclerView.layoutManager as? GridLayoutManager)?.let { gridLayout ->
                                    gridLayout.scrollToPositionWithOffset(recyclerView.getChildAdapterPosition(host), 100)
                                }

                                // Runs after the scroll for every action, and its result is what
                                // the accessibility framework receives.
                                return super.performAccessibilityAction(host, action, args)
                            }
                        }
                },
            )
        }
    }
}
