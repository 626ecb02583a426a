/*
 * Builds a journey search from a start place, a destination, a departure-or-arrival time and
 * stored preferences, then hands it to the results screen. onCreateView binds the views, asks the
 * backend for the allowed time interval in the background and fills the fields, and onResume
 * refreshes them and re-checks whether search is allowed. Places come back from the place search
 * screen through onActivityResult, while time, transport filter and minimum change time come back
 * through the three callback interfaces the dialogs call. fromPlace, toPlace, searchTime, after
 * and timeSelected are the state shared by the text updates, the swap animation and onSearch.
 */
package no.calvadex.reise.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.MyLocation;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.TimeInterval;
import no.calvadex.reise.model.TransportType;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.activity.SearchActivity;
import no.calvadex.reise.ui.activity.TravelResultsActivity;
import no.calvadex.reise.ui.dialog.TimePickerDialog;
import no.calvadex.reise.ui.dialog.TimePreferenceDialog;
import no.calvadex.reise.ui.dialog.TransportFilterDialog;
import no.calvadex.reise.ui.view.NullableImageView;
import no.calvadex.reise.ui.view.NullableTextView;
import no.calvadex.reise.util.PermissionsUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.TimeUtil;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.DateTimeCallBack;
import no.calvadex.reise.util.interfaces.TimePreferenceCallBack;
import no.calvadex.reise.util.interfaces.TransportFilterCallBack;
import no.calvadex.reise.util.positioning.LocationProvider;
import no.calvadex.reise.util.preference.TransportTypePreference;

import org.joda.time.DateTime;

public class TravelPlannerFragment extends Fragment implements DateTimeCallBack, TransportFilterCallBack, TimePreferenceCallBack {
	/**
	 * Request codes that tell the two place searches apart in onActivityResult and mark the
	 * permission request in onRequestPermissionsResult.
	 */
	private static final int PICK_FROM_PLACE_REQUEST = 1;
	private static final int PICK_TO_PLACE_REQUEST = 2;
	private static final int LOCATION_PERMISSION_REQUEST = 3;

	/**
	 * True searches by departure time, false by arrival time; set in onCreate and replaced
	 * whenever the time dialog reports back.
	 */
	private boolean after;

	private RelativeLayout fromButton;
	private TextView fromText;
	private NullableImageView fromPlaceImage;
	private NullableImageView fromPlaceMyLocationImage;
	private NullableImageView fromSecondaryTravelTypeImage;
	private NullableTextView fromSubText;
	/**
	 * Null only until the first text update, which defaults it to the current location.
	 */
	private Place fromPlace;

	private RelativeLayout toButton;
	private TextView toText;
	private NullableImageView toPlaceImage;
	private NullableImageView toPlaceMyLocationImage;
	private NullableImageView toSecondaryTravelTypeImage;
	private NullableTextView toSubText;
	private Place toPlace;

	private Button searchButton;

	private TextView departureArrivalText;
	private TextView timeText;

	/**
	 * Read as the user's choice only while timeSelected is true; otherwise it is overwritten with
	 * the current time when a search starts.
	 */
	private DateTime searchTime;

	private TimePickerDialog timePickerDialog;
	private TransportFilterDialog transportFilterDialog;
	private TimePreferenceDialog timePreferenceDialog;

	private RuterAnalyticsTracker tracker;

	private View rootView;

	/**
	 * Set while a swap runs so that a second tap on the switch button does not start overlapping
	 * animations.
	 */
	private boolean isAnimatingSwitch;

	/**
	 * True once the user has picked an explicit time in the dialog; false means "now".
	 */
	private boolean timeSelected;

	/**
	 * Stays null until the backend callback arrives, so the time picker must be able to fall back
	 * to a default interval.
	 */
	private TimeInterval storedTimeInterval;

	private MainActivity mainActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The request is asynchronous, and onCreateView does not wait for it; the field may still
		// be null when the user first opens the time picker.
		Backend.getValidTimeInterval(new Backend.TimeIntervalCallback() {
			@Override
			public void onResponse(TimeInterval timeInterval) {
				storedTimeInterval = timeInterval;
			}
		});

		mainActivity = (MainActivity) getActivity();

		// A time the user chose survives when the view is recreated on the same fragment instance;
		// otherwise the shown time restarts at the current moment.
		if (!timeSelected)
			searchTime = new DateTime(System.currentTimeMillis());

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_screen_travel_planner, container, false);

		fromButton = (RelativeLayout) rootView.findViewById(R.id.from_button);
		fromText = (TextView) fromButton.findViewById(R.id.from_place_text);
		fromSubText = (NullableTextView) fromButton.findViewById(R.id.from_place_subtext);
		fromPlaceImage = (NullableImageView) fromButton.findViewById(R.id.from_place_image);
		fromSecondaryTravelTypeImage = (NullableImageView) fromButton.findViewById(R.id.from_secondary_transport_type_image);
		fromPlaceMyLocationImage = (NullableImageView) fromButton.findViewById(R.id.from_place_my_location_image);

		toButton = (RelativeLayout) rootView.findViewById(R.id.to_button);
		toText = (TextView) toButton.findViewById(R.id.to_place_text);
		toSubText = (NullableTextView) toButton.findViewById(R.id.to_place_subtext);
		toPlaceImage = (NullableImageView) toButton.findViewById(R.id.to_place_image);
		toSecondaryTravelTypeImage = (NullableImageView) toButton.findViewById(R.id.to_secondary_transport_type_image);
		toPlaceMyLocationImage = (NullableImageView) toButton.findViewById(R.id.to_place_my_location_image);

		departureArrivalText = (TextView) rootView.findViewById(R.id.travel_departure_arrival_text);
		timeText = (TextView) rootView.findViewById(R.id.travel_time_text);

		searchButton = (Button) rootView.findViewById(R.id.search_button);

		// Must come after every view lookup above, since it writes into those views and also
		// creates the default places.
		populateTextFields();
		setListeners();


		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = new RuterAnalyticsTracker(getActivity());
		// onCreate runs before onCreateView, so the first departure/arrival label always reads
		// departure.
		after = true; //defaults to departure
	}

	private void setToolbarTitle() {
		String title = getActivity().getResources().getString(R.string.title_travel_planner);
		((MainActivity) getActivity()).setCurrentScreenTitle(title);
	}

	@Override
	public void onResume() {
		super.onResume();
		tracker.registerScreenView(R.string.screen_travel_planner);

		// The title is set on every resume because the hosting MainActivity shows one title for
		// whichever screen is current.
		setToolbarTitle();

		populateTextFields();
		// Runs after populateTextFields so that the default places already exist when the search
		// button state is decided.
		validatePlaces();
	}

	private void populateTextFields() {
		updateToFromTextFields();
		departureArrivalText.setText(after ? R.string.travel_planner_departure : R.string.travel_planner_arrival);
		updateTransportTypeTexts();
		updateTimePreferenceTexts();
	}

	private void updateToFromTextFields() {
		//Update texts and icons

		if (fromPlace == null) { //default from is my location
			// The default start is a MyLocation wrapping whatever LocationProvider.getBestLocation
			// returns at that moment.
			fromPlace = new MyLocation(getCurrentLocation(), getActivity());
		}
		fromText.setText(fromPlace.getMainName());
		fromSubText.setNullableText(fromPlace.getSubtitle());
		fromSecondaryTravelTypeImage.setImageResource(fromPlace.getSecondaryIcon());

		if (toPlace == null) {
			// The destination placeholder is a Place named with the choose_place string;
			// validatePlaces recognises this name and keeps search disabled.
			toPlace = new Place(getString(R.string.choose_place));
		}
		toText.setText(toPlace.getMainName());
		toSubText.setNullableText(toPlace.getSubtitle());
		toSecondaryTravelTypeImage.setImageResource(toPlace.getSecondaryIcon());

		// The icon is chosen by the displayed text: the "my location" text shows the location
		// marker and clears the place icon (resource 0), the placeholder shows neither, and any
		// other place shows its own icon.
		if (toText.getText().equals(getString(R.string.my_location))) {
			toPlaceImage.setImageResource(0);
			toPlaceMyLocationImage.setVisibility(View.VISIBLE);
		} else if (toText.getText().equals(getString(R.string.choose_place))) {
			toPlaceImage.setImageResource(0);
			toPlaceMyLocationImage.setVisibility(View.GONE);
		} else {
			toPlaceImage.setImageResource(toPlace.getIcon());
			toPlaceMyLocationImage.setVisibility(View.GONE);
		}

		if (fromText.getText().equals(getString(R.string.my_location))) {
			fromPlaceImage.setImageResource(0);
			fromPlaceMyLocationImage.setVisibility(View.VISIBLE);
		} else if (fromText.getText().equals(getString(R.string.choose_place))) {
			fromPlaceImage.setImageResource(0);
			fromPlaceMyLocationImage.setVisibility(View.GONE);
		} else {
			fromPlaceImage.setImageResource(fromPlace.getIcon());
			fromPlaceMyLocationImage.setVisibility(View.GONE);
		}

		// An explicit time is re-rendered here; with no explicit time the time text is left as it
		// is.
		if (timeSelected && searchTime != null) {
			timeText.setText(TimeUtil.getDayTimeString(mainActivity, searchTime, false));
		}

		// Posted so it runs after the texts have been laid out; before layout getLineCount returns
		// 0, and setPlaceHeight would skip the resize.
		Runnable setPlaceHeight = new Runnable() {
			@Override
			public void run() {
				setPlaceHeight();
			}
		};
		fromText.post(setPlaceHeight);
	}

	/**
	 * @return device current location
	 */
	private Location getCurrentLocation() {
		return LocationProvider.getBestLocation();
	}

	private void setListeners() {
		fromButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPlaceSearch(true);
			}
		});

		toButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPlaceSearch(false);
			}
		});

		rootView.findViewById(R.id.travel_time_chooser).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until the backend interval has arrived, the picker opens with TimeUtil's default
				// interval instead.
				if(storedTimeInterval != null)
					startTimePickerDialog(storedTimeInterval);
				else
					startTimePickerDialog(TimeUtil.getDefaultTimeInterval());

			}
		});

		rootView.findViewById(R.id.travel_transport_type_chooser).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startTransportFilterDialog(mainActivity);
			}
		});

		rootView.findViewById(R.id.travel_min_change_time_chooser).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startTimePreferenceDialog(mainActivity);
			}
		});

		FrameLayout switchButton = (FrameLayout) rootView.findViewById(R.id.switch_to_from_button);
		switchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchToFrom();
			}
		});


		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSearch();
			}
		});
	}

	/**
	 * Start placesearch-activity
	 */
	private void startPlaceSearch(boolean isFrom) {
		tracker.registerEvent(R.string.screen_travel_planner, R.string.event_action_search_field);
		Intent searchIntent = new Intent(getContext(), SearchActivity.class);
		// Both extras are for SearchActivity; the request code below is what later decides whether
		// the result replaces the start or the destination.
		searchIntent.putExtra("enableMyLocation", true);
		searchIntent.putExtra("travelPlannerToFrom", isFrom);
		startActivityForResult(searchIntent, isFrom ? PICK_FROM_PLACE_REQUEST : PICK_TO_PLACE_REQUEST);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled search leaves both places as they were; an OK result with any other request
		// code only refreshes the fields.
		if (resultCode == Activity.RESULT_OK) { //getting place from placesearch
			Place place;

			place = data.getParcelableExtra("searchResult");
			if (requestCode == PICK_FROM_PLACE_REQUEST) {
				fromPlace = place;
			} else if (requestCode == PICK_TO_PLACE_REQUEST) {
				toPlace = place;
			}

			updateToFromTextFields();
			validatePlaces();

		}
	}

	/**
	 * Start time-dialog
	 */
	private void startTimePickerDialog(TimeInterval timeInterval) {
		// A new dialog is built only when none exists yet, or the last one is no longer showing
		// and the fragment is still attached, so repeated taps do not stack dialogs.
		if (timePickerDialog == null ||
			(!timePickerDialog.dialog.isShowing() && isAdded())) {
			// The current search time is passed only when the user picked one; null lets the
			// dialog start without a preset time.
			if(timeSelected)
				timePickerDialog = new TimePickerDialog(mainActivity, this, timeInterval, searchTime, after);
			else
				timePickerDialog = new TimePickerDialog(mainActivity, this, timeInterval, null, after);
		}
	}

	/**
	 * Start min change time dialog
	 */
	private void startTimePreferenceDialog(Activity parent) {
		// Same guard as the time picker: at most one change-time dialog is built while one is
		// showing.
		if (timePreferenceDialog == null ||
			(!timePreferenceDialog.dialog.isShowing() && isAdded())) {
			timePreferenceDialog = new TimePreferenceDialog(parent, this);
		}
	}

	/**
	 * Start transport type filter dialog
	 */
	private void startTransportFilterDialog(Activity parent) {
		// Same guard again for the transport filter dialog.
		if (transportFilterDialog == null ||
			(!transportFilterDialog.dialog.isShowing() && isAdded())) {

			transportFilterDialog = new TransportFilterDialog(parent, this);
		}
	}

	/**
	 * Animates from and to by switching places
	 */
	public void switchToFrom() {
		final RelativeLayout fromLocation = (RelativeLayout) rootView.findViewById(R.id.from_location);
		final RelativeLayout toLocation = (RelativeLayout) rootView.findViewById(R.id.to_location);

		// Each row travels exactly one button height plus the divider, so it lands where the other
		// row was; for example a 72 px button and a 1 px divider give 73 px down for the start row
		// and 73 px up for the destination row.
		final int animationDistance = fromButton.getHeight() + getResources().getDimensionPixelSize(R.dimen.divider_height);
		final int animationDuration = 200;

		final TranslateAnimation moveDown = new TranslateAnimation(0, 0, 0, animationDistance);
		moveDown.setDuration(animationDuration);
		moveDown.setInterpolator(new AccelerateDecelerateInterpolator());
		// fillAfter keeps both rows at their moved positions until moveDown ends; there the places
		// are swapped and the animations cleared, so the rows snap back already showing each
		// other's texts.
		moveDown.setFillAfter(true);

		final TranslateAnimation moveUp = new TranslateAnimation(0, 0, 0, -animationDistance);
		moveUp.setDuration(animationDuration);
		moveUp.setInterpolator(new AccelerateDecelerateInterpolator());
		moveUp.setFillAfter(true);

		moveDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The selectable background is made transparent during the move and restored at
				// the end.
				toButton.setBackgroundColor(ContextCompat.getColor(mainActivity, android.R.color.transparent));
				isAnimatingSwitch = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				toButton.setBackgroundResource(R.drawable.ruter_reise_selectable_background);

				//changing data
				Place temp = fromPlace;
				// The data swap happens only in moveDown's end listener; moveUp's listener just
				// restores its background, which works because both animations share the same
				// duration.
				fromPlace = toPlace;
				toPlace = temp;

				updateToFromTextFields();

				fromLocation.clearAnimation();
				toLocation.clearAnimation();

				isAnimatingSwitch = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		moveUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				fromButton.setBackgroundColor(ContextCompat.getColor(mainActivity, android.R.color.transparent));
				isAnimatingSwitch = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				fromButton.setBackgroundResource(R.drawable.ruter_reise_selectable_background);
				isAnimatingSwitch = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// The animations and listeners are built on every call, but they only start when no swap
		// is already running.
		if (!isAnimatingSwitch) {
			fromLocation.startAnimation(moveDown);
			toLocation.startAnimation(moveUp);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Starts travel results activity, gets location permission if needed.
	 * If any of from and to is my location, continue getting location.
	 */
	public void onSearch() {
		// Because && binds tighter than ||, the search goes ahead directly when neither place is
		// the current location, or when location permission is already granted; otherwise
		// permission is requested first.
		if (!(fromPlace instanceof MyLocation) && !(toPlace instanceof MyLocation) ||
			PermissionsUtil.haveLocationPermission(mainActivity)) {

			// With no explicit time the search uses the moment search is pressed, and the last
			// argument tells TravelSearch that the time was not chosen.
			if (!timeSelected)
				searchTime = DateTime.now();

			Intent travelResultsIntent = new Intent(getContext(), TravelResultsActivity.class);
			TravelSearch search = new TravelSearch(fromPlace, toPlace, searchTime, isAfter(), !timeSelected);
			travelResultsIntent.putExtra("search", search);
			travelResultsIntent.putExtra("fromTravelPlannerFragment", true);
			startActivity(travelResultsIntent);
		} else {
			//request permission
			requestPermissions(PermissionsUtil.getLocationPermissions(), LOCATION_PERMISSION_REQUEST);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == LOCATION_PERMISSION_REQUEST) {
			//we only have location permission at the moment
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				onSearch();
			} else {
				//have we asked for permission twice and we should send to settings?
				if (shouldShowRequestPermissionRationale(permissions[0])) {
					PermissionsUtil.setSendToSettings(getContext(), false);
				} else {
					PermissionsUtil.setSendToSettings(getContext(), true);
				}

				RuterError error = new RuterError(ErrorUtil.LOCATION_PERMISSION_ERROR_TRAVEL_PLANNER);

				new AlertDialog.Builder(mainActivity)
					.setTitle(error.getHeader(mainActivity))
					.setMessage(error.getBody(mainActivity))
					.setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// Request code 1 is not LOCATION_PERMISSION_REQUEST, so the result of
							// this second request lands in the else branch below.
							requestPermissions(PermissionsUtil.getLocationPermissions(), 1);
						}
					})
					.setNegativeButton(R.string.cancel, null)
					.show();
			}
		} else {
			// PermissionsUtil decides from the result whether permission is now held; only then is
			// the search retried.
			if (PermissionsUtil.checkLocationPermissionOrSendToSettings(this, requestCode, permissions, grantResults)) {
				onSearch();
			}
		}
	}

	/**
	 * Enable or disable search button based on if to and from is set or not.
	 */
	private void validatePlaces() {
		String placeholderString = getResources().getString(R.string.choose_place);

		// Search is disabled when either place or its name is missing, when either is still the
		// placeholder, or when both places have the same API text, meaning start and destination
		// are the same place.
		if (toPlace == null || fromPlace == null || toPlace.getName() == null || fromPlace.getName() == null) {
			searchButton.setEnabled(false);
		} else if (toPlace.getName().equals(placeholderString) || fromPlace.getName().equals(placeholderString)) {
			searchButton.setEnabled(false);
		} else if (toPlace.getApiText().equals(fromPlace.getApiText())) {
			searchButton.setEnabled(false);
		} else {
			searchButton.setEnabled(true);
		}
	}

	/**
	 * @return Boolean after. True is after, false is before
	 */
	private boolean isAfter() {
		return after;
	}

	/**
	 * Set same height on from and to place buttons
	 */
	private void setPlaceHeight() {
		// The posted runnable can run after the fragment has been detached, and getResources on a
		// detached fragment throws, so the resize is skipped then.
		if (isAdded()) {
			int toLineCount = toText.getLineCount();
			int fromLineCount = fromText.getLineCount();

			// A line count of 0 means the text is not laid out yet, and the heights are left
			// unchanged.
			if (toLineCount != 0 && fromLineCount != 0) {
				int height;

				// If either text wraps to two lines both buttons get the taller height, so the
				// rows stay equal and the swap distance, taken from fromButton, fits both rows.
				if (fromLineCount == 2 || toLineCount == 2) {
					height = getResources().getDimensionPixelSize(R.dimen.travel_search_place_height_two_lines);
				} else {
					height = getResources().getDimensionPixelSize(R.dimen.travel_search_place_height);
				}

				fromButton.getLayoutParams().height = height;
				toButton.getLayoutParams().height = height;

				fromButton.requestLayout();
				toButton.requestLayout();
			}
		}
	}

	@Override
	public void onDateTimeCallBack(DateTime time, boolean timeUnset, boolean after) {
		this.after = after;
		departureArrivalText.setText(this.after ? R.string.travel_planner_departure : R.string.travel_planner_arrival);

		// Choosing "now" leaves searchTime holding its old value, but it is ignored while
		// timeSelected is false and replaced when the search starts.
		if (timeUnset) {
			timeText.setText(getResources().getString(R.string.now));
			timeSelected = false;
		} else {
			searchTime = time;
			timeText.setText(TimeUtil.getDayTimeString(mainActivity, searchTime, false));
			timeSelected = true;
		}
	}

	@Override
	public void onTransportFilterCallback() {
		updateTransportTypeTexts();
	}


	/**
	 * Update text in the "transport types"
	 */
	private void updateTransportTypeTexts() {
		// The label counts the active transport types: all active shows the "all" text, otherwise
		// a count format such as 3 of 5; an empty array also counts as all, since 0 equals 0.
		TransportType[] transportTypes = TransportTypePreference.getTransportTypes(mainActivity);
		int noTransportTypes = 0;
		for (TransportType transportType : transportTypes) {
			if (transportType.activeState) {
				noTransportTypes++;
			}
		}
		TextView transportTypesText = (TextView) rootView.findViewById(R.id.transport_types);
		if (noTransportTypes == transportTypes.length) {
			transportTypesText.setText(R.string.travel_planner_all_transport_types);
		} else {
			transportTypesText.setText(getString(R.string.travel_planner_transport_types, noTransportTypes, transportTypes.length));
		}
	}

	@Override
	public void onTimePreferenceCallBack() {
		updateTimePreferenceTexts();
	}

	/**
	 * Update text in "change time" text view
	 */
	private void updateTimePreferenceTexts() {
		SharedPreferences preferences = mainActivity.getSharedPreferences("timePreference", Context.MODE_PRIVATE);
		// Reads the stored minimum change time in minutes from the "timePreference" preferences,
		// defaulting to 0 when nothing has been saved.
		int minChangeTime = preferences.getInt("minChangeTime", 0);
		TextView minChangeTimeText = (TextView) rootView.findViewById(R.id.min_change_time);
		minChangeTimeText.setText(getString(R.string.minute_short_format, minChangeTime));
	}
}
