/*
 * Shows the stages of one planned trip, first making sure every stage has its detailed stops
 * before drawing anything. drawUI calls detailsAreIn, which asks the backend for details on each
 * incomplete stage; each onDetailsResponse re-checks readiness and redraws once all stages are
 * complete, and a 30-second timer shows a network error if nothing has been drawn by then. The
 * favorite menu item saves or removes the trip through Favorites and keeps favoriteId and the icon
 * in step with the store. The menu button stays dimmed and disabled until the stages are drawn.
 */
package no.calvadex.reise.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;

import java.util.ArrayList;
import java.util.SortedSet;
import java.util.TreeSet;

import no.calvadex.reise.R;
import no.calvadex.reise.model.DetailedDepartureStop;
import no.calvadex.reise.model.DeviationHeader;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.model.Travel;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.model.WalkingStage;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.network.NetworkChangeReceiver;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.activity.DeviationsActivity;
import no.calvadex.reise.ui.activity.TravelMapActivity;
import no.calvadex.reise.ui.activity.TravelResultsActivity;
import no.calvadex.reise.ui.activity.TravelStagesActivity;
import no.calvadex.reise.ui.notifications.NotificationHandler;
import no.calvadex.reise.util.AppUtils;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.StringUtil;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;

@SuppressWarnings("deprecation")
public class TravelStagesFragment extends Fragment implements Backend.DetailsCallback {
    /**
     * The trip being shown, read from the "search" argument; it is passed on to the map and
     * results screens and used as the key in Favorites.
     */
    public TravelSearch currentSearch;
    private View rootView;
    /**
     * Zero means the trip is not known to be a stored favorite; onError also uses it to choose the
     * no-network message.
     */
    private long favoriteId;
    private Bundle arguments;
    private Menu optionsMenu;
    /**
     * Remembered so that onCreateOptionsMenu can re-apply the enabled state when the menu is built
     * after drawUI has already run.
     */
    private boolean buttonState = false;
    private ViewGroup travelResultView;
    private Button showInMapButton;
    private ProgressBar progressBar;
    /**
     * Set only after a full draw, so that later calls to clearViewState also hide the progress
     * bar.
     */
    private boolean removeProgressBar;
    private LinearLayout errorView;
    private NetworkChangeReceiver networkChangeReceiver;
    private RuterAnalyticsTracker tracker;
    private static final String SHOULD_SHOW_TRIP_SAVED_DIALOG = "shouldShowTripSavedDialog";
    /**
     * Multiplied by 1000 in setTimeout, giving a delay of 30000 ms.
     */
    private static final int MAX_DETAILED_STOPS_WAIT_TIME = 30; // seconds

    public static TravelStagesFragment newInstance(Bundle extras) {
        TravelStagesFragment fragment = new TravelStagesFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentSearch = getArguments().getParcelable("search");
        tracker = new RuterAnalyticsTracker(getActivity());

        // The fragment instance and its fields survive configuration changes; onCreateView
        // rebuilds the views from the retained currentSearch.
        setRetainInstance(true);
        // Created without a listener; this class only uses it to ask isNetworkAvailable in
        // onError.
        networkChangeReceiver = new NetworkChangeReceiver(getActivity(), null);
    }

    @Override
    public void onPause() {
        try { // the receiver may not be registered
            getActivity().unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException ignored) { }

        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.travel_stages_container, container, false);

        StickyScrollView scrollview = (StickyScrollView) rootView.findViewById(R.id.sticky_scrollview);
        ViewGroup scrollContainer = (ViewGroup) scrollview.findViewById(R.id.scrollview_container);

        travelResultView = (ViewGroup) scrollview.findViewById(R.id.travel_result_container);
        progressBar = (ProgressBar) scrollContainer.findViewById(R.id.progress_bar);
        errorView = (LinearLayout) scrollContainer.findViewById(R.id.error_view);
        showInMapButton = (Button) scrollContainer.findViewById(R.id.show_in_map);
        showInMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.registerEvent(R.string.event_show_in_map);

                Intent intent = new Intent(getActivity(), TravelMapActivity.class);
                intent.putExtra("search", currentSearch);
                intent.putExtra("fromTravelStagesFragment", true);
                startActivity(intent);
            }
        });
        arguments = getArguments();
        setHasOptionsMenu(true);
        // A missing search cannot be shown, so the user is sent back to the start page instead of
        // getting a blank screen.
        if (currentSearch == null) {
            AppUtils.resetToStartPage(getActivity());
        } else {
            setActionBarTitle();
            setOverviewText();
            setupFavoriteId();
            // Runs after setupFavoriteId so that favoriteId is known before drawUI updates the
            // stored favorite.
            drawUI();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.registerScreenView(R.string.screen_travel_planner, R.string.screen_travel_stages);
    }

    private void setOverviewText() {
        String timeString = TimeUtil.getFromToString(currentSearch.getTravel().departureTime, currentSearch.getTravel().arrivalTime, getContext());
        String duration = TimeUtil.getDurationBetween(currentSearch.getTravel().departureTime, currentSearch.getTravel().arrivalTime, getContext());
        // For example, a from-to string "10:05 - 10:47" and a duration "42 min" give "10:05 -
        // 10:47 (42 min)".
        String timeDurationString = String.format("%s (%s)", timeString, duration);

        TextView timeDuration = (TextView) rootView.findViewById(R.id.time_duration);
        timeDuration.setText(timeDurationString);
    }

    @SuppressWarnings("unused")
    private String getZones() {
        // A TreeSet drops duplicate zones and keeps them sorted, so two stops in the same zone add
        // that zone only once.
        SortedSet<String> zones = new TreeSet<>();
        for (TravelStage stage : this.currentSearch.getTravel().stages) {
            if (stage.departurePlace != null && stage.departurePlace instanceof Stop) {
                String zone = ((Stop) stage.departurePlace).getZone();
                if (zone != null) {
                    zones.add(zone);
                }
            }
            if (stage.arrivalPlace != null && stage.arrivalPlace instanceof Stop) {
                String zone = ((Stop) stage.arrivalPlace).getZone();
                if (zone != null) {
                    zones.add(zone);
                }
            }
        }

        // The sorted zones are joined with ", ", and the result is passed through
        // StringUtil.lastCommaToAnd before it is placed into the zones string resource.
        String zonesString = StringUtil.lastCommaToAnd(getContext(), TextUtils.join(", ", zones));
        return getString(R.string.zones, zonesString);
    }

    private void setupFavoriteId() {
        arguments = getArguments();
        // The id comes from the arguments only when the caller supplied one; otherwise the field
        // keeps its current value.
        if (arguments != null && arguments.containsKey("favoriteId")) {
            favoriteId = arguments.getLong("favoriteId");
        }

        // Only a trip already in Favorites gets its stored copy refreshed and its icon set.
        if (new Favorites(getActivity()).containsFavorite(this.currentSearch)) {
            updateFavorite();
        }
    }

    private void drawUI() {
        // Clearing first stops stages from an earlier pass being added a second time and undoes
        // the hidden result view left by onError.
        clearViewState();
        Travel travel = currentSearch.getTravel();

        if (travel != null) {
            // Any incomplete stage sends the flow to drawStagesWhenReady, which either waits for
            // onDetailsResponse or starts the timeout.
            if (!detailsAreIn()) {
                drawStagesWhenReady();
            } else {
                updateOldFavorite();
                errorView.setVisibility(View.GONE);
                // From here on, clearViewState also hides the progress bar.
                removeProgressBar = true;
                for (int i = 0; i < travel.stages.size(); i++) {
                    final TravelStage stage = travel.stages.get(i);
                    boolean isFirstStage = (travel.stages.indexOf(stage) == 0);
                    // Dots are drawn only on a side that borders a walking stage. For Walk, Bus,
                    // Walk: the first Walk gets neither side, the Bus gets both, and the last Walk
                    // gets neither.
                    boolean showStartDots = !isFirstStage;
                    if (!isFirstStage && !(travel.stages.get(i - 1) instanceof WalkingStage)) {
                        showStartDots = false;
                    }
                    boolean isLastStage = (travel.stages.indexOf(stage) == travel.stages.size() - 1);
                    boolean showEndDots = !isLastStage;
                    if (!isLastStage && !(travel.stages.get(i + 1) instanceof WalkingStage)) {
                        showEndDots = false;
                    }

                    // Each stage builds its own view; i + 1 is passed as its 1-based position in
                    // the trip.
                    View stageView = stage.getTravelResultView(getActivity(), showStartDots, showEndDots, currentSearch, travel, stage, i + 1);

                    if (stage.hasDeviations()) {
                        View deviationLine = stageView.findViewById(R.id.deviation_line);
                        TextView deviationHeader = (TextView) deviationLine.findViewById(R.id.deviation_header);
                        // The header is filled in, and the deviation line made clickable, only for
                        // stages that report deviations.
                        populateDeviationHeader(deviationHeader, stage.deviationHeaders);

                        deviationLine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tracker.registerEvent(R.string.event_deviation);
                                openDeviationDialog(stage);
                            }
                        });
                    }
                    travelResultView.addView(stageView);
                }

                progressBar.setVisibility(View.GONE);
                showInMapButton.setVisibility(View.VISIBLE);
                // Once the stages are drawn, the stored favorite is refreshed with the
                // now-detailed trip, and then the favorite button is enabled.
                updateFavorite();
                activateButtons();
            }
        }
    }

    private void updateOldFavorite() {
    }

    private void populateDeviationHeader(TextView headerView, ArrayList<DeviationHeader> deviationHeaders) {
        String header = getString(R.string.deviation);

        // One deviation, and also an empty list, shows the singular text; three shows "3 "
        // followed by the plural text.
        if (deviationHeaders.size() > 1) {
            header = deviationHeaders.size() + " " + getString(R.string.deviations);
        }

        headerView.setText(header);
    }

    private void openDeviationDialog(TravelStage stage) {
        DeviationsActivity.startActivity(getActivity(), stage.deviationHeaders, 0);
    }

    private void activateButtons() {
        setButtonState(true);
    }

    private void setButtonState(boolean state) {
        buttonState = state;
        // Before the menu exists, only buttonState is recorded; onCreateOptionsMenu applies it
        // later.
        if (optionsMenu != null) {
            MenuItem toggleFavorite = optionsMenu.findItem(R.id.toggle_favorite);
            if (toggleFavorite != null) {
                if (state) {
                    // 255 is fully opaque for the enabled state; 130 dims the icon to about half
                    // when it is disabled.
                    toggleFavorite.getIcon().setAlpha(255);
                } else {
                    toggleFavorite.getIcon().setAlpha(130);
                }
                toggleFavorite.setEnabled(state);
            }
        }
    }

    private void clearViewState() {
        if (optionsMenu != null) {
            setButtonState(false);
        }
        travelResultView.setVisibility(View.VISIBLE);
        // The progress bar is hidden here only after an earlier complete draw; on the first pass
        // it stays visible while details load.
        if (removeProgressBar) {
            progressBar.setVisibility(View.GONE);
        }
        travelResultView.removeAllViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is kept so that later state changes can reach the favorite item.
        optionsMenu = menu;
        inflater.inflate(R.menu.fragment_travel_result, menu);
        setFavoriteActionIcon();
        // Re-applies the last state, because the stages may already have been drawn before the
        // menu was created.
        setButtonState(buttonState);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.toggle_favorite:
                toggleFavoriteActionIcon();
                break;
            case android.R.id.home:
                // Opened from the results list: just go back. Otherwise open the results list.
                if (getArguments().getBoolean("fromTravelResultsFragment", false)) {
                    getActivity().finish();
                } else {
                    Intent travelResultsIntent = new Intent(getContext(), TravelResultsActivity.class);
                    travelResultsIntent.putExtra("search", currentSearch);
                    getContext().startActivity(travelResultsIntent);
                }
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    private void setFavoriteActionIcon() {
        if (optionsMenu != null) {
            Context context = getContext();
            MenuItem toggleFavoriteItem = optionsMenu.findItem(R.id.toggle_favorite);

            // The menu resource supplies the default icon, so only the saved state needs a change
            // here.
            if (toggleFavoriteItem != null && new Favorites(context).containsFavorite(currentSearch)) {
                toggleFavoriteItem.setIcon(R.drawable.ic_timer_off);
            }
        }
    }

    private void toggleFavoriteActionIcon() {
        if (currentSearch.getTravel() != null) {
            final Context context = getContext();
            MenuItem toggleFavoriteItem = optionsMenu.findItem(R.id.toggle_favorite);
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

            // A true result takes the saved branch; any other result takes the removed branch and
            // clears favoriteId.
            if (new Favorites(context).toggleTravel(currentSearch)) {
                tracker.registerEvent(R.string.event_reminder, getString(R.string.label_on));

                if (sharedPreferences.getBoolean(SHOULD_SHOW_TRIP_SAVED_DIALOG, true)) { // only shown until confirmed once
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The dialog cannot be cancelled, so it can only be closed with OK, which
                    // clears the preference so that later saves show a Snackbar instead.
                    builder.setMessage(context.getString(R.string.trip_saved_dialog_text))
                            .setCancelable(false)
                            .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    sharedPreferences.edit().putBoolean(SHOULD_SHOW_TRIP_SAVED_DIALOG, false).apply();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    Snackbar.make(rootView, R.string.trip_saved, Snackbar.LENGTH_LONG).show();
                }

                toggleFavoriteItem.setIcon(R.drawable.ic_timer_off);

                // Keeps updateFavorite and onError in step with the newly saved trip.
                favoriteId = currentSearch.getId();
            } else {
                tracker.registerEvent(R.string.event_reminder, getString(R.string.label_off));

                toggleFavoriteItem.setIcon(R.drawable.ic_timer);
                Snackbar.make(rootView, R.string.trip_deleted, Snackbar.LENGTH_LONG).show();
                // Notifications scheduled for this trip are removed along with the favorite.
                NotificationHandler.removeNotifications(context, currentSearch.getId());

                favoriteId = 0; // the favoriteId is reset
            }
        }
    }

    private void updateFavorite() {
        if (favoriteId != 0) {
            // A failed update means the stored entry is gone, so the id is dropped.
            if (!new Favorites(getContext()).updateFavorite(favoriteId, currentSearch)) {
                favoriteId = 0;
            }
        }

        // Even with no id from the arguments, a trip found in Favorites takes its own id.
        if (new Favorites(getContext()).containsFavorite(currentSearch)) {
            favoriteId = currentSearch.getId();
        }

        setFavoriteActionIcon();
    }

    private void drawStagesWhenReady() {
        if (isReady()) {
            drawUI();
        } else {
            // Still waiting: onDetailsResponse re-enters this method as details arrive, and the
            // timer covers the case where they do not.
            setTimeout();
        }
    }

    private void setTimeout() {
        final Handler timeOutHandler = new Handler();
        Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    // The error is shown only if the fragment is still attached, the details are
                    // still incomplete and nothing has been drawn.
                    if (!isReady() && !travelIsDrawn()) {
                        detailedStopsTimeout();
                    }
                }
            }
        };
        timeOutHandler.postDelayed(timeOutRunnable, MAX_DETAILED_STOPS_WAIT_TIME * 1000 /*delayMillis*/);
    }

    private boolean travelIsDrawn() {
        // Any child view means drawUI finished at least once.
        return travelResultView.getChildCount() != 0;
    }

    private void detailedStopsTimeout() {
        RuterError networkCommunicationError = new RuterError(ErrorUtil.NETWORK_COMMUNICATION_ERROR);
        onError(networkCommunicationError);
    }

    private boolean isReady() {
        // Each call goes through detailsAreIn, which sends a new details request for every stage
        // still missing stops.
        return detailsAreIn();
    }

    private boolean detailsAreIn() {
        Travel travel = currentSearch.getTravel();

        boolean ready = (travel != null && travel.stages != null);
        if (ready) {
            for (TravelStage stage : travel.stages) {
                if (!stage.hasDetailedStops()) {
                    // Requests are sent for every incomplete stage in one pass, not stopped at the
                    // first one found.
                    stage.requestDetails(this);
                    ready = false;
                }
            }
        }

        return ready;
    }

    public void onError(RuterError error) {
        // Null-checked because this callback can come from the backend or the timer, not only
        // after onCreateView.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        hideTravelView();
        // With no known favorite id and no network, the no-network message replaces the error that
        // was passed in.
        if (favoriteId == 0 && !networkChangeReceiver.isNetworkAvailable()) {
            error = new RuterError(ErrorUtil.NO_NETWORK_ERROR);
        }
        TextView header = (TextView) errorView.findViewById(R.id.header);
        header.setText(error.getHeader(getActivity()));

        TextView body = (TextView) errorView.findViewById(R.id.body);
        body.setText(error.getBody(getActivity()));
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideTravelView() {
        travelResultView.setVisibility(View.GONE);
    }

    @Override
    public void onDetailsResponse(ArrayList<DetailedDepartureStop> detailedStops) {
        Log.d("TravelStages", "onDetailsResponse");
        // Responses that arrive after the fragment is detached are ignored, so no view is touched
        // without a host.
        if (!isAdded()) {
            return;
        }
        // Readiness is worked out again from the stages themselves, not from the list passed in.
        drawStagesWhenReady();
    }

    public void setActionBarTitle() {
        // The cast requires the host activity to be a TravelStagesActivity.
        TravelStagesActivity activity = (TravelStagesActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            String title = getString(R.string.to_place, currentSearch.getToPlace().getMainName());
            actionBar.setTitle(title);

            String subTitle = currentSearch.getToPlace().getSubtitle();
            // The subtitle is set only when there is text; otherwise the existing subtitle is left
            // unchanged.
            if (subTitle != null && !subTitle.isEmpty()) {
                actionBar.setSubtitle(subTitle);
            }
        }
    }
}
