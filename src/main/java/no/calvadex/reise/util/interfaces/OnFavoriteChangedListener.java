/*
 * Listener for favorites with three notifications: a change, an addition, or removal of a given
 * departure.
 */
package no.calvadex.reise.util.interfaces;

import no.calvadex.reise.model.FavoriteDeparture;

public interface OnFavoriteChangedListener {

    public void onFavoriteChanged();
    public void onFavoriteAdded();
    public void onFavoriteRemoved(FavoriteDeparture object);
}
