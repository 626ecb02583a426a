/*
 * Builds intents for the stop list, house number and MainActivity departures screens, packing the
 * place and options as extras under fixed keys.
 */
package no.calvadex.reise.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import no.calvadex.reise.model.Place;
import no.calvadex.reise.ui.activity.HouseNumberActivity;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.activity.StopListActivity;
import no.calvadex.reise.util.adapter.PlaceAdapter;

public class IntentUtil {

	public static Intent createStopListActivityIntent(Context context, Place place, PlaceAdapter.PlacesType placesType){
		Intent intent = new Intent(context, StopListActivity.class);
		// The place travels under the key "placeName" even though it is a Place object, so the
		// receiving screen must read that key.
		intent.putExtra("placeName", place);
		intent.putExtra("placesType", placesType);
		return intent;
	}

	public static Intent createHouseNumberActivityIntent(Context context, Place place, boolean direct, PlaceAdapter.PlacesType placesType){
		Intent intent = new Intent(context, HouseNumberActivity.class);
		intent.putExtra("streetAddress", place);
		// The chooseStop extra carries the direct flag.
		intent.putExtra("chooseStop", direct);
		intent.putExtra("placesType", placesType);
		return intent;
	}

	public static Intent createDeparturesFragmentIntent(Context context, Place fromStop) {
		Intent intent = new Intent(context, MainActivity.class);
		// Uses the shared departures bundle, so the key is the same one that bundle helper writes
		// for every departures screen.
		Bundle bundle = BundleUtil.createDeparturesBundle(fromStop);
		intent.putExtras(bundle);
		return intent;
	}
}
