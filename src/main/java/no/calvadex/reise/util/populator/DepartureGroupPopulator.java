package no.calvadex.reise.util.populator;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Departure;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.DeviationHeader;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.activity.DeviationsActivity;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.FragmentUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.adapter.DepartureAdapter;
import no.calvadex.reise.util.interfaces.OnFavoriteChangedListener;
import no.calvadex.reise.util.interfaces.RealTimeInterface;
import no.calvadex.reise.util.listener.HorizontalScrollTracker;
import no.calvadex.reise.util.listener.ScrollViewTouchDelegator;
import no.calvadex.reise.util.preference.DeparturesPreference;

import org.joda.time.DateTime;

/**
 * This class handles setting up the departure group view, and populating it with departure content.
 */
public class DepartureGroupPopulator {

    private static final String DEVIATION_TAG = "deviationView";

    private Activity context;
    /**
     * Null when built through the one- or two-argument constructors. It is passed on as is to the
     * favorite toggle listener.
     */
    private final OnFavoriteChangedListener onFavoriteChangedListener;
    /**
     * May be null. It is handed to each DepartureAdapter created in drawDepartures.
     */
    private final RealTimeInterface realTimeListener;

    /**
     * Constructor for non-favorites lists
     * @param context the activity context
     */
    public DepartureGroupPopulator(Activity context) {
        this(context, null, null);
    }

    /**
     * Just for DepartureGroups either without a RealTimeInterface or from MapTravels
     * @param context the activity context
     * @param onFavoriteChangedListener OnChangedListener
     */
    public DepartureGroupPopulator(Activity context, OnFavoriteChangedListener onFavoriteChangedListener) {
        this(context, onFavoriteChangedListener, null);
    }

    /**
     * General Constructor
     * @param context the activity context
     * @param onFavoriteChangedListener OnChangedListener
     * @param realTimeListener RealTimeListener
     */
    public DepartureGroupPopulator(Activity context,
                                   OnFavoriteChangedListener onFavoriteChangedListener,
                                   RealTimeInterface realTimeListener) {
        this.context = context;
        this.onFavoriteChangedListener = onFavoriteChangedListener;
        this.realTimeListener = realTimeListener;
    }

    /**
     * This method populates the departure group view with header, departures and deviation
     *
     * @param parent        the ViewGroup
     * @param convertView   view to reuse
     * @param departureGroup departure group model, the view is left unpopulated if null
     * @param lastInCard boolean indicating whether this element is last in card, and thus should not have a bottom divider
     * @return the view with view content
     */
    public View populateView(final ViewGroup parent,
                             View convertView,
                             final DepartureGroup departureGroup,
                             boolean lastInCard) {
        View listItemView = convertView;

        // LayoutInflater
        if(listItemView == null) {
            // attachToRoot is false, so the parent's layout params apply but the caller decides
            // where the view goes.
            listItemView = context.getLayoutInflater().inflate( R.layout.departure_group_item, parent, false);
        }

        // With a null group, the inflated or reused view is returned without being filled.
        if (departureGroup != null) {
            Favorites db = new Favorites(context);

            // Header, departures and deviations are drawn in that order into the same item view.
            populateHeader(listItemView, departureGroup, onFavoriteChangedListener, db);
            drawDepartures(context, departureGroup, listItemView);
            drawDeviations(departureGroup, listItemView, lastInCard);

            assert listItemView != null;
            listItemView.findViewById(R.id.clickable_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click handler casts the context. A context that is not a MainActivity
                    // throws ClassCastException on tap. The detailed view always opens at
                    // departure index 0.
                    MainActivity main = (MainActivity) context;
                    FragmentUtil.startDetailedDeparturesFragment(main, departureGroup, 0);
                }
            });

            // Deviation lines draw their own dividers, so the group's bottom divider is hidden
            // when any exist or the item ends a card.
            if (departureGroup.hasDeviations() || lastInCard) {
                listItemView.findViewById(R.id.departure_group_bottom_divider).setVisibility(View.GONE);
            } else {
                listItemView.findViewById(R.id.departure_group_bottom_divider).setVisibility(View.VISIBLE);
            }
        }

        return listItemView;
    }

    /**
     * Draws the deviation lines of the group.
     *
     * @param departureGroup the departureGroup to populate
     * @param listItemView the origin view to set views to
     * @param lastInCard boolean indicating if the element is last in a CardView, and thus should not have the deviation dividers
     */
    private void drawDeviations(DepartureGroup departureGroup, View listItemView, boolean lastInCard) {
        LinearLayout deviationView = (LinearLayout) listItemView.findViewById(R.id.departure_deviation_view);

        // deviationView
        if(!departureGroup.hasDeviations()) {
            deviationView.setVisibility(View.GONE);
        }
        else {
            // Old lines are removed first so a reused view does not gain duplicates.
            deviationView.removeAllViews();
            deviationView.setVisibility(View.VISIBLE);
            // Each header is paired by position with deviationIds. The id array must have an entry
            // for every header in deviationHeaders.
            int deviationIds[] = departureGroup.getDeviationIds();
            int index  = 0;
            for (DeviationHeader deviationHeader: departureGroup.deviationHeaders) {
                populateDeviationView(context, deviationHeader, deviationView, deviationIds, index++, lastInCard);
            }
        }
    }

    /**
     * Draws the departures
     * @param departureGroup the departureGroup to show
     * @param listItemView view to modify (if needed)
     */
    private void drawDepartures(final Activity context, DepartureGroup departureGroup,
                               View listItemView) {
        RecyclerView listView = (RecyclerView) listItemView.findViewById(R.id.departure_horizontal_list);
        // A new adapter is made each time, so the list always reflects the group passed in.
        DepartureAdapter adapter = new DepartureAdapter(context, departureGroup, realTimeListener);
        listView.setAdapter(adapter);
        // The decoration and scroll listener are added only once per list view.
        if (listView.getTag(R.id.departure_horizontal_list) == null) {
            listView.setTag(R.id.departure_horizontal_list, Boolean.TRUE);
            listView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Offsets by adapter position: the first item gets the side padding on the left
                    // and the spacing on its right, the last gets the padding on its right, and all
                    // others get the spacing. With 3 items: 0 → left padding and right spacing, 1 →
                    // right spacing, 2 → right padding. With a single item, the first-item branch
                    // wins, so its right edge gets spacing, not padding.
                    int itemPosition = parent.getChildAdapterPosition(view);
                    int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.departure_horizontal_padding);
                    int horizontalScrollViewSpacing = context.getResources().getDimensionPixelSize(R.dimen.horizontal_scrollview_spacing);
                    if (itemPosition == 0) {
                        outRect.left = horizontalPadding;
                        outRect.right = horizontalScrollViewSpacing;
                    } else if (itemPosition == parent.getAdapter().getItemCount() - 1){
                        outRect.right = horizontalPadding;
                    } else {
                        outRect.right = horizontalScrollViewSpacing;
                    }
                }
            });
            listView.addOnScrollListener(new HorizontalScrollTracker());
        }
        // Touches on the whole item are handed to the horizontal list through the delegator.
        listItemView.setOnTouchListener(new ScrollViewTouchDelegator(listView));
    }

    /**
     * Populates the deviation view with text
     * @param deviationHeader the deviation header to show
     * @param deviationView the container for the deviation lines
     * @param deviationIds the list of ids
     * @param index the current index for the deviations in group
     */
    private void populateDeviationView(final Activity context, final DeviationHeader deviationHeader, LinearLayout deviationView,
                                         final int[] deviationIds, final int index, boolean lastInCard) {


        // Inflated unattached. It is added explicitly at the end of this method.
        View view = context.getLayoutInflater().inflate(R.layout.deviation_line, deviationView, false);

        // Only the last line keeps its divider, and not even that one when the group ends a card.
        // Example: with 3 ids, indices 0 and 1 hide it and index 2 shows it.
        if ((index != (deviationIds.length - 1)) || lastInCard) {
            view.findViewById(R.id.bottom_divider).setVisibility(View.GONE);
        }

        TextView headerText = (TextView) view.findViewById(R.id.deviation_header);
        headerText.setText(deviationHeader.header);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before launch. The whole id array plus this index is passed
                // so the activity opens at the tapped deviation.
                new RuterAnalyticsTracker(context).registerEvent(R.string.screen_departures, R.string.event_deviation);
                DeviationsActivity.startActivity(context, deviationIds, index);
            }
        });

        deviationView.addView(view);
    }

    /**
     * Populates the departures header with data.
     * @param listItemView View
     * @param departureGroup DepartureGroup
     * @param onFavoriteChangedListener the Changed Listener
     * @param db Favorites used by the item
     */
    private void populateHeader(View listItemView, final DepartureGroup departureGroup,
                                OnFavoriteChangedListener onFavoriteChangedListener, Favorites db) {

        TextView departureLineNumberView = (TextView) listItemView.findViewById(R.id.departure_line_number);
        TextView destinationNameView = (TextView) listItemView.findViewById(R.id.departure_destination_name);
        ImageView transportationTypeImageView = (ImageView) listItemView.findViewById(R.id.departure_transportation_type_image);
        FrameLayout favoriteStar = (FrameLayout) listItemView.findViewById(R.id.favorite_star);
        RelativeLayout  departureHeaderLine = (RelativeLayout) listItemView.findViewById(R.id.departure_group_header);

        departureLineNumberView.setText(departureGroup.lineName);
        destinationNameView.setText(departureGroup.destination);
        int headerColor = departureGroup.getColor();
        departureHeaderLine.setBackgroundColor(headerColor);

        transportationTypeImageView.setImageResource(departureGroup.getIcon());

        // Favorite groups show the remove-star and hide the add-star.
        if (db.isFavoriteDeparture(departureGroup)) {
            listItemView.findViewById(R.id.remove_favorite_star).setVisibility(View.VISIBLE);
            listItemView.findViewById(R.id.add_favorite_star).setVisibility(View.GONE);
        } else {
            listItemView.findViewById(R.id.remove_favorite_star).setVisibility(View.GONE);
            listItemView.findViewById(R.id.add_favorite_star).setVisibility(View.VISIBLE);
        }

        // The listener may be null here; it is passed on as is.
        View.OnClickListener onFavoriteToggleListener = departureGroup.getFavoriteToggleListener(context, db, onFavoriteChangedListener, listItemView);
        favoriteStar.setOnClickListener(onFavoriteToggleListener);
    }

    /**
     * Populates a view used in FavoritesFragment
     *
     * @param container the view to modify
     * @param departureGroup the departure group
     * @param isPending boolean for Pending
     * @param error boolean on error
     * @param isLastInCard boolean indicating whether deviations dividers should be used
     * @return the view
     */
    public View populateFavoriteView(ViewGroup container, DepartureGroup departureGroup, boolean isPending, boolean error, boolean isLastInCard) {
        // A fresh view is always inflated (convertView is null), so no state from an earlier row
        // carries over.
        View view = populateView(container, null, departureGroup, isLastInCard);
        FrameLayout emptyView = (FrameLayout) view.findViewById(R.id.no_departures_view);
        View noDataView = emptyView.findViewById(R.id.no_realtime_data);
        View departureList = view.findViewById(R.id.departure_horizontal_list);

        // The error state overrides the pending and empty states. The departure list is hidden
        // either way.
        if (error) {
            noDataView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            departureList.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            // With no departures, a placeholder is shown instead of the list. It gets a minimum
            // height of twice departure_element_height when type 4 is shown with the train-length
            // preference on, or when the group contains a wheelchair-accessible departure and the
            // wheelchair preference is on. For example, 48 px gives 96 px.
            if (departureGroup.departures.size() == 0) {
                if ((departureGroup.transportationType == 4
                        && DeparturesPreference.getShowTrainLengthValue(context))
                        || (departureGroup.containsWheelChairAccessible()
                        && DeparturesPreference.getShowWheelchairValue(context))) {
                    emptyView.setMinimumHeight(context.getResources()
                            .getDimensionPixelSize(R.dimen.departure_element_height) * 2);
                }
                emptyView.setVisibility(View.VISIBLE);

                View pendingView = emptyView.findViewById(R.id.retrieving_data_progress_bar);
                // The progress bar shows only while a fetch is pending. Otherwise the empty
                // placeholder is shown without it.
                if (isPending) {
                    pendingView.setVisibility(View.VISIBLE);
                } else {
                    pendingView.setVisibility(View.GONE);
                }

                departureList.setVisibility(View.GONE);


            } else {
                emptyView.setVisibility(View.GONE);
                departureList.setVisibility(View.VISIBLE);
            }
        }

        // The origin stop name is shown only when the group asks for it.
        if (departureGroup.showFavoriteFromStop()) {
            TextView fromStopName = (TextView) view.findViewById(R.id.from_stop_main_name);
            fromStopName.setText(context.getString(R.string.from_place, departureGroup.fromStopName));
            fromStopName.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Populates a view used by MapTravels, returns a created view
     *
     * @param context the activity context
     * @param departureGroup the departureGroup
     * @param timeToShow the dateTime of the departure
     * @return the created view
     */
    public View populateMapTravelDeparture(Activity context, DepartureGroup departureGroup, DateTime timeToShow) {
        // With a null root, attachToRoot is ignored and the view gets no parent layout params.
        View returnView = context.getLayoutInflater().inflate(R.layout.departure_group_item, null, true);
        // This mutates the caller's group: its departures are replaced by a single departure at
        // timeToShow.
        departureGroup.departures.clear();
        departureGroup.departures.add(new Departure(timeToShow, departureGroup));

        // No favorite listener is passed, and no deviations or click handler are set for this
        // view.
        populateHeader(returnView, departureGroup, null, new Favorites(context));
        drawDepartures(context, departureGroup, returnView);
        return returnView;
    }
}
