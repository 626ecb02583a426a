/*
 * Handles a tap on a place's menu button by hiding the soft keyboard, building the popup menu from
 * the Place and disabling the item ids given at construction before showing it.
 */
package no.calvadex.reise.util.listener.menus;

import android.app.Activity;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import no.calvadex.reise.model.Place;
import no.calvadex.reise.util.Keyboard;

public class OnPlaceMenuClickListener implements View.OnClickListener{

    Place place;
    ImageView favoriteStar;
    Activity context;
    int[] inactiveMenuItems;

    public OnPlaceMenuClickListener(Place place, ImageView favoriteStar, Activity context, int... inactiveMenuItems) {
        this.place = place;
        this.favoriteStar = favoriteStar;
        this.context = context;
        // A null or empty varargs array leaves inactiveMenuItems null, so showPopupMenu skips the
        // disabling loop; passing a lone null as the vararg gives a null array.
        if (inactiveMenuItems != null && inactiveMenuItems.length > 0) {
            this.inactiveMenuItems = inactiveMenuItems;
        }
    }

    @Override
    public void onClick(View v) {
        Keyboard.hideKeyboard(context, v);
        showPopupMenu(v);
    }

    private void showPopupMenu(View v) {
        PopupMenu popup = place.getPopMenu(context, v , favoriteStar);
        if (inactiveMenuItems != null && inactiveMenuItems.length > 0) {
            Menu menu = popup.getMenu();
            for (int menuItem : inactiveMenuItems) {
                MenuItem item= menu.findItem(menuItem);
                // findItem returns null for ids not in this menu, and those ids are skipped rather
                // than failing.
                if (item != null) {
                    item.setEnabled(false);
                }
            }
        }
        popup.show();
    }
}
