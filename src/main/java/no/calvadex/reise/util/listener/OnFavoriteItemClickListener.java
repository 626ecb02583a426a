/*
 * Handles taps on the favorites list by taking the tapped Favorite's Place and acting on its
 * integer type. Type 0 is recorded as recent and opened through MainActivity fragment switch 4.
 * Type 3 starts a travel only when it has a house number. Any other type is recorded as recent and
 * then starts a travel. Taps are ignored when the list is empty or when the position falls below
 * the parent fragment's departure group count.
 */
package no.calvadex.reise.util.listener;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import no.calvadex.reise.model.Favorite;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.persistence.RecentPlaces;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.ui.fragment.FavoritesFragment;
import no.calvadex.reise.util.FragmentUtil;

/**
 * Determines which actions to take when clicking an item in the favorites page
 */
public class OnFavoriteItemClickListener implements AdapterView.OnItemClickListener {

    private ArrayList<Favorite> favorites;
    private MainActivity mainActivity;
    private FavoritesFragment parent;

    public OnFavoriteItemClickListener(MainActivity mainActivity, ArrayList<Favorite> favorites, FavoritesFragment parent) {
        this.favorites = favorites;
        this.mainActivity = mainActivity;
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (favorites.size() != 0 && position >= this.parent.departureGroups.size()
                && position >= this.parent.travelSearches.size() - this.parent.travelSearches.size()) {
            // The adapter position is used directly as an index into favorites.
            Place place = favorites.get(position).place;

            if (place.type == 0) {
                new RecentPlaces(mainActivity).addRecentPlace(place);
                mainActivity.switchToFragmentWithExtra(4, place, false);
            } else if (place.type == 3) {
                // A type 3 place without a house number does nothing on tap.
                if (place.houseNumber != null) {
                    FragmentUtil.travelTo(mainActivity, place);
                }
            } else {
                new RecentPlaces(mainActivity).addRecentPlace(place);
                FragmentUtil.travelTo(mainActivity, place);
            }
        }
    }
}
