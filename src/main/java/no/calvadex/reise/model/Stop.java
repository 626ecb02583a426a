/*
 * Represents a transit stop as a Place that knows which transport modes serve it, along with its
 * lines, the user's favourite departures, zone, platform and hub flag. setStopType derives a
 * primary mode and at most one secondary mode from the line list, and the icon, menu and type-name
 * methods branch on those values. Favourite departures live in a lazily created list that is reset
 * to null when it empties. All fields are parcelled in one fixed order shared by the Parcel
 * constructor and writeToParcel.
 */
package no.calvadex.reise.model;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.network.dto.LineDTO;
import no.calvadex.reise.persistence.RecentPlaces;
import no.calvadex.reise.util.FragmentUtil;
import no.calvadex.reise.util.preference.DeparturesPreference;

public class Stop extends Place
{
	public static final Parcelable.Creator<Stop> CREATOR = new
	  Parcelable.Creator<Stop>() {

		@Override
		public Stop createFromParcel(Parcel source)
		{
			return new Stop(source);
		}

		@Override
		public Stop[] newArray(int size)
		{
			return new Stop[size];
		}
	};

	/**
	 * Transport mode codes, matched against each line's Transportation value and stored in
	 * stopType and secondaryType.
	 */
	public static final int TYPE_BUS = 2;
	public static final int TYPE_BOAT = 5;
	public static final int TYPE_RAIL = 6;
	public static final int TYPE_TRAM = 7;
	public static final int TYPE_METRO = 8;
	/**
	 * May be null; getLines substitutes an empty list.
	 */
	public ArrayList<Line> lines;
	/**
	 * Null both before the first favourite is added and after the last one is removed.
	 */
	private ArrayList<FavoriteDeparture> favoriteDepartures;
	private String zone;
	private String platform;
	private boolean isHub;

	public Stop()
	{
	}

	public Stop(String name)
	{
		super(name);
	}


	public Stop(int id, String name)
	{
		super(name);
		setApiId(id);
	}

	public Stop(int id, String name, double x, double y)
	{
		super(name, x, y);
		setApiId(id);
	}

	/**
	 * Reads in the same order writeToParcel writes: Place fields, lines, favourite departures,
	 * zone, platform, then isHub as one byte where any nonzero value means true.
	 */
	protected Stop(Parcel parcel)
	{
		super(parcel);
		lines = parcel.readArrayList(Line.class.getClassLoader());
		favoriteDepartures = parcel.readArrayList(FavoriteDeparture.class.
		  getClassLoader());
		zone = parcel.readString();
		platform = parcel.readString();
		isHub = parcel.readByte() != 0;
	}

	/**
	 * Returns 0 for any code outside the five mode constants, including 0, which the icon code
	 * treats as no secondary mode.
	 */
	public static int getIconByType(int type) {
		switch (type)
		{
			case Stop.TYPE_BOAT:
				return R.drawable.ic_place_boat;
			case Stop.TYPE_BUS:
				return R.drawable.ic_place_bus;
			case Stop.TYPE_TRAM:
				return R.drawable.ic_place_tram;
			case Stop.TYPE_METRO:
				return R.drawable.ic_place_metro;
			case Stop.TYPE_RAIL:
				return R.drawable.ic_place_train;

		}
		return 0;
	}

	public static int getLargeIconByType(int type)
	{
		switch (type)
		{
			case Stop.TYPE_BOAT:
				return R.drawable.ic_deviation_boat;
			case Stop.TYPE_BUS:
				return R.drawable.ic_deviation_bus;
			case Stop.TYPE_TRAM:
				return R.drawable.ic_deviation_tram;
			case Stop.TYPE_METRO:
				return R.drawable.ic_deviation_metro;
			case Stop.TYPE_RAIL:
				return R.drawable.ic_deviation_train;

		}
		return 0;
	}

	/**
	 * Returns a string resource id, or 0 when the code has no name; callers test for 0 to pick a
	 * fallback.
	 */
	public static int getNameForTransportType(int transportType)
	{
		switch (transportType)
		{
			case Stop.TYPE_BUS:
				return R.string.bus;
			case Stop.TYPE_BOAT:
				return R.string.boat;
			case Stop.TYPE_RAIL:
				return R.string.train;
			case Stop.TYPE_TRAM:
				return R.string.tram;
			case Stop.TYPE_METRO:
				return R.string.metro;
			default:
				return 0;
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeList(lines);
		dest.writeList(favoriteDepartures);
		dest.writeString(zone);
		dest.writeString(platform);
		dest.writeByte((byte) (isHub ? 1 : 0));
	}

	/**
	 * When lines is null the caller gets a new empty list, so adding to it does not change the
	 * stop.
	 */
	public ArrayList<Line> getLines()
	{
		if (lines == null)
		{
			return new ArrayList<>();
		}
		return lines;
	}

	@Override
	public String toString()
	{
		return getMainName();
	}


	/**
	 * Scans the lines in order. Rail or metro immediately become stopType and end the scan,
	 * overriding any mode seen before. Bus, boat and tram fill stopType only while it is still -1;
	 * a different one of these seen later becomes secondaryType and ends the scan. For bus, bus,
	 * tram the result is stopType bus and secondaryType tram; for bus, rail it is stopType rail
	 * with secondaryType untouched. Null or empty input changes nothing.
	 */
	public void setStopType(LineDTO[] linesDTO)
	{
		if (linesDTO != null && linesDTO.length > 0)
		{
			for (int i = 0; i < linesDTO.length; i++)
			{
				switch (linesDTO[i].Transportation)
				{
					case TYPE_BOAT:
						if (stopType == -1)
							stopType = TYPE_BOAT;
						else if (stopType != TYPE_BOAT) {
							secondaryType = TYPE_BOAT;
							return;
						}
						break;
					case TYPE_BUS:
						if (stopType == -1)
							stopType = TYPE_BUS;
						else if (stopType != TYPE_BUS){
							secondaryType = TYPE_BUS;
							return;
						}
						break;
					case TYPE_RAIL:
						stopType = TYPE_RAIL;
						return;
					case TYPE_METRO:
						stopType = TYPE_METRO;
						return;
					case TYPE_TRAM:
						if (stopType == -1)
							stopType = TYPE_TRAM;
						else if (stopType != TYPE_TRAM) {
							secondaryType = TYPE_TRAM;
							return;
						}
						break;
				}
			}
		}

	}

	private void setMapStopType()
	{

	}

	/**
	 * Favourites use the favourite icon set. Otherwise, when a secondary mode exists, a combined
	 * icon is chosen by priority metro, then tram, then boat, checking both slots, so bus plus
	 * tram gives the tram-bus icon. Without a combined match the switch picks by stopType, and bus
	 * or any unlisted mode keeps the bus icon.
	 */
	@Override
	public int getMapIcon()
	{

		int icon = R.drawable.ic_map_bus;
		if (this.favorite)
			icon = getFavoriteMapIcon();
		else
		{
			if (secondaryType != 0)
			{
				if (stopType == TYPE_METRO || secondaryType == TYPE_METRO)
					return R.drawable.ic_map_metrobus;
				if (stopType == TYPE_TRAM || secondaryType == TYPE_TRAM)
					return R.drawable.ic_map_trambus;
				if (stopType == TYPE_BOAT || secondaryType == TYPE_BOAT)
					return R.drawable.ic_map_boatbus;

			}
			switch (stopType)
			{
				case TYPE_BOAT:
					icon = R.drawable.ic_map_boat;
					break;
				case TYPE_RAIL:
					icon = R.drawable.ic_map_train;
					break;
				case TYPE_TRAM:
					icon = R.drawable.ic_map_tram;
					break;
				case TYPE_METRO:
					icon = R.drawable.ic_map_metro;
					break;
			}
		}

		return icon;
	}

	/**
	 * Same precedence as getMapIcon, over the active drawables.
	 */
	@Override
	public int getActiveMapIcon()
	{
		int icon = R.drawable.ic_map_bus_active;
		if (this.favorite)
			icon = getFavoriteActiveMapIcon();
		else
		{
			if (secondaryType != 0)
			{
				if (stopType == TYPE_METRO || secondaryType == TYPE_METRO)
					return R.drawable.ic_map_metrobus_active;
				if (stopType == TYPE_TRAM || secondaryType == TYPE_TRAM)
					return R.drawable.ic_map_trambus_active;
				if (stopType == TYPE_BOAT || secondaryType == TYPE_BOAT)
					return R.drawable.ic_map_boatbus_active;

			}
			switch (stopType)
			{
				case TYPE_BOAT:
					icon = R.drawable.ic_map_boat_active;
					break;
				case TYPE_RAIL:
					icon = R.drawable.ic_map_train_active;
					break;
				case TYPE_TRAM:
					icon = R.drawable.ic_map_tram_active;
					break;
				case TYPE_METRO:
					icon = R.drawable.ic_map_metro_active;
					break;
			}
		}
		return icon;

	}

	/**
	 * Same precedence as getMapIcon over the favourite drawables; getMapIcon delegates here for
	 * favourite stops.
	 */
	@Override
	public int getFavoriteMapIcon()
	{
		int icon = R.drawable.ic_map_bus_favourite;
		if (secondaryType != 0)
		{
			if (stopType == TYPE_METRO || secondaryType == TYPE_METRO)
				return R.drawable.ic_map_metrobus_favourite;
			if (stopType == TYPE_TRAM || secondaryType == TYPE_TRAM)
				return R.drawable.ic_map_trambus_favourite;
			if (stopType == TYPE_BOAT || secondaryType == TYPE_BOAT)
				return R.drawable.ic_map_boatbus_favourite;

		}
		switch (stopType)
		{
			case TYPE_BOAT:
				icon = R.drawable.ic_map_boat_favourite;
				break;
			case TYPE_RAIL:
				icon = R.drawable.ic_map_train_favourite;
				break;
			case TYPE_TRAM:
				icon = R.drawable.ic_map_tram_favourite;
				break;
			case TYPE_METRO:
				icon = R.drawable.ic_map_metro_favourite;
				break;
		}

		return icon;
	}

	@Override
	public int getFavoriteActiveMapIcon()
	{
		int icon = R.drawable.ic_map_bus_active_favourite;
		if (secondaryType != 0)
		{
			if (stopType == TYPE_METRO || secondaryType == TYPE_METRO)
				return R.drawable.ic_map_metrobus_active_favourite;
			if (stopType == TYPE_TRAM || secondaryType == TYPE_TRAM)
				return R.drawable.ic_map_trambus_active_favourite;
			if (stopType == TYPE_BOAT || secondaryType == TYPE_BOAT)
				return R.drawable.ic_map_boatbus_active_favourite;

		}
		switch (stopType)
		{
			case TYPE_BOAT:
				icon = R.drawable.ic_map_boat_active_favourite;
				break;
			case TYPE_RAIL:
				icon = R.drawable.ic_map_train_active_favourite;
				break;
			case TYPE_TRAM:
				icon = R.drawable.ic_map_tram_active_favourite;
				break;
			case TYPE_METRO:
				icon = R.drawable.ic_map_metro_active_favourite;
				break;
		}

		return icon;
	}

	@Override
	public int getIcon()
	{
		return getIconByType(stopType);
	}

	@Override
	public int getTravelIcon() {
		return getIcon();
	}

	@Override
	public int getSecondaryIcon()
	{
		return getIconByType(secondaryType);
	}

	/**
	 * Equality rests only on getDbId, so stops with the same database id compare equal whatever
	 * their other fields.
	 */
	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof Stop && this.getDbId() == ((Stop) obj).getDbId();
	}

	/**
	 * Creates the list on first use and returns true only when no equal departure is already
	 * present; a duplicate leaves the list unchanged and returns false.
	 */
	public boolean addFavoriteDeparture(FavoriteDeparture departure)
	{
		boolean favoriteAdded = false;
		if (favoriteDepartures == null)
		{
			favoriteDepartures = new ArrayList<>();
		}
		if (favoriteDepartures.indexOf(departure) < 0)
		{
			favoriteDepartures.add(departure);
			favoriteAdded = true;
		}
		return favoriteAdded;
	}

	/**
	 * Does nothing unless the departure is present. After removal an empty list becomes null
	 * again, and the favourite listener, if set, is told which departure was removed.
	 */
	public void removeFavouriteDeparture(FavoriteDeparture departure)
	{
		if (favoriteDepartures != null && favoriteDepartures.contains
		  (departure))
		{
			favoriteDepartures.remove(departure);
			if (favoriteDepartures.isEmpty())
			{
				favoriteDepartures = null;
			}
			if (onFavoriteChangedListener != null)
				onFavoriteChangedListener.onFavoriteRemoved(departure);
		}
	}

	public void clearFavoriteDepartures()
	{
		favoriteDepartures = null;
	}


	/**
	 * Returns the live list, or null when there are no favourites.
	 */
	public List<FavoriteDeparture> getFavoriteDepartures()
	{
		return favoriteDepartures;
	}

	@Override
	public int getMenuRes()
	{
		return R.menu.item_stop;
	}

	/**
	 * Records the stop among recent places before opening its departures.
	 */
	@Override
	public void onClick(FragmentActivity activity)
	{
		new RecentPlaces(activity).addRecentPlace(this);
		FragmentUtil.showDepartures(activity, this);
	}

	@Override
	public String getApiText()
	{
		// Concatenating with an empty string turns the inherited api id into text.
		return "" + apiID;
	}

	/**
	 * Metro stops get the train-length toggle label and every other stop the wheelchair one. Each
	 * label reflects the current preference, so when the value is shown it offers to hide it.
	 */
	public int getAdditionalInfoText(Activity activity)
	{
		if (stopType == TYPE_METRO)
		{
			if (DeparturesPreference.getShowTrainLengthValue(activity))
				return R.string.hide_train_length;
			else
				return R.string.show_train_length;
		}
		else
		{
			if (DeparturesPreference.getShowWheelchairValue(activity))
				return R.string.hide_wheelchair_accessible;
			else
				return R.string.show_wheelchair_accessible;
		}
	}

	/**
	 * True only for a boat-only stop; a boat stop with a secondary mode does not count.
	 */
	@Override
	public boolean isBoat()
	{
		return stopType == TYPE_BOAT && secondaryType == 0;
	}

	@Override
	public boolean isMetro()
	{
		return stopType == TYPE_METRO;
	}

	public boolean isRailOrMetro()
	{
		return stopType == TYPE_RAIL || isMetro();
	}

	/**
	 * Boat-only stops hide both toggles, metro stops show only the train-length toggle, and all
	 * others show only the wheelchair toggle. Each title follows the current preference, so a boat
	 * stop with a secondary mode gets the wheelchair toggle.
	 */
	@Override
	public void setMenuItems(Activity context, MenuItem
	  toggleWheelChairAccessible, MenuItem toggleTrainLength)
	{
		final int titleResource;
		if (isBoat())
		{
			toggleWheelChairAccessible.setVisible(false);
			toggleTrainLength.setVisible(false);
		}
		else if (isMetro())
		{
			toggleWheelChairAccessible.setVisible(false);
			if (DeparturesPreference.getShowTrainLengthValue(context))
				titleResource = R.string.hide_train_length;
			else titleResource = R.string.show_train_length;

			toggleTrainLength.setVisible(true);
			toggleTrainLength.setTitle(titleResource);
		}
		else
		{
			toggleTrainLength.setVisible(false);
			if (DeparturesPreference.getShowWheelchairValue(context))
				titleResource = R.string.hide_wheelchair_accessible;
			else
				titleResource = R.string.show_wheelchair_accessible;
			toggleWheelChairAccessible.setVisible(true);
			toggleWheelChairAccessible.setTitle(titleResource);
		}

	}

	/**
	 * Falls back to the Place type name when stopType has no name mapping, such as -1.
	 */
	@Override
	public String getTypeName(Context context)
	{
		final int typeName = getNameForTransportType(stopType);
		if (typeName == 0)
		{
			return super.getTypeName(context);
		}
		else
		{
			return context.getString(typeName);
		}
	}

	/**
	 * Returns an empty string when there is no nameable secondary mode.
	 */
	public String getSecondaryTypeName(Context context)
	{
		final int typeName = getNameForTransportType(secondaryType);
		if (typeName == 0)
		{
			return "";
		}
		else
		{
			return context.getString(typeName);
		}
	}

	public String getZone()
	{
		return zone;
	}

	public void setZone(String zone)
	{
		this.zone = zone;
	}


	public void setPlatform(String platform)
	{
		this.platform = platform;
	}


	public String getPlatformText()
	{
		return platform;
	}

	public void setIsHub(boolean isHub)
	{
		this.isHub = isHub;
	}

	public boolean isHub()
	{
		return isHub;
	}
}
