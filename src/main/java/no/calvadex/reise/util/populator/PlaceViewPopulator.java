/*
 * Builds and fills place rows for lists, search results, the map slider and the travel map. Most
 * entry points go through populateBasicViewData. It inflates a place_item row when no view is
 * given and sets the name, subtitle, icons and accessibility text. It also toggles the favorite
 * star and wires the menu button. Map slider rows also get a horizontal strip of line boxes when
 * the place is a Stop. The rows then get a click listener, except on the travel map, where the
 * menu is hidden and clicks are turned off afterwards. The simple map slider item is a separate,
 * lighter layout.
 */
package no.calvadex.reise.util.populator;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Line;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.SalePoint;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.view.NullableImageView;
import no.calvadex.reise.ui.view.NullableTextView;
import no.calvadex.reise.util.adapter.LineBoxAdapter;
import no.calvadex.reise.util.interfaces.PlaceCallback;
import no.calvadex.reise.util.listener.OnPlaceClickListener;
import no.calvadex.reise.util.listener.menus.OnPlaceMenuClickListener;

public class PlaceViewPopulator {

    private final FragmentActivity context;
    private final PlaceCallback placeCallback;
    /**
     * When true, every basic population reads Favorites to show or hide the star. When false, the
     * star keeps whatever visibility the layout or a recycled view already had.
     */
    private boolean showFavoriteStar;

    public PlaceViewPopulator(FragmentActivity context) {
        // Delegates with a null callback.
        this(context, null);
    }

    public PlaceViewPopulator(FragmentActivity context, PlaceCallback placeCallback) {
        this.context = context;
        this.placeCallback = placeCallback;
        this.showFavoriteStar = true;
    }

    /**
     * Inflates a simple_map_slider_item view and fills it with the place's data.
     *
     * @param context        The activity context
     * @param place          The place whose data should be place in the view
     * @return The populated layout
     */
    public View populateSimpleMapSliderViewData(FragmentActivity context, Place place) {
        // Inflated without a parent, so the caller must add the returned view to its container
        // itself.
        View multimodalItem = context.getLayoutInflater().inflate(R.layout.simple_map_slider_item, null, false);

        TextView name = (TextView) multimodalItem.findViewById(R.id.name);
        TextView subName = (TextView) multimodalItem.findViewById(R.id.sub_name);
        ImageView icon = (ImageView) multimodalItem.findViewById(R.id.icon);

        name.setText(place.getMainName());
        subName.setText(place.getSubName());
        icon.setImageResource(place.getIcon());

        // Only sale points fill and reveal the zip field; for other places it keeps the layout's
        // default visibility.
        if (place instanceof SalePoint) {
            TextView saleZip = (TextView) multimodalItem.findViewById(R.id.sale_point_zip);
            saleZip.setText(((SalePoint) place).getZip());
            saleZip.setVisibility(View.VISIBLE);
        }

        return multimodalItem;
    }

    public View populateSearchViewData(View searchItem, FragmentActivity context, Place place, boolean isMyPlacesList) {
        // A null searchItem makes populateBasicViewData inflate a fresh place_item row.
        return populateBasicViewData(searchItem, context, place);
    }

    /**
     * Makes a place view item that contains the linebox.
     *
     * @param context Parent activity that contains the viewGroup
     * @param place   The place that should be viewd
     * @return the populated place view item
     */
    public View populateMapSliderViewData(FragmentActivity context, Place place) {
        // The show_in_map id is passed as a disabled menu item, so the menu built for a row
        // already shown in the map slider is given that id to leave out.
        LinearLayout placeItem = populateBasicViewData(null, context, place, R.id.show_in_map);

        if (place instanceof Stop) {
            // The line box strip is appended as the last child of the row's LinearLayout.
            placeItem.addView(populateLineBoxes(context, (Stop) place, placeItem));
        }
        placeItem.setOnClickListener(new OnPlaceClickListener(context, place));

        return placeItem;
    }

    public View populateViewData(View placeItem, FragmentActivity context, Place place, boolean isMyPlacesList) {
        placeItem = populateBasicViewData(placeItem, context, place);
        // No disabled menu ids are passed here, so the place gets an empty varargs array.
        placeItem.setOnClickListener(new OnPlaceClickListener(context, place));

        return placeItem;
    }

    /**
     * The given or inflated view must have a LinearLayout root containing all the looked-up ids,
     * or the casts fail. A passed-in view is refilled and returned as is, which lets callers reuse
     * rows.
     */
    private LinearLayout populateBasicViewData(View placeItem, FragmentActivity context, Place place, int... disabledMenuItems) {
        if (placeItem == null) {
            placeItem = context.getLayoutInflater().inflate(R.layout.place_item, null, false);
        }

        ImageView typeImageView = (ImageView) placeItem.findViewById(R.id.place_image);
        TextView nameView = (TextView) placeItem.findViewById(R.id.place_name);
        ImageView favoriteStar = (ImageView)placeItem.findViewById(R.id.place_star);
        final View menuButton = placeItem.findViewById(R.id.menu_button_container);
        NullableImageView secondaryImageView = (NullableImageView) placeItem.findViewById(R.id.secondary_transport_type);
        NullableTextView secondaryTextView = (NullableTextView) placeItem.findViewById(R.id.place_secondary_text);

        nameView.setText(place.getMainName());
        secondaryTextView.setNullableText(place.getSubtitle());
        typeImageView.setImageResource(place.getIcon());
        secondaryImageView.setImageResource(place.getSecondaryIcon());

        // Content descriptions give the icons spoken labels; only stops have a secondary type name
        // to describe.
        typeImageView.setContentDescription(place.getTypeName(context));
        if (place instanceof Stop) {
            secondaryImageView.setContentDescription(((Stop) place).getSecondaryTypeName(context));
        }

        if (this.showFavoriteStar) {
            // A new Favorites instance is created for every row populated.
            Favorites favorites = new Favorites(context);
            boolean isStoredPlace = favorites.isFavoritePlace(place);
            if (isStoredPlace) {
                favoriteStar.setVisibility(View.VISIBLE);
            } else {
                favoriteStar.setVisibility(View.GONE);
            }
        }

        // The listener receives the star view and the disabled ids; a null result is the only
        // signal that the place offers no menu.
        OnPlaceMenuClickListener onPlaceMenuClickListener = place.getMenuClickListener(favoriteStar, context, disabledMenuItems);
        if (onPlaceMenuClickListener == null) {
            //no menu
            menuButton.setVisibility(View.GONE);
        } else {
            menuButton.setOnClickListener(onPlaceMenuClickListener);
            // Visibility is set in both branches because a reused row may come from a place whose
            // menu button was hidden.
            menuButton.setVisibility(View.VISIBLE);
        }

        return (LinearLayout) placeItem;
    }

    @NonNull
    private View populateLineBoxes(final FragmentActivity context, Stop stop, LinearLayout placeLinearLayout) {
        // Inflated against the row so its layout params resolve, but not attached;
        // populateMapSliderViewData adds it.
        View lineBoxesView = context.getLayoutInflater().inflate(R.layout.line_boxes, placeLinearLayout, false);
        RecyclerView lineRecyclerView = (RecyclerView) lineBoxesView.findViewById(R.id.line_boxes_list);

        ArrayList<Line> lines = stop.getLines();

        // With no lines the list is hidden, but the strip view is still returned and added to the
        // row.
        if (lines.isEmpty()) {
            lineRecyclerView.setVisibility(View.GONE);
        } else {
            // First item: left body margin plus right item margin. Last item: right body margin.
            // Others: right item margin. For three lines the rights are item, item, body. A single
            // line matches the first branch, so it gets the item margin on the right.
            lineRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);

                    int body_margins = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
                    int item_margins = context.getResources().getDimensionPixelSize(R.dimen.departure_horizontal_padding);

                    if (position == 0) {
                        //first
                        outRect.left = body_margins;
                        outRect.right = item_margins;
                    } else if (position == parent.getAdapter().getItemCount() - 1) {
                        //last
                        outRect.right = body_margins;
                    } else {
                        //middle
                        outRect.right = item_margins;
                    }
                }
            });

            LineBoxAdapter lineBoxAdapter = new LineBoxAdapter(lines);
            lineRecyclerView.setAdapter(lineBoxAdapter);
            lineBoxAdapter.notifyDataSetChanged();
        }
        return lineBoxesView;
    }

    private View hideMenuButton(View placeItem) {
        placeItem.findViewById(R.id.menu_button_container).setVisibility(View.GONE);
        return placeItem;
    }


    public View populateTravelMapViewData(View menuView, FragmentActivity context, Place place) {
        // A fresh row is inflated every time. The menu button is hidden after basic population,
        // which may have just made it visible.
        View placeItem = populateViewData(null, context, place, false);
        hideMenuButton(placeItem);

        // setOnClickListener inside populateViewData makes the row clickable, so this must come
        // after it to take effect.
        placeItem.setClickable(false);
        return placeItem;
    }
}
