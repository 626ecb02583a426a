/*
 * Acts on a choice from a place's popup menu. The map, travel and departures items first record
 * the place as recent and then navigate through FragmentUtil. The favorite item flips the stored
 * favorite state and mirrors the result onto the Place and the optional star icon. onMenuItemClick
 * returns true for these four ids and false for any other, signalling the click was not handled.
 */
package no.calvadex.reise.util.listener.menus;

import android.app.Activity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.persistence.RecentPlaces;
import no.calvadex.reise.util.FragmentUtil;

public class OnPlaceMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private Place place;
    private ImageView favoriteStar;
    private Activity context;

    public OnPlaceMenuItemClickListener(Place place, ImageView favoriteStar, Activity context) {
        this.place = place;
        this.favoriteStar = favoriteStar;
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Favorites favorites;
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.show_in_map:
                new RecentPlaces(context).addRecentPlace(place);
                FragmentUtil.showPlaceInMap(context, place);
                break;
            case R.id.travel_to:
                new RecentPlaces(context).addRecentPlace(place);
                FragmentUtil.travelTo(context, place);
                break;
            case R.id.place_menu_item_toggle_favorite:
                favorites = new Favorites(context);
                // The result of toggleFavoritePlace is taken as the new state. True means the
                // place is now a favorite, so the star is shown and the Place flag set. False
                // hides the star with INVISIBLE, which keeps its layout space.
                if (favorites.toggleFavoritePlace(place)) {
                    // favoriteStar may be null when the caller has no star view, so every use of
                    // it is guarded.
                    if (favoriteStar != null) {
                        favoriteStar.setVisibility(View.VISIBLE);
                    }
                    place.setFavorite(true);
                } else {
                    if (favoriteStar != null) {
                        favoriteStar.setVisibility(View.INVISIBLE);
                    }
                    place.setFavorite(false);
                }
                // Requests a redraw of the star after its visibility changed.
                if (favoriteStar != null) {
                    favoriteStar.invalidate();
                }
                break;

            case R.id.view_departures:
                new RecentPlaces(context).addRecentPlace(place);
                FragmentUtil.showDepartures(context, place);
                break;

            default:
                result = false;
        }
        return result;
    }
}
