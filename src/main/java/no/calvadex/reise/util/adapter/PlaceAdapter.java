/*
 * Binds a list of places to place_item rows in a RecyclerView, with optional parts turned on
 * through setters: a favourite star, a per-place menu button and a horizontal strip of line boxes
 * for stops. Setters take effect when rows are next created or bound; showLineBoxes is read only
 * when a row is created, so the strip exists only in rows made after it is set. A tap goes to a
 * search listener when a search callback is set and otherwise to a plain place listener, and both
 * are given the placesType. swap and clear change the shared list in place and rebind all rows.
 */
package no.calvadex.reise.util.adapter;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Line;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.view.NullableImageView;
import no.calvadex.reise.ui.view.NullableTextView;
import no.calvadex.reise.util.interfaces.OnSearchPlaceClickedCallBack;
import no.calvadex.reise.util.listener.OnPlaceClickListener;
import no.calvadex.reise.util.listener.OnSearchPlaceClickedListener;
import no.calvadex.reise.util.listener.menus.OnPlaceMenuClickListener;

/**
 * The adapter used for lists containing places, such as "Most used", "Recent" and "Nearby stops"
 */
public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.ViewHolder> {

    private final ArrayList<Place> places;
    private final FragmentActivity activity;
    /**
     * Passed to the click listeners; stays null until one of the setIs methods is called.
     */
    private PlacesType placesType;

    private boolean showFavoriteStar;
    private boolean showLineBoxes;
    private boolean showMenu;
    /**
     * Only forwarded to the search click listener.
     */
    private boolean chooseStop;
    /**
     * When non-null, taps use OnSearchPlaceClickedListener instead of OnPlaceClickListener.
     */
    private OnSearchPlaceClickedCallBack onSearchPlaceClickedCallBack;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public NullableTextView secondaryTextView;
        public ImageView typeImageView;
        public ImageView favoriteStar;
        public NullableImageView secondaryImageView;
        public View rightMargin;
        public View menuButton;
        /**
         * Set only in onCreateViewHolder when line boxes are on; otherwise it stays null.
         */
        public RecyclerView linesList;


        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)        itemView.findViewById(R.id.place_name);
            secondaryTextView = (NullableTextView) itemView.findViewById(R.id.place_secondary_text);
            typeImageView = (ImageView) itemView.findViewById(R.id.place_image);
            secondaryImageView = (NullableImageView) itemView.findViewById(R.id.secondary_transport_type);
            favoriteStar = (ImageView) itemView.findViewById(R.id.place_star);
            menuButton = itemView.findViewById(R.id.menu_button_container);
            // Spacer that is shown whenever the menu button is hidden, and hidden when the button
            // is shown.
            rightMargin = itemView.findViewById(R.id.right_margin);
        }
    }

    public PlaceAdapter(FragmentActivity activity, ArrayList<Place> places) {
        this.activity = activity;
        this.places = places;
    }

    public enum PlacesType {NEARBY, RECENT, MOST_USED, SEARCH}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(activity);

        LinearLayout view = (LinearLayout)inflater.inflate(R.layout.place_item, parent, false);

        ViewHolder vh = new ViewHolder(view);

        // With the menu off, the button is hidden here once at creation, and binding does not
        // change it again.
        if (!showMenu) {
            vh.menuButton.setVisibility(View.GONE);
            vh.rightMargin.setVisibility(View.VISIBLE);
        }

        if (showLineBoxes) {
            // Inflated against the row for its layout params but not attached; it is added by hand
            // once its decoration is set up.
            View linesView = inflater.inflate(R.layout.line_boxes, view, false);

            vh.linesList = (RecyclerView) linesView.findViewById(R.id.line_boxes_list);
            vh.linesList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The first box gets the horizontal margin on its left and the spacing on its
                    // right, the last gets the margin on its right, and the rest get only the
                    // spacing on the right. Example: with three boxes, box 0 gets margin left and
                    // spacing right, box 1 spacing right, box 2 margin right. A single box takes
                    // the first branch, so it has spacing, not margin, on its right.
                    int position = parent.getChildAdapterPosition(view);
                    int padding = activity.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
                    int spacing = activity.getResources().getDimensionPixelSize(R.dimen.departure_horizontal_padding);

                    if (position == 0) {
                        outRect.left = padding;
                        outRect.right = spacing;
                    }
                    else if (position == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = padding;
                    }
                    else {
                        outRect.right = spacing;
                    }
                }
            });

            // The strip is added after the row's existing children in the LinearLayout.
            view.addView(linesView);
        }

        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Place place = places.get(position);

        holder.nameView.setText(place.getMainName());
        holder.secondaryTextView.setNullableText(place.getSubtitle());
        holder.typeImageView.setImageResource(place.getIcon());
        holder.secondaryImageView.setImageResource(place.getSecondaryIcon());

        // Accessibility
        holder.typeImageView.setContentDescription(place.getTypeName(activity));
        // Only stops supply a description for the secondary icon.
        if (place instanceof Stop) {
            holder.secondaryImageView.setContentDescription(((Stop) place).getSecondaryTypeName(activity));
        }


        if (showFavoriteStar) {
            // A Favorites instance is made for each bound row to look the place up.
            Favorites favorite = new Favorites(activity);

            if (favorite.isFavoritePlace(place)) {
                holder.favoriteStar.setVisibility(View.VISIBLE);
            }
            else {
                holder.favoriteStar.setVisibility(View.GONE);
            }
        }

        if (showMenu) {
            // The place builds its own menu listener from the star view and the activity; null
            // means this place has no menu.
            OnPlaceMenuClickListener onPlaceMenuClickListener = place.getMenuClickListener(holder.favoriteStar, activity);

            // Without a listener the button is hidden and the spacer shown, the same layout as
            // with the menu turned off.
            if (onPlaceMenuClickListener == null) {
                holder.menuButton.setVisibility(View.GONE);
                holder.rightMargin.setVisibility(View.VISIBLE);
            }
            else {
                holder.menuButton.setVisibility(View.VISIBLE);
                holder.rightMargin.setVisibility(View.GONE);
                holder.menuButton.setOnClickListener(onPlaceMenuClickListener);
            }
        }

        if (showLineBoxes && place instanceof Stop) {
            ArrayList<Line> lines = ((Stop) place).getLines();

            // An empty list hides the strip, but an adapter is still set on it below.
            if (lines.isEmpty()) {
                holder.linesList.setVisibility(View.GONE);
            }
            else {
                holder.linesList.setVisibility(View.VISIBLE);
            }

            // A new LineBoxAdapter is made on each bind, and it sorts the list returned by
            // getLines in place.
            LineBoxAdapter adapter = new LineBoxAdapter(lines);

            holder.linesList.setAdapter(adapter);
        }

        // Only the search listener also receives chooseStop.
        if (onSearchPlaceClickedCallBack != null) {
            holder.itemView.setOnClickListener(new OnSearchPlaceClickedListener(activity, place, placesType, onSearchPlaceClickedCallBack, chooseStop));
        }
        else {
            holder.itemView.setOnClickListener(new OnPlaceClickListener(activity, place, placesType));
        }
    }

    @Override
    public int getItemCount() {

        // The count follows the shared list, which swap and clear change in place.
        return places.size();
    }

    /**
     * Copies the new items into the existing list instead of replacing the reference, so the list
     * given to the constructor changes too, then rebinds every row. Passing the adapter's own list
     * empties it, because clear runs before addAll.
     */
    public void swap(ArrayList<Place> places) {
        this.places.clear();
        this.places.addAll(places);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list and rebinds, leaving zero rows.
     */
    public void clear() {
        places.clear();
        notifyDataSetChanged();
    }

    /**
     * Read on each bind, so the star appears or disappears the next time rows are bound.
     */
    public void setShowFavoriteStar(boolean showFavoriteStar) {
        this.showFavoriteStar = showFavoriteStar;
    }

    public void setShowLineBoxes(boolean showLineBoxes) {
        this.showLineBoxes = showLineBoxes;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    public void setOnSearchPlaceClickedCallBack(OnSearchPlaceClickedCallBack onSearchPlaceClickedCallBack) {
        this.onSearchPlaceClickedCallBack = onSearchPlaceClickedCallBack;
    }

    public void setChooseStop(boolean chooseStop) {
        this.chooseStop = chooseStop;
    }

    /**
     * Each setIs method sets placesType, which the click listeners receive when rows are bound.
     */
    public void setIsNearbyPlaces() {
        this.placesType = PlacesType.NEARBY;
    }

    public void setIsRecentPlaces() {
        this.placesType = PlacesType.RECENT;
    }

    public void setIsMostUsedPlaces() {
        this.placesType = PlacesType.MOST_USED;
    }

    public void setIsSearchPlaces() {this.placesType = PlacesType.SEARCH;}
}
