/*
 * Acts on a choice from a street's popup menu like the place listener, but it never records recent
 * places. view_departures is not handled, so that id falls to the default and returns false. The
 * favorite item flips the stored state and shows or hides the star. It takes a plain Context
 * rather than an Activity.
 */
package no.calvadex.reise.util.listener.menus;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.util.FragmentUtil;

/**
 * Variant of the OnPlaceMenuItemClickListener that does not record recent places.
 */
public class OnStreetMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private Place place;
    private ImageView favoriteStar;
    private Context context;

    public OnStreetMenuItemClickListener(Place place, ImageView favoriteStar, Context context) {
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
                FragmentUtil.showPlaceInMap(context, place);
                break;
            case R.id.travel_to:
                FragmentUtil.travelTo(context, place);
                break;
            case R.id.place_menu_item_toggle_favorite:
                favorites = new Favorites(context);
                // favoriteStar is used here without a null check, so this listener needs a
                // non-null star view whenever the favorite item can be chosen.
                if (favorites.toggleFavoritePlace(place)) {
                    favoriteStar.setVisibility(View.VISIBLE);
                    place.setFavorite(true);
                } else {
                    favoriteStar.setVisibility(View.INVISIBLE);
                    place.setFavorite(false);
                }
                favoriteStar.invalidate();
                break;

            default:
                result = false;
        }
        return result;
    }
}
