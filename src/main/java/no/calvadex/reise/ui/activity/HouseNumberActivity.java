/*
 * Shows the house numbers of a street address passed in the launching intent and returns the
 * user's choice to the caller. onCreate must read the address before it sets the toolbar title and
 * starts the backend fetch. Fetched numbers go into an observable list that both the layout
 * binding and the adapter read. A tap sets the number on the address and logs an event. It then
 * either returns the address at once or opens the stop list first and forwards that activity's
 * chosen place as this result.
 */
package no.calvadex.reise.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.Arrays;

import no.calvadex.reise.R;
import no.calvadex.reise.databinding.ActivityHouseNumberBinding;
import no.calvadex.reise.model.HouseNumber;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Street;
import no.calvadex.reise.model.StreetAddress;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.util.CapabilityUtil;
import no.calvadex.reise.util.IntentUtil;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.adapter.HouseNumberAdapter;
import no.calvadex.reise.util.adapter.PlaceAdapter;
import no.calvadex.reise.util.error.ErrorUtil;
import no.calvadex.reise.util.error.RuterError;
import no.calvadex.reise.util.interfaces.HouseNumberCallBack;
import no.calvadex.reise.util.recyclerviewutils.GridDividerItemDecoration;

/**
 * Implements HouseNumberCallBack so the adapter can report the tapped number back through
 * houseNumberCallback.
 */
public class HouseNumberActivity extends AppCompatActivity implements HouseNumberCallBack {
	/**
	 * Intent extra keys: the first and last two are read from the launching intent, and
	 * PLACE_RESULT_NAME holds the returned place.
	 */
	public static final String STREET_ADDRESS_NAME = "streetAddress";
	public static final String PLACE_RESULT_NAME = "houseNumber";
	public static final String CHOOSE_STOP_NAME = "chooseStop";
	public static final String PLACES_TYPE_NAME = "placesType";

	/**
	 * One list instance shared by the binding and the adapter, so filling it feeds both.
	 */
	private ObservableArrayList<HouseNumber> houseNumbers;
	private HouseNumberAdapter adapter;
	private boolean chooseStop;
	private PlaceAdapter.PlacesType placesType;
	private StreetAddress streetAddress;

	private RuterAnalyticsTracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityHouseNumberBinding binding = DataBindingUtil.setContentView(
				this, R.layout.activity_house_number);
		houseNumbers = new ObservableArrayList<>();
		binding.setHouseNumbers(houseNumbers);

		Intent intent = getIntent();
		// Required extra: the getMainName call below dereferences it without a null check.
		streetAddress = (StreetAddress) intent.getParcelableExtra(STREET_ADDRESS_NAME);

		setupActionBar(streetAddress.getMainName());

		// Set the flag that decides if a stop is to be chosen after the house number.
		chooseStop = intent.getBooleanExtra(CHOOSE_STOP_NAME, false);
		// May be null when the caller omits it; it is only passed on to analytics and the stop
		// list intent.
		placesType = (PlaceAdapter.PlacesType) intent.getSerializableExtra(PLACES_TYPE_NAME);

		RecyclerView list = (RecyclerView) findViewById(R.id.house_numbers_list);
		// The activity is passed twice, as context and as the tap callback.
		adapter = new HouseNumberAdapter(this, houseNumbers, this);
		list.setAdapter(adapter);

		list.addItemDecoration(new GridDividerItemDecoration(this, R.drawable.grid_horizontal_divider, R.drawable.grid_vertical_divider));
		// The fetch starts before the tracker exists; the tracker is first used in onResume or on
		// a tap.
		getHouseNumbers(streetAddress);
		tracker = new RuterAnalyticsTracker(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
        tracker.registerSubScreenView(R.string.screen_select_house_number);
	}

    private void getHouseNumbers(Place place) {
        // Without a network no request is sent and a no-network error is raised instead.
        if(!CapabilityUtil.isNetworkAvailable(this)){
            onError(new RuterError(ErrorUtil.NO_NETWORK_ERROR));
        }else {
            Backend.getHouseNumbers(place, new Backend.HouseNumbersFetchedCallback() {
                @Override
                public void onResponse(Street street) {
                    // An empty street is reported as a generic error; the addAll below then adds
                    // nothing.
                    if (street.houseNumbers.length == 0) {
                        onError(new RuterError(ErrorUtil.GENERIC_ERROR));
                    }
                    houseNumbers.addAll(Arrays.asList(street.houseNumbers));
                    // The adapter must be told explicitly because it does not observe the list.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(RuterError error) {
                    // The qualified call targets the activity's private onError, not this callback
                    // method itself.
                    HouseNumberActivity.this.onError(error);
                }
            });
        }
    }

    private void onError(RuterError error){

    }

    private void setupActionBar(String title ){
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }

	@Override
	public void houseNumberCallback(HouseNumber houseNumber) {
		// Mutates the shared address, so the result or the stop list intent carries the chosen
		// number.
		streetAddress.setHouseNumber(houseNumber);
		tracker.registerEvent(streetAddress.getGAClickEvent(this, placesType));
		if (chooseStop) {
			Intent intent = IntentUtil.createStopListActivityIntent(this, streetAddress, placesType);
			// The stop list's answer comes back through onActivityResult.
			startActivityForResult(intent, StopListActivity.PLACE_REQUEST);
		} else {
			setResultAndFinish(streetAddress);
		}
	}

	private void setResultAndFinish(Place place) {
		Intent houseNumberResultIntent = new Intent();
		houseNumberResultIntent.putExtra(PLACE_RESULT_NAME, place);
		setResult(Activity.RESULT_OK, houseNumberResultIntent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or unrelated results are ignored and the activity stays open, so another
		// number can be picked.
		if (resultCode == Activity.RESULT_OK && requestCode == StopListActivity.PLACE_REQUEST) {
			// The stop list's place replaces the street address as this activity's result.
			Place place = data.getParcelableExtra("placeResultName");
			setResultAndFinish(place);
		}
	}
}
