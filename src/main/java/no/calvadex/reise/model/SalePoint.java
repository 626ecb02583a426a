/*
 * Models a point of sale as a Place with its own latitude, longitude and optional zip. It supplies
 * fixed list and map icons and supports Android parcelling so it can be passed between components.
 */
package no.calvadex.reise.model;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;

import no.calvadex.reise.R;
import no.calvadex.reise.util.listener.menus.OnPlaceMenuClickListener;

public class SalePoint extends Place
{
	public static final Parcelable.Creator<SalePoint> CREATOR = new
	  Parcelable.Creator<SalePoint>() {
	
		@Override
		public SalePoint createFromParcel(Parcel source)
		{
			return new SalePoint(source);
		}
	
		@Override
		public SalePoint[] newArray(int size)
		{
			return new SalePoint[size];
		}
	};
	private String zip;
	public double latitude;
	public double longitude;

	public SalePoint(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		// Any point built from coordinates gets the inherited type code 6.
		this.type = 6;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: the Place fields first, then latitude,
	 * longitude and zip. Changing one side without the other corrupts restored objects.
	 */
	protected SalePoint(Parcel parcel)
	{
		super(parcel);
		latitude = parcel.readDouble();
		longitude = parcel.readDouble();
		zip = parcel.readString();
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
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(zip);
	}

	@Override
	public LatLng getLatLng()
	{
		return new LatLng(latitude, longitude);
	}

	@Override
	public long getDbId()
	{
		// latitude + longitude is evaluated as a numeric sum before string concatenation, so 60.0
		// and 10.5 become "70.5" followed by the main and sub names. The int hash of that string
		// is widened to long.
		return (latitude + longitude + getMainName() + getSubName()).hashCode();
	}

	@Override
	public int getIcon()
	{
		return R.drawable.ic_place_sale;
	}

	@Override
	public OnPlaceMenuClickListener getMenuClickListener(ImageView
	  favoriteStar,
	  Activity context, int... inactiveMenuItems)
	{
		return null;
	}

	@Override
	public void onClick(FragmentActivity context)
	{

	}

	@Override
	public void onMapMarkerClicked(Activity activity)
	{

	}

	@Override
	public int getMapIcon()
	{
		return R.drawable.ic_map_sales;
	}

	@Override
	public int getActiveMapIcon()
	{
		return R.drawable.ic_map_sales_active;
	}

	public void setZip(String zip)
	{
		this.zip = zip;
	}

	public String getZip()
	{
		return zip;
	}
}
