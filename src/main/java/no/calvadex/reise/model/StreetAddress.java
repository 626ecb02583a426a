/*
 * Models a street address as a Place whose use depends on a chosen house number. Until one is set,
 * clicking opens a house-number picker and the favourite, map and travel menu items are disabled.
 * Once a number is set, it is appended to the display name and folded into the database id.
 */
package no.calvadex.reise.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import no.calvadex.reise.R;
import no.calvadex.reise.ui.activity.HouseNumberActivity;
import no.calvadex.reise.util.listener.menus.OnStreetMenuItemClickListener;

public class StreetAddress extends Place
{
	public static final Parcelable.Creator<StreetAddress> CREATOR = new
	  Parcelable.Creator<StreetAddress>() {

		@Override
		public StreetAddress createFromParcel(Parcel source)
		{
			return new StreetAddress(source);
		}

		@Override
		public StreetAddress[] newArray(int size)
		{
			return new StreetAddress[size];
		}
	};


	protected StreetAddress(Parcel parcel)
	{
		super(parcel);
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
	}


	/**
	 * For a street named X with number 12 this gives "X 12"; without a number the second slot is
	 * empty, leaving a trailing space.
	 */
	@Override
	public String getMainName()
	{
		return String.format("%s %s", getName(), getHouseNumber());
	}

	@Override
	public int getIcon()
	{
		return R.drawable.ic_place_address;
	}

	private String getHouseNumber()
	{
		return houseNumber == null ? "" : houseNumber.name;
	}

	public StreetAddress()
	{
	}

	public StreetAddress(String name)
	{
		super(name);
	}

	/**
	 * Hashes the api id joined with the house number text so addresses on one street get distinct
	 * ids; without a number it uses the Place id.
	 */
	@Override
	public long getDbId()
	{
		if (houseNumber != null && houseNumber.name != null)
			return (getApiID() + houseNumber.name).hashCode();
		else return super.getDbId();
	}

	@Override
	public PopupMenu getPopMenu(Activity context, View anchor, ImageView
	  favoriteStar)
	{
		// Starts from the Place menu and only toggles enablement, so the three items must exist in
		// that menu resource or findItem returns null.
		PopupMenu menu = super.getPopMenu(context, anchor, favoriteStar);
		Menu mMenu = menu.getMenu();
		mMenu.findItem(R.id.place_menu_item_toggle_favorite).setEnabled
		  (houseNumber != null);
		mMenu.findItem(R.id.show_in_map).setEnabled
		  (houseNumber != null);
		mMenu.findItem(R.id.travel_to).setEnabled
		  (houseNumber != null);

		return menu;
	}

	@Override
	public PopupMenu.OnMenuItemClickListener getOnMenuItemClickListener(Activity
	  context, ImageView favoriteStar)
	{
		return new OnStreetMenuItemClickListener(this, favoriteStar,
		  context);
	}

	/**
	 * Without a house number, this starts HouseNumberActivity for a result under request code 1,
	 * passing this address as the "streetAddress" extra. Otherwise it behaves like any Place.
	 */
	@Override
	public void onClick(FragmentActivity context)
	{
		if (houseNumber == null)
		{
			Intent houseNumberIntent = new Intent(context, HouseNumberActivity
			  .class);
			houseNumberIntent.putExtra("streetAddress", this);
			context.startActivityForResult(houseNumberIntent, 1);
		}
		else
		{
			super.onClick(context);
		}
	}

	@Override
	public int getType()
	{
		// Fixed type code 3 for street addresses.
		return 3;
	}
}
