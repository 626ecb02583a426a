/*
 * Models a travel place (stop, area, address, point of interest or the user's position) with its
 * UTM coordinates, and supplies what the UI needs for it: list and map icons, popup menus,
 * subtitles and click event text. Identity comes from getApiText, which uses the API id for areas
 * and truncated coordinates for every other type, and equals, hashCode and setApiId all build on
 * it. Instances travel as Parcelables, are rebuilt from recent-place rows by fromRecentPlaceRow,
 * and report favorite changes to a single listener that PlaceMapMarker uses to redraw its marker.
 * Several methods are defaults meant for subclasses to override.
 */
package no.calvadex.reise.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;

import no.calvadex.reise.R;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.persistence.RecentPlaces;
import no.calvadex.reise.persistence.dao.RecentPlaceRow;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.StringUtil;
import no.calvadex.reise.util.adapter.PlaceAdapter;
import no.calvadex.reise.util.interfaces.OnFavoriteChangedListener;
import no.calvadex.reise.util.listener.menus.OnPlaceMenuClickListener;
import no.calvadex.reise.util.listener.menus.OnPlaceMenuItemClickListener;
import no.calvadex.reise.util.positioning.PositionUtil;
import no.calvadex.reise.util.positioning.UTMRef;

@SuppressWarnings("UnusedReturnValue")
public class Place implements Parcelable, MapMarker.IconProvider {
    /**
     * Values for type; the icon and label methods branch on them, and any value they do not list
     * falls to the area or POI default.
     */
    public static final int TYPE_STOP = 0;
    public static final int TYPE_AREA = 1;
    public static final int TYPE_POI = 2;
    public static final int TYPE_STREET = 3;
    public static final int TYPE_MY_LOCATION = 4;
    /**
     * These values are also compared against stopType and secondaryType: isBoat tests 5 and isTram
     * tests 7.
     */
    public static final int WALKING_POINT = 5;
    public static final int SALES_POINT = 6;
    public static final int BIKE_RACK = 7;
    public HouseNumber houseNumber;
    public String district;
    /**
     * Filled from recent-place rows together with timeStamp, and carried through the parcel.
     */
    public int count = 0;
    /**
     * Stays -1 unless set, so isBoat and isMetro return false for a place whose stop type was
     * never set.
     */
    public int stopType = -1;
    public int secondaryType;
    /**
     * UTM easting and northing, as set from a Location; getLatLng reads them in zone 32 and
     * getApiText truncates them.
     */
    public double x;
    public double y;
    public long timeStamp;
    public int type;
    /**
     * Read back unchanged by both getDbId and getApiID; MapMarker.placeIsEqual compares markers by
     * it.
     */
    long apiID;
    /**
     * Only one listener is held; setting another replaces the previous one.
     */
    OnFavoriteChangedListener onFavoriteChangedListener;
    /**
     * Drives the favorite map icons; it is set through setFavorite and parcelled, but is separate
     * from the Favorites store that isFavorite queries.
     */
    boolean favorite;
    private String name;
    private String mainName;
    private String subName;
    private boolean departure;

    public Place() {
    }

    /**
     * The type is applied only together with a non-null name, so a null name leaves type at 0,
     * which is TYPE_STOP.
     */
    public Place(String name, int type) {
        if (name != null) {
            setName(name);
            this.type = type;
        }
    }

    /**
     * Converts the Location to UTM with whole-number easting and northing; a null Location leaves
     * both coordinates at 0, which hasValidCoordinates reports as invalid.
     */
    public Place(Location myPosition, String name, int type) {
        this.type = type;

        if (myPosition != null) {
            UTMRef utm = PositionUtil.getUTMRefFromLocation(myPosition);
            x = utm.getEastingNoDecimals();
            y = utm.getNorthingNoDecimals();
        }
        if (name != null) {
            setName(name);
        }
    }

    public Place(String name) {
        if (name != null) {
            setName(name);
        }
    }

    public Place(String name, double x, double y) {
        this.x = x;
        this.y = y;

        if (name != null) {
            setName(name);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
     * needs the same change in both. The favorite listener is not parcelled and is null
     * afterwards.
     */
    protected Place(Parcel in) {
        houseNumber = in.readParcelable(HouseNumber.class.getClassLoader());
        favorite = in.readByte() != 0;
        district = in.readString();
        name = in.readString();
        mainName = in.readString();
        subName = in.readString();
        apiID = in.readLong();
        type = in.readInt();
        count = in.readInt();
        timeStamp = in.readLong();
        stopType = in.readInt();
        secondaryType = in.readInt();
        x = in.readDouble();
        y = in.readDouble();
        departure = in.readByte() != 0;
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    /**
     * Builds the subclass matching the stored type, then copies the shared fields. The row's x, y
     * and type are written last, so they replace whatever the subclass constructor or
     * setHouseNumber set.
     */
    public static Place fromRecentPlaceRow(RecentPlaceRow row) {
        Place place;

        switch (row.getType()) {
            case Place.TYPE_STREET:
                place = new StreetAddress(row.getName());
                // The house number takes the row's own coordinates, so setHouseNumber moves the
                // place to the same x and y copied below.
                HouseNumber houseNumber = new HouseNumber(row.getHouseNumber(), row.getX(), row.getY());
                place.setHouseNumber(houseNumber);
                break;
            case TYPE_STOP:
                place = new Stop(row.getName());
                place.stopType = row.getStopType();
                place.secondaryType = row.getSecondaryType();
                break;
            default:
                place = new Place(row.getName());
        }

        place.apiID = row.getApiId();
        place.count = row.getCount();
        place.timeStamp = row.getTimeStamp();
        place.x = row.getX();
        place.y = row.getY();
        place.type = row.getType();
        place.district = row.getDistrict();

        return place;
    }

    @Nullable
    protected static Bitmap loadBitmapFromView(View v) {
        Bitmap returnedBitmap = null;
        if (v.getMeasuredHeight() <= 0) {
            v.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            returnedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(returnedBitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(c);
        }
        return returnedBitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the Parcel constructor reads; booleans travel as one
        // byte, 1 for true.
        dest.writeParcelable(houseNumber, flags);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeString(district);
        dest.writeString(name);
        dest.writeString(mainName);
        dest.writeString(subName);
        dest.writeLong(apiID);
        dest.writeInt(type);
        dest.writeInt(count);
        dest.writeLong(timeStamp);
        dest.writeInt(stopType);
        dest.writeInt(secondaryType);
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeByte((byte) (departure ? 1 : 0));
    }

    @Override
    public String toString() {
        // Null when no name was ever set.
        return name;
    }

    /**
     * Same mapping as getTravelIcon: address icon for streets, position icon for TYPE_MY_LOCATION,
     * area icon for every other type.
     */
    public int getIcon() {
        switch (type) {
            case TYPE_STREET:
                return R.drawable.ic_place_address;
            case TYPE_MY_LOCATION:
                return R.drawable.ic_place_position_green;
            default:
                return R.drawable.ic_place_area;
        }
    }

    public int getSecondaryIcon() {
        return 0;
    }

    public String getName() {
        return name;
    }

    /**
     * Keeps the full name and the two parts returned by StringUtil.getMainAndSubPlaceName, element
     * 0 as mainName and element 1 as subName.
     */
    public void setName(String name) {
        this.name = name;

        String[] nameSplit = StringUtil.getMainAndSubPlaceName(name);

        mainName = nameSplit[0];
        subName = nameSplit[1];
    }

    public String getMainName() {
        return mainName;
    }

    /**
     * Fills name from mainName only when no name exists yet; subName is left unchanged.
     */
    public void setMainName(String mainName) {
        this.mainName = mainName;
        if (name == null) name = mainName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getTravelIcon() {
        switch (type) {
            case TYPE_STREET:
                return R.drawable.ic_place_address;
            case TYPE_MY_LOCATION:
                return R.drawable.ic_place_position_green;
            default:
                return R.drawable.ic_place_area;
        }
    }

    /**
     * Moves the place to the house number's coordinates; a null argument throws
     * NullPointerException.
     */
    public void setHouseNumber(HouseNumber houseNumber) {
        this.houseNumber = houseNumber;
        x = houseNumber.x;
        y = houseNumber.y;
    }

    /**
     * Needs both a HouseNumber and a name on it; getGATypeName uses this to tell an address from a
     * bare street.
     */
    public boolean hasHouseNumber() {
        return houseNumber != null && houseNumber.name != null;
    }

    /**
     * Identity key: areas use the API id as text, every other type its coordinates cut to whole
     * numbers. For example x=597000.7, y=6643000.2 gives "(x=597000,y=6643000)", so two non-area
     * places whose coordinates truncate alike compare equal.
     */
    public String getApiText() {
        if (type == TYPE_AREA) return "" + apiID;
        return "(x=" + (long) (x) + ",y=" + (long) (y) + ")";
    }

    /**
     * Equality and hashCode both use getApiText and so stay consistent; changing type, id or
     * coordinates changes the key, so a place must not be mutated while it sits in a hash set or
     * map.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Place && getApiText().equals(((Place) obj).getApiText());
    }

    @Override
    public int hashCode() {
        return getApiText().hashCode();
    }

    /**
     * Stores the flag and notifies the listener; PlaceMapMarker registers one that redraws the
     * marker icon.
     */
    @Override
    public void setFavorite(boolean isFavorite) {
        favorite = isFavorite;
        if (onFavoriteChangedListener != null) {
            onFavoriteChangedListener.onFavoriteChanged();
        }
    }

    @Override
    public int getMapIcon() {
        if (favorite) {
            return getFavoriteMapIcon();
        } else {
            switch (type) {
                case TYPE_STREET:
                    return R.drawable.ic_map_address;
                default:
                    return R.drawable.ic_map_area;
            }
        }
    }

    @Override
    public int getActiveMapIcon() {
        if (favorite) {
            return getFavoriteActiveMapIcon();
        } else {
            switch (type) {
                case TYPE_STREET:
                    return R.drawable.ic_map_address_active;
                default:
                    return R.drawable.ic_map_area_active;
            }
        }
    }

    public int getFavoriteActiveMapIcon() {
        switch (type) {
            case TYPE_STREET:
                return R.drawable.ic_map_address_active_favourite;
            default:
                return R.drawable.ic_map_area_active_favourite;
        }
    }

    public int getFavoriteMapIcon() {
        switch (type) {
            case TYPE_STREET:
                return R.drawable.ic_map_address_favourite;
            default:
                return R.drawable.ic_map_area_favourite;
        }
    }

    public void setOnFavoriteChangedListener(OnFavoriteChangedListener listener) {
        this.onFavoriteChangedListener = listener;
    }

    /**
     * Reads x and y as UTM easting and northing in zone 32, latitude band V, so it assumes the
     * place lies in that zone.
     */
    public LatLng getLatLng() {
        UTMRef ref = new UTMRef(x, y, 'v', 32);
        return ref.toLatLng();
    }

    /**
     * An id of 0 is replaced by the hash of the current getApiText, widened to long and possibly
     * negative, so the place still gets an id derived from its key.
     */
    public void setApiId(long apiId) {
        this.apiID = apiId == 0 ? getApiText().hashCode() : apiId;
    }

    public long getDbId() {
        return apiID;
    }

    public long getApiID() {
        return apiID;
    }

    /**
     * Inflates the menu from getMenuRes, attaches the listener from getOnMenuItemClickListener,
     * and retitles the favorite toggle to the remove text when the place is already saved. Any
     * menu used must contain place_menu_item_toggle_favorite, because findItem returns null for a
     * missing item and setTitle on it throws for a saved place.
     */
    public PopupMenu getPopMenu(Activity context, View anchorView, ImageView favoriteStar) {
        PopupMenu popup = new PopupMenu(context, anchorView);
        Menu menu = popup.getMenu();
        MenuInflater menuInflater = popup.getMenuInflater();
        Favorites favorites = new Favorites(context);

        PopupMenu.OnMenuItemClickListener onMenuItemClickListener = getOnMenuItemClickListener(context, favoriteStar);
        popup.setOnMenuItemClickListener(onMenuItemClickListener);

        int menuRes = getMenuRes();
        menuInflater.inflate(menuRes, popup.getMenu());

        MenuItem favoriteItem = menu.findItem(R.id.place_menu_item_toggle_favorite);
        if (favorites.isFavoritePlace(this)) {
            favoriteItem.setTitle(R.string.menu_remove_favorite);
        }

        return popup;
    }

    public PopupMenu.OnMenuItemClickListener getOnMenuItemClickListener(Activity context, ImageView favoriteStar) {
        return new OnPlaceMenuItemClickListener(this, favoriteStar, context);
    }

    /**
     * Subclasses override this and getOnMenuItemClickListener to change the menu and how its items
     * are handled.
     */
    public int getMenuRes() {
        return R.menu.item_place;
    }

    /**
     * Joins sub-name and district: "X" with district "Y" gives "X, Y". A null or empty sub-name
     * gives the district alone, which may itself be null, and an empty district adds nothing.
     */
    public String getSubtitle() {
        String subTitle = getSubName();
        if (subTitle == null || subTitle.isEmpty()) {
            subTitle = district;
        } else {
            if (district != null && !district.isEmpty())
                subTitle += ", " + district;
        }
        return subTitle;
    }

    public OnPlaceMenuClickListener getMenuClickListener(ImageView favoriteStar, Activity context, int... inactiveMenuItems) {
        return new OnPlaceMenuClickListener(this, favoriteStar, context, inactiveMenuItems);
    }

    /**
     * Throws here, so each subclass that can be clicked must supply its own handling.
     */
    public void onClick(FragmentActivity context) {
        throw new UnsupportedOperationException("Method has to be overridden.");
    }

    /**
     * Clicking a map marker records this place in the recent places store.
     */
    public void onMapMarkerClicked(Activity context) {
        RecentPlaces recentPlaces = new RecentPlaces(context);
        recentPlaces.addRecentPlace(this);
    }

    /**
     * Main name, with ★ appended when the Favorites store holds this place.
     */
    public String getDepartureTitleHeader(MainActivity mainActivity) {
        String nameSplit = getMainName();

        Favorites favorites = new Favorites(mainActivity);
        if (favorites.isFavoritePlace(this)) nameSplit += "★";

        return nameSplit;
    }

    public void setMenuItems(Activity context, MenuItem toggleWheelChairAccessible, MenuItem toggleTrainLength) {
        // METHOD TO BE OVERRIDDEN
    }

    public boolean isBoat() {
        return stopType == WALKING_POINT && secondaryType == 0;
    }

    public boolean isMetro() {
        return stopType == 8;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps exact type text to a constant; null or any other text, including a different letter
     * case, becomes TYPE_POI.
     */
    public void setType(String type) {
        if (type != null && type.equals("Street")) {
            this.type = Place.TYPE_STREET;
        } else if (type != null && type.equals("Stop")) {
            this.type = Place.TYPE_STOP;
        } else if (type != null && type.equals("Area")) {
            this.type = Place.TYPE_AREA;
        } else {
            this.type = Place.TYPE_POI;
        }
    }

    public void setDeparture() {
        departure = true;
    }

    public boolean getDeparture() {
        return departure;
    }

    /**
     * Zero in either coordinate counts as missing, matching the 0 that constructors leave when
     * they get no position.
     */
    public boolean hasValidCoordinates() {
        return x != 0 && y != 0;
    }

    /**
     * Asks the Favorites store on each call; the favorite field used for map icons is not
     * consulted or updated here.
     */
    public boolean isFavorite(FragmentActivity context) {
        return new Favorites(context).isFavoritePlace(this);
    }

    public boolean isValid() {
        return true;
    }

    /**
     * Either field matching is enough, so a place whose secondaryType alone is 7 also counts.
     */
    public boolean isTram() {
        return stopType == BIKE_RACK || secondaryType == BIKE_RACK;
    }

    /**
     * Inverse of setType for street, area and stop; every other type, including TYPE_MY_LOCATION,
     * yields "POI", which setType maps back to TYPE_POI.
     */
    public String getTypeName(Context context) {
        switch (type) {
            case Place.TYPE_STREET:
                return "Street";
            case Place.TYPE_AREA:
                return "Area";
            case Place.TYPE_STOP:
                return "Stop";
            default:
                return "POI";
        }
    }

    /**
     * Type label for the click event text; streets are split by hasHouseNumber into two labels.
     */
    private String getGATypeName() {
        switch (type) {
            case Place.TYPE_STREET:
                return hasHouseNumber() ? "adresse" : "gate";
            case Place.TYPE_STOP:
                return "stoppested";
            case Place.TYPE_MY_LOCATION:
                return "Min posisjon";
            case Place.TYPE_AREA:
                return "område";
            default:
                return "POI";
        }
    }

    /**
     * Builds the event text from the type label and the list the click came from. A null placeType
     * or any PlacesType value not listed below throws UnsupportedOperationException.
     */
    public String getGAClickEvent(Context context, PlaceAdapter.PlacesType placeType) throws UnsupportedOperationException {
        if (placeType == null) {
            throw new UnsupportedOperationException();
        }

        String clickFrom;
        switch (placeType) {
            case NEARBY:
                clickFrom = "nærheten";
                break;
            case RECENT:
                clickFrom = "sist brukte";
                break;
            case MOST_USED:
                clickFrom = "mest brukte";
                break;
            case SEARCH:
                clickFrom = "søk";
                break;
            default:
                throw new UnsupportedOperationException();
        }

        // The event_click_place string is formatted with the type label first and the source label
        // second.
        return context.getString(R.string.event_click_place, getGATypeName(), clickFrom);
    }
}
