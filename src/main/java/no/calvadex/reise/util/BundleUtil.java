/*
 * Builds the argument bundles for the departure, departure-detail and map screens, each holding a
 * parcelable model under a fixed key.
 */
package no.calvadex.reise.util;

import android.os.Bundle;

import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.Place;

public class BundleUtil {

	/**
	 * These keys are public so code elsewhere can read values back under the same names.
	 */
	public static final String MAP_PLACE_NAME = "place";
	public static final String DEPARTURE_GROUP_NAME = "departureGroup";
	public static final String FROM_STOP_NAME = "fromStop";

	public static Bundle createDetailedDeparturesBundle(DepartureGroup group, int departureIndex) {
		Bundle bundle = new Bundle();
		// Index of the departure to show expanded, stored under a literal key rather than one of
		// the constants above.
		bundle.putInt("departureNumber", departureIndex);
		bundle.putParcelable(DEPARTURE_GROUP_NAME, group);
		return bundle;
	}

	public static Bundle createDeparturesBundle(Place place) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(FROM_STOP_NAME, place);
		return bundle;
	}

	public static Bundle createMapBundle(Place place) {
		Bundle bundle = new Bundle();
		bundle.putParcelable(MAP_PLACE_NAME, place);
		return bundle;
	}
}
